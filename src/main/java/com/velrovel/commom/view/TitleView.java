/*
 * Builds a title bar by inflating a layout into this RelativeLayout and styling its back button,
 * centre title and one right-hand menu view from the ITitleBar XML attributes. All styling happens
 * once, in the constructor. Each click handler reads its listener field at the moment of the
 * click, so callers can register callbacks with the setters at any time after construction. The
 * right side shows either the icon or the button, never both, and mRightMenu records which one so
 * that setRightMenuVisibility can toggle it later.
 */
package com.velrovel.commom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrovel.commom.R;

public class TitleView extends RelativeLayout {

    private ImageView mBack;
    private TextView mTitle;
    private OnGoBackListener mListener;
    private Button mButtonMenu;
    private ImageView mIconMenu;
    /**
     * Holds whichever of mIconMenu or mButtonMenu iniMenu made visible; it stays null when neither
     * attribute set qualified.
     */
    private View mRightMenu;
    private OnRightMenuListener mRightMenuClickListener;
    private OnTitleClickListener titleClickLinstener;
    /**
     * These flags are filled from attributes before initBackBtn and iniMenu run, and both methods
     * read them instead of taking them as parameters.
     */
    private boolean isShowBackBtn, isShowIconBtn, isShowMenuBtn;

    public Button getmButtonMenu() {
        return mButtonMenu;
    }

    public ImageView getmIconMenu() {
        return mIconMenu;
    }

