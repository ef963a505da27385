/*
 * A popup from the popupwindow_resolving layout that offers two quality choices. Tapping one sends
 * "high" or "fluent" to the listener inherited from BasePopupWindow and then closes the popup.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.customview.timepicker.BasePopupWindow;

public class RePopupwindow extends BasePopupWindow implements View.OnClickListener{
    private RelativeLayout relat_HD, relat_LC;

    public RePopupwindow(Context context, int width, int height, boolean flag) {
        // The layout is inflated without a parent. The size and flag pass straight to the base
        // class.
        super(context, LayoutInflater.from(context).inflate(R.layout.popupwindow_resolving, null), width, height, flag);
    }

    /**
     * Nothing needs to be set up before the views are looked up.
     */
    @Override
    public void init() {
    }

    @Override
    public void initViews() {
        relat_HD = (RelativeLayout)findViewById(R.id.pop_hd);
        relat_LC = (RelativeLayout)findViewById(R.id.pop_lc);
    }

    /**
     * Relies on initViews having run first; otherwise both layouts are null here.
     */
    @Override
    public void initEvents() {
        relat_HD.setOnClickListener(this);
        relat_LC.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // If no listener is set, a tap does nothing and the popup stays open.
        if (v.getId() == R.id.pop_hd) {
            if (null != mOnSubmitClickListener) {
                mOnSubmitClickListener.onClick("high");
                this.dismiss();
            }
        }
        if (v.getId() == R.id.pop_lc) {
            if (null != mOnSubmitClickListener) {
                mOnSubmitClickListener.onClick("fluent");
                this.dismiss();
            }
        }
    }
}
