/*
 * A loading dialog that shows one line of text in a custom layout. When built through the public
 * constructor, the user cannot cancel it.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.DDlibs.smarthhomedemo.R;

public class CustomLoadingDialog extends AlertDialog {
        private static final int DEFAULT_STYLE = R.style.dialog_with_alpha;
    private TextView tip;
    private CustomLoadingDialog(Context context,int theme, boolean cancelable) {
        super(context, theme);
        setCancelable(cancelable);
    }
    public CustomLoadingDialog(Context context) {

        this(context,false);
    }

    private CustomLoadingDialog(Context context, boolean cancelable)
    {
        this(context, DEFAULT_STYLE, cancelable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_custom_loading_dialog);
        // tip exists only after onCreate, so any setMessage call made before the dialog is first
        // shown is dropped.
        tip = (TextView) findViewById(R.id.loading_text);
    }
    @Override
    public void setMessage(CharSequence message) {
        // A null or empty message is ignored and the previous text stays.
        if (tip != null && !TextUtils.isEmpty(message)) {
            tip.setText(message.toString());
        }
    }
}
