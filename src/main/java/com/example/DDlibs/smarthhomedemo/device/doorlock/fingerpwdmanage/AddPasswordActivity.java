/*
 * Screen for adding a door-lock password. The user enters a note and a password, picks one of four
 * password kinds, and for kind 4 also picks a start and end date and time. On submit, the password
 * goes to the lock through HywaDoorUtil while a countdown and a loading dialog run. The lock's
 * reply arrives later as an XLinkTranslateDataBus event on the main thread. A matching, non-failed
 * reply supplies a user code, which is posted to the server with the form values through
 * DoorLockPresenterImp; addDoorLockSuccess then broadcasts a DoorPwdEvent and closes the screen.
 * Click handlers set mPwdType and mPickerType, and the submit, event and picker callbacks read
 * them.
 */
package com.example.DDlibs.smarthhomedemo.device.doorlock.fingerpwdmanage;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.customview.PrefixedEditText;
import com.example.DDlibs.smarthhomedemo.event.DoorPwdEvent;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.DoorLockPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.DoorLockView;
import com.example.DDlibs.smarthhomedemo.utils.HywaDoorUtil;
import com.example.DDlibs.smarthhomedemo.utils.KeyBoardUtil;
import com.example.DDlibs.smarthhomedemo.utils.TimeUtil;
import com.velrovel.commom.bean.IndexDeviceBean;
import com.velrovel.commom.eventbus.XLinkTranslateDataBus;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddPasswordActivity extends BaseActivity implements DoorLockView {
    public static String TAG = "AddPasswordActivity";
    /**
     * Picker targets. The time picker is shared by both time fields and the date picker by both
     * date fields, so one of these values says which field the next selection fills.
     */
    private static final int PICKER_TIME_FROM = 0x31;
    private static final int PICKER_TIME_TO = 0x32;
    private static final int PICKER_DATE_FROM = 0x33;
    private static final int PICKER_DATE_TO = 0x34;
    /**
     * Ends of both pickers' selectable range, applied as January 23 of MIN_YEAR_VALUE through
     * December 28 of MAX_YEAR_VALUE.
     */
    private static final int MIN_YEAR_VALUE = 2000;
    private static final int MAX_YEAR_VALUE = 2099;
    private int mPickerType = PICKER_TIME_FROM;
    @BindView(R.id.home_back)
    TextView homeBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.et_password_note)
    PrefixedEditText mEtPwdNote;
    @BindView(R.id.et_password_content)
    PrefixedEditText mEtPwdContent;
    @BindView(R.id.tv_valid_time_from)
    TextView mTvPwdTimeFrom;
    @BindView(R.id.tv_valid_time_to)
    TextView mTvPwdTimeTo;
    @BindView(R.id.tv_valid_date_from)
    TextView mTvPwdDateFrom;
    @BindView(R.id.tv_valid_date_to)
    TextView mTvPwdDateTo;
    @BindView(R.id.rb_password_normal)
    RadioButton rbPasswordNormal;
    @BindView(R.id.rb_password_limit)
    RadioButton rbPasswordLimit;
    @BindView(R.id.rb_password_temp)
    RadioButton rbPasswordTemp;
    @BindView(R.id.rb_password_force)
    RadioButton rbPasswordForce;
    @BindView(R.id.tv_valid_limit)
    TextView tvValidLimit;
    @BindView(R.id.lay_valid_limit)
    LinearLayout layValidLimit;
    /**
     * Sent as a decimal string both to the lock and to the server as number_type; only kind 4 adds
     * validity data.
     */
    private int mPwdType = 2;//密码类型 2.常规密码，4、有效期 3、临时密码 5、胁迫密码
    private TimePickerView mTimePickerView, mDatePickerView;
    private DoorLockPresenterImp mDoorLockPresenterImp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_door_add_password;
    }

    @Override
    protected void initData() {
        setupViews();
        // The presenter is created once and reused if initData runs again; attachView lets it call
        // addDoorLockSuccess or addDoorLockFail back on this screen.
        if (mDoorLockPresenterImp == null) {
            mDoorLockPresenterImp = new DoorLockPresenterImp();
        }
        mDoorLockPresenterImp.attachView(this);
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @Override
    public void addDoorLockSuccess(JSONMessage msg) {
        // Runs after the server stored the record: posts DoorPwdEvent with 16 for other
        // subscribers, then closes the screen.
        dismissLoading();
        EventBus.getDefault().post(new DoorPwdEvent(16));
        finish();
    }

    @Override
    public void addDoorLockFail(JSONMessage msg) {
        // Only shows the server's message; the screen stays open with the form as entered.
        showToast(msg.getMsg());
    }

    @Override
    public void updateDoorLockSuccess(JSONMessage msg) {

    }

    @Override
    public void updateDoorLockFail(JSONMessage msg) {

    }

    @Override
    public void delDoorLockSuccess(JSONMessage msg) {

    }

    @Override
    public void delDoorLockFail(JSONMessage msg) {

    }

    @Override
    public void getRecordSuccess(JSONMessage msg) {

    }

    @Override
    public void getRecordFail(JSONMessage msg) {

    }

    @OnClick(R.id.tv_valid_time_from)
    void onTimeFromClick(View view) {
        // Set before show() because the picker's listener reads mPickerType to pick the field for
        // the chosen value; the next three handlers follow the same pattern.
        mPickerType = PICKER_TIME_FROM;
        if (mTimePickerView != null) {
            mTimePickerView.show();
        }
    }

    @OnClick(R.id.tv_valid_time_to)
    void onTimeToClick(View view) {
        mPickerType = PICKER_TIME_TO;
        if (mTimePickerView != null) {
            mTimePickerView.show();
        }
    }

    @OnClick(R.id.tv_valid_date_from)
    void onDateFromClick(View view) {
        mPickerType = PICKER_DATE_FROM;
        if (mDatePickerView != null) {
            mDatePickerView.show();
        }
    }

    @OnClick(R.id.tv_valid_date_to)
    void onDateToClick(View view) {
        mPickerType = PICKER_DATE_TO;
        if (mDatePickerView != null) {
            mDatePickerView.show();
        }
    }

    @OnClick(R.id.tv_add_password)
    void onAddPasswordClick(View view) {
        // Checks run in order: note, non-blank password, then length. Length uses the untrimmed
        // text, so spaces count, e.g. "12345 " passes with six characters.
        if (TextUtils.isEmpty(mEtPwdNote.getText().toString().trim())) {
            Toast.makeText(this, "备注名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(mEtPwdContent.getText().toString().trim())) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (mEtPwdContent.getText().length() < 6) {
            Toast.makeText(this, "密码不能少于6位", Toast.LENGTH_SHORT).show();
            return;
        }

        // Allows one request at a time. While the countdown runs, a second tap only shows the
        // loading tip. The countdown also limits how long the dialog waits for the lock's reply,
        // since countDownFinish dismisses it.
        if (isCountDownFinish()) {
            startCountDown();
            showLoading(getString(R.string.global_loading_tips), true);
            // Kinds 2, 3 and 5 send an empty validity string.
            if (mPwdType == 2 || mPwdType == 3 || mPwdType == 5) {
                HywaDoorUtil.getInstance().addPassWord(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), mEtPwdContent.getText().toString(), mPwdType + "", "");
            } else if (mPwdType == 4) {
                // Builds the validity string from the displayed text, so it depends on the
                // yyyy-MM-dd and HH:mm formats. Each year is cut to its last two digits. The parts
                // are joined by spaces in this order: start yy MM dd, end yy MM dd, start HH mm,
                // end HH mm. For example, times 08:30 and 18:00 end the string with "08 30 18 00".
                String[] startDates = mTvPwdDateFrom.getText().toString().split("-");
                String[] endDates = mTvPwdDateTo.getText().toString().split("-");
                String[] startTimes = mTvPwdTimeFrom.getText().toString().split(":");
                String[] endTimes = mTvPwdTimeTo.getText().toString().split(":");
                StringBuffer buffer = new StringBuffer();
                buffer.append(startDates[0].substring(2, 4) + " ");
                buffer.append(startDates[1] + " ");
                buffer.append(startDates[2] + " ");

                buffer.append(endDates[0].substring(2, 4) + " ");
                buffer.append(endDates[1] + " ");
                buffer.append(endDates[2] + " ");

                buffer.append(startTimes[0] + " ");
                buffer.append(startTimes[1] + " ");
                buffer.append(endTimes[0] + " ");
                buffer.append(endTimes[1]);
                try {
                    HywaDoorUtil.getInstance().addPassWord(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), mEtPwdContent.getText().toString(), mPwdType + "", buffer.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            showToast(getString(R.string.global_loading_tips));
        }

        // Reached on every path that passed validation, including the busy case; the early returns
        // above leave the keyboard open.
        KeyBoardUtil.hideKeyboard(mEtPwdNote);
    }

    @OnClick(R.id.rb_password_normal)
    void onPassNormalClick(View view) {
        // switchPwdTypeLayout checks only the matching button and shows the validity views only
        // for kind 4.
        mPwdType = 2;
        switchPwdTypeLayout(mPwdType);
    }

    @OnClick(R.id.rb_password_limit)
    void onPassLimitClick(View view) {
        mPwdType = 4;
        switchPwdTypeLayout(mPwdType);
    }

    @OnClick(R.id.rb_password_temp)
    void onPassTempClick(View view) {
        mPwdType = 3;
        switchPwdTypeLayout(mPwdType);
    }

    @OnClick(R.id.rb_password_force)
    void onPassForceClick(View view) {
        mPwdType = 5;
        switchPwdTypeLayout(mPwdType);
    }

    @Override
    public void countDownFinish() {
        // Runs when the wait ends without a usable reply and removes the loading dialog.
        super.countDownFinish();
        dismissLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkTranslateDataBus event) {
        LogUtil.e(TAG, "--XLinkTranslateDataBus--");
        if (event == null) {
            return;
        }
        try {

            if (!TextUtils.isEmpty(event.getDoorValue())) {
                String[] arr = HywaDoorUtil.getInstance().getValue(event.getDoorValue());
                if (arr[0].equals(mResultListBean.getDevice_uid()) && arr[1].equals("15")) {
                    if (mResultListBean == null) return;
                    String[] codes = arr[3].split(" ");
                    for (String v : codes) {
                        Log.i(TAG, "onEvent: >>> " + v);
                    }
                    dismissLoading();
                    // The wait ends before the result check, so both failure and success stop the
                    // dialog and countdown.
                    finishCountDown();
                    // "FE" in the seventh code marks a failed add; nothing is sent to the server.
                    if (codes[6].equalsIgnoreCase("FE")) {
                        showToast("添加密码失败");
                        return;
                    }

                    // Codes 7 and 8 are joined and read as one hex number, e.g. "00" and "1A" give
                    // 0x001A = 26.
                    int ucode = Integer.parseInt(codes[7] + codes[8], 16);//用户码

                    Map<String, String> map = new HashMap<>();
                    map.put("device_id", mResultListBean.getDevice_id() + "");
                    map.put("attr_name", mEtPwdNote.getText().toString() + "");
                    // type is always "1" here. creator_id comes from the device bean's openid.
                    map.put("type", "1");
                    map.put("number_type", mPwdType + "");
                    map.put("ucode", ucode + "");
                    map.put("creator_id", mResultListBean.getOpenid() + "");
                    if (mPwdType == 4) {
                        // Validity fields are sent as the displayed text, in HH:mm and yyyy-MM-dd
                        // form.
                        map.put("effective_time", mTvPwdTimeFrom.getText().toString() + "");
                        map.put("invalid_time", mTvPwdTimeTo.getText().toString() + "");
                        map.put("effective_day", mTvPwdDateFrom.getText().toString() + "");
                        map.put("invalid_day", mTvPwdDateTo.getText().toString() + "");
                    }
                    mDoorLockPresenterImp.addDoorLock(this, map);
                }
            }
        } catch (Exception e) {
            Log.i(TAG, "onEvent: " + e.getMessage());
            e.printStackTrace();
        }

    }

    private void setupViews() {
        setToolBarTitle(getString(R.string.door_add_password_title));
        homeBack.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.nav_btn_return_gray, 0, 0, 0);
        toolbarTitle.setTextColor(getResources().getColor(R.color.color333333));
        getToolbar().setBackgroundResource(R.color.white);

        // Starts on kind 2 with the validity views hidden. The pickers must exist before any field
        // click can show them.
        switchPwdTypeLayout(mPwdType);
        initDatePicker();
        initTimePicker();

        // Preset to the current time and date, so kind 4 has parsable values even if the user
        // never opens a picker.
        mTvPwdTimeFrom.setText(TimeUtil.getCurTimeHourAndMinute());
        mTvPwdTimeTo.setText(TimeUtil.getCurTimeHourAndMinute());
        mTvPwdDateFrom.setText(TimeUtil.getCurDate());
        mTvPwdDateTo.setText(TimeUtil.getCurDate());
    }

    /**
     * Any value other than 2, 3, 4 or 5 leaves the buttons and views unchanged.
     */
    private void switchPwdTypeLayout(int type) {
        if (type == 2) {
            rbPasswordNormal.setChecked(true);
            rbPasswordLimit.setChecked(false);
            rbPasswordTemp.setChecked(false);
            rbPasswordForce.setChecked(false);
            tvValidLimit.setVisibility(View.GONE);
            layValidLimit.setVisibility(View.GONE);
        } else if (type == 4) {
            rbPasswordNormal.setChecked(false);
            rbPasswordLimit.setChecked(true);
            rbPasswordTemp.setChecked(false);
            rbPasswordForce.setChecked(false);
            tvValidLimit.setVisibility(View.VISIBLE);
            layValidLimit.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            rbPasswordNormal.setChecked(false);
            rbPasswordLimit.setChecked(false);
            rbPasswordTemp.setChecked(true);
            rbPasswordForce.setChecked(false);
            tvValidLimit.setVisibility(View.GONE);
            layValidLimit.setVisibility(View.GONE);
        } else if (type == 5) {
            rbPasswordNormal.setChecked(false);
            rbPasswordLimit.setChecked(false);
            rbPasswordTemp.setChecked(false);
            rbPasswordForce.setChecked(true);
            tvValidLimit.setVisibility(View.GONE);
            layValidLimit.setVisibility(View.GONE);
        }
    }

    private void initDatePicker() {
        // The date picker shows only year, month and day columns. It opens on the current date,
        // limited to the MIN/MAX year range.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(MIN_YEAR_VALUE, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(MAX_YEAR_VALUE, 11, 28);
        TimePickerView.Builder builder = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Fills a field only when a date click set mPickerType; a time type leaves both
                // date fields alone.
                if (mPickerType == PICKER_DATE_FROM) {
                    mTvPwdDateFrom.setText(getDate(date));
                } else if (mPickerType == PICKER_DATE_TO) {
                    mTvPwdDateTo.setText(getDate(date));
                }
            }
        });
        builder.setType(new boolean[]{true, true, true, false, false, false})
                .setLabel(getString(R.string.global_year), getString(R.string.global_month)
                        , getString(R.string.global_day), "", "", "")
                .isCenterLabel(false).setDividerColor(Color.DKGRAY).setContentSize(21)
                .setDate(selectedDate).setRangDate(startDate, endDate).setDecorView(null);
        mDatePickerView = builder.build();
    }

    private void initTimePicker() {
        // The time picker shows only hour and minute columns, using the same selected-now and
        // year-range calendars as the date picker.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(MIN_YEAR_VALUE, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(MAX_YEAR_VALUE, 11, 28);
        TimePickerView.Builder builder = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (mPickerType == PICKER_TIME_FROM) {
                    mTvPwdTimeFrom.setText(getTime(date));
                } else if (mPickerType == PICKER_TIME_TO) {
                    mTvPwdTimeTo.setText(getTime(date));
                }
            }
        });
        builder.setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("", "", "",
                        getString(R.string.global_hour), getString(R.string.global_min), "")
                .isCenterLabel(false).setDividerColor(Color.DKGRAY).setContentSize(21)
                .setDate(selectedDate).setRangDate(startDate, endDate).setDecorView(null);
        mTimePickerView = builder.build();
    }

    private String getDate(Date date) {
        // The format must stay yyyy-MM-dd: submit splits on "-" and takes characters 2 to 4 of the
        // year.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(date);
    }

    private String getTime(Date date) {
        // The format must stay HH:mm: submit splits on ":" to get hour and minute.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return format.format(date);
    }
}
