/*
 * Gives every RecyclerView item the same offsets on all four sides, whatever its position, taken
 * from a map of pixel values. The map is kept by reference, so later changes to it affect later
 * layouts.
 */
package com.example.DDlibs.smarthhomedemo.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;

/**
 * RecyclerView 每一项四周的间距（px），取自 map 的
 * "top_decoration"、"bottom_decoration"、"left_decoration"、"right_decoration"，缺的边为 0
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TOP_DECORATION = "top_decoration";
    private static final String BOTTOM_DECORATION = "bottom_decoration";
    private static final String LEFT_DECORATION = "left_decoration";
    private static final String RIGHT_DECORATION = "right_decoration";

    private final HashMap<String, Integer> mSpaceValueMap;

    public RecyclerViewSpacesItemDecoration(HashMap<String, Integer> spaceValueMap) {
        this.mSpaceValueMap = spaceValueMap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets add up between neighbours: a bottom of 10 and a top of 10 leave a 20 px gap
        // between items in a vertical list.
        outRect.set(space(LEFT_DECORATION), space(TOP_DECORATION), space(RIGHT_DECORATION), space(BOTTOM_DECORATION));
    }

    private int space(String key) {
        Integer value = mSpaceValueMap.get(key);
        // A missing key gives 0 instead of failing when a null is unboxed.
        return value == null ? 0 : value;
    }
}
