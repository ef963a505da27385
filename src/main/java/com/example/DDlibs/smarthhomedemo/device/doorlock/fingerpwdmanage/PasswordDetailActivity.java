/*
 * Shows one door-lock password entry that arrives through the intent and lets the user rename or
 * delete it. A rename updates the screen at once and saves the new note through
 * DoorLockPresenterImp.updateDoorLock. A delete first sends a command to the lock through
 * HywaDoorUtil and then waits for the lock's report on the event bus. Only a report that belongs
 * to this device and passes the success check leads to delDoorLock on the server. Both server
 * successes post DoorPwdEvent(16), which the list screen uses to reload. While a delete waits for
 * its report, a BaseActivity countdown blocks a second request.
 */
package com.example.DDlibs.smarthhomedemo.device.doorlock.fingerpwdmanage;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.DoorLockBean;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.customview.CustomEditDialog;
import com.example.DDlibs.smarthhomedemo.event.DoorPwdEvent;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.DoorLockPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.DoorLockView;
import com.example.DDlibs.smarthhomedemo.utils.HywaDoorUtil;
import com.velrovel.commom.eventbus.XLinkTranslateDataBus;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.utils.LogUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the DoorLockView for its presenter. Only the update and delete callbacks do any work
 * here; the record and add callbacks are empty.
 */
public class PasswordDetailActivity extends BaseActivity implements DoorLockView {
    public static final String TAG = "PasswordDetailActivity";
    /**
     * Key for the serialized DoorLockBean extra. The same intent carries "gateway_uid" and
     * "device_uid" as plain string extras, and these are read only when this key is present.
     */
    public static final String EXTRAS_RECORD_BEAN = "EXTRAS_RECORD_BEAN";


    @BindView(R.id.tv_door_note_name)
    TextView mTvNoteName;
    @BindView(R.id.tv_valid_date)
    TextView mTvValidDate;
    @BindView(R.id.tv_valid_time)
    TextView mTvValidTime;
    @BindView(R.id.lay_pwd_detail)
    LinearLayout mLayDetail;
    @BindView(R.id.lay_del)
    RelativeLayout relatDelete;
    /**
     * Shown in place of any null start or end value in the validity range texts.
     */
    @BindString(R.string.door_unknown_text)
    String mUnknown;
    @BindView(R.id.tips)
    TextView tv_tips;
    private DoorLockPresenterImp mDoorLockPresenterImp;
    private DoorLockBean mDoorLockBean;

    /**
     * These set where the lock delete command goes, and device_uid is compared with incoming lock
     * reports. Both stay null if the bean extra is missing, and then no report can match
     * device_uid.
     */
    private String gateway_uid,device_uid;

