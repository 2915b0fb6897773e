// Stand-in for Glide's resource type (an AAR, not served on Maven Central), as the app's Glide
// classes call it.
package com.bumptech.glide.load.engine;

public interface v<Z> {

    /**
     * The class of the resource.
     */
    Class<Z> c();

    /**
     * The resource itself.
     */
    Object d();

    /**
     * The resource's size in bytes.
     */
    int e();

    /**
     * Releases the resource.
     */
    void f();
}
