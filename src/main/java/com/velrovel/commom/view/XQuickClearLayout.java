/*
 * A FrameLayout that lays a clear button over the right end of its first EditText child and keeps
 * it in step with that field's text. The constructor reads the styled attributes and, when
 * clearing is allowed, adds the button inside a wrapper. onFinishInflate finds the EditText and
 * attaches a text watcher. Each text change then re-decides the button's visibility and the
 * field's right padding. onMeasure stretches the wrapper to the layout's height so the tap area
 * grows, and a click empties the field and refocuses it.
 */
package com.velrovel.commom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velrovel.commom.R;

public class XQuickClearLayout extends FrameLayout {
    static final String TAG = "XQuickClearLayout";

    /**
     * The first EditText child found by onFinishInflate, or null if there is none.
     */
    private EditText mEditText;
    private FrameLayout mQuickClearBtnWrapper;
    private ImageView mQuickClearBtn;
    /**
     * Icon from the xQuickClearIcon attribute, or the bundled delete image when the attribute is
     * absent.
     */
    private Drawable mQuickClearDrawable;
    private View.OnClickListener mQuickClearBtnClickListener;

    /**
     * Starts false, so the default true from init counts as a change and creates the button.
     */
    private boolean mAllowQuickClear;
    /**
     * One-shot flag: updateQuickClearBtnVisible reads it and then always resets it to false.
     */
    private boolean mForceQuickClearVisible;
    /**
     * The EditText's own padding, captured once on the first update and used as the base that the
     * button width is added to.
     */
    private Rect mEditTextPadding;

    private OnXQuickTextChangeListener mXQuickTextChangeListener;

    public XQuickClearLayout(Context context) {
        this(context, null);
    }

