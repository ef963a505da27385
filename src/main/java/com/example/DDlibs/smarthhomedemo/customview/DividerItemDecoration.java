/*
 * A RecyclerView decoration that draws thin divider lines between list items, using the theme's
 * listDivider drawable. getItemOffsets reserves a gap after every item: below it for vertical
 * lists, to its right for horizontal ones. onDraw paints the divider into that gap for the visible
 * children, following each child's translation so dividers move with animated items. Orientation
 * must be one of the two LinearLayoutManager values and is checked on each draw.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.DDlibs.smarthhomedemo.utils.DensityUtil;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};//获取分割线属性集合
    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;//Item布局的方向
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;
    private Drawable mDivider;  //分割线Drawable
    private int mOrientation;
    private Context context;

    public DividerItemDecoration(Context context, int orientation) {
        // This reads the listDivider drawable from the context's theme. The TypedArray is recycled
        // right after, since the drawable has already been taken from it.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        this.context=context;
        a.recycle();
        setOrientation(orientation);
    }

    //设置列表方向，只能为水平或垂直之一
    public void setOrientation(int orientation) {
        // Any value other than the two LinearLayoutManager constants is rejected, so onDraw only
        // ever sees a vertical or horizontal setting.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }
    //根据其方向绘制分隔符（垂直或水平）
    //垂直方向，就是在每个条目绘制的下方绘制（最后一个条目除外）
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // The loop stops one short of the child count, so the last visible child gets no line.
        // With 3 children, lines are drawn only after indices 0 and 1.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts at the child's bottom edge plus its bottom margin and current
            // translation, and is 0.5 dp thick. This matches the offset reserved in
            // getItemOffsets.
            final int top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
            final int bottom = top + DensityUtil.dip2px(context,0.5f);
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);//就是将绘制的范围画上去
        }
    }
//水平方向,是在每个条目绘制的后面绘制
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        // Unlike the vertical case, every child here, including the last, gets a line to its
        // right.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin + Math.round(ViewCompat.getTranslationX(child));
            final int right = left + DensityUtil.dip2px(context,0.5f);
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * 设置条目所需的填充（偏移量），即将其空出，以便绘制分割线
     * @param outRect 各方位的offset值
     * @param itemPosition ItemView 的位置
     * @param parent 列表
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            // Every item, including the last, gets the 0.5 dp gap, while the vertical draw paints
            // no line in the last one.
            outRect.set(0, 0, 0, DensityUtil.dip2px(context,0.5f));
        } else {
            outRect.set(0, 0, DensityUtil.dip2px(context,0.5f), 0);
        }
    }
}
