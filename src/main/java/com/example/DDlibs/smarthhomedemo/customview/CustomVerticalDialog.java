/*
 * A three-button message dialog laid out vertically. The constructor inflates the layout, finds
 * the title, message and buttons and attaches click handlers, and onCreate installs that view, so
 * the title, message and labels may be set before showing. The yes and no buttons only forward to
 * their listeners and leave the dialog open. The cancel button dismisses the dialog and then calls
 * its own listener. Each listener is optional and checked for null at click time, so it can be set
 * or replaced after the dialog is shown.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.DDlibs.smarthhomedemo.R;

/**
 *  垂直布局的dialog
 */
public class CustomVerticalDialog extends AlertDialog {

    /**
     * There are three independent callbacks, one per button, and none of them is required.
     */
    private onPositiveClickListener positiveClickListener;
    private onNegativeClickListener negativeClickListener;
    private onCancelClickListener cancelClickListener;

    private TextView textTitle;
    private TextView  messageContainer;
    private Button positiveButton, negativeButton;
    private Button cancelButton;
    private View rootView;
    private String message;
    public Context mContext;
    private String title, btn_ok, btn_cancel;

    public CustomVerticalDialog(Context context) {

        this(context, R.style.dialog_with_alpha);
        this.mContext = context;
    }

    public CustomVerticalDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_ver_dialog, null);
        textTitle = (TextView) rootView.findViewById(R.id.custom_title);
        messageContainer = (TextView) rootView.findViewById(R.id.custom_message);
        positiveButton = (Button) rootView.findViewById(R.id.custom_btn_yes);
        negativeButton = (Button) rootView.findViewById(R.id.custom_btn_no);
        cancelButton = (Button) rootView.findViewById(R.id.custom_btn_cancel);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no dismiss here, so the caller closes the dialog from the callback if
                // needed.
                if (positiveClickListener != null) {
                    positiveClickListener.onPositiveClick();
                }
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeClickListener != null) {
                    negativeClickListener.onNegativeClick();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button closes the dialog. Dismissal comes first and the cancel
                // callback runs after it.
                if (isShowing()) {
                    dismiss();
                }
                if(cancelClickListener!=null){
                    cancelClickListener.onCancelClick();
                }
            }
        });
        if (!TextUtils.isEmpty(title)) {
            textTitle.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            messageContainer.setText(message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootView);
    }

    public onPositiveClickListener getPositiveClickListener() {
        return positiveClickListener;
    }

    public void setPositiveClickListener(onPositiveClickListener positiveClickListener) {
        this.positiveClickListener = positiveClickListener;
    }

    public onNegativeClickListener getNegativeClickListener() {
        return negativeClickListener;
    }

    public void setNegativeClickListener(onNegativeClickListener negativeClickListener) {
        this.negativeClickListener = negativeClickListener;
    }

    public void setCancelClickListener(onCancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    public void setTitleVisible(boolean isVisible) {
        if (textTitle != null) {
            textTitle.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Null or empty text is ignored and the previous message stays. A non-empty value is stored in
     * the field as well as shown.
     */
    public void setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            this.message = message;
            messageContainer.setText(message);
        }
    }


    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
            textTitle.setText(title);
        }
    }

    public void setOKText(String btn_ok) {
        if (!TextUtils.isEmpty(btn_ok)) {
            this.btn_ok = btn_ok;
            positiveButton.setText(btn_ok);
        }
    }

    /**
     * This relabels the no button, not the separate cancel button, which has no label setter here.
     * An empty label does nothing.
     */
    public void setCancelText(String btn_cancel) {
        if (!TextUtils.isEmpty(btn_cancel)) {
            this.btn_cancel = btn_cancel;
            negativeButton.setText(btn_cancel);
        }
    }
    /**
     * This shows or hides the no button, not the cancel button. GONE also removes the space the
     * button takes in the layout.
     */
    public void setCancelVisibility(boolean isVisible){
        if(negativeButton!=null){
            negativeButton.setVisibility(isVisible? View.VISIBLE:View.GONE);
        }
    }
    public interface onPositiveClickListener {
        void onPositiveClick();
    }

    public interface onNegativeClickListener {
        void onNegativeClick();
    }
    public interface onCancelClickListener{
        void onCancelClick();
    }
}
