/*
 * Dialog showing a tip image, a tip text and one button from an inflated layout. The constructor
 * inflates the layout and looks up its views at once, so the setters can change them before the
 * dialog is shown; onCreate then makes that inflated view the content. A button click only calls
 * the negative listener, so the dialog stays open unless the listener closes it.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.DDlibs.smarthhomedemo.R;

public class xToastAddGatewayResultDialog extends AlertDialog {

    public Context mContext;
    private View rootView;
    private TextView textTipContent;
    private ImageView imgTip;
    private TextView btnKnow;
    private int resourceId = 0;
    private String tipContent;
    private onNegativeClickListener negativeClickListener;

    /**
     * Uses the dialog_with_alpha theme; the two-argument constructor does all of the setup.
     */
    public xToastAddGatewayResultDialog(Context context) {
        this(context, R.style.dialog_with_alpha);
        this.mContext = context;
    }

    public xToastAddGatewayResultDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_dialog_add_gateway_fail, null);
        textTipContent = (TextView) rootView.findViewById(R.id.text_tip);
        imgTip = (ImageView) rootView.findViewById(R.id.img_tip);
        btnKnow = (TextView) rootView.findViewById(R.id.btn_know);
        btnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (negativeClickListener != null) {
                    negativeClickListener.onNegativeClick();
                }
            }
        });

        if (resourceId != 0) {
            imgTip.setBackgroundResource(resourceId);
        }
        if (!TextUtils.isEmpty(tipContent)) {
            textTipContent.setText(tipContent);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(rootView);

    }


    public onNegativeClickListener getNegativeClickListener() {
        return negativeClickListener;
    }

    public void setNegativeClickListener(onNegativeClickListener negativeClickListener) {
        this.negativeClickListener = negativeClickListener;
    }

    /**
     * Zero is ignored and leaves the current image; any other id is remembered and its drawable
     * becomes the image content.
     */
    public void setTipImage(int resourceId) {
        if (resourceId == 0) {
            return;
        }
        this.resourceId = resourceId;
        imgTip.setImageDrawable(mContext.getResources().getDrawable(resourceId));
    }

    /**
     * Null or empty text is ignored, so this can't clear text that is already shown.
     */
    public void setTipContent(String tipContent) {
        if (TextUtils.isEmpty(tipContent)) {
            return;
        }
        this.tipContent = tipContent;
        textTipContent.setText(tipContent);
    }

    /**
     * Hiding uses GONE, so the button also takes no space in the layout.
     */
    public void setBtnKnowVisibility(boolean isShow) {
        if (btnKnow != null) {
            btnKnow.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public  void setBtnText(String text){
        if (btnKnow != null) {
             btnKnow.setText(text);
        }
    }

    public interface onNegativeClickListener {
        void onNegativeClick();
    }
}
