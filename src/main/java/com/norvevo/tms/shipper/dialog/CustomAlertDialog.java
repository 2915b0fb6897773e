/*
 * Builds a chained alert dialog from an inflated layout whose title, message, buttons and divider
 * all start hidden. build() must be called first, because it creates the views and the Dialog that
 * every setter writes to; then the setters are chained, then show(). The setters only fill in
 * content and record what was set in four flags, and show() reads those flags through
 * updateButtons to choose visibility and button backgrounds. A message turns into a fixed
 * agreement text whose two bracketed titles are clickable and report to the AgreementListener
 * given at construction.
 */
package com.norvevo.tms.shipper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvevo.tms.shipper.R;

public class CustomAlertDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout backgroundLayout;
    private Display display;
    private TextView titleView, messageView;
    private Button positiveButton, negativeButton;
    private ImageView dividerLine;
    /**
     * Set by the matching setters and read only by updateButtons when the dialog is shown; nothing
     * resets them, so showing the dialog again keeps the earlier choices.
     */
    private boolean titleSet = false, messageSet = false, positiveSet = false, negativeSet = false;

    AgreementListener listener;

    public CustomAlertDialog(Context context, AgreementListener listener) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        this.listener = listener;
    }

    public CustomAlertDialog build() {
        // 自定义面板
        View view = LayoutInflater.from(context).inflate(R.layout.hd_view_alertdialog, null);
        // 获取自定义布局
        backgroundLayout = view.findViewById(R.id.lLayout_bg);
        // 获取标题
        titleView = view.findViewById(R.id.txt_title);
        titleView.setVisibility(View.GONE);
        // 获取内容
        messageView = view.findViewById(R.id.txt_msg);
        messageView.setVisibility(View.GONE);

        // 获取取消按钮
        negativeButton = view.findViewById(R.id.btn_neg);
        negativeButton.setVisibility(View.GONE);
        // 获取确定按钮
        positiveButton = view.findViewById(R.id.btn_pos);
        positiveButton.setVisibility(View.GONE);
        // 获取线条
        dividerLine = view.findViewById(R.id.img_line);
        dividerLine.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整尺寸

        backgroundLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }


    private void setAgreementText() {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        String agreementText = "请您务必仔细阅读、充分理解“用户协议”和“隐私政策”各条款包括但不限于为了向您提供服务而收集、使用、存储您的个人信息等，您可阅读《用户协议》和《隐私政策》了解详细信息。如果您同意，请点击“同意”开始接受我们的服务。";
        spannable.append(agreementText);

        // The first book-title mark is the one before the user agreement title; the earlier
        // mentions of both titles use curly quotes, so indexOf skips them.
        int startIndex = agreementText.indexOf("《");
        // Six characters cover the bracketed title including both marks, so a mark at index i
        // gives a span from i up to i+6 exclusive: two brackets plus four title characters.
        int endIndex = startIndex + 6;

        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                listener.onUserAgreementClick();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.main_color)); // 设置文本颜色
                ds.setUnderlineText(false); // 设置文本不加下划线
            }
        }, startIndex, endIndex, 0);

        // lastIndexOf picks the second bracketed title, the privacy policy, which also spans six
        // characters.
        int privacyStartIndex = agreementText.lastIndexOf("《");
        int privacyEndIndex = privacyStartIndex + 6;
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                listener.onPrivacyPolicyClick();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.main_color)); // 设置文本颜色
                ds.setUnderlineText(false); // 设置文本不加下划线

            }
        }, privacyStartIndex, privacyEndIndex, 0);

        // Without LinkMovementMethod the spans would still be drawn, but taps would not reach
        // their onClick handlers.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(spannable, TextView.BufferType.SPANNABLE);
    }


    /**
     * 设置标题
     *
     * @param title 标题文字
     * @return 自定义浮窗对象
     */
    public CustomAlertDialog setTitle(String title) {
        titleSet = true;
        // An empty string shows a placeholder title; any other value, including null, is passed to
        // setText unchanged.
        if ("".equals(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    /**
     * 设置内容
     *
     * @param msg 显示内容
     * @return 自定义浮窗对象
     */
    public CustomAlertDialog setMessage(String msg) {
        messageSet = true;
        // The msg text itself is not displayed. An empty string shows a placeholder, and any other
        // value, including null, shows the fixed agreement text built by setAgreementText.
        if ("".equals(msg)) {
            messageView.setText("内容");
        } else {
            setAgreementText();
        }

        return this;
    }

    /**
     * 设置点击外部是否关闭窗口
     *
     * @param cancel false表示点击外不关闭窗口
     * @return 自定义浮窗对象
     */
    public CustomAlertDialog setCancelable(boolean cancel) {
        // This delegates to the Dialog created in build, so build must already have run.
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 设置确定按钮
     *
     * @param text     确定按钮标题文字，按钮位于右侧
     * @param listener 点击事件监听
     * @return 自定义浮窗对象
     */
    public CustomAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        positiveSet = true;
        if ("".equals(text)) {
            positiveButton.setText("确定");
        } else {
            positiveButton.setText(text);
        }
        // The caller's listener must be non-null because it is called unconditionally. It runs
        // before dismiss, so an exception thrown from it leaves the dialog open.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击后取消窗口
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * 设置取消按钮
     *
     * @param text     取消按钮标题文字，按钮位于左侧
     * @param listener 点击事件监听
     * @return 自定义浮窗对象
     */
    public CustomAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        negativeSet = true;
        if ("".equals(text)) {
            negativeButton.setText("取消");
        } else {
            negativeButton.setText(text);
        }
        // Same contract as the positive button: the listener must be non-null, and it runs before
        // the dialog is dismissed.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击后取消窗口
                listener.onClick(v);
                dialog.dismiss();
            }
        });

        return this;
    }

    // 设置按钮显示布局
    private void updateButtons() {
        // When neither a title nor a message was set, a default title is shown so that the dialog
        // does not appear empty.
        if (titleSet == false && messageSet == false) {
            titleView.setText("提示");
            titleView.setVisibility(View.VISIBLE);
        }

        if (titleSet) {
            titleView.setVisibility(View.VISIBLE);
        }

        if (messageSet) {
            messageView.setVisibility(View.VISIBLE);
        }

        // When no button was configured, the positive button becomes a lone default button with
        // the single-button background, and clicking it only dismisses the dialog.
        if (positiveSet == false && negativeSet == false) {
            positiveButton.setText("确定");
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        }

        // Two buttons get the left and right backgrounds and the divider between them is shown;
        // the one-button cases below use the full-width single background instead.
        if (positiveSet && negativeSet) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_right_selector);

            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alertdialog_left_selector);

            dividerLine.setVisibility(View.VISIBLE);
        }

        if (positiveSet && !negativeSet) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }

        if (!positiveSet && negativeSet) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
    }

    /**
     * 显示窗口，在所有设置项设置完成后显示
     */
    public void show() {
        // Visibility and backgrounds are applied here rather than in the setters. The order of
        // setter calls therefore does not matter, but a setter called after show does not change
        // which parts are visible.
        updateButtons();
        dialog.show();
    }

    /**
     * Receives taps on the two clickable titles inside the agreement message.
     */
    public interface AgreementListener {
        void onUserAgreementClick();

        void onPrivacyPolicyClick();
    }
}
