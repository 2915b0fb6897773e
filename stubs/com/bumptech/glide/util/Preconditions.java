// Stand-in for Glide's precondition helpers (an AAR, not served on Maven Central).
package com.bumptech.glide.util;

import java.util.Objects;

public final class Preconditions {

    /**
     * Returns value, or throws NullPointerException when it is null.
     */
    public static <T> T checkNotNull(T value) {
        return Objects.requireNonNull(value, "Argument must not be null");
    }
}
