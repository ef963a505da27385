/*
 * Lists one row per message from the server and opens a detail screen for the tapped row. initData
 * builds an empty adapter, attaches the presenter and asks for messages once. The presenter
 * answers through the MessageView callbacks, which either append the parsed rows or show the
 * server's error text. onDestroy detaches the presenter that initData attached.
 */
package com.message;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.MessageAdapter;
import com.example.DDlibs.smarthhomedemo.adapter.RecyclerItemClick;
import com.example.DDlibs.smarthhomedemo.bean.MessageBean;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.customview.EmptyRecyclerView;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.MessagePresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.MessageView;
import com.velrovel.commom.network.JSONMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 * The latest alarm message of each device (/user_alarm). A row opens that device's alarm records in
 * MessageDetailActivity and is marked read.
 */
public class MessageActivity extends BaseActivity implements MessageView {
    public static final String TAG = "MessageActivity";

    @BindView(R.id.home_back)
    TextView homeBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rv_message_list)
    EmptyRecyclerView mRvMsgList;

    private MessageAdapter mMessageAdapter;
    private MessagePresenterImp mMessagePresenterImp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initData() {
        setToolBarTitle(getString(R.string.message_title));
        mMessageAdapter = new MessageAdapter(new ArrayList<>());
        mRvMsgList.setLayoutManager(new LinearLayoutManager(this));
        mRvMsgList.setAdapter(mMessageAdapter);
        mRvMsgList.setEmptyView(layoutView.findViewById(R.id.emptyview));
        mRvMsgList.addOnItemTouchListener(new RecyclerItemClick(this, mRvMsgList, new RecyclerItemClick.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MessageBean messageBean = mMessageAdapter.getItem(position);
                // A position with no item is ignored rather than opening a detail screen without a
                // device.
                if (messageBean == null) {
                    return;
                }
                mMessageAdapter.repairItems(position, messageBean);
                Intent intent = new Intent(MessageActivity.this, MessageDetailActivity.class);
                // The detail screen reads the id with getStringExtra, so it is sent as a String
                // whatever type getDevice_id returns.
                intent.putExtra(MessageDetailActivity.EXTRAS_DEVICE_ID, String.valueOf(messageBean.getDevice_id()));
                intent.putExtra(MessageDetailActivity.EXTRAS_DEVICE_NAME, messageBean.getDevice_name());
                // The detail screen reads this with getIntExtra and a default of 0, so only an int
                // extra arrives; anything else shows as type 0.
                intent.putExtra(MessageDetailActivity.EXTRAS_DEVICE_TYPE, messageBean.getType_code());
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));

        mMessagePresenterImp = new MessagePresenterImp();
        // Attached before getMessages so the answer can be delivered to this view.
        mMessagePresenterImp.attachView(this);
        mMessagePresenterImp.getMessages(this, "");
    }

    @Override
    public void loadMessageSuccess(JSONMessage data) {
        // Empty or missing data counts as no rows; parsed rows are appended, not swapped in,
        // because this screen loads only once.
        List<MessageBean> list = TextUtils.isEmpty(data.getData()) ? null : JSON.parseArray(data.getData(), MessageBean.class);
        if (list != null && !list.isEmpty()) {
            mMessageAdapter.addItems(list);
        }
    }

    @Override
    public void loadMessageFail(JSONMessage data) {
        // Failures with no message text stay silent.
        if (!TextUtils.isEmpty(data.getMsg())) {
            showToast(data.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the presenter is created only in initData.
        if (mMessagePresenterImp != null) {
            mMessagePresenterImp.detachView();
        }
    }
}
