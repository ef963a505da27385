/*
 * Collects a password in a PayPwdEditText and hands the finished entry to the OnInputDone
 * callback. When the entry completes, the text is passed on, the field is cleared and the dialog
 * closes; the delete and sure buttons only close the dialog. onCreateView also queues a message on
 * MyHandler so the keyboard opens 300 ms after the view is built. onDestroyView unbinds the views,
 * which sets payPwdEditText to null for any message still pending.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.DDlibs.smarthhomedemo.R;
import com.velrovel.commom.view.PayPwdEditText;
import com.example.DDlibs.smarthhomedemo.utils.CommonUtil;

import java.lang.ref.WeakReference;

/**
 *  输入门禁密码的dialog
 */
public class DoorPassFragmentDialog extends DialogFragment {
    @BindView(R.id.pass_dialog_pay)
    PayPwdEditText payPwdEditText;
    Unbinder unbinder;
    private OnInputDone onInputDone;
    private MyHandler myHandler;

    public static DoorPassFragmentDialog newInstance() {
        return new DoorPassFragmentDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        /*获取对话框,在里面调整窗体位置*/
        try {
            Window dialogWindow = getDialog().getWindow();
            if (dialogWindow != null) {
                // Sizes the window from CommonUtil's screen measurements. For example, a 1080 by
                // 1920 screen gives a width of 1000 and a height of 1920 / 3 + 50 = 690.
                dialogWindow.setLayout(CommonUtil.getScreenWidth(getContext()) - 80, CommonUtil.getScreenHeight(getContext()) / 3 + 50);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void setOnInputDone(OnInputDone onInputDone) {
        this.onInputDone = onInputDone;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_door_pass, container, false);
        unbinder = ButterKnife.bind(this, view);
        payPwdEditText.initStyle(0, 6, 10, R.color.white, R.color.color999999, 20);
        payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                // The text is handed to the callback before clearText() empties the field. Without
                // a callback, the entry is still cleared and the dialog still closes.
                if (onInputDone !=null){
                    onInputDone.passDone(str);
                }
                payPwdEditText.clearText();
                dismiss();
            }
        });
        myHandler = new MyHandler(this);
        // The keyboard request is posted to run 300 ms later rather than made here, because at
        // this point the view is not yet shown in the dialog window.
        myHandler.sendEmptyMessageDelayed(0, 300);
        return view;
    }

    @OnClick(R.id.pass_dialog_delete)
    public void onDeleteClicked(View view) {
        dismiss();
    }

    @OnClick(R.id.pass_dialog_sure)
    public void onSureClicked(View view) {
        dismiss();
    }

    /**
     * The handler is static and holds only a weak reference to the dialog, so a pending delayed
     * message does not keep a closed dialog in memory. If the dialog has been collected,
     * handleMessage does nothing.
     */
    private static class MyHandler extends Handler {
        WeakReference<DoorPassFragmentDialog> mActivityReference;

        MyHandler(DoorPassFragmentDialog activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final DoorPassFragmentDialog activity = mActivityReference.get();
            // the view may already be unbound if the dialog was closed before the delay ran out
            if (activity != null && activity.payPwdEditText != null) {
                activity.payPwdEditText.showkeyboard();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets payPwdEditText to null and removes both button listeners.
        unbinder.unbind();
    }

    public interface OnInputDone {
        void passDone(String str);
    }
}
