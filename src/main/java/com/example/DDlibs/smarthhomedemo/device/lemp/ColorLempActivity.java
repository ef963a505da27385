/*
 * Controls a colour lamp through a gateway. Colour swatches, an on and an off button, and the
 * fade-in, fade-out and night-light sliders each turn a user action into a command sent through
 * AllGoUtil, addressed with the gateway and device uids in mResultListBean. initData wires every
 * listener, sends an "ST" command and then asks LempPresenter for the lamp's stored state.
 * getLempDataSuccess replays that state to the device and caches its channel values, which
 * sendOrder reuses to rebuild and save the seven-number command. Event-bus subscribers keep the
 * title, zone and name in step with changes made elsewhere, and close the screen when the device
 * is deleted.
 */
package com.example.DDlibs.smarthhomedemo.device.lemp;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.LempAdapter;
import com.example.DDlibs.smarthhomedemo.bean.ColorLempBean;
import com.example.DDlibs.smarthhomedemo.bean.LempBean;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.common.setting.ChildDeviceSettingActivity;
import com.example.DDlibs.smarthhomedemo.event.AddOrModifyChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.DeleteChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.UpdateExtensionEvent;
import com.example.DDlibs.smarthhomedemo.event.UpdatePostitionBus;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.LempPresenter;
import com.example.DDlibs.smarthhomedemo.mvp.view.GetLempDataView;
import com.example.DDlibs.smarthhomedemo.mvp.view.SaveLempDataView;
import com.example.DDlibs.smarthhomedemo.utils.AllGoUtil;
import com.example.DDlibs.smarthhomedemo.utils.CommonUtil;
import com.velrovel.commom.eventbus.XLinkTranslateDataBus;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.sharedpreferences.CommonSharedPreferences;
import com.velrovel.commom.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both presenter view callbacks, so this one screen receives the results of loading and
 * of saving lamp state.
 */
public class ColorLempActivity extends BaseActivity implements SaveLempDataView, GetLempDataView {


