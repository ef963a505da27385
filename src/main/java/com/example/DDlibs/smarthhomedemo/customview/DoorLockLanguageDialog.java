/*
 * A language picker anchored to the bottom of the screen. onStart places the dialog window at the
 * bottom at full width, with a custom animation style and a transparent background. onCreateView
 * inflates the layout and binds the three buttons. Each button reports one of the ZH, EN or CANCEL
 * codes to the optional listener and then dismisses.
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

/***
 * @description
 * 语言选择提示框
 */
public class DoorLockLanguageDialog extends DialogFragment {

	public static final int ZH=0x101;
	public static final int EN=0x102;
	public static final int CANCEL=0x103;
	public static final String TAG = "DoorLockLanguageDialog";

	private DialogClickListener mDialogClickListener;

	@Override
	public void onStart() {
		super.onStart();
		// The catch absorbs a null dialog or window lookup, so window setup is skipped instead of
		// onStart failing.
		try {
			Window window = getDialog().getWindow();
			if (window != null) {
				//设置位置、动画效果
				WindowManager.LayoutParams layoutParams = window.getAttributes();
				layoutParams.gravity = Gravity.BOTTOM;
				layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
				layoutParams.windowAnimations = R.style.BottomDialogAnimation;
				window.setAttributes(layoutParams);
				// The transparent window background lets the layout's own background show instead
				// of the default dialog frame.
				int color = ContextCompat.getColor(getActivity(), android.R.color.transparent);
				//设置背景色透明
				window.setBackgroundDrawable(new ColorDrawable( color ));
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public static DoorLockLanguageDialog newInstance() {
		return new DoorLockLanguageDialog();
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, 
			 Bundle savedInstanceState) {
		//去除默认边框
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		// ButterKnife.bind attaches the @OnClick handlers below to the buttons in this view, so it
		// must run before the view is returned.
		View view = inflater.inflate(R.layout.door_language_dialog_bottom_fragment, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	/**
	 * Each handler notifies the listener first and dismisses after, so the listener runs while the
	 * fragment is still attached. With no listener, the dialog just closes.
	 */
	@OnClick(R.id.btn_en) void onEnClick(View view){
		if(mDialogClickListener!=null){
			mDialogClickListener.onClick(EN);
		}
		dismiss();
	}

	@OnClick(R.id.btn_zh) void onZhClick(View view){
		if(mDialogClickListener!=null){
			mDialogClickListener.onClick(ZH);
		}
		dismiss();
	}

	@OnClick(R.id.btn_cancel) void onCancelClick(View view){
		if(mDialogClickListener!=null){
			mDialogClickListener.onClick(CANCEL);
		}
		dismiss();
	}

	public void setDialogClickListener(DialogClickListener mDialogClickListener) {
		this.mDialogClickListener = mDialogClickListener;
	}

	/**
	 * type is one of ZH, EN or CANCEL.
	 */
	public interface DialogClickListener {
		void onClick(int type);
	}
}
