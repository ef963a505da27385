/*
 * Paints a filled circle shaded by a sweep gradient through the hue colors around the view's
 * centre.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * 彩灯的取色环（色相环）。
 */
public class ColorPickView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Rebuilt on every draw so the gradient always centres on the current size. With null
        // positions the seven colors are spaced evenly, 60° apart. Starting and ending on red
        // closes the ring without a seam.
        mPaint.setShader(new SweepGradient(cx, cy, new int[]{Color.RED, Color.YELLOW, Color.GREEN,
                Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED}, null));
        // The radius is half the shorter side, so the circle always fits inside the view.
        canvas.drawCircle(cx, cy, Math.min(cx, cy), mPaint);
    }
}