    private static final String TAG = "ColorLempActivity";
    @BindView(R.id.item1)
    TextView item1;
    @BindView(R.id.item2)
    TextView item2;
    @BindView(R.id.item3)
    TextView item3;
    @BindView(R.id.item4)
    TextView item4;
    @BindView(R.id.item5)
    TextView item5;
    @BindView(R.id.scale1)
    TextView scale1;
    @BindView(R.id.scale2)
    TextView scale2;
    @BindView(R.id.scale3)
    TextView scale3;
    @BindView(R.id.scale4)
    TextView scale4;
    @BindView(R.id.scale5)
    TextView scale5;
    @BindView(R.id.item6)
    TextView item6;
    @BindView(R.id.item7)
    TextView item7;
    @BindView(R.id.item8)
    TextView item8;
    @BindView(R.id.color_name)
    TextView colorName;
    @BindView(R.id.home_back)
    TextView homeBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_subtitle)
    View subTitleView;
    @BindView(R.id.right_btn)
    TextView toolbarSubtitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressWarm)
    SeekBar seekBarNight;
    @BindView(R.id.progressFade)
    SeekBar seekBarFade;
    @BindView(R.id.progressFadeout)
    SeekBar seekBarFadeout;
    @BindView(R.id.lemp_btn1)
    ImageButton lemp_btn1;
    @BindView(R.id.lemp_btn3)
    ImageButton lemp_btn3;
    @BindView(R.id.color_icon)
    ImageView colorIcon;

    /**
     * The eight colour swatches in index order; swatch i is paired with imgs[i] and colors[i] when
     * clicked, so the three arrays must keep the same length and order.
     */
    private TextView[] textViews;
    private List<LempBean> mList = new ArrayList<>();
    /**
     * Five level bars shown under the night slider; setScale lights a prefix of them.
     */
    private TextView scales[];
    private long mPressTime = 0;
    /**
     * Last known channel values (cold, warm, red, green, blue), filled from the stored state and
     * read by sendOrder to build its command; all zero means nothing has been loaded or set yet.
     */
    private int coldLight = 0, warmLight = 0;
    private int red = 0, green = 0, blue = 0;
    /**
     * Slider positions, treated as percent by the /100 conversion and saved under the two keys
     * below on release; 30 is the value before any drag.
     */
    private int fadeProgress = 30;
    private int fadeoutProgress = 30;
    private static final String FADENESS = "COLOR_FADENESS";
    private static final String FADEOUTNESS = "COLOR_FADEOUTNESS";
    private int nightLight;
    private int imgs[] = {R.mipmap.lemp01, R.mipmap.lemp02, R.mipmap.lemp03, R.mipmap.lemp04, R.mipmap.lemp05, R.mipmap.lemp06, R.mipmap.lemp07, R.mipmap.lemp08};
    private int colors[] = {R.color.red_color, R.color.orange_color, R.color.yellow_color, R.color.green_color, R.color.cyan_color, R.color.blue_color,
            R.color.purple_color, R.color.color_white};

    /**
     * Set by the off button and by sendOrder; in sendOrder it decides whether the state is saved
     * with "0" or "31" as its second value.
     */
    private boolean isClose = false;

    private LempPresenter lempPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_color_lemp;
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        this.textViews = new TextView[]{item1, item2, item3, item4, item5, item6, item7, item8};
        scales = new TextView[]{scale1, scale2, scale3, scale4, scale5,};
        // finalI gives each listener its own index for the colour and icon lookups; the swatch's
        // tag string is the command sent.
        for (int i = 0; i < textViews.length; i++) {
            int finalI = i;
            textViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView textView = (TextView) view;
                    colorName.setTextColor(getResources().getColor(colors[finalI]));
                    colorIcon.setImageResource(imgs[finalI]);
                    colorName.setText(textView.getText());
                    sendCmd(textView.getTag().toString());
                }
            });
        }

        initToolbar();

        String[] names = new String[]{getString(R.string.lemp_mode_getup), getString(R.string.lemp_mode_romantic), getString(R.string.lemp_mode_read), getString(R.string.lemp_mode_eat),
                getString(R.string.lemp_mode_passion), getString(R.string.lemp_mode_sleep), getString(R.string.lemp_mode_night), getString(R.string.lemp_mode_often)};
        sendCmd("ST");
        // Ids 0..7 follow the order of names; the adapter's click handler passes that id as the
        // lamp mode to sendLemp.
        for (int i = 0; i < names.length; i++) {
            LempBean lempBean = new LempBean();
            lempBean.setName(names[i]);
            lempBean.setId(i);
            mList.add(lempBean);
        }
        //动态设置我们的item项的内容，按照4个的高度去分配
        double itemHeight = (CommonUtil.getScreenHeight(this) - CommonUtil.getStatusHeight(this) -
                CommonUtil.dip2px(this, 116)) / 4.0;
        // Splits the free height into four rows, e.g. a 1920 px screen, 72 px status bar and 116
        // dp = 348 px at 3x density give (1920 - 72 - 348) / 4 = 375 px per item.
        LempAdapter lempAdapter = new LempAdapter(mList, itemHeight);
        lempAdapter.setOnItemClickListener(new LempAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(LempBean bean) {
                AllGoUtil.getInstance().sendLemp(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), bean.getId());
            }
        });
        seekBarFade.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saves the raw slider value, then scales it to 0..30 for the device: 50 → 15, and
                // 33 → 9.9, which truncates to 9.
                fadeProgress = seekBar.getProgress();
                CommonSharedPreferences.putInt(ColorLempActivity.this, 0, FADENESS, fadeProgress);
                int progress = (int) (((fadeProgress / 100.0f) * 30));
                AllGoUtil.getInstance().fadeLemp(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), progress);
            }
        });

        seekBarFadeout.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                fadeoutProgress = seekBar.getProgress();
                CommonSharedPreferences.putInt(ColorLempActivity.this, 0, FADEOUTNESS, fadeoutProgress);
                // Same 0..30 scaling as the fade slider, sent with fadeoutLemp.
                int progress = (int) (((fadeoutProgress / 100.0f) * 30));
                AllGoUtil.getInstance().fadeoutLemp(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), progress);
            }
        });

        seekBarNight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Snaps the released slider to one of 0, 25, 50, 75 or 100 (12 → 25, 30 → 25, 37 →
                // 50, 90 → 100); a value of 100 or more matches no branch and stays as it is.
                if (progress < 12) {
                    seekBarNight.setProgress(0);
                } else if (progress < 25) {
                    seekBarNight.setProgress(25);
                } else if (progress < 37) {
                    seekBarNight.setProgress(25);
                } else if (progress < 50) {
                    seekBarNight.setProgress(50);
                } else if (progress < 62) {
                    seekBarNight.setProgress(50);
                } else if (progress < 75) {
                    seekBarNight.setProgress(75);
                } else if (progress < 87) {
                    seekBarNight.setProgress(75);
                } else if (progress < 100) {
                    seekBarNight.setProgress(100);
                }
                // Reads back the snapped value; dividing by 25 gives a bar index, e.g. 75 → 3
                // lights bars 0..3.
                nightLight = seekBar.getProgress();
                setScale(nightLight / 25);
                AllGoUtil.getInstance().nightLemp(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), nightLight);
            }
        });

        lemp_btn1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                sendCmd("M1");
            }
        });

        lemp_btn3.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Marks the lamp as off, then sends "M0"; the other button sends "M1".
                isClose = true;
                sendCmd("M0");
            }
        });
        // The view is attached before the request, so this screen is registered when getLempState
        // runs; the device id goes out as a string.
        lempPresenter = new LempPresenter();
        lempPresenter.attachView(this);
        lempPresenter.getLempState(this, mResultListBean.getDevice_id() + "");
    }

    /**
     * Colours bars with index ≤ i in the theme colour and the rest in the background colour; i = 0
     * still lights the first bar, and i ≥ 4 lights all five.
     */
    private void setScale(int i) {
        for (int y = 0; y < scales.length; y++) {
            if (i >= y) {
                scales[y].setBackgroundColor(getResources().getColor(R.color.second_theme));
            } else {
                scales[y].setBackgroundColor(getResources().getColor(R.color.app_background));
            }
        }
    }

    /**
     * Builds a "0 31 c w r g b" command. "close" sends zeros without clearing the cached channels,
     * "white" sets and sends all 255, and "open" resends the cache, or all 255 if every channel is
     * zero. Any other order resends the cache. The state is then saved with "0" when closed and
     * "31" otherwise, always with the cached channel values.
     */
    private void sendOrder(String orderId) {
        if (orderId.equals("close")) {
            isClose = true;
            AllGoUtil.getInstance().setAllGoCommand(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), "0 31 0 0 0 0 0");
        } else if (orderId.equals("white")) {
            isClose = false;
            coldLight = 255;
            warmLight = 255;
            red = 255;
            green = 255;
            blue = 255;
            seekBarNight.setProgress(255);
            AllGoUtil.getInstance().setAllGoCommand(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), "0 31 255 255 255 255 255");
        } else if (orderId.equals("open")) {
            isClose = false;
            if ((coldLight == 0) && (warmLight == 0) && (red == 0) && (green == 0) && (blue == 0)) {
                coldLight = 255;
                warmLight = 255;
                red = 255;
                green = 255;
                blue = 255;
            }
            seekBarNight.setProgress(warmLight);
            AllGoUtil.getInstance().setAllGoCommand(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), "0 31 " + coldLight + " " + warmLight + " " + red + " " + green + " " + blue);
        } else {
            isClose = false;
            AllGoUtil.getInstance().setAllGoCommand(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), "0 31 " + coldLight + " " + warmLight + " " + red + " " + green + " " + blue);
        }
        if (isClose) {
            lempPresenter.saveLempState(this, mResultListBean.getDevice_id() + "", "0", "0", coldLight + "", warmLight + "", red + "", green + "", blue + "");
        } else {
            lempPresenter.saveLempState(this, mResultListBean.getDevice_id() + "", "0", "31", coldLight + "", warmLight + "", red + "", green + "", blue + "");
        }

    }

    private void initToolbar() {
        // Falls back to the generic lamp title when there is no bean or its name is empty.
        if (mResultListBean != null && !TextUtils.isEmpty(mResultListBean.getDevice_name())) {
            setToolBarTitle(mResultListBean.getDevice_name());
        } else {
            setToolBarTitle(getString(R.string.lemp_title));
        }
        subTitleView.setVisibility(View.VISIBLE);
        toolbarSubtitle.setBackgroundResource(R.mipmap.btn_set);
        // The settings button opens the child-device settings screen with this same device bean.
        subTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(ColorLempActivity.this, mResultListBean, ChildDeviceSettingActivity.class);
            }
        });
    }


    /**
     * Deleting the device elsewhere closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteChildDeviceBus bus) {
        if (bus == null) {
            return;
        }
        LogUtil.e(TAG, "--DeleteChildDeviceBus--");
        finish();
    }

    /**
     * Renames only the toolbar; mResultListBean keeps its old name, unlike in the
     * UpdateExtensionEvent handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddOrModifyChildDeviceBus bus) {
        if (bus == null) {
            return;
        }
        setToolBarTitle(bus.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePostitionBus bus) {
        if (bus == null) {
            return;
        }
        // Keeps the bean's zone current, so a settings screen opened later is launched with the
        // new zone.
        mResultListBean.setZone(bus.getZone());
    }

    @Override
    public void getLempDataSuccess(JSONMessage jsonMessage) {
        // Parses the data field as JSON. d0..d6 are sent in order as one space-separated command,
        // then d2..d6 are cached so sendOrder can restore them. A null parse result leaves both
        // the device and the cache untouched.
        ColorLempBean colorLempBean = JSON.parseObject(jsonMessage.getData(), ColorLempBean.class);
        if (colorLempBean != null) {
            AllGoUtil.getInstance().setAllGoCommand(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(),
                    colorLempBean.getD0() + " " + colorLempBean.getD1() + " " + colorLempBean.getD2_c() + " " + colorLempBean.getD3_w() + " " +
                            colorLempBean.getD4_r() + " " + colorLempBean.getD5_g() + " " + colorLempBean.getD6_b());
            coldLight = colorLempBean.getD2_c();
            warmLight = colorLempBean.getD3_w();
            red = colorLempBean.getD4_r();
            green = colorLempBean.getD5_g();
            blue = colorLempBean.getD6_b();
        }
    }

    @Override
    public void getLempDataFail(JSONMessage jsonMessage) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateExtensionEvent event) {
        if (event == null) {
            return;
        }
        // Updates both the bean and the title, so a later settings launch carries the new name.
        mResultListBean.setDevice_name(event.getBean().getDevice_name());
        setToolBarTitle(event.getBean().getDevice_name());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkTranslateDataBus bus) {
        // Returns early unless the bean and the bus are present and the bus has a non-empty id and
        // sign; a bus matches when its id contains this device's uid.
        if (mResultListBean == null || bus == null || TextUtils.isEmpty(bus.getId()) || TextUtils.isEmpty(bus.getSign())) {
            return;
        }
        if (bus.getId().contains(mResultListBean.getDevice_uid())) {
        }
    }

    @Override
    public void saveLempDataFail(JSONMessage jsonMessage) {
    }

    @Override
    public void saveLempDataSuccess(JSONMessage jsonMessage) {
    }
}
