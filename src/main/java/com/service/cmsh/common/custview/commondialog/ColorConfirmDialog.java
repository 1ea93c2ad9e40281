/*
 * Confirmation dialog configured through chained setters, each of which stores a value and returns
 * the same instance, then shown with show(manager). onCreateView copies the stored title, styled
 * message, button names and colours into the layout. onStart sizes the window to the screen width
 * minus the margin on each side. Both buttons close the dialog before calling their listener, so a
 * listener never has to dismiss it. The cancel button stays hidden unless
 * setCanceButtonVisible(true) is called, because the flag defaults to false.
 */
package com.service.cmsh.common.custview.commondialog;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.service.cmsh.R;

/**
 * 确认框：标题、可点击链接的彩色内容、确定及取消按钮；点按钮后关闭
 */
public class ColorConfirmDialog extends DialogFragment {
    /**
     * Kept in dp and turned into pixels only in onStart.
     */
    private int margin;
    private String title;
    private int titleColor;
    private SpannableString colorMsgSp;
    private String okButtonName;
    private int okButtonColor;
    private View.OnClickListener okListener;
    private boolean cancelButtonVisible;
    private String cancelButtonName;
    private View.OnClickListener cancelListener;

    public static ColorConfirmDialog newInstance() {
        return new ColorConfirmDialog();
    }

    /**
     * 左右边距(dp)
     */
    public ColorConfirmDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    /**
     * DialogFragment.setCancelable controls both back-key and outside-touch cancelling.
     */
    public ColorConfirmDialog setOutCancel(boolean outCancel) {
        setCancelable(outCancel);
        return this;
    }

    public ColorConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorConfirmDialog setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public ColorConfirmDialog setColorMsgSp(SpannableString colorMsgSp) {
        this.colorMsgSp = colorMsgSp;
        return this;
    }

    public ColorConfirmDialog setOkButtonName(String okButtonName) {
        this.okButtonName = okButtonName;
        return this;
    }

    public ColorConfirmDialog setOkButtonColor(int okButtonColor) {
        this.okButtonColor = okButtonColor;
        return this;
    }

    public ColorConfirmDialog setOkButtonLisenner(View.OnClickListener okListener) {
        this.okListener = okListener;
        return this;
    }

    public ColorConfirmDialog setCanceButtonVisible(boolean visible) {
        this.cancelButtonVisible = visible;
        return this;
    }

    public ColorConfirmDialog setCanceButtonName(String cancelButtonName) {
        this.cancelButtonName = cancelButtonName;
        return this;
    }

    public ColorConfirmDialog setCancelButtonLisenner(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, "ColorConfirmDialog");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Example: a margin of 20 at density 3 gives 60 px, so a 1080 px screen yields a window
        // 960 px wide.
        int px = (int) (margin * getResources().getDisplayMetrics().density);
        getDialog().getWindow().setLayout(getResources().getDisplayMetrics().widthPixels - 2 * px,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.color_confirm_dialog, container, false);
        TextView txtTitle = view.findViewById(R.id.txt_title);
        txtTitle.setText(title);
        txtTitle.setTextColor(titleColor);
        TextView txtMsg = view.findViewById(R.id.txt_msg);
        txtMsg.setText(colorMsgSp);
        // Needed for ClickableSpan parts of the message to react to taps.
        txtMsg.setMovementMethod(LinkMovementMethod.getInstance());
        Button ok = view.findViewById(R.id.btn_ok);
        ok.setText(okButtonName);
        ok.setTextColor(okButtonColor);
        ok.setOnClickListener(v -> {
            // The dialog is dismissed first, so a listener that opens another dialog or page does
            // so while this one is closing; a null listener just closes it.
            dismiss();
            if (okListener != null) {
                okListener.onClick(v);
            }
        });
        Button cancel = view.findViewById(R.id.btn_cancel);
        cancel.setVisibility(cancelButtonVisible ? View.VISIBLE : View.GONE);
        cancel.setText(cancelButtonName);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        });
        return view;
    }
}
