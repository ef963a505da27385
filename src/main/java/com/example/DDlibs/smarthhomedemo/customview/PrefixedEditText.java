/*
 * Reads the prefix from the view's tag once, at construction. On the first measure it widens the
 * left padding by the prefix's width, and every draw paints the prefix into the freed space.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 输入框左侧固定显示一段前缀（取自布局里的 android:tag），输入内容从前缀之后开始。
 */
public class PrefixedEditText extends AppCompatEditText {
    private String mPrefix;
    private int mOriginalLeftPadding = -1;

    public PrefixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object tag = getTag();
        // The tag is read after super has applied the XML attributes. With no tag the prefix is
        // "", which adds no padding and draws nothing.
        mPrefix = tag == null ? "" : tag.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // -1 marks that the padding has not yet been adjusted, so the adjustment happens exactly
        // once. For example, with a 24 px compound left padding and a 40 px prefix, the left
        // padding becomes 64.
        if (mOriginalLeftPadding == -1) {
            mOriginalLeftPadding = getCompoundPaddingLeft();
            int prefixWidth = (int) getPaint().measureText(mPrefix);
            setPadding(mOriginalLeftPadding + prefixWidth, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The x position adds getScrollX so the prefix stays put while the text scrolls
        // horizontally. getLineBounds returns the first line's baseline as the y position.
        canvas.drawText(mPrefix, mOriginalLeftPadding + getScrollX(), getLineBounds(0, null), getPaint());
    }
}
