/*
 * Shows centered, long-duration toasts using an Application context stored by init, which must be
 * called before showToast.
 */
package com.norvevo.tms.shipper.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

public final class ToastUtil {
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	private static int textColor = 0xffffffff;
	private static int backgroundColor = 0xffffffff;

	private static int hintColor = 0xffffffff;

	private static int pressedColor = 0xfeffffff;
	private static int lineColor = 0xffffffff;
	private static int disabledColor = 0xfeffffff;

	private static int titleColor = 0xffffffff;

	private static Application appContext = null;

	private static Toast toast = null;

	public static void init(Application application) {
		appContext = application;
	}

	/**
	 * 显示Toast信息
	 *
	 * @param msg Toast信息
	 */
	public static void showToast(String msg) {
		// Each call creates a new LENGTH_LONG Toast, so rapid calls queue separate toasts instead
		// of replacing the current one.
		Toast toast = Toast.makeText(
				appContext.getApplicationContext(),
				msg, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);//设置toast位置
		toast.show();
	}


}
