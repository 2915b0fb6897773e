// Stand-in for the logging library's entry point (not served on Maven Central): keeps the adapters.
package com.b.a;

import java.util.ArrayList;
import java.util.List;

public final class g {

    private static final List<b> adapters = new ArrayList<>();

    /**
     * Registers a log adapter.
     */
    public static void a(b adapter) {
        adapters.add(adapter);
    }
}
