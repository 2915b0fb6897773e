// Stand-in for Glide's DiskCacheStrategy (an AAR, not served on Maven Central): the stand-in keeps no
// disk cache, so the strategy is only a marker.
package com.bumptech.glide.load.engine;

public class DiskCacheStrategy {

    /**
     * Only ALL exists here; Glide also defines NONE, DATA, RESOURCE and AUTOMATIC.
     */
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy();
}
