/*
 * Creates or edits a timed task that runs once on a month and day, or repeats on chosen weekdays,
 * at a set hour and minute, with an optional tag and, when mResultListBean is present, a set of
 * device commands. initData reads the launch extras and fills the shared fields (hour, minute,
 * month, day, week, tag, cmds) either from a passed TaskBean or from the current clock. It then
 * syncs the weekday checkboxes, the time label and the wheel picker. Pickers, weekday clicks and
 * the tag dialog change those fields; save compares them with the loaded task and otherwise sends
 * them through SocketPresenterImp.addTask. The presenter callbacks show toasts and close the
 * screen on success, and getSceneDeviceDataSuccess builds the command list whose ticks save reads
 * back.
 */
package com.example.DDlibs.smarthhomedemo.task;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.ConnectDeviceAdapter;
import com.example.DDlibs.smarthhomedemo.bean.CmdList;
import com.example.DDlibs.smarthhomedemo.bean.ConnectDevice;
import com.example.DDlibs.smarthhomedemo.bean.SceneResultList;
import com.example.DDlibs.smarthhomedemo.bean.SceneRoot;
import com.example.DDlibs.smarthhomedemo.bean.TaskBean;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.customview.CustomEditDialog;
import com.example.DDlibs.smarthhomedemo.customview.timepicker.WheelCustomTimePicker;
import com.example.DDlibs.smarthhomedemo.event.SocketAddTaskSuccessBus;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.SocketPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.GetSceneDeviceDataView;
import com.example.DDlibs.smarthhomedemo.mvp.view.SocketAddTimingTaskView;
import com.example.DDlibs.smarthhomedemo.mvp.view.SocketUpdateTaskView;
import com.example.DDlibs.smarthhomedemo.utils.DateUitls;
import com.example.DDlibs.smarthhomedemo.utils.RecyclerViewSpacesItemDecoration;
import com.velrovel.commom.bean.IndexDeviceBean;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.utils.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：添加定时任务
 */

public class AddTaskActivity extends BaseActivity implements SocketAddTimingTaskView, SocketUpdateTaskView, GetSceneDeviceDataView {
  private static final String TAG = "AddTaskActivity";
  @BindView(R.id.timedtask_open)
  RadioButton timedtaskOpen;
  @BindView(R.id.timedtask_close)
  RadioButton timedtaskClose;
  @BindView(R.id.tag_textView)
  TextView tagTextView;

  @BindView(R.id.homeBack)
  TextView homeBack;
  @BindView(R.id.layout_repeat)
  View layoutRepeat;
  @BindView(R.id.layout_setdate)
  View layoutSetdate;
  @BindView(R.id.date_textView)
  TextView dateTextView;
  @BindView(R.id.time_textView)
  TextView timeTextView;
  @BindView(R.id.week_textView)
  TextView weekTextView;
  @BindView(R.id.layout_week)
  View layoutWeek;
  /**
   * Seven characters of '0' or '1', with index 0 for Sunday through index 6 for Saturday, in the
   * same order as checkBoxes; DEFAULT_WEEK means no weekday, so the task uses month and day.
   */
  private String week;

