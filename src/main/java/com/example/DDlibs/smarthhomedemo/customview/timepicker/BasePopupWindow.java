/*
 * Base for popups built from an inflated content view: the two constructors that take a context
 * and a view make a focusable popup of the given size, store the context and view, set a
 * background drawable, then call initViews, initEvents and init in that order. Subclasses find
 * their widgets through findViewById, which searches only that stored view, and wire them to the
 * submit and cancel listeners kept here. The show methods place the popup on a parent view's
 * window by gravity with no offset.
 */
package com.example.DDlibs.smarthhomedemo.customview.timepicker;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {
    protected Context context;
    protected View mContentView;
    /**
     * Set only by the five-argument constructor; after any other constructor it stays false.
     */
    protected boolean type;
    protected onSubmitClickListener mOnSubmitClickListener;
    protected onCancelClickListener mOnCancelClickListener;

    public abstract void init();

    public abstract void initViews();

    public abstract void initEvents();

    public BasePopupWindow() {
        super();
    }

    public BasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public BasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BasePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePopupWindow(Context context) {
        super(context);
    }

    public BasePopupWindow(int width, int height) {
        super(width, height);
    }

    public BasePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public BasePopupWindow(View contentView) {
        super(contentView);
    }

    /**
     * The hooks run inside this superclass constructor, before a subclass's own field
     * initializers, so a subclass field assigned in initViews keeps that value only if its
     * declaration has no initializer. initViews comes before initEvents because the listeners are
     * attached to the views it finds.
     */
    public BasePopupWindow(Context context, View contentView, int width, int height) {
        super(contentView, width, height, true);
        this.context = context;
        this.mContentView = contentView;
        setBackgroundDrawable(new BitmapDrawable());
        initViews();
        initEvents();
        init();
    }

    public BasePopupWindow(Context context, View contentView, int width, int height, boolean type) {
        super(contentView, width, height, true);
        this.context = context;
        this.type = type;
        this.mContentView = contentView;
        setBackgroundDrawable(new BitmapDrawable());
        initViews();
        initEvents();
        init();
    }

    /**
     * Only the two context-and-view constructors set mContentView; after any other constructor
     * this call has no view to search.
     */
    public View findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public void showViewTopCenter(View parent) {
        showAtLocation(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Places the popup exactly as showCenter does, centred both ways on the parent's window.
     */
    public void showViewCenter(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void showCenter(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void setOnSubmitClickListener(onSubmitClickListener onSubmitClickListener) {
        this.mOnSubmitClickListener = onSubmitClickListener;
    }

    public void setOnCancelClickListener(onCancelClickListener onCancelClickListener) {
        this.mOnCancelClickListener = onCancelClickListener;
    }

    /**
     * onClick carries the chosen text, and dismiss tells the listener that the popup has closed.
     */
    public interface onSubmitClickListener {
        void onClick(String text);

        void dismiss();
    }

    public interface onCancelClickListener {
        void onCancelClick();
    }

}
