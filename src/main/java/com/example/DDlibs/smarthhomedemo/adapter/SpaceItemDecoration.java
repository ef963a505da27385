/*
 * Adds mSpace pixels of empty space above every item in a RecyclerView, the first item included,
 * and leaves the other sides at zero.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpace = 0;

    public SpaceItemDecoration(int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = mSpace;
    }
}
