/*
 * A title-less dialog fragment that inflates the AP tips layout and dismisses itself when its OK
 * text is tapped.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.example.DDlibs.smarthhomedemo.R;

/**
 * 说明如何让手机连上网关热点（AP 配网）的提示框。
 */
public class APTipsFragmentDialog extends DialogFragment {

    public static APTipsFragmentDialog newInstance() {
        return new APTipsFragmentDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is added. That is why the
        // call comes first here, ahead of inflating and returning the view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_ap_tips, container, false);
        view.findViewById(R.id.text_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
