/*
 * Feedback screen whose submit button shows a waiting indicator; one second later it thanks the
 * user, hides the indicator and closes the activity.
 */
package com.example.DDlibs.smarthhomedemo.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.OnClick;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;

public class FeedBackActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_feedback;
    }

    @Override
    protected void initData() {
        initStatusBar();
    }

    /**
     * Any message runs the same steps, since msg.what is not checked. The handler takes the looper
     * of the thread that constructs the activity, so it runs there.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showToast(R.string.thanks_for_your_feedback);
            dismissLoading();
            finish();
        }
    };

    @OnClick(R.id.submit)
    public void submit(View view) {
        showLoading(R.string.waiting);
        // Each tap queues its own delayed message, so a second tap within the second leads to a
        // second toast and finish call.
        handler.sendEmptyMessageDelayed(1,1000);
    }
}
