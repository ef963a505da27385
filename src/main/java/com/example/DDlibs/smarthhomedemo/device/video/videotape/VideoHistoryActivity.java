/*
 * Lists the video recordings of one gateway for a single day in a pull-to-refresh list that loads
 * page by page. Each request goes out through XLinkHelperUtil.getVideoHistory. The reply arrives
 * later as a HistoryBus event on the main thread, where records for this gateway either replace
 * the list or are appended to it. An eight-second CountDownTimer restarts with every request;
 * unless a reply for this gateway cancels it first, it hides the loading indicator and reports an
 * empty list. The day starts as today. A day picked in VideoSeleteDateActivity arrives through the
 * static time field, which onResume reads and clears, and tapping a row opens VideoSDCardActivity
 * to play that file.
 */
package com.example.DDlibs.smarthhomedemo.device.video.videotape;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.VideoHistoryAdapter;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.event.HistoryBus;
import com.example.DDlibs.smarthhomedemo.utils.XLinkHelperUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.velrovel.commom.utils.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoHistoryActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    @BindView(R.id.toolbar_subtitle)
    View subTitleView;
    @BindView(R.id.right_btn)
    TextView toolbarSubtitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerview;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private VideoHistoryAdapter videoHistoryAdapter;
    /**
     * Shared with the adapter by reference, so each change here is followed by
     * notifyDataSetChanged.
     */
    private List<HistoryBus.GetVideoRecordBean> list = new ArrayList<>();
    private String gateway_uid;
    private String deviceName;
    private String starTime;
    private String endTime;
    /**
     * Page number sent with the next request; when it is 1, the reply replaces the list instead of
     * extending it.
     */
    private int totalPage = 1;
    /**
     * Holds a yyyyMMdd day written by VideoSeleteDateActivity, with empty meaning nothing is
     * pending; being static it outlives this instance until onResume consumes it.
     */
    public static String time = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_history;
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        initToolbar();
        gateway_uid = getIntent().getStringExtra("gateway_uid");
        deviceName = getIntent().getStringExtra("name");
        Date date = new Date();
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMdd");
        String content_date = dateformat.format(date);
        // The bounds are yyyyMMddHHmmss strings, so suffixes 000000 and 235959 cover the whole
        // day.
        starTime = content_date + "000000";
        endTime = content_date + "235959";
        // The timer must exist before getDeviceTimeList, which cancels and restarts it.
        initCountDown();
        videoHistoryAdapter = new VideoHistoryAdapter(this, R.layout.adapter_video_history, list);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(videoHistoryAdapter);
        videoHistoryAdapter.setOnItemClickListener(clickBean -> VideoSDCardActivity.launch(VideoHistoryActivity.this, gateway_uid, clickBean.getFilename(), deviceName));
        showLoading("");
        totalPage = 1;
        getDeviceTimeList();
    }

    private void initToolbar() {
        subTitleView.setVisibility(View.VISIBLE);
        ClassicsHeader refreshHeader = (ClassicsHeader) mSmartRefreshLayout.getRefreshHeader();
        if (refreshHeader != null) {
            refreshHeader.setEnableLastTime(false);
        }

        mSmartRefreshLayout.setOnRefreshLoadmoreListener(this);
    }

    private CountDownTimer countDownTimer;

    public void initCountDown() {
        // Runs 8000 ms in total; the 1000 ms ticks do nothing, only onFinish matters.
        countDownTimer = new CountDownTimer(8000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                dismissLoading();
                if (list.size() == 0) {
                    Toast.makeText(VideoHistoryActivity.this, getResources().getString(R.string.video_history_nodata), Toast.LENGTH_LONG).show();
                }
            }
        };
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only after a date was picked, and time is reset to empty so a later resume does
        // not fetch the same day again.
        if (!time.equals("")) {
            starTime = time + "000000";
            endTime = time + "235959";
            showLoading("");
            totalPage = 1;
            getDeviceTimeList();
            time = "";
        }
    }

    private void getDeviceTimeList() {
        // When offline, no request is sent and the timer is left alone.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            dismissLoading();
            Toast.makeText(VideoHistoryActivity.this, getResources().getString(R.string.video_history_nonet), Toast.LENGTH_LONG).show();
            return;
        }
        // Cancelling before starting gives each request a full 8 seconds, even if an earlier
        // countdown is still running.
        countDownTimer.cancel();
        countDownTimer.start();
        XLinkHelperUtil.getInstance().getVideoHistory(gateway_uid, starTime, endTime, totalPage);

    }


    @OnClick({R.id.toolbar_subtitle})
    public void onViewClicked(View view) {
        VideoSeleteDateActivity.launch(this);
    }

    // Number of pages already loaded, at 20 records per page
    private int calcuPager() {
        int count = list.size();
        // Example: 40 records give 2, 45 records give 3, and an empty list gives 1 instead of 0.
        if (count % 20 == 0) {
            int a = count / 20;
            return a >= 1 ? a : 1;
        } else {
            return 1 + count / 20;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HistoryBus historyBus) {

        dismissLoading();
        // Loading is dismissed first, so events without a device id still hide the spinner while
        // being otherwise ignored.
        if (historyBus.getDevice_id() == null || historyBus.getDevice_id().equals("")) {
            return;
        }
        // Replies for other gateways leave the list unchanged and the timer running.
        if (historyBus.getDevice_id().equals(gateway_uid)) {
            countDownTimer.cancel();
            // Page 1 comes from initData, onResume or a refresh, so its reply replaces the old
            // records.
            if (totalPage == 1) {
                list.clear();
            }
            list.addAll(historyBus.getGet_video_record());
            videoHistoryAdapter.notifyDataSetChanged();
            if (list.size() == 0) {
                Toast.makeText(VideoHistoryActivity.this, getResources().getString(R.string.video_history_nodata), Toast.LENGTH_LONG).show();
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Example: with 40 records loaded, calcuPager returns 2 and page 3 is requested.
        int i = calcuPager() + 1;
        totalPage = i;
        getDeviceTimeList();
        // The load-more indicator is finished as soon as the request is sent, not when the reply
        // arrives.
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        totalPage = 1;
        getDeviceTimeList();
        refreshLayout.finishRefresh();
    }

    /**
     * These extra keys must match the ones initData reads.
     */
    public static void launch(Context context, String gateway_uid, String name) {
        Intent intent = new Intent(context, VideoHistoryActivity.class);
        intent.putExtra("gateway_uid", gateway_uid);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }
}
