/*
 * Builds a list of voice-linked child appliances from the pipe-separated extra string of
 * mResultListBean and lets the user change each appliance's state. It then sends the rebuilt
 * string through SettingPresenterImp. initData splits the string into states and skips slot 2, so
 * the two TV slots show as one row. A click writes back into states, and changeState rejoins and
 * submits it. On success the new string is stored in the bean and posted on EventBus; on failure a
 * toast is shown.
 */
package com.example.DDlibs.smarthhomedemo.device.voice;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.ConnectChildAdapter;
import com.example.DDlibs.smarthhomedemo.bean.VoiceChildState;
import com.example.DDlibs.smarthhomedemo.bean.VoiceConnectChild;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.adapter.SpaceItemDecoration;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.SettingPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.ConnectVoiceView;
import com.velrovel.commom.network.JSONMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConnectChildActivity extends BaseActivity implements ConnectVoiceView {

    public static final String EXTRA_STATE = "extra_state";
    /**
     * Regex for String.split, escaped so the pipe is matched literally rather than read as
     * alternation.
     */
    public static final String EXTRA_STATE_TAG = "\\|";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private List<VoiceConnectChild> connectChildList = new ArrayList<>();
    private SettingPresenterImp settingPresenterImp = new SettingPresenterImp();
    /**
     * Last string submitted by changeState; connectSuccess copies it into mResultListBean, so it
     * must be set before the presenter call.
     */
    private String extra;
    /**
     * Per-slot states parsed from the extra string; kept so a click can update single slots and
     * the whole string can be rebuilt from them.
     */
    private String[] states;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_connect_child;
    }

    @Override
    protected void initData() {
        setToolBarTitle(getString(R.string.voice_set_device));

        // The view is attached before any presenter call, so connectSuccess and connectFail can be
        // delivered to this activity.
        settingPresenterImp.attachView(this);
        //空调|电视|电视|风扇|地暖

        states = mResultListBean.getExtra().replaceAll("\\\\", "").split(EXTRA_STATE_TAG);

        // Backslashes are stripped before splitting; for example "a|b|b|c|d" gives five states and
        // four rows.
        for (int i = 0; i < states.length; i++) {

            // Slot 2 holds a second TV state and gets no row of its own, so list positions stop
            // matching slot indexes after it.
            if(2 != i){
                VoiceConnectChild connectChild = new VoiceConnectChild();
                connectChild.setState(states[i]);

                // Only slots 0, 1, 3 and 4 receive a name; any further slot still gets a row with
                // its state but no name.
                switch (i){
                    case 0:
                        connectChild.setName(getResources().getString(R.string.aircondition));
                        break;
                    case 1:
                        connectChild.setName(getResources().getString(R.string.tv));
                        break;
                    case 3:
                        connectChild.setName(getResources().getString(R.string.fan));
                        break;
                    case 4:
                        connectChild.setName(getResources().getString(R.string.heating));
                        break;
                }
                connectChildList.add(connectChild);
            }

        }

        ConnectChildAdapter adapter = new ConnectChildAdapter(connectChildList);
        int itemHeight = getResources().getDimensionPixelSize(R.dimen.dimen_10);
        recyclerview.addItemDecoration(new SpaceItemDecoration(itemHeight));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new ConnectChildAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String state, int position) {

                // The TV entry covers states[1] and states[2], so later items shift by one
                if (position == 0) {
                    states[position] = state;
                } else if (position == 1) {
                    states[1] = state;
                    states[2] = state;
                } else {
                    // For example, position 2 (fan) writes states[3] and position 3 (heating)
                    // writes states[4].
                    states[position + 1] = state;
                }
                changeState();
            }
        });
    }


    /**
     * Joins states back with "|" in slot order, including both TV slots, and strips any
     * backslashes. It keeps the result in extra and has the presenter send it with the device and
     * gateway ids of mResultListBean.
     */
    private void changeState() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < states.length; i++) {
            sb.append(states[i]);
            if (i < states.length - 1) {
                sb.append("|");
            }
        }
        extra = sb.toString().replaceAll("\\\\", "");
        settingPresenterImp.connectVoiceChild(this, mResultListBean.getDevice_id(), mResultListBean.getGateway_id(), extra);
    }


    @Override
    public void connectSuccess(JSONMessage message) {
        // The bean's extra is replaced only once the request succeeds; subscribers receive the
        // updated bean wrapped in VoiceChildState.
        VoiceChildState voiceChildState=new VoiceChildState();
        mResultListBean.setExtra(extra);
        voiceChildState.setResultListBean(mResultListBean);
        EventBus.getDefault().post(voiceChildState);
    }

    @Override
    public void connectFail(JSONMessage message) {
        // Shows the server's message when it is present and not blank; otherwise falls back to the
        // generic failure text.
        if (message != null && !TextUtils.isEmpty(message.getMsg())) {
            showToast(message.getMsg());
        } else {
            showToast(getString(R.string.modify_fail));
        }
    }
}
