/*
 * A compound view that hides a caller-supplied content view and shows an inflated status panel in
 * its place. The panel holds either an animated loading image or a failure icon, plus tip text and
 * an optional retry button. Each show method hides the target and reveals the panel, while
 * hideLoadingTips reverses this and stops the animation. Retry clicks are passed to the listener
 * registered through setOnRetryLisener.
 */
package com.velrovel.commom.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrovel.commom.R;

public class InsideLoading extends LinearLayout{
	private ImageView  ivLoading , ivFail;
	private TextView tvTips ,tvRetry;
	private AnimationDrawable frameAnim ;
	private LinearLayout  LlytInclude;

	public InsideLoading(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.load_inside, this);

		LlytInclude = (LinearLayout) findViewById(R.id.Llyt_include);
		ivLoading =  (ImageView) findViewById(R.id.loading_icon);
		ivFail = (ImageView) findViewById(R.id.fail_icon);
		tvTips = (TextView) findViewById(R.id.loading_tips);
		tvRetry = (TextView) findViewById(R.id.loading_retry);

		// The cast requires the loading_icon background in load_inside to be an AnimationDrawable,
		// otherwise construction fails with a ClassCastException.
		frameAnim = (AnimationDrawable) ivLoading.getBackground();

	}

	public void hideRetry(){
		tvRetry.setVisibility(View.GONE);
	}
    public void showLoadingTips(View target , String tips){
    	// A null target makes the whole call do nothing, leaving the panel as it was.
    	if(target != null ){
    		target.setVisibility(View.GONE);
    		LlytInclude.setVisibility(View.VISIBLE);
    		ivLoading.setVisibility(View.VISIBLE);
    		ivFail.setVisibility(View.GONE);
    		tvRetry.setVisibility(View.GONE);
    		frameAnim.start();
    		// Null or empty tips fall back to the built-in default text, so an earlier failure
    		// message is not left on screen while loading.
    		if(tips != null && !tips.equals("")){
    			tvTips.setText(tips);
			}else{
				tvTips.setText("正在努力加载中...");
			}


    	}
    }
    public void hideLoadingTips(View target){
    	if( target != null){
    		target.setVisibility(View.VISIBLE);
    		LlytInclude.setVisibility(View.GONE);
    		frameAnim.stop();
    	}
    }

   public void showFailedTips(View target , String tips ){
	   if(target != null ){
		  target.setVisibility(View.GONE);
		  LlytInclude.setVisibility(View.VISIBLE);
		  ivLoading.setVisibility(View.GONE);
		  ivFail.setVisibility(View.VISIBLE);
		  tvRetry.setVisibility(View.VISIBLE);
		  // Unlike the loading case there is no default here, so null or empty tips leave the
		  // previously shown text in place.
		  if(tips != null && !tips.equals("") ){
			  tvTips.setText(tips);
		  }

		  // Each call replaces the click listener, and onRetryLisener is read at click time, so a
		  // listener set later still receives clicks; with none set, the click is ignored.
		  tvRetry.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (onRetryLisener != null)
				{
					onRetryLisener.Retry();
				}
			}
		});

	   }

   }

	public void showFailedTipsNoRetry(View target ,String tips){
		if(target != null ){
			target.setVisibility(View.GONE);
			LlytInclude.setVisibility(View.VISIBLE);
			ivLoading.setVisibility(View.GONE);
			ivFail.setVisibility(View.VISIBLE);
			tvRetry.setVisibility(View.GONE);
			if(tips != null && !tips.equals("") ){
				tvTips.setText(tips);
			}

		}
	}
   public void hideFailedTips(View target , String tips){
	   	// Delegates to hideLoadingTips, which shows the target again, hides the panel and stops
	   	// the frame animation.
	   	hideLoadingTips(target);
   }


	public interface OnRetryClickListener {
		public void Retry();
	}

	private OnRetryClickListener onRetryLisener;

	public void setOnRetryLisener(OnRetryClickListener onRetryLisener) {
		this.onRetryLisener = onRetryLisener;
	}

}
