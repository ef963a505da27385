/*
 * Reserves space above and paints a date header only for rows whose adapter position
 * BaseRecordAdapter.isShowTime accepts. getItemOffsets makes the gap and onDraw fills it, so both
 * must use the same header height. Any adapter that is not a BaseRecordAdapter gets no offset and
 * no drawing.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.BaseRecordAdapter;

/**
 * 记录列表的日期分组标题：适配器（BaseRecordAdapter）指出哪一行是当天的第一条，
 * 就在该行上方留出标题高度并画出日期。
 */
public class BaseRecordItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mBgPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mHeaderHeight;
    private final int mTextPadding;

    public BaseRecordItemDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are given in dp and converted to pixels. At density 2 this gives a 64 px header,
        // 32 px text padding and 28 px text.
        mHeaderHeight = (int) (32 * density);
        mTextPadding = (int) (16 * density);
        mBgPaint.setColor(ContextCompat.getColor(context, R.color.app_background));
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.color999999));
        mTextPaint.setTextSize(14 * density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // NO_POSITION is returned for a view that is not bound to an adapter position, such as one
        // being removed. Such a view gets no header gap.
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && parent.getAdapter() instanceof BaseRecordAdapter
                && ((BaseRecordAdapter) parent.getAdapter()).isShowTime(position)) {
            outRect.top = mHeaderHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof BaseRecordAdapter)) {
            return;
        }
        BaseRecordAdapter adapter = (BaseRecordAdapter) parent.getAdapter();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !adapter.isShowTime(position)) {
                continue;
            }
            // The header fills the gap that getItemOffsets opened. It runs from the child's top
            // edge up by mHeaderHeight.
            int bottom = child.getTop();
            int top = bottom - mHeaderHeight;
            // The background spans the parent's width inside its horizontal padding, not just the
            // child's width.
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom, mBgPaint);
            // When the adapter returns null for the time, the background is still drawn but no
            // text is drawn.
            String time = adapter.getShowTime(position);
            if (time != null) {
                // Centres the text vertically; fm.top is negative and fm.bottom positive. With a
                // 64 px header, top -30 and bottom 8, the baseline is 43 px below the header top.
                // The glyph box then centres at 43 + (-30 + 8)/2 = 32, half of 64.
                float baseline = top + (mHeaderHeight - fm.bottom - fm.top) / 2;
                c.drawText(time, parent.getPaddingLeft() + mTextPadding, baseline, mTextPaint);
            }
        }
    }
}
