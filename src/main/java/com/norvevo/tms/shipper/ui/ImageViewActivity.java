/*
 * Shows one image full-screen in a zoomable PhotoView, loaded by Glide from the "url" string
 * extra, and finishes when the image is tapped.
 */
package com.norvevo.tms.shipper.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.norvevo.tms.shipper.R;

/**
 * 图片放大预览
 */
public class ImageViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);

        Intent intent = getIntent();
        String imgUrl = intent.getStringExtra("url");

        PhotoView mPhotoView = findViewById(R.id.photo_view);

        // With a missing or empty url nothing is loaded, but the tap-to-close listener below is
        // still set so the screen can be left.
        if (!TextUtils.isEmpty(imgUrl)) {
            // Glide is bound to the application context here, and DiskCacheStrategy.ALL keeps both
            // the source and the transformed image in the disk cache.
            Glide.with(getApplicationContext())
                    .load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mPhotoView);
        }

        //设置图片点击退出
        mPhotoView.setOnClickListener(v ->
                onPhotoClick(v));
    }

    //设置图片点击退出
    private void onPhotoClick(View v) {
        finish();
    }
}