    @BindView(R.id.home_back)
    TextView homeBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_door_password_detail;
    }

    @Override
    protected void initData() {
        // Runs before the bean is read, because it only styles the toolbar and does not depend on
        // the entry.
        setupViews();
        if (getIntent().hasExtra(EXTRAS_RECORD_BEAN)) {
            mDoorLockBean = (DoorLockBean) getIntent().getSerializableExtra(EXTRAS_RECORD_BEAN);
            gateway_uid=getIntent().getStringExtra("gateway_uid");
            device_uid=getIntent().getStringExtra("device_uid");

        }
        // The presenter is created once and attached before any click handler can call
        // updateDoorLock or delDoorLock.
        if (mDoorLockPresenterImp == null) {
            mDoorLockPresenterImp = new DoorLockPresenterImp();
        }
        mDoorLockPresenterImp.attachView(this);

        // Without the bean extra, the detail views keep their layout defaults.
        if (mDoorLockBean != null) {
            // Only entries with number_type 4 show the validity block and the tips text.
            if (mDoorLockBean.getNumber_type() == 4) {
                mLayDetail.setVisibility(View.VISIBLE);
                tv_tips.setVisibility(View.VISIBLE);
            } else {
                mLayDetail.setVisibility(View.GONE);
                tv_tips.setVisibility(View.GONE);
            }

            // Entries with number_type 1 hide the delete row, so they cannot be deleted from this
            // screen.
            if (mDoorLockBean.getNumber_type()==1){
                relatDelete.setVisibility(View.GONE);
            }else {
                relatDelete.setVisibility(View.VISIBLE);
            }

            mTvNoteName.setText(mDoorLockBean.getAttr_name());
            // Joins start and end with "~", and either side falls back to mUnknown. Example:
            // effective_time "08:00" with a null invalid_time gives "08:00~" followed by the
            // unknown text.
            mTvValidTime.setText(String.format(Locale.getDefault(), "%s~%s", mDoorLockBean.getEffective_time() == null ? mUnknown : mDoorLockBean.getEffective_time(), mDoorLockBean.getInvalid_time() == null ? mUnknown : mDoorLockBean.getInvalid_time()));
            mTvValidDate.setText(String.format(Locale.getDefault(), "%s~%s", mDoorLockBean.getEffective_day() == null ? mUnknown : mDoorLockBean.getEffective_day(), mDoorLockBean.getInvalid_day() == null ? mUnknown : mDoorLockBean.getInvalid_day()));
        }


    }


    @OnClick(R.id.lay_note)
    void onNoteClick(View view) {
        // The dialog is final so the listener can dismiss it, and it closes only after a non-blank
        // name is accepted.
        final CustomEditDialog dialog = new CustomEditDialog(this);
        dialog.setPositiveClickListener(new CustomEditDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String mName) {
                // A whitespace-only name is rejected. A name with some content is stored
                // untrimmed, so " Front " keeps its spaces.
                if (TextUtils.isEmpty(mName.trim())) {
                    showToast(getString(R.string.door_edit_note_empty));
                } else {

                    // The bean and the label change before the server answers. updateDoorLockFail
                    // only shows the message and leaves the new name on screen.
                    mDoorLockBean.setAttr_name(mName);
                    mTvNoteName.setText(mName);
                    Map<String, String> params = new HashMap<>();
                    // The server record is addressed by attr_id, which is turned into a string by
                    // concatenation.
                    params.put("id", "" + mDoorLockBean.getAttr_id());
                    params.put("attr_name", "" + mName);
                    mDoorLockPresenterImp.updateDoorLock(PasswordDetailActivity.this, params);

                    dialog.dismiss();
                }
            }
        });
        dialog.setTitle(getString(R.string.door_edit_note_hint));
        // Fills the edit box with the current note when there is one, so the user edits it rather
        // than retyping.
        if (!TextUtils.isEmpty(mTvNoteName.getText().toString()))
            dialog.setEditMessageContent(mTvNoteName.getText().toString());
        dialog.setEditMessageHint(getString(R.string.door_password_note_hint));
        dialog.show();
        dialog.setArg();

    }

    @OnClick(R.id.lay_del)
    void onDelClick(View view) {
        // The lock is asked to delete first; the server record is removed once it answers
        if (isCountDownFinish()){
            startCountDown();
            showLoading(getString(R.string.global_loading_tips),true);

            // The lock is addressed by the gateway and device uids, and the entry by its ucode as
            // text. The reply comes back through onEvent, not through a return value.
            HywaDoorUtil.getInstance().deletePassword(gateway_uid,device_uid,mDoorLockBean.getUcode()+"","01");
        }else {
            showToast(getString(R.string.global_loading_tips));
        }

    }

    private void setupViews() {
        setToolBarTitle(getString(R.string.door_password_detail_title));
        homeBack.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.nav_btn_return_gray,0,0,0);
        toolbarTitle.setTextColor(getResources().getColor(R.color.color333333));
        getToolbar().setBackgroundResource(R.color.white);
    }

    @Override
    public void getRecordSuccess(JSONMessage message) {

    }

    @Override
    public void getRecordFail(JSONMessage message) {

    }

    @Override
    public void addDoorLockSuccess(JSONMessage message) {

    }

    @Override
    public void addDoorLockFail(JSONMessage message) {

    }

    @Override
    public void updateDoorLockSuccess(JSONMessage message) {
        dismissLoading();
        // Type 16 is the value PasswordManageActivity.onEvent checks before it reloads its list.
        EventBus.getDefault().post(new DoorPwdEvent(16));


    }

    @Override
    public void updateDoorLockFail(JSONMessage message) {
        showToast(message.getMsg());
    }

    @Override
    public void delDoorLockSuccess(JSONMessage message) {
        // Posts the reload event before finishing, so the list refreshes as this screen closes.
        EventBus.getDefault().post(new DoorPwdEvent(16));
        finish();
    }

    @Override
    public void delDoorLockFail(JSONMessage message) {
        showToast(message.getMsg());
    }



    @Override
    public void onBackPressed() {
        dismissLoading();
        super.onBackPressed();
    }

    @Override
    public void countDownFinish() {
        super.countDownFinish();
        dismissLoading();
    }

    /**
     * Delivered on the main thread, so this handler can update views and show toasts directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkTranslateDataBus dataBus) {
        LogUtil.e(TAG,"--XLinkTranslateDataBus--");
        if (dataBus != null) {
            try {
                String dataXlink = dataBus.getDoorValue();
                if(!TextUtils.isEmpty(dataXlink)){
                    // Splits the report into fields. Here [0] is compared with device_uid, [1]
                    // with "11" and [2] with "FE".
                    String[] value =  HywaDoorUtil.getInstance().getValue(dataXlink);
                    // Reports from other devices are ignored. A report for this device ends the
                    // wait whatever it says.
                    if(value[0].equals(device_uid)){
                        dismissLoading();
                        finishCountDown();
                        // Only field [1] equal to "11" with field [2] not "FE" (in any case) goes
                        // on to the server delete. Example: {uid,"11","00"} deletes, while
                        // {uid,"11","fe"} or any other command shows the failure toast.
                        if(value[1].equals("11")&&!value[2].equalsIgnoreCase("FE")){
                            // The server delete needs attr_id. Without the bean or the presenter,
                            // nothing happens and no toast is shown.
                            if(mDoorLockPresenterImp!=null&&mDoorLockBean!=null){
                                Map<String, String> params = new HashMap<>();
                                params.put("id", "" + mDoorLockBean.getAttr_id());
                                mDoorLockPresenterImp.delDoorLock(this, params);
                            }
                        }else {
                            showToast("删除密码失败");
                        }
                    }
                }
            }catch (Exception e){
                // An exception while reading the report, such as a result with too few fields, is
                // printed and the report is dropped.
                e.printStackTrace();
            }
        }
    }
}
