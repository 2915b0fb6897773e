// Stand-in for Glide's resource decoder type (an AAR, not served on Maven Central), as the app's
// Glide classes call it.
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.v;

public interface k<T, Z> {

    /**
     * Decodes source into a resource of the given size.
     */
    v<Z> a(T source, int width, int height, i options);

    /**
     * Whether this decoder handles source.
     */
    boolean a(T source, i options);
}
