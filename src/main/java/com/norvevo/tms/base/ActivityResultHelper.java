/*
 * Opens the system file picker from an activity and gives the pick to the web page's callback once
 * the activity forwards its result. openFileChooser stores the callback and starts a chooser under
 * request code 10001. handleActivityResult matches that code, answers with one Uri or null, then
 * drops the callback.
 */
package com.norvevo.tms.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * 描述：页面选择文件，结果经 onActivityResult 交回页面
 */
public class ActivityResultHelper implements ActivityHelper {

    private static final int REQUEST_FILE_CHOOSER = 10001;

    private final Activity activity;
    /**
     * Pending page callback; null when no chooser is open or once its result has been delivered.
     */
    private ValueCallback<Uri[]> fileCallback;

    public ActivityResultHelper(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean openFileChooser(ValueCallback<Uri[]> callback) {
        fileCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_FILE_CHOOSER);
        return true;
    }

    /**
     * 选中的文件交回页面一次，取消时交回 null
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored here, and a repeated result after delivery
        // finds no callback and is dropped.
        if (requestCode != REQUEST_FILE_CHOOSER || fileCallback == null) {
            return;
        }
        Uri uri = (resultCode == Activity.RESULT_OK && data != null) ? data.getData() : null;
        fileCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
        fileCallback = null;
    }
}
