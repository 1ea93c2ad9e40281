/*
 * Full-width popup offering camera, album or cancel. The camera and album items share the caller's
 * listener, which tells them apart by view id; cancel only dismisses.
 */
package com.service.cmsh.common.custview.SelectPicPopupWindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.service.cmsh.R;

/**
 * 选择头像来源：拍照、相册、取消
 */
public class SelectPicPopupWindow extends PopupWindow {

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        // The last argument makes the popup focusable, so it takes key and touch input while
        // shown.
        super(context.getLayoutInflater().inflate(R.layout.select_pic_popupwindow, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        view.findViewById(R.id.item_popupwindows_camera).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.item_popupwindows_Photo).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.item_popupwindows_cancel).setOnClickListener(v -> dismiss());
        setOutsideTouchable(true);
        // Half-transparent black background behind the items.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }
}
