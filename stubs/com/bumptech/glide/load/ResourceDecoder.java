// Stand-in for Glide's resource decoder type (an AAR, not served on Maven Central), as the app's
// Glide classes call it.
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.Resource;

/**
 * Neither method declares IOException here, unlike Glide's ResourceDecoder, where both do.
 */
public interface ResourceDecoder<T, Z> {

    /**
     * Decodes source into a resource of the given size.
     */
    Resource<Z> decode(T source, int width, int height, Options options);

    /**
     * Whether this decoder handles source.
     */
    boolean handles(T source, Options options);
}