    public XQuickClearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XQuickClearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XQuickClearLayout);
        // Clearing is enabled unless the layout XML sets xQuickClear to false.
        boolean allowQuickClear = typedArray.getBoolean(R.styleable.XQuickClearLayout_xQuickClear, true);
        mQuickClearDrawable = typedArray.getDrawable(R.styleable.XQuickClearLayout_xQuickClearIcon);
        typedArray.recycle();

        if (mQuickClearDrawable == null) {
            mQuickClearDrawable = getResources().getDrawable(R.mipmap.btn_delete);
        }

        // With the default true this adds the button; with false nothing is created, since the
        // field already holds false.
        setAllowQuickClear(allowQuickClear);
    }

    /**
     * The icon is centred inside a wrapper docked right and vertically centred, so the wrapper can
     * grow in onMeasure without moving the icon. Within the constructor mEditText is still null,
     * so the closing visibility update leaves the wrapper INVISIBLE.
     */
    private void addQuickClearBtn(Context context) {
        mQuickClearBtn = new ImageView(context);
        mQuickClearBtnWrapper = new FrameLayout(context);
        updateQuickClearBtnBackground();
        mQuickClearBtn.setScaleType(ImageView.ScaleType.CENTER);
        mQuickClearBtn.setImageDrawable(mQuickClearDrawable);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        mQuickClearBtnWrapper.addView(mQuickClearBtn, params);

        params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        addView(mQuickClearBtnWrapper, params);

        mQuickClearBtn.setOnClickListener(new QuickClearClickListener());
        updateQuickClearBtnVisible();
    }

    /**
     * Clears the background and then applies the theme's borderless selectable background when one
     * resolves; it runs again after each click.
     */
    private void updateQuickClearBtnBackground() {
        if (mQuickClearBtn != null) {
            mQuickClearBtn.setBackgroundResource(0);
            TypedValue typedValue = new TypedValue();
            getContext().getTheme().resolveAttribute(R.attr.selectableItemBackgroundBorderless, typedValue, true);
            if (typedValue.resourceId != -1) {
                mQuickClearBtn.setBackgroundResource(typedValue.resourceId);
            }
        }
    }

    /**
     * Detaches the button and its wrapper and nulls both fields, so later visibility, padding and
     * measure updates skip them.
     */
    private void removeQuickClearBtn() {
        if (mQuickClearBtnWrapper != null) {
            mQuickClearBtnWrapper.removeView(mQuickClearBtn);
            removeView(mQuickClearBtnWrapper);
            mQuickClearBtn = null;
            mQuickClearBtnWrapper = null;
        }
    }

    /**
     * 根据输入框文本控制清除按钮显示状态
     */
    private void updateQuickClearBtnVisible() {
        if (mQuickClearBtnWrapper != null) {
            if (mEditText != null) {
                // The button shows when the field has text or a show was forced, and hides
                // otherwise. Hiding uses INVISIBLE rather than GONE, and updateEditTextPadding
                // drops the extra padding only for GONE.
                if (!mForceQuickClearVisible && mEditText.getText().length() <= 0) {
                    mQuickClearBtnWrapper.setVisibility(View.INVISIBLE);
                } else {
                    mQuickClearBtnWrapper.setVisibility(View.VISIBLE);
                }
            } else {
                mQuickClearBtnWrapper.setVisibility(View.INVISIBLE);
            }
        }
        // Because the flag is cleared here, a forced show lasts only until the next text change
        // unless the listener asks for it again.
        mForceQuickClearVisible = false;

        updateEditTextPadding();
    }

    /**
     * 根据清除按钮的状态动态变化输入框的内边距，以适应按钮显示和隐藏
     */
    private void updateEditTextPadding() {
        if (mEditText != null) {
            if (mEditTextPadding == null) {
                mEditTextPadding = new Rect(mEditText.getPaddingLeft(), mEditText.getPaddingTop(), mEditText.getPaddingRight(), mEditText.getPaddingBottom());
            }

            if (mQuickClearBtnWrapper == null || mQuickClearBtnWrapper.getVisibility() == View.GONE) {
                mEditText.setPadding(mEditTextPadding.left, mEditTextPadding.top, mEditTextPadding.right, mEditTextPadding.bottom);
            } else {
                // Example: an original right padding of 8 and a wrapper 48 wide give a right
                // padding of 56, so text stops short of the button.
                mEditText.setPadding(mEditTextPadding.left, mEditTextPadding.top, mEditTextPadding.right + mQuickClearBtnWrapper.getMeasuredWidth(), mEditTextPadding.bottom);
            }

        }
    }

    protected void setEditText(EditText editText) {
        mEditText = editText;
        if (mEditText != null) {
            // Every call adds a new watcher to the given field.
            mEditText.addTextChangedListener(new XQuickTextWatcher());
        }
        updateQuickClearBtnVisible();
    }

    /**
     * 设置是否显示清楚按钮
     */
    public void setAllowQuickClear(boolean allowQuickClear) {
        // Acts only on a change, so repeated calls with the same value add no extra buttons.
        if (allowQuickClear != mAllowQuickClear) {
            mAllowQuickClear = allowQuickClear;

            // Add or remove quick clear button.
            if (mAllowQuickClear) {
                addQuickClearBtn(getContext());
            } else {
                removeQuickClearBtn();
            }
        }
    }

    /**
     * 设置清除按钮的点击事件
     */
    public void setQuickClearBtnClickListener(View.OnClickListener listener) {
        mQuickClearBtnClickListener = listener;
    }

    public void setXQuickTextChangeListener(OnXQuickTextChangeListener quickTextChangeListener) {
        mXQuickTextChangeListener = quickTextChangeListener;
    }

    /**
     * Applies to the very next visibility update only; see the reset in
     * updateQuickClearBtnVisible.
     */
    public void setForceQuickClearVisible(boolean forceQuickClearVisible) {
        mForceQuickClearVisible = forceQuickClearVisible;
        updateQuickClearBtnVisible();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int childCount = getChildCount();
        // Only the first EditText child is attached; any later ones are ignored.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                setEditText((EditText) child);
                break;
            }
        }

        if (mQuickClearBtnWrapper != null) {
            // The wrapper was added in the constructor, before the inflated children, so moving it
            // to the end of the child list draws it above the EditText.
            mQuickClearBtnWrapper.bringToFront();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        ViewGroup.LayoutParams params = null;
        if (mQuickClearBtnWrapper != null) {
            params = mQuickClearBtnWrapper.getLayoutParams();
            if (params != null) {
                // Width is max(icon, min(height, 2 × icon)). With a 24-wide icon, a height of 40
                // gives 40, a height of 60 gives 48, and a height of 20 gives 24. The wrapper is
                // already measured at this point, so these values apply on a later measure pass.
                params.width = Math.max(mQuickClearBtn.getMeasuredWidth(), Math.min(height, mQuickClearBtn.getMeasuredWidth() * 2));
                params.height = height;
            }
        }

        // Re-applies the padding now that the wrapper has a measured width.
        updateEditTextPadding();
    }

    /**
     * Runs the external listener first, then empties the field, refocuses it and resets the button
     * background.
     */
    private class QuickClearClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (mQuickClearBtnClickListener != null) {
                mQuickClearBtnClickListener.onClick(v);
            }

            if (mEditText != null) {
                // Emptying the text fires the watcher, which hides the button unless the change
                // listener forces it.
                mEditText.setText(null);
                mEditText.requestFocus();
            }
            updateQuickClearBtnBackground();
        }
    }

    private class XQuickTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mXQuickTextChangeListener != null) {
                // Without a listener the flag keeps its current value, which each update resets to
                // false.
                mForceQuickClearVisible = mXQuickTextChangeListener.shouldForceShowQuickClear(s, start, before, count);
            }
            updateQuickClearBtnVisible();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Asked on every text change of the attached field; returning true keeps the clear button
     * visible for that one update even when the text is empty.
     */
    public static interface OnXQuickTextChangeListener {
        /**
         * Whether the clear button should be forcefully displayed.
         */
        public boolean shouldForceShowQuickClear(CharSequence s, int start, int before, int count);
    }
}
