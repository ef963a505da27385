/*
 * Shows or hides the soft keyboard for a given view through InputMethodManager; if the service is
 * missing, nothing happens.
 */
package com.example.DDlibs.smarthhomedemo.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示与隐藏
 */
public class KeyBoardUtil {

    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The input method shows itself only for the focused view, so focus is requested
            // first.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token lets any view in the window close the keyboard, even one that isn't
            // focused.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
