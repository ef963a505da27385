/*
 * Reserves a gap on the right and bottom of every item, rounded up to whole pixels, in
 * getItemOffsets. onDraw then paints a strip of the given color into each of those two gaps,
 * beneath the items.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 在每个条目的右边和下边画一条给定颜色、给定宽度（像素）的分隔线，网格与列表都适用。
 */
public class AddDeviceItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final float mDividerWidth;

    public AddDeviceItemDecoration(int color, float dividerWidth) {
        mPaint.setColor(color);
        mDividerWidth = dividerWidth;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Rounded up so the reserved gap is never narrower than the painted strip. For example, a
        // width of 1.5 reserves 2 px on each side.
        int width = (int) Math.ceil(mDividerWidth);
        outRect.set(0, 0, width, width);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip runs down to bottom + width, so it also fills the corner square
            // where the right and bottom strips meet.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + mDividerWidth,
                    child.getBottom() + mDividerWidth, mPaint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(),
                    child.getBottom() + mDividerWidth, mPaint);
        }
    }
}
