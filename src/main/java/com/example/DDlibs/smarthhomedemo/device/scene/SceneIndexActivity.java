/*
 * Shows and edits the device commands chosen for one scene. initData reads a MainIndexSceneBean
 * from the intent and asks MainScenePresenter for the scene's devices. On success, initDevices
 * builds one SceneDevicesFragment tab per tag and records each command's checked value in the
 * static cmdMap, keyed by command plus gateway id. CmdList events over EventBus overwrite entries
 * in cmdMap, and getSceneCmdData rebuilds a flat command list from it. save and back compare that
 * list with the lastData snapshot to decide whether to add the scene, send an update, ask first,
 * or just finish.
 */
package com.example.DDlibs.smarthhomedemo.device.scene;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.DevicesTagAdapter;
import com.example.DDlibs.smarthhomedemo.adapter.ScentMineAdapter;
import com.example.DDlibs.smarthhomedemo.bean.AddSceneSuccess;
import com.example.DDlibs.smarthhomedemo.bean.CmdList;
import com.example.DDlibs.smarthhomedemo.bean.ConnectDevice;
import com.example.DDlibs.smarthhomedemo.bean.DeleteScene;
import com.example.DDlibs.smarthhomedemo.bean.MainIndexSceneBean;
import com.example.DDlibs.smarthhomedemo.bean.SceneCmdData;
import com.example.DDlibs.smarthhomedemo.bean.SceneIndexBean;
import com.example.DDlibs.smarthhomedemo.bean.SceneResultList;
import com.example.DDlibs.smarthhomedemo.bean.SceneRoot;
import com.example.DDlibs.smarthhomedemo.bean.UpdateScene;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.customview.CustomVerticalDialog;
import com.example.DDlibs.smarthhomedemo.event.AddSceneDeviceBus;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.MainScenePresenter;
import com.example.DDlibs.smarthhomedemo.mvp.view.AddSceneDeviceView;
import com.example.DDlibs.smarthhomedemo.mvp.view.AddSceneView;
import com.example.DDlibs.smarthhomedemo.mvp.view.DeleteSceneDeviceView;
import com.example.DDlibs.smarthhomedemo.mvp.view.GetSceneDeviceDataView;
import com.example.DDlibs.smarthhomedemo.mvp.view.UpdateSceneView;
import com.velrovel.commom.network.JSONMessage;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SceneIndexActivity extends BaseActivity implements GetSceneDeviceDataView, AddSceneDeviceView, DeleteSceneDeviceView,
        AddSceneView, UpdateSceneView {
    private static final String TAG = "SceneIndexActivity";
    public static final String SCENE_NAME = "scene_name";
    private String name;
    @BindView(R.id.home_back)
    TextView homeBack;
    /**
     * Also becomes the tab name for every result whose tag is empty. It is set in initToolbar,
     * which runs before any result is parsed.
     */
    private String myTag;//tag为空时
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_subtitle)
    View subTitleView;
    @BindView(R.id.right_btn)
    TextView toolbarSubtitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.save)
    TextView save;
    /**
     * Distinct tags in first-seen order. Index i here matches index i of fragments and of the
     * tabs.
     */
    private List<String> tags = new ArrayList<>();
    @BindView(R.id.scene_view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    private ScentMineAdapter scentIndexAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private DevicesTagAdapter devicesTagAdapter;
    /**
     * Taken in initDevices before any CmdList event arrives, so save and back measure user changes
     * against it.
     */
    private List<SceneCmdData> lastData = new ArrayList<>(); //初始状态数据，用于比较传输到服务器数据
    private Map<String, SceneCmdData> allStates = new HashMap<>();
    private List<SceneIndexBean.DataBean> before = new ArrayList<>();
    private int sceneId;
    /**
     * Results from the last load. getSceneCmdData walks this list, so until initDevices runs, save
     * and back see an empty list.
     */
    private List<SceneResultList> sceneResultLists = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_index;
    }

    /**
     * Needs sceneBean set. The modify button is shown only for a stored scene (id above 0) whose
     * sort_id is above 4; otherwise the subtitle keeps its layout visibility.
     */
    private void initToolbar() {
        setToolBarTitle(sceneBean.getScene_name());
        myTag = getString(R.string.title_notifications);
        String[] defualtScene = getResources().getStringArray(R.array.defualt_scene);
        List<String> defults = Arrays.asList(defualtScene);
        if (sceneBean.getId() > 0 && sceneBean.getSort_id() > 4) {
            subTitleView.setVisibility(View.VISIBLE);
            toolbarSubtitle.setBackgroundResource(R.drawable.btn_modify_scene);
        }
    }

    public MainIndexSceneBean sceneBean;

    @Override
    protected void initData() {
        // Every later step dereferences sceneBean without a check, so the intent must carry this
        // extra, as launch does.
        sceneBean = (MainIndexSceneBean) getIntent().getSerializableExtra("MainIndexSceneBean");
        initToolbar();
        // The presenter is created only once and then reused if initData runs again.
        if (mainScenePresenter == null) {
            mainScenePresenter = new MainScenePresenter();
        }
        showLoading(R.string.waiting);
        mainScenePresenter.attachView(this);
        // A stored scene sends its id as text and a new scene sends an empty string. For example,
        // id 7 sends "7" and id 0 sends "".
        mainScenePresenter.getAllSceneDevices(this, sceneBean.getId() > 0 ? sceneBean.getId() + "" : "");
        homeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    private MainScenePresenter mainScenePresenter;

    /**
     * Builds the custom view for tab position with white text. Only the first tab is set to 18sp;
     * the rest keep the size from layout_tab.
     */
    private View getTabView(int position) {
        View tabView = LayoutInflater.from(this).inflate(R.layout.layout_tab, null);
        TextView textView = (TextView) tabView.findViewById(R.id.tab_item_textview);
        textView.setTextColor(Color.WHITE);
        textView.setText(tags.get(position));
        if (position == 0) {
            textView.setTextSize(18f);
        }
        return tabView;
    }

    @Override
    public void getSceneDeviceDataSuccess(JSONMessage jsonMessage) {
        // The loading indicator is dismissed only after the tabs and fragments are built.
        initDevices(jsonMessage.getData());

        dismissLoading();
    }

    //初始化所有设备
    private void initDevices(String data) {
        SceneRoot sceneRoot = JSON.parseObject(data, SceneRoot.class);
        sceneResultLists = sceneRoot.getResultList();
        // A fresh map on each load, so checked values from earlier loads or events are dropped.
        cmdMap = new HashMap<>();
        //添加tag
        for (SceneResultList list : sceneResultLists) {
            // An empty tag is replaced so that every result falls into a named tab. A tag already
            // in tags is not added again.
            if (TextUtils.isEmpty(list.getTag())) list.setTag(myTag);
            if (!tags.contains(list.getTag()))
                tags.add(list.getTag());
            //保存初始状态数据，用于和之后不同状态比较
            List<ConnectDevice> devices = list.getConnectDevice();

            for (ConnectDevice device : devices) {
                List<CmdList> cmdLists = device.getCmdList();
                for (CmdList cmd : cmdLists) {
                    // Each command takes its result's gateway id before being keyed, so the same
                    // cmd on two gateways gives two keys. For example, "on" with gateway "12"
                    // gives "on12".
                    cmd.setGateway_id(list.getGateway_id());
                    cmdMap.put(cmd.getCmd() + cmd.getGateway_id(), cmd.getChecked());
                }
            }
        }
        // Taken after cmdMap is filled, so the snapshot holds the server's checked values.
        lastData = getSceneCmdData();
        //根据tag分别显示devices
        fragments.clear();
        // One fragment per tag, holding only the results with that tag. Because it follows tag
        // order, fragments and tags stay index-aligned for the adapter.
        for (String tag : tags) {
            List<SceneResultList> dealList = new ArrayList<>();
            for (SceneResultList list : sceneResultLists) {
                if (tag.equals(list.getTag())) {
                    dealList.add(list);
                }
            }
            SceneDevicesFragment sceneDevicesFragment = SceneDevicesFragment.getInstance(dealList);
            fragments.add(sceneDevicesFragment);
            tabLayout.addTab(tabLayout.newTab().setText(tag));
        }
        //创建Adapter
        devicesTagAdapter = new DevicesTagAdapter(getSupportFragmentManager(), tags, fragments);
        //设置适配器
        viewPager.setAdapter(devicesTagAdapter);
        //将TAB与ViewPager链接
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
        // Custom views are applied after linking the ViewPager, to the tabs the layout holds at
        // this point. The null check covers a tab count lower than tags.size().
        for (int i = 0; i < tags.size(); i++) {
            if (tabLayout.getTabAt(i) != null) {
                tabLayout.getTabAt(i).setCustomView(getTabView(i));
            }
        }
        // Text grows to 18 on select and shrinks to 15 on unselect, but only when the tab's custom
        // view itself is a TextView.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setTextSize(18);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setTextSize(15);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void getSceneDeviceDataFail(JSONMessage jsonMessage) {
        dismissLoading();
        if (!TextUtils.isEmpty(jsonMessage.getMsg())) {
            showToast(jsonMessage.getMsg());
        }
    }

    @Override
    public void addSceneDeviceSuccess(JSONMessage jsonMessage) {
        Toast.makeText(this, getResources().getString(R.string.scent_set_success), Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void addSceneDeviceFail(JSONMessage jsonMessage) {
        Toast.makeText(this, jsonMessage.getMsg(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void deleteSceneDeviceSuccess(JSONMessage jsonMessage) {
        mainScenePresenter.getSceneDeviceData(this, sceneBean.getId() + "");
    }

    @Override
    public void deleteSceneDeviceFail(JSONMessage jsonMessage) {
        Toast.makeText(this, jsonMessage.getMsg(), Toast.LENGTH_LONG).show();
    }

    /**
     * A DeleteScene event closes this screen without the unsaved-changes check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteScene delete) {
        finish();
    }

    /**
     * The new name is stored in sceneBean as well as shown in the title, so later saves and record
     * texts use it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateScene scene) {
        String name = scene.getMainIndexSceneBean().getScene_name();
        sceneBean.setScene_name(name);
        setToolBarTitle(name);
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }


    @Override
    public void addSceneSuccess(JSONMessage jsonMessage) {
        EventBus.getDefault().post(new AddSceneSuccess());
        finish();
        showToast(getResources().getString(R.string.device_add_success));
        dismissLoading();
    }

    @Override
    public void addSceneFail(JSONMessage jsonMessage) {
        showToast(getResources().getString(R.string.device_add_fail));
        dismissLoading();
    }

    @Override
    public void updateSuccess(JSONMessage jsonMessage) {
        showToast(getResources().getString(R.string.modify_success));
        finish();
        dismissLoading();
    }

    @Override
    public void updateSceneFail(JSONMessage jsonMessage) {
        showToast(getResources().getString(R.string.modify_fail));
        dismissLoading();
    }

    /**
     * 场景id > 0 时，修改场景
     * 否则添加场景
     */
    @OnClick(R.id.save)
    public void save() {
        List<SceneCmdData> newData = getSceneCmdData();

        String data = JSON.toJSONString(newData);

        List<SceneCmdData> diff = getDiff(newData, lastData);
        if (sceneBean.getId() > 0) {//有场景id 编辑场景
            //比较两次数据，判断是否有改变
            if (equals(newData, lastData))
                finish();
            else {
                showLoading(R.string.waiting);
                String modifyData = JSON.toJSONString(diff);
                mainScenePresenter.updateSceneDevice(this, sceneBean.getId() + "", modifyData);
                addRecord("修改场景[" + sceneBean.getScene_name() + "]", "");
            }
        } else {
            showLoading(R.string.waiting);
            //保存新场景
            mainScenePresenter.addScene(this, sceneBean.getScene_name(), data);
            addRecord("新增场景[" + sceneBean.getScene_name() + "]", "");
        }
    }

    private void back() {
        // A new scene (id 0 or less) leaves with no prompt. Any other id is checked for unsaved
        // changes.
        if (sceneBean.getId() <= 0) {
            finish();
        } else {
            //与现在状态比较，有区别则提示
            List<SceneCmdData> newData = getSceneCmdData();
            List<SceneCmdData> diff = getDiff(newData, lastData);
            String data = JSON.toJSONString(diff);
            // A non-empty diff asks the user before leaving, carrying the diff JSON in case they
            // choose to save.
            if (diff != null && diff.size() > 0) showBackDialog(data);
            else finish();
        }
    }

    /**
     * Emits one SceneCmdData per command, walking results, then devices, then commands. checked is
     * read from cmdMap rather than from the command, so changes from CmdList events show up here.
     * Device uid and gateway id come from the enclosing result. The key relies on gateway ids set
     * in initDevices, so this needs a completed load.
     */
    private List<SceneCmdData> getSceneCmdData() {
        List<SceneCmdData> dateList = new ArrayList<>();
        for (SceneResultList result : sceneResultLists) {
            List<ConnectDevice> devices = result.getConnectDevice();

            for (ConnectDevice device : devices) {
                List<CmdList> list = device.getCmdList();
                for (CmdList cmd : list) {
                    SceneCmdData data = new SceneCmdData();
                    data.setChecked(cmdMap.get(cmd.getCmd() + cmd.getGateway_id()));
                    data.setCmd(cmd.getCmd());
                    data.setDevice_uid(result.getDevice_uid());
                    data.setExtra(cmd.getExtra());
                    data.setFun_id(cmd.getId());
                    data.setExtension(cmd.getExtension());
                    data.setGateway_id(result.getGateway_id());
                    data.setType_code(cmd.getType());
                    dateList.add(data);
                }
            }
        }
        return dateList;
    }

    /**
     * Keeps each newData entry that oldData does not contain and whose cmd is non-empty. Entries
     * present only in oldData are not reported. Matching uses contains, so it rests on
     * SceneCmdData.equals, and the cost is about newData size times oldData size.
     */
    private List<SceneCmdData> getDiff(List<SceneCmdData> newData, List<SceneCmdData> oldData) {
        List<SceneCmdData> dataList = new ArrayList<>();
        for (SceneCmdData data : newData) {
            if (!oldData.contains(data) && !TextUtils.isEmpty(data.getCmd()))
                dataList.add(data);
        }
        return dataList;
    }

    /**
     * Passes the bean as a Serializable extra under the key that initData reads.
     */
    public static void launch(Context context, MainIndexSceneBean sceneBean) {
        Intent intent = new Intent(context, SceneIndexActivity.class);
        intent.putExtra("MainIndexSceneBean", sceneBean);
        context.startActivity(intent);
    }

    /**
     * Choosing the positive button sends the diff JSON as an update; its reply goes to
     * updateSuccess or updateSceneFail. Choosing the negative button discards the changes and
     * finishes.
     */
    private void showBackDialog(final String json) {
        final CustomVerticalDialog dialog = new CustomVerticalDialog(this);
        dialog.setPositiveClickListener(new CustomVerticalDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                showLoading(R.string.waiting);

                mainScenePresenter.updateSceneDevice(SceneIndexActivity.this, sceneBean.getId() + "", json);
                dialog.dismiss();
            }
        });
        dialog.setNegativeClickListener(new CustomVerticalDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick() {
                dialog.dismiss();
                finish();

            }
        });
        dialog.setMessage(getString(R.string.delete_not_save_confirm));
        dialog.show();
    }

    /**
     * Joins the asset's lines with no separators between them. If opening or reading fails, the
     * stack trace is printed and the text read so far is returned, which is empty when the open
     * fails. The reader is closed in finally.
     */
    public String getFromAssets() {
        String result = "";
        BufferedReader bufReader = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open("111"));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null)
                result += line;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }


    /**
     * Opens EditSceneActivity with the current bean. The UpdateScene and DeleteScene handlers here
     * can then rename this screen or close it.
     */
    @OnClick(R.id.toolbar_subtitle)
    public void onViewClicked() {
        EditSceneActivity.launch(this, sceneBean);
    }


    /**
     * The system back button goes through the same unsaved-change check as the toolbar back
     * button.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Static, so it is shared by every instance and reachable from other classes. It is null until
     * the first initDevices, so a CmdList event before a load has no map to write to.
     */
    public static Map<String, Integer> cmdMap;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CmdList cmd) {
        cmdMap.put(cmd.getCmd() + cmd.getGateway_id(), cmd.getChecked());
    }

    //比较两个列表内容是否相同
    public boolean equals(List first, List second) {
        if (first == second) {
            return true;
        }
        if (first.size() != second.size()) {
            return false;
        }
        return first.containsAll(second);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddSceneDeviceBus bus) {
    }

}
