/*
 * Text view that counts down whole seconds as text such as "5s" with a CountDownTimer, then calls
 * an optional callback when the count runs out. The timer is cancelled when the view leaves the
 * window or on request, and a cancelled timer never reaches the callback.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CountDownUtilTextView extends AppCompatTextView {

    private CountDownTimer timer ;

    public CountDownUtilTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setTimeCallBack(TimeCallBack callBack){
        timeCallBack = callBack;
    }

    private TimeCallBack timeCallBack;


    /**
     * Shows the start value at once, then ticks every second. The tick text is truncated, so with
     * 4500 ms left it shows "4s".
     */
    public void startCountDown(int time){

        this.setText(time + "s");
        timer = new CountDownTimer(time*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountDownUtilTextView.this.setText((millisUntilFinished/1000) + "s");
            }

            @Override
            public void onFinish() {
                if (null !=timeCallBack){
                    timeCallBack.workDone();
                }
            }
        };
        timer.start();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the timer from updating a view that is no longer on screen.
        if (timer!=null){
            timer.cancel();
        }

    }

    /**
     * Forces the text to "0s" and cancels without calling workDone. If no countdown was ever
     * started, it does nothing.
     */
    public void handCancel(){
        if (timer != null){
            setText("0s");
            timer.cancel();
        }
    }

    public interface TimeCallBack{
        void workDone();
    }
}
