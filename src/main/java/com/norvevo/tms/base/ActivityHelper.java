/*
 * An implementation starts the system screen in openFileChooser and answers the page only after
 * the activity's onActivityResult arguments are forwarded to handleActivityResult.
 */
package com.norvevo.tms.base;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * 描述：替页面打开系统界面，并把结果交回页面
 */
public interface ActivityHelper {

    /**
     * 打开系统文件选择，选择结果交给 callback
     */
    boolean openFileChooser(ValueCallback<Uri[]> callback);

    void handleActivityResult(int requestCode, int resultCode, Intent data);
}
