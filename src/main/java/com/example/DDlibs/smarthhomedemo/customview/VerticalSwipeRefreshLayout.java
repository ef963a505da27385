/*
 * Records where each touch starts. Once a move travels farther sideways than vertically, beyond
 * the touch slop, it stops intercepting for the rest of that gesture. Every other event goes to
 * SwipeRefreshLayout's own interception.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 只响应竖直方向下拉的 SwipeRefreshLayout：横向滑动交给子 View（如滑块、ViewPager）。
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int mTouchSlop;
    private float mStartX;
    private float mStartY;
    private boolean mDraggingHorizontally;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The scaled touch slop is the device's distance, in pixels, that a finger can move before
        // it counts as a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                // Reset on every new touch, so one horizontal gesture does not affect the next.
                mDraggingHorizontally = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDraggingHorizontally) {
                    // Once a gesture is judged horizontal, each later move in it is left to the
                    // child.
                    return false;
                }
                float dx = Math.abs(ev.getX() - mStartX);
                float dy = Math.abs(ev.getY() - mStartY);
                // For example, with a 16 px slop, dx 20 and dy 5 counts as horizontal. dx 20 and
                // dy 25, or dx 10 and dy 2, goes to super instead.
                if (dx > mTouchSlop && dx > dy) {
                    mDraggingHorizontally = true;
                    return false;
                }
                break;
            default:
                break;
        }
        // Down events, vertical or short moves and all other actions fall through here. Super
        // decides whether to start a pull-to-refresh.
        return super.onInterceptTouchEvent(ev);
    }
}