    public View getmRightMenu() {
        return mRightMenu;
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated before the findViewById calls below, because those child
        // views come from it.
        LayoutInflater.from(context).inflate(R.layout.view_title, this);
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ITitleBar, 0, 0);
        try {
            //左边返回键
            isShowBackBtn = a.getBoolean(R.styleable.ITitleBar_show_back, false);//是否显示返回键
            Drawable backBg = a.getDrawable(R.styleable.ITitleBar_back_bg);           //返回键的BACKGROUND
            Drawable backSrc = a.getDrawable(R.styleable.ITitleBar_back_src);           //返回键的图标
            //中间的
            String titleName = a.getString(R.styleable.ITitleBar_title_name); // 标题的文本
            // A default of 0 means the size was not set, and iniTlte then keeps the layout's own
            // text size.
            final int titleSize = a.getDimensionPixelOffset(R.styleable.ITitleBar_title_size, 0);  //标题文字大小
            // A colour of 0 is also treated as unset, so a fully transparent colour written as 0
            // cannot be applied through this attribute.
            final int titleColor = a.getColor(R.styleable.ITitleBar_title_color, 0);       //标题文字颜色
            //右边iconmenu
            isShowIconBtn = a.getBoolean(R.styleable.ITitleBar_show_right_icon, false); //是否显示右边图标
            Drawable rightIcon = a.getDrawable(R.styleable.ITitleBar_right_icon);              //右边图标的背景
            Drawable rightSrc = a.getDrawable(R.styleable.ITitleBar_right_src);              //右边图标的ICON
            //buttonmenu
            isShowMenuBtn = a.getBoolean(R.styleable.ITitleBar_show_right_button, false); //是否显示右边按钮(如果右边图标被设置，就不显示右边按钮)
            String menuText=a.getString(R.styleable.ITitleBar_right_button_text); //右边按钮文字内容
            int buttonMenuTextSize=a.getDimensionPixelSize(R.styleable.ITitleBar_right_button_text_size, 0);//右边按钮文字大小
            int buttonMenuTextColor=a.getColor(R.styleable.ITitleBar_right_button_text_color,0);//右边按钮文字颜色
            Drawable buttonBg = a.getDrawable(R.styleable.ITitleBar_right_button_bg); //右边按钮背景


            //初始化资源
            a.recycle();

            mBack = (ImageView) findViewById(R.id.navbar_back);
            mTitle = (TextView) findViewById(R.id.navbar_title);
            mButtonMenu = (Button) findViewById(R.id.navbar_right_menu);
            mIconMenu = (ImageView) findViewById(R.id.navbar_right_menu_icon);
            // One shared handler serves both the icon and the button, whichever is shown; with no
            // listener registered the click is ignored.
            View.OnClickListener rightMenuListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRightMenuClickListener != null) {
                        mRightMenuClickListener.onRightMenuClick();
                    }
                }
            };

            View.OnClickListener titleListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (titleClickLinstener != null) {
                        titleClickLinstener.onTitleClick();
                    }
                }
            };
            initBackBtn(backBg, backSrc);
            iniTlte(titleName, titleSize, titleListener, titleColor);
            iniMenu(rightIcon, rightSrc, rightMenuListener, buttonBg, menuText, buttonMenuTextColor, buttonMenuTextSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * a is the background and s the image; when show_back is false the view is removed with GONE
     * and gets no click handler.
     */
    private void initBackBtn(Drawable a, Drawable s) {
        if (!isShowBackBtn)
            mBack.setVisibility(GONE);
        else {
            if (a != null) {//背景
                mBack.setBackground(a);
                mBack.setImageDrawable(s);
            }
            mBack.setVisibility(VISIBLE);
            mBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onGoBack();
                    }
                }
            });
        }
    }

    /**
     * 初始化标题
     */
    public void iniTlte(String titleName, int titleSize, OnClickListener linstener, int titleColor) {
        mTitle.setText(titleName);
        mTitle.setOnClickListener(linstener);
        // Sizes arrive in pixels from the attribute, so they are applied with COMPLEX_UNIT_PX to
        // avoid scaling them a second time.
        if (titleSize != 0)
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        if (titleColor != 0)
            mTitle.setTextColor(titleColor);
    }

    /**
     * 初始化菜单
     */
    public void iniMenu(Drawable rightIcon,Drawable rightIconSrc, OnClickListener listener,
                        Drawable rightButtonbg,String rightButtonText,int rightButtonTextColor,int rightButtonTextSize) {
        // The icon wins when both are requested. For example, show_right_icon true with right_icon
        // set, plus show_right_button true, shows only the icon and leaves the button at its
        // layout default. Without a background drawable, neither branch runs and mRightMenu stays
        // null.
        if (isShowIconBtn && rightIcon != null) {
            mIconMenu.setVisibility(VISIBLE);
            mIconMenu.setBackground(rightIcon);
            mIconMenu.setImageDrawable(rightIconSrc);
            mIconMenu.setOnClickListener(listener);
            mRightMenu = mIconMenu;
        } else if(isShowMenuBtn&&rightButtonbg!=null) {
                mButtonMenu.setVisibility(VISIBLE);
                mButtonMenu.setBackground(rightButtonbg);
                mButtonMenu.setText(rightButtonText);
                if (rightButtonTextColor != 0) mButtonMenu.setTextColor(rightButtonTextColor);
                if (rightButtonTextSize != 0) mButtonMenu.setTextSize(TypedValue.COMPLEX_UNIT_PX,rightButtonTextSize);
                mButtonMenu.setOnClickListener(listener);
                mRightMenu = mButtonMenu;
        }
    }

    /**
     * 设置标题
     */
    public void setTitle(String titleName) {
        // A null title leaves the current text in place, while an empty string clears it.
        if (titleName != null) {
            mTitle.setText(titleName);
        }
    }

    //设置右边菜单显示或隐藏
    public void setRightMenuVisibility(boolean crtl) {
        // When no right menu was chosen at construction, this method does nothing.
        if (mRightMenu == null) {
            return;
        }
        if (crtl) {
            mRightMenu.setVisibility(VISIBLE);
        } else {
            mRightMenu.setVisibility(GONE);
        }
    }

    //隐藏回退按钮
    public void setGoneBack() {
        // INVISIBLE keeps the back button's space in the layout, unlike the GONE that initBackBtn
        // uses.
        mBack.setVisibility(INVISIBLE);
    }

    /**
     * This only takes effect if show_back was true, because otherwise no click handler was
     * attached to the back button.
     */
    public void setOnGoBackListener(OnGoBackListener listener) {
        mListener = listener;
    }

    public void setOnRightMenuListener(OnRightMenuListener listener) {
        mRightMenuClickListener = listener;
    }

    public void setTitleClickLinstener(OnTitleClickListener l) {
        this.titleClickLinstener = l;
    }

    /**
     * 标题的监听回退键的监听
     */
    public interface OnGoBackListener {
        void onGoBack();
    }

    /**
     * 右边菜单的点击监听接口
     */
    public interface OnRightMenuListener {
        void onRightMenuClick();
    }

    /**
     * 标题栏点击事件
     */
    public interface OnTitleClickListener {
        void onTitleClick();
    }

}
