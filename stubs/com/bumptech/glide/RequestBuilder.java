// Stand-in for Glide's RequestBuilder (an AAR, not served on Maven Central): a drawable id is set on
// the view at once; a String (http/https/file URL or a file path) is decoded off the main thread and
// set on the view on the main thread. Nothing is cached.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class RequestBuilder {

    private Object model;

    public RequestBuilder load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        // The strategy is ignored and nothing is cached, while Glide applies it to its caches.
        return this;
    }

    public void into(ImageView view) {
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
            return;
        }
        final String source = String.valueOf(model);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Each call starts its own thread and never cancels an earlier load into the same view, as
        // Glide does, so a slower earlier load can overwrite a later one.
        new Thread(() -> {
            Bitmap bitmap = decode(source);
            if (bitmap != null) {
                mainHandler.post(() -> view.setImageBitmap(bitmap));
            }
        }).start();
    }

    private static Bitmap decode(String source) {
        if (source.startsWith("http://") || source.startsWith("https://")) {
            try (InputStream in = new URL(source).openStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            }
        }
        if (source.startsWith("file:")) {
            source = Uri.parse(source).getPath();
        }
        return BitmapFactory.decodeFile(source);
    }
}
