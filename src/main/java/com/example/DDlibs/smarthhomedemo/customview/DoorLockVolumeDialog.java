/*
 * Shows a full-width dialog anchored to the bottom of the screen with four buttons, and reports
 * which button was tapped. The ButterKnife binding made in onCreateView routes the button clicks
 * to the handlers below. Each handler passes one of the HIGH, LOW, MUTE or CANCEL codes to the
 * optional DialogClickListener and then closes the dialog. onStart restyles the window each time
 * the dialog becomes visible, once the framework has created it.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.DDlibs.smarthhomedemo.R;

public class DoorLockVolumeDialog extends DialogFragment {
    /**
     * These are the codes passed to DialogClickListener.onClick; a listener compares the id it
     * receives against these constants to tell the buttons apart.
     */
    public static final int HIGH = 0x101;
    public static final int LOW = 0x102;
    public static final int MUTE = 0x103;
    public static final int CANCEL = 0x104;
    public static final String TAG = "DoorLockVolumeDialog";
    /**
     * Set only through setDialogClickListener; while it is null, taps still close the dialog but
     * nothing is notified.
     */
    private DialogClickListener mDialogClickListener;


    public static DoorLockVolumeDialog newInstance() {
        return new DoorLockVolumeDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        /*获取对话框,在里面调整窗体位置*/
        try {
            // If getDialog() returns null, the NullPointerException below is caught and printed,
            // and the window keeps its default layout.
            Window dialogWindow = getDialog().getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams wlp = dialogWindow.getAttributes();
                wlp.gravity = Gravity.BOTTOM;
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                wlp.windowAnimations = R.style.BottomDialogAnimation;
                dialogWindow.setAttributes(wlp);
                // A transparent window background means only the inflated layout's own drawing is
                // visible, not the default dialog frame.
                int colorId = ContextCompat.getColor(getActivity(), android.R.color.transparent);
                ColorDrawable colorDrawable = new ColorDrawable(colorId);
                dialogWindow.setBackgroundDrawable(colorDrawable);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must run before the view is placed in the dialog window, because a window feature
        // cannot be requested once content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.door_volume_dialog_bottom_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btn_high)
    void onHighClick(View view) {
        if (mDialogClickListener != null) {
            // The listener is called before dismiss(), while the fragment is still attached.
            mDialogClickListener.onClick(HIGH);
        }
        dismiss();
    }

    @OnClick(R.id.btn_low)
    void onLowClick(View view) {
        if (mDialogClickListener != null) {
            mDialogClickListener.onClick(LOW);
        }
        dismiss();
    }

    @OnClick(R.id.btn_mute)
    void onMuteClick(View view) {
        if (mDialogClickListener != null) {
            mDialogClickListener.onClick(MUTE);
        }
        dismiss();
    }

    @OnClick(R.id.btn_cancel)
    void onCancelClick(View view) {
        if (mDialogClickListener != null) {
            mDialogClickListener.onClick(CANCEL);
        }
        dismiss();
    }

    public void setDialogClickListener(DialogClickListener mDialogClickListener) {
        this.mDialogClickListener = mDialogClickListener;
    }

    public interface DialogClickListener {
        void onClick(int id);
    }

}
