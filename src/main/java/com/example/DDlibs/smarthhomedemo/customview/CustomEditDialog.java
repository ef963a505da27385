/*
 * A two-button text-entry dialog. The constructor inflates its own layout, looks up every view and
 * wires both buttons, so the setters below can set the title, hint, text, input type and button
 * labels before the dialog is shown. onCreate then installs that prebuilt view. The confirm button
 * passes the main field's text to the positive listener but leaves the dialog open, so the caller
 * decides when to dismiss. The cancel button dismisses first and then notifies the negative
 * listener. The country-code views and the second field are public fields for callers to drive
 * directly.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.DDlibs.smarthhomedemo.R;

public class CustomEditDialog extends AlertDialog {

    /**
     * Both listeners are optional. Each button checks for null before calling, so a click with no
     * listener set does nothing beyond the cancel button's dismiss.
     */
    private onPositiveClickListener positiveClickListener;
    private onNegativeClickListener negativeClickListener;
    private TextView textTitle;
    private EditText editMessageContent;
    private Button positiveButton, negativeButton;
    private View rootView;
    public Context mContext;
    private String title, btn_ok, btn_cancel;

    public View codeView;//国家区号view
    public TextView codeText;//国家区号文本
    public EditText editText1;
    public CustomEditDialog(Context context) {

        this(context, R.style.dialog_with_alpha);
        this.mContext = context;
    }

    public CustomEditDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        // The layout is inflated with a null parent because it is attached only when onCreate
        // calls setContentView. All lookups go through this root, so they work before the dialog
        // is shown.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_edit_dialog, null);
        textTitle = (TextView) rootView.findViewById(R.id.custom_title);
        codeView = rootView.findViewById(R.id.country_code_view);
        codeText = (TextView) rootView.findViewById(R.id.phone_code);
        editText1 = (EditText) rootView.findViewById(R.id.edit_custom_content1);
        editMessageContent = (EditText) rootView.findViewById(R.id.edit_custom_content);
        positiveButton = (Button) rootView.findViewById(R.id.custom_btn_ok);
        negativeButton = (Button) rootView.findViewById(R.id.custom_btn_cancel);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the text is delivered and the dialog stays visible, so the listener must
                // call dismiss if the dialog should close.
                if (positiveClickListener != null && editMessageContent != null) {
                    positiveClickListener.onPositiveClick(editMessageContent.getText().toString());
                }
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check skips dismissing a dialog that is no longer shown. The
                // negative listener runs after dismissal either way.
                if (isShowing()) {
                    dismiss();
                }
                if (negativeClickListener != null) {
                    negativeClickListener.onNegativeClick();
                }
            }
        });
        if (!TextUtils.isEmpty(title)) {
            textTitle.setText(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view built in the constructor is used instead of a layout id, so everything set
        // through the setters before show is kept.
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

    public void setTitleVisible(boolean isVisible) {
        if (textTitle != null) {
            textTitle.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitle(String title) {
        // A null or empty title is ignored and the current text stays. To hide the title, use
        // setTitleVisible instead.
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
            textTitle.setText(title);
        }
    }

    public void setEditInputType(int inputType) {
        editMessageContent.setInputType(inputType);
    }

    /**
     * Null or empty text is ignored, so this cannot clear the field. The cursor is moved to the
     * end: for example, "abc" leaves it at index 3. The catch keeps a selection error from
     * reaching the caller.
     */
    public void setEditMessageContent(String message) {
        if (!TextUtils.isEmpty(message)) {
            editMessageContent.setText(message);
            try {
                editMessageContent.setSelection(message.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //设置输入的长度限制
    public void setEditMessageContentLength(){
        // This replaces any filters already on the main field with one that caps input at 11
        // characters. Text typed or pasted beyond that is cut off.
        editMessageContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }
    public void setEditMessageHint(String message) {
        if (!TextUtils.isEmpty(message)) {
            editMessageContent.setHint(message);
        }
    }

    public void setOKText(String btn_ok) {
        if (!TextUtils.isEmpty(btn_ok)) {
            this.btn_ok = btn_ok;
            positiveButton.setText(btn_ok);
        }
    }

    public void setCancelText(String btn_cancel) {
        if (!TextUtils.isEmpty(btn_cancel)) {
            this.btn_cancel = btn_cancel;
            negativeButton.setText(btn_cancel);
        }
    }
    //让对话框中的输入框可以获取焦点并弹出软键盘
    public void setArg() {
        // Clearing these two flags lets the field take focus and receive the input method. The
        // soft-input mode asks for the keyboard to appear when the window gains focus.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * The listener receives the main field's text at the moment confirm is pressed. The second
     * field's text is not passed.
     */
    public interface onPositiveClickListener {
        void onPositiveClick(String message);
    }

    public interface onNegativeClickListener {
        void onNegativeClick();
    }

}
