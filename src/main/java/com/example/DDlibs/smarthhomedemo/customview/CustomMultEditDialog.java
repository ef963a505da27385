/*
 * A two-field version of the text-entry dialog. The constructor inflates its layout, looks up
 * every view, forces the second field visible and wires both buttons, so the setters can configure
 * the dialog before it is shown; onCreate then installs the prebuilt view. Confirming passes the
 * texts of both fields, main field first, to the positive listener without dismissing. Cancelling
 * dismisses and then notifies the negative listener. The setters for text, hint, input type and
 * length limit act on the main field only; the second field and the country-code views are public
 * for callers to set up directly.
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

public class CustomMultEditDialog extends AlertDialog {

    private onPositiveClickListener positiveClickListener;
    private onNegativeClickListener negativeClickListener;
    private TextView textTitle;
    private EditText editText;
    public EditText editText1;
    private Button positiveButton, negativeButton;
    private View rootView;
    public Context mContext;
    private String title, btn_ok, btn_cancel;

    public View codeView;//国家区号view
    public TextView codeText;//国家区号文本
    public CustomMultEditDialog(Context context) {

        this(context, R.style.dialog_with_alpha);
        this.mContext = context;
    }

    public CustomMultEditDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_muti_edit_dialog, null);
        textTitle = (TextView) rootView.findViewById(R.id.custom_title);
        codeView = rootView.findViewById(R.id.country_code_view);
        codeText = (TextView) rootView.findViewById(R.id.phone_code);
        editText1 = (EditText) rootView.findViewById(R.id.edit_custom_content1);
        editText = (EditText) rootView.findViewById(R.id.edit_custom_content);
        positiveButton = (Button) rootView.findViewById(R.id.custom_btn_ok);
        negativeButton = (Button) rootView.findViewById(R.id.custom_btn_cancel);//默认启动Muti
        // The second field is made visible here whatever the layout's default is, because the
        // confirm callback always reads it.
        editText1.setVisibility(View.VISIBLE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after confirming, so the listener must dismiss it if it
                // should close.
                if (positiveClickListener != null && editText != null) {
                    positiveClickListener.onPositiveClick(editText.getText().toString(),editText1.getText().toString());

                }
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens before the listener runs, so the callback sees a closed
                // dialog.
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
        // Installing the view from the constructor keeps any text and settings applied before
        // show.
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
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
            textTitle.setText(title);
        }
    }

    public void setEditInputType(int inputType) {
        editText.setInputType(inputType);
    }

    /**
     * Null or empty input is ignored, so this cannot clear the field. The cursor moves to the end:
     * for example, after "1234" it sits at index 4.
     */
    public void setEditText(String message) {
        if (!TextUtils.isEmpty(message)) {
            editText.setText(message);
            try {
                editText.setSelection(message.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //设置输入的长度限制
    public void setEditMessageContentLength(){
        // This overwrites any existing filters on the main field with an 11-character cap. The
        // second field is not affected.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }
    public void setEditMessageHint(String message) {
        if (!TextUtils.isEmpty(message)) {
            editText.setHint(message);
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
        // This lets the fields take focus and the input method, and requests the soft keyboard
        // when the window gains focus.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public interface onPositiveClickListener {
        /**
         * The arguments arrive in the order main field, then second field.
         */
        void onPositiveClick(String message,String messgea1);
    }

    public interface onNegativeClickListener {
        void onNegativeClick();
    }

}