  @BindView(R.id.socket_sunday)
  CheckBox socketSunday;
  @BindView(R.id.socket_monday)
  CheckBox socketMonday;
  @BindView(R.id.socket_tuesday)
  CheckBox socketTuesday;
  @BindView(R.id.socket_wednesday)
  CheckBox socketWednesday;
  @BindView(R.id.socket_thursday)
  CheckBox socketThursday;
  @BindView(R.id.socket_friday)
  CheckBox socketFriday;
  @BindView(R.id.socket_saturday)
  CheckBox socketSaturday;

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.subtitle_view)
  View subTitleView;
  @BindView(R.id.socket_buttomIcon)
  ImageView socketButtomIcon;
  @BindView(R.id.buttom)
  RelativeLayout buttom;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;

  /**
   * Weekday labels from R.array.weeks. Their count bounds every loop over checks and week, so the
   * array must not hold more than seven entries.
   */
  private String[] arrays;
  /**
   * Per-weekday selection that mirrors week. The weekday click handlers flip entries here, and
   * getWeek turns the array back into the week string.
   */
  private boolean[] checks = new boolean[7];
  /**
   * Starts as "" rather than null so the tag.equals comparison in save always has a receiver.
   */
  private String tag = "";
  /**
   * Copied from a loaded task and sent back unchanged; stays 0 for a new task.
   */
  private int enable;
  private String repeatTime;
  private String mode;
  private TaskBean mTaskBean;
  private SocketPresenterImp socketPresenterImp;
  /**
   * True when no TaskBean was passed. It is forwarded to the presenter and also picks the success
   * toast.
   */
  private boolean addTask;
  private String dateString;
  private int taskId;
  public static final String DEFAULT_WEEK = "0000000";
  private List<Integer> timingIdList = new ArrayList<>();
  private int hour;
  private int minute;
  /**
   * month is 1-based like the displayed date, and 0 in month or day means no date has been chosen.
   */
  private int month = 0;
  private int day = 0;
  private int scenceId;
  /**
   * Commands joined by "|", for example "A|B".
   */
  private String cmds = "";
  private String extra = "";
  /**
   * The loaded task's commands split on "|". It is used only to pre-tick matching commands when
   * the device list arrives.
   */
  private List<String> saveCmdList = new ArrayList<>();
  /**
   * Stays null until device data arrives or if that request fails; save rebuilds cmds only when
   * this list is non-empty.
   */
  private List<ConnectDevice> devices;
  private boolean onceType;
  /**
   * Ordered Sunday to Saturday so that index i lines up with checks[i] and week.charAt(i).
   */
  private CheckBox[] checkBoxes;

  /**
   * Launches for a scene task with no device bean. Pass a null taskBean to create a task and a
   * non-null one to edit it.
   */
  public static void launch(
      Context context, int scenceId, TaskBean taskBean, boolean onceType) {
    Intent intent = new Intent(context, AddTaskActivity.class);
    intent.putExtra("scenceId", scenceId);
    intent.putExtra("taskBean", taskBean);
    intent.putExtra("onceType", onceType);
    context.startActivity(intent);
  }

  /**
   * Same as the other launcher but also puts the device bean under "resultListBean" for device
   * tasks.
   */
  public static void launch(Context context, int scenceId, IndexDeviceBean.ResultListBean mResultListBean,
      TaskBean taskBean, boolean onceType) {
    Intent intent = new Intent(context, AddTaskActivity.class);
    intent.putExtra("resultListBean", mResultListBean);
    intent.putExtra("scenceId", scenceId);
    intent.putExtra("taskBean", taskBean);
    intent.putExtra("onceType", onceType);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_socket_new_timetask;
  }

  @Override protected boolean getUseEventBus() {
    return false;
  }

  @Override
  protected void initData() {

    // A one-shot screen shows only the date row; a repeating screen shows the repeat and weekday
    // rows and hides the date row.
    onceType = getIntent().getBooleanExtra("onceType", false);
    if (onceType) {
      layoutRepeat.setVisibility(View.GONE);
      layoutWeek.setVisibility(View.GONE);
      layoutSetdate.setVisibility(View.VISIBLE);
    } else {
      layoutRepeat.setVisibility(View.VISIBLE);
      layoutWeek.setVisibility(View.VISIBLE);
      layoutSetdate.setVisibility(View.GONE);
    }
    // arrays and checkBoxes must be set before setState, getWeek and setWeekState run, because all
    // three index into them.
    arrays = getResources().getStringArray(R.array.weeks);
    checkBoxes =
        new CheckBox[] {
            socketSunday,socketMonday,socketTuesday,socketWednesday,socketThursday,socketFriday,socketSaturday
        };
    initStatusBar();
    mode = getIntent().getStringExtra("mode");
    mTaskBean = (TaskBean) getIntent().getSerializableExtra("taskBean");
    scenceId = getIntent().getIntExtra("scenceId", 0);
    // New task: it defaults to the current time and today's date, with no weekday selected.
    if (mTaskBean == null) {
      addTask = true;
      Calendar calendar = Calendar.getInstance();
      hour = calendar.get(Calendar.HOUR_OF_DAY);
      minute = calendar.get(Calendar.MINUTE);
      week = DEFAULT_WEEK;
      setToolBarTitle(getString(R.string.soket_add_task));
      // Calendar.MONTH is 0-based, so March reads as 2 and is stored as 3; showDatePicker
      // subtracts 1 again.
      month = calendar.get(Calendar.MONTH) + 1;
      day = calendar.get(Calendar.DAY_OF_MONTH);
      dateString = String.format(getString(R.string.task_date), month, day);
      dateTextView.setText(dateString);
    } else {
      addTask = false;
      // Clamps negative numbers to 0 and replaces null strings with "", so the equals chain in
      // save and the cmds split below never see null.
      if (mTaskBean.getDay() < 0) {
        mTaskBean.setDay(0);
      }
      if (mTaskBean.getMonth() < 0) {
        mTaskBean.setMonth(0);
      }
      if (mTaskBean.getMinute() < 0) {
        mTaskBean.setMinute(0);
      }
      if (mTaskBean.getHour() < 0) {
        mTaskBean.setHour(0);
      }
      if (mTaskBean.getCmds() == null) {
        mTaskBean.setCmds("");
      }
      if (mTaskBean.getExtra() == null) {
        mTaskBean.setExtra("");
      }
      if (mTaskBean.getTag() == null) {
        mTaskBean.setTag("");
      }
      taskId = mTaskBean.getId();
      hour = mTaskBean.getHour();
      minute = mTaskBean.getMinute();
      setToolBarTitle(getString(R.string.soket_edit_task));
      month = mTaskBean.getMonth();
      day = mTaskBean.getDay();
      week = mTaskBean.getWeek();
      cmds = mTaskBean.getCmds();
      extra = mTaskBean.getExtra();
      tag = mTaskBean.getTag();
      enable = mTaskBean.getEnable();
      weekTextView.setText(DateUitls.splitWeek(arrays, mTaskBean.getWeek()));
      // Loads checks from the stored week before getWeek, because getWeek rebuilds week from
      // checks and would otherwise reset it to all zeros.
      setState();
      // A cycle of 0 is shown as a one-shot task, with its date and the "once" label; any other
      // value rebuilds the weekday label from checks.
      if (mTaskBean.getCycle() == 0) {
        dateString = String.format(getString(R.string.task_date), month, day);
        dateTextView.setText(dateString);
        weekTextView.setText(R.string.once);
      } else {
        getWeek();
      }
      if (TextUtils.isEmpty(tag)) {
        tagTextView.setText(R.string.no_tag);
      } else {
        tagTextView.setText(mTaskBean.getTag());
      }
      // The bar is escaped because split takes a regex; "A|B" gives ["A", "B"], and an empty cmds
      // gives one empty string.
      String[] cmdsStr = cmds.split("\\|");
      for (String split : cmdsStr) {
        saveCmdList.add(split);
      }
    }

    socketPresenterImp = new SocketPresenterImp();
    socketPresenterImp.attachView(this);
    // The device list is requested only for device tasks, and the reply arrives in
    // getSceneDeviceDataSuccess.
    if (mResultListBean != null) {
      recyclerView.setVisibility(View.VISIBLE);
      socketPresenterImp.getAllDevices(this, mResultListBean.getDevice_uid());
    }
    // Clamps a second time so that both the new and edit branches end with non-negative numbers
    // and non-null strings.
    hour = hour <= 0 ? 0 : hour;
    minute = minute <= 0 ? 0 : minute;
    month = month <= 0 ? 0 : month;
    day = day <= 0 ? 0 : day;
    cmds = TextUtils.isEmpty(cmds) ? "" : cmds;
    extra = TextUtils.isEmpty(extra) ? "" : extra;
    tag = !TextUtils.isEmpty(tag) ? tag : "";
    setWeekState();
    setTime();
    setWheelTimePicker();
  }

  /**
   * Pads only the minutes, so 7 hours and 5 minutes shows as "7:05" and 14 and 30 shows as
   * "14:30".
   */
  private void setTime() {
    String mNewminute = String.valueOf(minute);
    mNewminute = minute < 10 ? "0" + mNewminute : mNewminute;
    timeTextView.setText(hour + ":" + mNewminute);
  }

  /**
   * Any character other than '1' leaves the day unchecked. week must be at least as long as
   * arrays, or charAt throws.
   */
  private void setState() {
    for (int i = 0; i < arrays.length; i++) {
      checks[i] = week.charAt(i) == '1' ? true : false;
    }
  }

  /**
   * Styles the inline wheel and starts it at hour and minute. A selection arrives as "H:M" text
   * and is parsed back into the fields; text that does not split into exactly two parts is
   * ignored.
   */
  private void setWheelTimePicker() {
    int mTimePickerTextSize = getResources().getDimensionPixelSize(R.dimen.time_picker_label_text_size);
    int mItemSpaceLarge =  getResources().getDimensionPixelSize(R.dimen.ItemSpaceLarge);
    WheelCustomTimePicker wheelPicker1 = ((WheelCustomTimePicker) findViewById(R.id.wheel));
    wheelPicker1.setBackgroundColor(getResources()
        .getColor(android.R.color.white));
    wheelPicker1.setTextColor(getResources().getColor(R.color.color999999));
    wheelPicker1.setCurrentTextColor(getResources().getColor(R.color.color333333));
    wheelPicker1.setTextSize(mTimePickerTextSize);
    wheelPicker1.setDigitType(1);
    wheelPicker1.setItemSpace(mItemSpaceLarge);
    wheelPicker1.setCurrentTime(hour, minute);
    wheelPicker1.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
      @Override
      public void onWheelScrollStateChanged(int i) {
      }

      @Override public void onWheelSelected(int i, String data) {

        LogUtil.e(TAG, "data----" + data);
        if (!TextUtils.isEmpty(data)) {
          String[] split = data.split(":");
          if (split.length == 2) {
            // A non-numeric part would throw NumberFormatException here.
            hour = Integer.valueOf(split[0]);
            minute = Integer.valueOf(split[1]);
          }
        }
      }
    });
  }

  @OnClick(R.id.homeBack) public void onHomeBackClicked(View view) {
    finish();
  }

  @OnClick(R.id.timedtask_open) public void onOpenClicked(View view) {
  }

  @OnClick(R.id.layout_setdate) public void layout_setdate(View view) {
    showDatePicker();
  }

  @OnClick(R.id.layout_time) public void layout_time(View view) {
    showTimePicker();
  }

  @OnClick(R.id.layout_tag) public void layout_tag(View view) {
    showEidtDialog();
  }

  @OnClick(R.id.timedtask_close) public void onCloseClicked(View view) {
  }

  /**
   * With no weekday and neither month nor day set, it returns silently. If only one of month or
   * day is set, saving goes ahead.
   */
  @OnClick(R.id.subtitle_view) public void save(View view) {
    if (DEFAULT_WEEK.equals(week)) {
      if (day <= 0 && month <= 0) {
        return;
      }
    }
    StringBuilder stringBuilder = new StringBuilder();
    // Rebuilds cmds from the commands ticked in the device list, joined by "|". For example,
    // ticked "A" and "B" give "A|B|", and the trailing bar is then removed. If nothing is ticked,
    // cmds becomes empty. If the list never loaded, cmds keeps its loaded value.
    if (devices != null && devices.size() > 0) {
      for (ConnectDevice connectDevice : devices) {
        List<CmdList> cmdList = connectDevice.getCmdList();

        for (CmdList cmd : cmdList) {
          if (cmd.getChecked() == 1) {
            stringBuilder.append(cmd.getCmd()).append("|");
          }
        }
      }
      if (stringBuilder.length() > 0) {
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
      }
      cmds = stringBuilder.toString();
    }
    // When editing and every field matches the loaded task, it closes without sending a request.
    // cmds is compared after the rebuild above.
    if (mTaskBean != null &&
        week.equals(mTaskBean.getWeek()) &&
        hour == mTaskBean.getHour() &&
        minute == mTaskBean.getMinute() &&
        month == mTaskBean.getMonth() &&
        day
            == mTaskBean.getDay() &&
        cmds.equals(mTaskBean.getCmds()) &&
        extra.equals(mTaskBean.getExtra()) &&
        tag.equals(mTaskBean.getTag())) {
      finish();
      return;
    }
    // A device task with no ticked command shows a tip and stays open; scene tasks may save with
    // empty cmds.
    if (TextUtils.isEmpty(cmds) && mResultListBean != null) {
      showToast(getString(R.string.set_cmd_tip));
    } else {
      // A scene task sends 1 with scenceId and zero gateway and device ids; a device task sends 0
      // with the bean's gateway_id and device_id.
      if (mResultListBean == null) {
        socketPresenterImp.addTask(addTask, this, taskId, 1, scenceId,
            0,
            0,
            week, month, day, hour, minute, tag, cmds, extra, enable);
      } else {
        socketPresenterImp.addTask(addTask, this, taskId, 0, 0,
            mResultListBean.getGateway_id(),
            mResultListBean.getDevice_id(),
            week, month, day, hour, minute, tag, cmds, extra, enable);
      }
    }


  }

  /**
   * Each weekday handler flips its slot in checks (0 is Sunday through 6 Saturday) and then calls
   * getWeek to refresh week and the labels.
   */
  @OnClick(R.id.socket_sunday) public void onViewClicked7(View view) {
    checks[0] = !checks[0];
    getWeek();
  }

  @OnClick(R.id.socket_monday) public void onViewClicked1(View view) {
    checks[1] = !checks[1];
    getWeek();
  }

  @OnClick(R.id.socket_tuesday) public void onViewClicked2(View view) {
    checks[2] = !checks[2];
    getWeek();
  }

  @OnClick(R.id.socket_wednesday) public void onViewClicked3(View view) {
    checks[3] = !checks[3];
    getWeek();
  }

  @OnClick(R.id.socket_thursday) public void onViewClicked4(View view) {
    checks[4] = !checks[4];
    getWeek();
  }

  @OnClick(R.id.socket_friday) public void onViewClicked5(View view) {
    checks[5] = !checks[5];
    getWeek();
  }

  @OnClick(R.id.socket_saturday) public void onViewClicked6(View view) {
    checks[6] = !checks[6];
    getWeek();
  }

  private void getWeek() {
    StringBuilder mStringBuffer = new StringBuilder();
    StringBuilder mIntbuffer = new StringBuilder();
    for (int i = 0; i < arrays.length; i++) {
      if (checks[i]) {
        mStringBuffer.append(arrays[i]);
        mIntbuffer.append("1");
        // A separator follows every selected day except index 6, so a trailing one appears
        // whenever Saturday is unselected and is removed below.
        if (i < arrays.length - 1) {
          mStringBuffer.append("\u3001");
        }
      } else {
        mIntbuffer.append("0");
      }
    }
    if (mStringBuffer.length() > 0) {
      if (mStringBuffer.toString().endsWith("\u3001")) {
        mStringBuffer = mStringBuffer.deleteCharAt(mStringBuffer.length() - 1);
      }
    }
    week = mIntbuffer.toString();
    if (week.equals(DEFAULT_WEEK)) {
      dateTextView.setText(String.format(getString(R.string.task_date), month, day));
      weekTextView.setText(R.string.once);
    } else if (week.equals("1111111")) {
      weekTextView.setText(R.string.every_day);
      dateTextView.setText("");
    } else {
      weekTextView.setText(mStringBuffer.toString());
      dateTextView.setText("");
    }
  }

  /**
   * Empty input leaves the dialog open and the tag unchanged. The prefill comes from the loaded
   * task's tag, not from a tag typed earlier in this session.
   */
  private void showEidtDialog() {
    final CustomEditDialog nameDialog = new CustomEditDialog(this);
    nameDialog.setPositiveClickListener(new CustomEditDialog.onPositiveClickListener() {
      @Override
      public void onPositiveClick(String editData) {
        if (TextUtils.isEmpty(editData)) {
          return;
        }
        tag = editData;
        tagTextView.setText(tag);
        hideShowKeyboard();
        nameDialog.dismiss();
      }
    });
    nameDialog.setTitle(getString(R.string.set_tag));
    if (mTaskBean != null && !TextUtils.isEmpty(mTaskBean.getTag())) {
      nameDialog.setEditMessageContent(mTaskBean.getTag());
    }
    nameDialog.setEditMessageHint(getString(R.string.set_tag_hint));
    nameDialog.show();
    nameDialog.setArg();
  }

  /**
   * Picks the toast text by addTask, posts a SocketAddTaskSuccessBus on the default EventBus for
   * any subscriber, then closes.
   */
  @Override public void addTimingTaskSuccess(JSONMessage message) {
    LogUtil.e(TAG, "--addTimingTaskSuccess--");
    if (addTask) {
      showToast(getString(R.string.device_add_success));
    } else {
      showToast(getString(R.string.modify_success));
    }
    SocketAddTaskSuccessBus mTaskSuccessBus = new SocketAddTaskSuccessBus();
    EventBus.getDefault().post(mTaskSuccessBus);
    finish();
  }

  /**
   * Keeps the screen open so the user can change the task and save again; a toast appears only
   * when the reply carries message text.
   */
  @Override public void addTimingTaskFail(JSONMessage message) {
    LogUtil.e(TAG, "--addTimingTaskFail--");
    if (message != null && !TextUtils.isEmpty(message.getMsg())) {
      showToast(message.getMsg());
    }
  }

  /**
   * Prefers the server's message over the default "modified" text, then posts the success event
   * and closes.
   */
  @Override public void updateTaskSuccess(JSONMessage message) {
    LogUtil.e(TAG, "--updateTaskSuccess--");
    if (message != null && !TextUtils.isEmpty(message.getMsg())) {
      showToast(message.getMsg());
    } else {
      showToast(getString(R.string.modify_success));
    }
    SocketAddTaskSuccessBus.post();
    finish();
  }

  @Override public void updateTaskFail(JSONMessage message) {
    LogUtil.e(TAG, "--updateTaskFail--");
    if (message != null && !TextUtils.isEmpty(message.getMsg())) {
      showToast(message.getMsg());
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Detaches only if initData got far enough to create the presenter.
    if (socketPresenterImp != null) {
      socketPresenterImp.detachView();
    }
  }

  /**
   * 选择日期
   */
  private void showDatePicker() {
    // Preselects the current year with the stored month and day. Calendar is lenient by default,
    // so month 0 becomes index -1 and rolls back to December of the previous year, and day 0 rolls
    // back to the previous month's last day.
    Calendar selDate = Calendar.getInstance();
    selDate.set(selDate.get(Calendar.YEAR), month-1, day);
    TimePickerView.Builder pickerView =
        new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
          @Override public void onTimeSelect(Date date, View v) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
            dateString = String.format(getString(R.string.task_date), month, day);
            dateTextView.setText(dateString);
            weekTextView.setText(R.string.once);
            // Picking a date turns the task into a one-shot: it clears week and checks and unticks
            // every checkbox.
            week = DEFAULT_WEEK;
            checks = new boolean[7];

            setWeekState();
          }
        });
    // The type flags are year, month, day, hour, minute and second, so only the month and day
    // columns show.
    pickerView.setDate(selDate)
        .setType(new boolean[] { false, true, true, false, false, false }) //type ： 年月日时分秒 对应的false true
        .isCenterLabel(false)
        .setDividerColor(0xEB0C6E)
        .setTitleColor(getResources().getColor(R.color.theme_dark_text_color))
        .isCyclic(false)
        .setCancelColor(getResources().getColor(R.color.helptext_color))
        .setSubmitColor(getResources().getColor(R.color.second_blk_text));
    TimePickerView pvCustomTime = pickerView.build();
    pvCustomTime.show();
  }

  private void showTimePicker() {
    // Opens at the current clock time, not at the stored hour and minute.
    Calendar selDate = Calendar.getInstance();
    TimePickerView.Builder pickerView =
        new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
          @Override public void onTimeSelect(Date date, View v) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            // Updates only the label and the fields; the wheel picker keeps its old position.
            setTime();
          }
        });
    pickerView.setDate(selDate)
        .setType(new boolean[] { false, false, false, true, true, false }) //type ： 年月日时分秒 对应的false true
        .isCenterLabel(false)
        .setDividerColor(0xEB0C6E)
        .setTitleColor(getResources().getColor(R.color.theme_dark_text_color))
        .isCyclic(false)
        .setCancelColor(getResources().getColor(R.color.helptext_color))
        .setSubmitColor(getResources().getColor(R.color.second_blk_text));
    TimePickerView pvCustomTime = pickerView.build();

    pvCustomTime.show();

  }

  /**
   * Any character other than '0' ticks the box, and week needs at least seven characters.
   */
  private void setWeekState() {
    for (int i = 0; i < checkBoxes.length; i++) {
      checkBoxes[i].setChecked(week.charAt(i) == '0' ? false : true);
    }
  }

  /**
   * Parses the reply into SceneRoot and keeps only entries whose device_uid and device_id match
   * mResultListBean. For each kept entry, it flattens its connected devices into devices for the
   * list.
   */
  @Override public void getSceneDeviceDataSuccess(JSONMessage message) {
    SceneRoot sceneRoot = JSON.parseObject(message.getData(), SceneRoot.class);
    devices = new ArrayList<>();
    for (SceneResultList sceneResultList : sceneRoot.getResultList()) {
      List<ConnectDevice> connectDevice = sceneResultList.getConnectDevice();
      if (sceneResultList.getDevice_uid().equals(mResultListBean.getDevice_uid())
          && sceneResultList.getDevice_id() == mResultListBean.getDevice_id()) {
        boolean isEditDeVice;
        String[] isEditDevices = { "1" };
        // An extra that contains "|" is a per-position flag list. For example, "1|0|1" skips the
        // second connected device. Without a bar, every connected device is included.
        if (!TextUtils.isEmpty(sceneResultList.getExtra())
            && sceneResultList.getExtra().contains("|")) {
          isEditDeVice = true;
        } else {
          isEditDeVice = false;
        }
        if (isEditDeVice) {
          //判断哪些设备参与自动化流程
          isEditDevices = sceneResultList.getExtra().split("\\|");
        }
        for (int i = 0; i < connectDevice.size(); i++) {
          if (isEditDeVice) {
            // The flags are indexed by device position, so the list must have at least as many
            // entries as there are connected devices.
            if (isEditDevices[i].equals("0")) {
              continue;
            }
          }
          ConnectDevice connectDevice1 = connectDevice.get(i);
          List<CmdList> cmdLists = connectDevice1.getCmdList();
          // Counts commands per capability; two commands with capability 3 give {3: 2}.
          HashMap<Integer, Integer> integerHashMap = new HashMap<>();
          for (CmdList cmdList : cmdLists) {
            if (integerHashMap.get(cmdList.getCapability()) == null) {
              integerHashMap.put(cmdList.getCapability(), 1);
            } else {
              integerHashMap.put(cmdList.getCapability(),
                  integerHashMap.get(cmdList.getCapability()) + 1);
            }
            // Unticks every command first and re-ticks only those found in saveCmdList when
            // editing, so ticks arriving in the server data never carry over.
            cmdList.setChecked(0);
            if (mTaskBean != null) {
              if (saveCmdList.contains(cmdList.getCmd())) {
                cmdList.setChecked(1);
              }
            }
          }
          connectDevice1.setMap(integerHashMap);
          connectDevice1.setDevice_name(sceneResultList.getDevice_name());
          connectDevice1.setGateway_name(sceneResultList.getGateway_name());
          connectDevice1.setDevices(1);
          // Falls back to the entry's device name when the connected device has no name of its
          // own.
          if(TextUtils.isEmpty(connectDevice1.getName())){
            connectDevice1.setName(sceneResultList.getDevice_name());
          }
          devices.add(connectDevice1);
        }
      }
    }
    // The adapter receives the same ConnectDevice objects, and save later reads getChecked on them
    // to rebuild cmds.
    ConnectDeviceAdapter connectDeviceAdapter = new ConnectDeviceAdapter(devices, this);
    recyclerView.setAdapter(connectDeviceAdapter);
    HashMap<String, Integer> decorations = new HashMap<>();
    decorations.put("top_decoration", 0);
    decorations.put("right_decoration", 0);
    decorations.put("left_decoration", 0);
    decorations.put("bottom_decoration", 0);
    RecyclerViewSpacesItemDecoration recyclerViewSpacesItemDecoration =
        new RecyclerViewSpacesItemDecoration(decorations);
    recyclerView.addItemDecoration(recyclerViewSpacesItemDecoration);
    // Returns false from canScrollVertically, so the RecyclerView itself never scrolls vertically.
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(linearLayoutManager);
  }

  /**
   * On failure, devices stays null, so save keeps the cmds loaded from the task.
   */
  @Override public void getSceneDeviceDataFail(JSONMessage message) {

  }
}
