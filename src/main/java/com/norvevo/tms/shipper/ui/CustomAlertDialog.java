/*
 * Wraps a platform Dialog around an inflated alert layout that has one confirm button. build must
 * run first, because it creates the dialog and binds the button. The setters and show act on those
 * fields, and each setter returns the same instance so that calls can be chained.
 */
package com.norvevo.tms.shipper.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvevo.tms.shipper.R;

public class CustomAlertDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout bgLayout;
    /**
     * This is captured in the constructor, and build reads its width to size the dialog.
     */
    private Display display;
    private TextView confirmButton;

    public CustomAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public CustomAlertDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);

        bgLayout = view.findViewById(R.id.lLayout_bg);
        confirmButton = view.findViewById(R.id.btn_confirm);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 对话框宽度为屏幕宽度的85%
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT);
        // On a display 1080 pixels wide this gives (int) 918.0 = 918 pixels, and the height
        // follows the content.
        bgLayout.setLayoutParams(layoutParams);

        return this;
    }

    public CustomAlertDialog setCancelableOnTouchOutside(boolean cancel) {
        // This must come after build, because dialog is null until then.
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public CustomAlertDialog setOnConfirmClickListener(final View.OnClickListener onClickListener) {
        // The wrapper runs the caller's listener when one is given and then always dismisses, so
        // passing null gives a button that only closes the dialog.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

}
