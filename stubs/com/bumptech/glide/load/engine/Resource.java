// Stand-in for Glide's resource type (an AAR, not served on Maven Central), as the app's Glide
// classes call it.
package com.bumptech.glide.load.engine;

public interface Resource<Z> {

    /**
     * The class of the resource.
     */
    Class<Z> getResourceClass();

    /**
     * The resource itself.
     */
    Z get();

    /**
     * The resource's size in bytes.
     */
    int getSize();

    /**
     * Releases the resource.
     */
    void recycle();
}
