/*
 * Shows the total and remaining SD card storage of a camera and lets the user send a delete
 * command for the card. launch passes the device uid, the type code and two storage strings as
 * extras, and initData shows those strings as given. StorageBus events for the same uid replace
 * them with values computed from total and used storage. Confirming the dialog sends the command,
 * closes VideoSettingActivity and finishes this screen.
 */
package com.example.DDlibs.smarthhomedemo.device.video;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.common.setting.VideoSettingActivity;
import com.example.DDlibs.smarthhomedemo.customview.CommonSetView;
import com.example.DDlibs.smarthhomedemo.customview.CustomDialog;
import com.example.DDlibs.smarthhomedemo.event.StorageBus;
import com.example.DDlibs.smarthhomedemo.utils.AppManagerUtil;
import com.example.DDlibs.smarthhomedemo.utils.XLinkHelperUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingSDCardActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.right_btn)
    TextView toolbarSubtitle;
    @BindView(R.id.toolbar_subtitle)
    View subTitleView;
    @BindView(R.id.home_back)
    TextView homeBack;
    @BindView(R.id.sdcard_all)
    CommonSetView sdcardAll;
    @BindView(R.id.sdcard_remain)
    CommonSetView sdcardRemain;
    @BindView(R.id.text_close)
    TextView textClose;
    private String device_uid;
    private String type_code;
    private String allTotal;
    private String remain;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_sdcard;
    }

    @Override
    protected void initData() {
        device_uid = getIntent().getStringExtra("device_uid");
        type_code = getIntent().getStringExtra("type_code");
        allTotal = getIntent().getStringExtra("allTotal");
        remain = getIntent().getStringExtra("remain");
        sdcardAll.setVlue(allTotal);
        sdcardRemain.setVlue(remain);
    }

    /**
     * A click here only opens the confirmation dialog; nothing is sent until the user confirms.
     */
    @OnClick(2131428262)
    public void onViewClicked(View view) {
        showDialog();
    }
    private void showDialog() {
        // The dialog is final so the listener can dismiss it.
        final CustomDialog customDialog = new CustomDialog(this);
        customDialog.setPositiveClickListener(new CustomDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // After dismissing, it sends the delete command, shows the tip, then closes both
                // the video settings screen and this one.
                customDialog.dismiss();
                XLinkHelperUtil.getInstance().sendDeleteSDCard(device_uid, type_code);
                showToast(getResources().getString(R.string.video_set_flip_tip));
                AppManagerUtil.finishActivity(VideoSettingActivity.class);
                finish();
            }
        });
        customDialog.setMessage(getString(R.string.video_set_sdcard_isdelete));
        customDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStorageBus( StorageBus bus) {
        // Updates with a null or empty gateway uid are ignored. Only updates whose gateway uid
        // matches this screen's device uid update this screen.
        if(bus.getGateway_uid() == null || bus.getGateway_uid().equals("")
                || !bus.getGateway_uid().equals(device_uid)) return;

        try {
            // The total is written before any parsing. A non-numeric value therefore still appears
            // on the total row while the remaining row keeps its old text.
            sdcardAll.setVlue(bus.getTotal_storage()+" MB");
            String Storage = bus.getUsed_storage();
            // Remaining is total minus used, both parsed as integers. For example, total "1024"
            // and used "256" give "768 MB". A parse failure is only printed.
            int remain = Integer.parseInt(bus.getTotal_storage()) - Integer.parseInt(Storage);
            sdcardRemain.setVlue(remain+" MB");

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean getUseEventBus() {
        // Turns on event bus use so getStorageBus receives updates.
        return true;
    }

    /**
     * total_all and remain_flag are shown unchanged, so callers must pass text ready for display.
     */
    public static void launch(Context context, String device_uid,
                              String type_code,String total_all,String remain_flag) {

        Intent intent = new Intent(context, SettingSDCardActivity.class);
        intent.putExtra("device_uid",device_uid);
        intent.putExtra("type_code",type_code);
        intent.putExtra("allTotal",total_all);
        intent.putExtra("remain",remain_flag);
        context.startActivity(intent);
    }
}
