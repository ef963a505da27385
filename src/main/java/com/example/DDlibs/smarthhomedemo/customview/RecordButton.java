/*
 * Turns a button into a press-and-hold control. A touch down builds and shows a dialog with an
 * animated indicator, switches to the held background and tells the listener recording started.
 * Lifting the finger or a cancelled gesture dismisses that dialog, restores the idle background
 * and tells the listener recording finished. setButtonBg supplies the two background ids and
 * setOnrecordListener the callbacks, so both should be set before the first touch.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.example.DDlibs.smarthhomedemo.R;

public class RecordButton extends AppCompatButton  {

	private Context context;

	private Dialog recordIndicator;

	private float down_y=0;

	private OnRecordListener listener;

	private LayoutInflater inflater=null;

	private View views;

	private ImageView imageview;

	private AnimationDrawable anim;

	private int background1;

	private int background2;

	private boolean type;

	private boolean isfirst=false;

	private DialogInterface.OnDismissListener onDismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	};

	public RecordButton(Context context) {
		super(context);
		init(context);
	}

	public RecordButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		this.context=context;

		inflater=LayoutInflater.from(context);

	}

	/**
	 * The first id is shown while idle and after release, the second while the finger is down; the
	 * boolean is only stored.
	 */
	public void setButtonBg(boolean _type, int background1,int background2){

		type=_type;

		this.background1=background1;

		this.background2=background2;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Returning true for every action keeps this view as the touch target, so the UP or CANCEL
		// that ends a press reaches it after its DOWN.
		switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:

				isfirst=true;

				down_y = event.getY();

				initDialogAndStartRecord();

				// 回调开始录音
				if (listener != null) {
					// The indicator animation runs only when a listener is set, matching the stop
					// in finishRecord.
					anim.start();
					listener.onStartRecord();
				}
				setBackgroundResource(background2);

				break;

			case MotionEvent.ACTION_MOVE:

				break;

			case MotionEvent.ACTION_UP:

				finishRecord();

				setBackgroundResource(background1);
				break;

			case MotionEvent.ACTION_CANCEL:

				setBackgroundResource(background1);
				finishRecord();

		}
		return true;
	}

	/**
	 * A fresh dialog and view are inflated on each press. anim comes from the inflated ImageView's
	 * background, so that layout must give it an AnimationDrawable.
	 */
	private void initDialogAndStartRecord() {

		recordIndicator = new Dialog(getContext(),
				R.style.like_toast_dialog_style);

		views = inflater.inflate(R.layout.view_record_layout, null);
		
		imageview=(ImageView) views.findViewById(R.id.voices_moives);
		
		anim=(AnimationDrawable) imageview.getBackground();

		recordIndicator.setContentView(views);

		recordIndicator.setOnDismissListener(onDismiss);
		// A failure to show is printed and swallowed, so the press still goes on to call
		// onStartRecord.
		try {
			recordIndicator.show();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void finishRecord() {

		recordIndicator.dismiss();

		// 回调录音完成
		if (listener != null) {
			anim.stop();
			listener.onFinishedRecord();
		}
	}

	public interface OnRecordListener {

		/**
		 * 开始录音
		 */
		public void onStartRecord();

		/**
		 * 完成录音
		 */
		public void onFinishedRecord();
	}

	public void setOnrecordListener(OnRecordListener listener) {

		this.listener = listener;
	}

}
