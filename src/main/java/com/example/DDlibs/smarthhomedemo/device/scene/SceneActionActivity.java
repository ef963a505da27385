/*
 * Lets the user pick what a chosen device does within a scene. Depending on the boolean type
 * extra, it shows either the alarm rows, whose toggle sets the device bean's is_push to 1 or 0, or
 * the action rows, whose toggle rewrites its command_value through AllGoUtil. Every toggle writes
 * straight into mResultListBean. Saving copies that bean into a new SceneIndexBean.DataBean, posts
 * it with AddSceneDeviceBus, and closes both this screen and the device picker.
 */
package com.example.DDlibs.smarthhomedemo.device.scene;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.SceneIndexBean;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.event.AddSceneDeviceBus;
import com.example.DDlibs.smarthhomedemo.utils.AllGoUtil;
import com.example.DDlibs.smarthhomedemo.utils.AppManagerUtil;
import com.velrovel.commom.bean.IndexDeviceBean;

public class SceneActionActivity extends BaseActivity {

    @BindView(R.id.home_back)
    TextView homeBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.switch_btn_open)
    ImageView switchBtnOpen;
    @BindView(R.id.alarm_open)
    ConstraintLayout alarmOpen;
    @BindView(R.id.switch_btn_close)
    ImageView switchBtnClose;
    @BindView(R.id.alarm_close)
    ConstraintLayout alarmClose;
    @BindView(R.id.switch_btn2_open)
    ImageView switchBtn2Open;
    @BindView(R.id.action_open)
    ConstraintLayout actionOpen;
    @BindView(R.id.switch_btn2_close)
    ImageView switchBtn2Close;
    @BindView(R.id.action_close)
    ConstraintLayout actionClose;
    @BindView(R.id.toolbar_subtitle)
    View subTitleView;
    @BindView(R.id.right_btn)
    TextView toolbarSubtitle;
    /**
     * True selects the alarm rows and is_push; false selects the action rows and command_value.
     * Defaults to false when the extra is absent.
     */
    private boolean type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_action;
    }

    @Override
    protected void initData() {
        initToolbar();
        // Read before initStyle, which depends on it for both visibility and the initial toggle
        // state.
        type = getIntent().getBooleanExtra("type", false);
        initStyle();
    }


    private void initToolbar() {
        setToolBarTitle(getString(R.string.scent_add_title));
    }

    private void initStyle() {
        if (type) {
            alarmOpen.setVisibility(View.VISIBLE);
            alarmClose.setVisibility(View.VISIBLE);
            actionOpen.setVisibility(View.GONE);
            actionClose.setVisibility(View.GONE);
            checkStyle(mResultListBean.getIs_push() == 1);
        } else {
            alarmOpen.setVisibility(View.GONE);
            alarmClose.setVisibility(View.GONE);
            actionOpen.setVisibility(View.VISIBLE);
            actionClose.setVisibility(View.VISIBLE);
            checkStyle(AllGoUtil.getInstance().getSwitchStyle(mResultListBean.getCommand_value()));
        }
    }


    /**
     * Shows one of the open/close images for the visible pair and stores the chosen state in the
     * bean, so the saved result matches what is displayed.
     */
    private void checkStyle(boolean check) {
        if (type) {
            switchBtnOpen.setVisibility(check ? View.VISIBLE : View.GONE);
            switchBtnClose.setVisibility(check ? View.GONE : View.VISIBLE);
            mResultListBean.setIs_push(check ? 1 : 0);
        } else {
            switchBtn2Open.setVisibility(check ? View.VISIBLE : View.GONE);
            switchBtn2Close.setVisibility(check ? View.GONE : View.VISIBLE);
            // The device uid is turned into a string by concatenation before being passed along
            // with the type code.
            mResultListBean.setCommand_value(AllGoUtil.getInstance().getAssorTment(mResultListBean.getDtype_code(), mResultListBean.getDevice_uid() + "", check));
        }
    }

    private void setBeanBack() {
        // A fresh bean is built and filled field by field, so only the fields copied here reach
        // the receiver.
        SceneIndexBean.DataBean dataBean = new SceneIndexBean.DataBean();
        dataBean.setDevice_name(mResultListBean.getDevice_name());
        dataBean.setGateway_id(mResultListBean.getGateway_id());
        dataBean.setGateway_uid(mResultListBean.getGateway_uid());
        dataBean.setDevice_id(mResultListBean.getDevice_id());
        dataBean.setDevice_uid(mResultListBean.getDevice_uid());
        dataBean.setIs_push(mResultListBean.getIs_push());
        dataBean.setCommand_value(mResultListBean.getCommand_value());
        dataBean.setCreator_id(mResultListBean.getOpenid()); //场景里这个字段是creator_id
        dataBean.setType_code(mResultListBean.getDtype_code());

        AddSceneDeviceBus.post(dataBean);
        // Closing the picker as well leaves the user on the screen that opened it.
        AppManagerUtil.finishActivity(SceneAddDeviceActivity.class);
        finish();
    }

    @OnClick({R.id.alarm_open, R.id.action_open})
    public void onOpenClicked(View view) {
        checkStyle(true);
    }

    @OnClick({R.id.alarm_close, R.id.action_close})
    public void onCloseClicked(View view) {
        checkStyle(false);
    }


    @OnClick(R.id.tv_save_device)
    public void save(View view) {
        setBeanBack();
    }

    public static void launch(Context mActivity, boolean type, IndexDeviceBean.ResultListBean resultListBean) {
        Intent intent = new Intent(mActivity, SceneActionActivity.class);
        intent.putExtra("type", type);
        intent.putExtra(RESULT_LISTBEAN, resultListBean);
        mActivity.startActivity(intent);
    }
}
