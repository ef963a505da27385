/*
 * Draws a divider drawable after each visible RecyclerView child and reserves room for it, below
 * each item in a vertical list or to the right of each item in a horizontal one. getItemOffsets
 * adds the drawable's intrinsic height or width to every item's bottom or right edge, so layout
 * leaves a gap. onDraw then paints the drawable into that gap. Both constructors go through
 * setOrientation, so the orientation is always one of the two LinearLayoutManager constants.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.DDlibs.smarthhomedemo.R;

public class DividerDecoration extends RecyclerView.ItemDecoration{
    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    private Drawable mDivider;

    private int mOrientation;

    public DividerDecoration(Context context, int orientation) {
        // Loads the app's divider_bg drawable; the other constructor lets the caller supply any
        // drawable instead.
        mDivider = context.getResources().getDrawable(R.drawable.divider_bg);
        setOrientation(orientation);
    }
    public DividerDecoration(Context context, int orientation, Drawable divider) {
        mDivider = divider;
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // Only LinearLayoutManager's two constants are accepted, so later code can treat "not
        // vertical" as horizontal.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Because setOrientation admits only two values, every non-vertical case here is the
        // horizontal one.
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        // The divider spans the parent's content width, inside its left and right padding, for
        // every child.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView recyclerView = new RecyclerView(parent.getContext());
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The divider starts below the child's bottom margin; e.g. child bottom 200, margin 8,
            // intrinsic height 2 gives bounds 208 to 210.
            final int top = child.getBottom() + params.bottomMargin;
            // A drawable with no intrinsic size reports -1 here, which makes bottom fall above
            // top.
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Mirrors the vertical case: the divider begins past the child's right margin and is
            // as wide as the drawable's intrinsic width.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (mOrientation == VERTICAL_LIST) {
            // Every item, including the last, gets the gap at its bottom (or right), matching
            // where onDraw paints.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
