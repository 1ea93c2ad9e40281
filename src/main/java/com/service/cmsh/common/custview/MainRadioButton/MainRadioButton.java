/*
 * Bottom tab button that draws a red circle with a white count above its text whenever the count
 * is above zero. setmNum stores the count and invalidates the view, so the next onDraw adds or
 * removes the badge.
 */
package com.service.cmsh.common.custview.MainRadioButton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * 首页底部标签，右上角显示数字角标(大于0时)
 */
public class MainRadioButton extends AppCompatRadioButton {
    private int mNum;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MainRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getmNum() {
        return mNum;
    }

    public void setmNum(int num) {
        mNum = num;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mNum <= 0) {
            return;
        }
        // Sizes are in dp. At density 2 the radius is 16 px, the centre sits 28 px right of the
        // middle and 20 px from the top, and the text is 20 px.
        float density = getResources().getDisplayMetrics().density;
        float radius = 8 * density;
        float cx = getWidth() / 2f + 14 * density;
        float cy = radius + 2 * density;
        paint.setColor(Color.RED);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(10 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of descent plus ascent moves the baseline so the digits are centred
        // vertically on cy.
        canvas.drawText(String.valueOf(mNum), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
