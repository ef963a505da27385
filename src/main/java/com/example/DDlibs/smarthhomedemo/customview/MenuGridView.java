/*
 * A GridView meant to sit inside a scrolling parent: it measures itself tall enough to show every
 * row and swallows move gestures so the parent handles scrolling. The public flag isOnMeasure is
 * true from measuring until the next layout pass.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class MenuGridView extends GridView {

    /**
     * Set in onMeasure and cleared in onLayout, so it reads true only between a measure pass and
     * the layout that follows.
     */
    public boolean isOnMeasure = false;

    public MenuGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuGridView(Context context) {
        super(context);
    }

    public MenuGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The AT_MOST spec with a huge size makes GridView report the full height of all its rows.
        // The value is shifted right by 2 because MeasureSpec keeps the mode in the top two bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        isOnMeasure = true;
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Move events are consumed without dispatching, so the grid never scrolls itself. Down and
        // up still reach it, so item clicks keep working.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        isOnMeasure = false;
        super.onLayout(changed, l, t, r, b);
    }
}
