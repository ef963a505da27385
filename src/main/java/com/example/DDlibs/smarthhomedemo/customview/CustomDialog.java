/*
 * Alert dialog with its own inflated layout holding a title, a second title, an image, an icon, a
 * message, and an OK and a cancel button. The constructor inflates the layout, looks up every view
 * and wires both buttons, but the layout becomes the content only in onCreate, so the setters can
 * be called before show. Several views are public fields that callers style directly.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.DDlibs.smarthhomedemo.R;

public class CustomDialog extends AlertDialog {


    public TextView messageContainer;
    private TextView textTitle;
    public TextView secondTitle;
    private ImageView imageView;
    public ImageView iconView;
    public Button positiveButton;
    public Button negativeButton;

    private View rootView;
    public Context mContext;

    private onPositiveClickListener positiveClickListener;

    public void setPositiveClickListener(onPositiveClickListener positiveClickListener) {
        this.positiveClickListener = positiveClickListener;
    }

    public void setNegativeClickListener(onNegativeClickListener negativeClickListener) {
        this.negativeClickListener = negativeClickListener;
    }

    private onNegativeClickListener negativeClickListener;

    private View spacer;

    private String title;
    private String message;
    private String btn_ok;
    private String btn_cancel;

    public CustomDialog(Context context){
        // Uses the dialog_with_alpha style when no theme is given.
        this(context,R.style.dialog_with_alpha);
        mContext = context;
    }

    public onPositiveClickListener getPositiveClickListener() {
        return positiveClickListener;
    }

    public onNegativeClickListener getNegativeClickListener() {
        return negativeClickListener;
    }


    public CustomDialog(Context context,int theme){
        super(context,theme);
        mContext = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_custom_dialog,null);
        textTitle = (TextView) rootView.findViewById(R.id.custom_title);
        secondTitle = (TextView) rootView.findViewById(R.id.second_title);
        imageView = (ImageView) rootView.findViewById(R.id.img);
        iconView = (ImageView) rootView.findViewById(R.id.icon);
        spacer = rootView.findViewById(R.id.spacer);
        messageContainer = (TextView) rootView.findViewById(R.id.custom_message);
        positiveButton = (Button) rootView.findViewById(R.id.custom_btn_ok);
        negativeButton = (Button) rootView.findViewById(R.id.custom_btn_cancel);

        // Does not dismiss the dialog; closing it after OK is left to positiveClickListener.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(positiveClickListener != null){
                    positiveClickListener.onPositiveClick();
                }
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses only while shown, then notifies the listener, so the listener runs
                // whether or not the dialog was visible.
                if (isShowing()){
                    dismiss();
                }
                if(negativeClickListener != null){
                    negativeClickListener.onNegativeClick();
                }
            }
        });



        if(!TextUtils.isEmpty(title))
            textTitle.setText(title);
        if(!TextUtils.isEmpty(message))
            messageContainer.setText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the prepared view tree as the content; until this point the views exist but are not
        // attached to the window.
        setContentView(rootView);
    }



    public void setTitleVisible(boolean visible){
        if(textTitle != null){
            textTitle.setVisibility(visible?View.VISIBLE:View.GONE);
        }
    }
    public void setImageVisible(boolean visible){
        if(imageView != null){
            imageView.setVisibility(visible?View.VISIBLE:View.GONE);
        }
    }

    /**
     * Hides the spacer and the cancel button, leaving only the OK button.
     */
    public void setSimple(){
        spacer.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
    }

    public void setImageRes(int res){
        imageView.setImageResource(res);
    }

    /**
     * Null or empty text is ignored and the previous message stays; setOKText and setCancelText
     * follow the same rule.
     */
    public void setMessage(String message){
        if(!TextUtils.isEmpty(message)){
            this.message = message;
            messageContainer.setText(message);
        }
    }
    public void setMessageTextSize(float size){
        messageContainer.setTextSize(size);
    }
    /**
     * Takes a color resource id, not a color value, and resolves it through mContext;
     * setOKTextColor works the same way.
     */
    public void setMessageTextColor(int color){
        messageContainer.setTextColor(mContext.getResources().getColor(color));
    }

    /**
     * Unlike the other text setters, empty text hides the title instead of being ignored. A later
     * call with text sets it but leaves the view hidden; setTitleVisible shows it again.
     */
    public void setDialogTitle(String title){
        if(!TextUtils.isEmpty(title)){
            this.title = title;
            textTitle.setText(title);
        }else{
            textTitle.setVisibility(View.GONE);
        }
    }

    public void setOKText(String text){
        if (!TextUtils.isEmpty(text)){
            btn_ok = text;
            positiveButton.setText(text);
        }
    }

    public void setOKTextColor(int color){
        positiveButton.setTextColor(mContext.getResources().getColor(color));
    }

    public void setCancelText(String text){
        if (!TextUtils.isEmpty(text)){
            btn_cancel = text;
            negativeButton.setText(text);
        }
    }

    public void setCancelVisibility(boolean show){
        if(negativeButton != null){
            negativeButton.setVisibility(show?View.VISIBLE:View.GONE);
        }
    }



    public interface onPositiveClickListener{
        public void onPositiveClick();
    }
    public interface onNegativeClickListener{
        public void onNegativeClick();
    }

}
