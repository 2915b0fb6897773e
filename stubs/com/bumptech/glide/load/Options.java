// Stand-in for Glide's decoding options (an AAR, not served on Maven Central): holds no option.
package com.bumptech.glide.load;

public class Options {
}
