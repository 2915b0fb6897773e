// Stand-in for the logging library's log adapter (not served on Maven Central).
package com.b.a;

public interface b {

    /**
     * Whether a message of this priority is logged.
     */
    boolean a(int priority, String message);
}
