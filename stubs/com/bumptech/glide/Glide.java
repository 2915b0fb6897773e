// Stand-in for Glide (an AAR, not served on Maven Central): starts a load for an ImageView.
package com.bumptech.glide;

import android.content.Context;

public class Glide {

    public static RequestBuilder with(Context context) {
        // Returns a new builder each call; real Glide returns a RequestManager tied to the
        // context's lifecycle.
        return new RequestBuilder();
    }
}
