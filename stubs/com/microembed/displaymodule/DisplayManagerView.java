/*
 * Stand-in for the video library's display view (com.microembed.displaymodule; a native renderer no
 * registry serves): a view with setDisplayNum displays, each showing the last I420 picture handed to
 * displayVideo, laid out setLayout to a row, or only the current one when exclusive.
 */
package com.microembed.displaymodule;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import standin.camera.Frames;

public class DisplayManagerView extends View {

    private final List<Display> displays = new ArrayList<>();
    private int perRow = 1;
    private boolean exclusive;

    public DisplayManagerView(Context context) {
        this(context, null);
    }

    public DisplayManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDisplayNum(1);
    }

    public synchronized void setDisplayNum(int num) {
        while (displays.size() < num) {
            displays.add(new Display());
        }
        while (displays.size() > Math.max(1, num)) {
            displays.remove(displays.size() - 1);
        }
        postInvalidate();
    }

    /** How many displays share a row. */
    public void setLayout(int perRow) {
        this.perRow = Math.max(1, perRow);
        postInvalidate();
    }

    /** Shows only the current display, over the whole view. */
    public void setExclusive(boolean exclusive) {
        this.exclusive = exclusive;
        postInvalidate();
    }

    public synchronized Display currentDisplay() {
        return displays.get(0);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = exclusive ? 1 : displays.size();
        int rows = (count + perRow - 1) / perRow;
        int cellW = getWidth() / Math.min(count, perRow);
        int cellH = getHeight() / rows;
        for (int i = 0; i < count; i++) {
            Bitmap picture = displays.get(i).picture;
            if (picture != null) {
                int left = (i % perRow) * cellW;
                int top = (i / perRow) * cellH;
                canvas.drawBitmap(picture, null, new Rect(left, top, left + cellW, top + cellH), null);
            }
        }
    }

    /** One picture area of the view. */
    public class Display {

        private volatile Bitmap picture;

        /** Shows an I420 picture of width x height; flag is taken as given. */
        public void displayVideo(byte[] yuv, int width, int height, int flag) {
            int[] argb = Frames.i420ToArgb(yuv, width, height);
            if (argb == null) {
                return;
            }
            picture = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
            postInvalidate();
        }
    }
}
