/*
 * A single static helper that shows a short toast at the centre of the screen.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 屏幕中间显示的短提示（如截图成功）。
 */
public class ToastView {

    public static void ToastView(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // Gravity CENTER with zero offsets replaces the toast's default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
