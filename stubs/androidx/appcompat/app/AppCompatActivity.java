// Stand-in for AndroidX AppCompat's AppCompatActivity (not served on Maven Central): a plain Activity.
package androidx.appcompat.app;

/**
 * Adds nothing to Activity here, unlike AndroidX, whose AppCompatActivity adds app bar and theme
 * support.
 */
public class AppCompatActivity extends android.app.Activity {
}
