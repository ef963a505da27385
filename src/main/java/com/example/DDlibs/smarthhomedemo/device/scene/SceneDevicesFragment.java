/*
 * Turns a serialized list of scene results into a flat list of devices for a RecyclerView. A
 * header above the list holds a device count, an "open all" switch, a "close all" switch and a
 * task entry. initData builds the list, counts the checked commands that carry the TRUN_ON or
 * TRUN_OFF label, and presets the header switches from those counts. Toggling a switch rewrites
 * the checked flags of every device's commands and copies each flag into
 * SceneIndexActivity.cmdMap. The adapter reports item changes back, and the switches are updated
 * without firing their own listeners.
 */
package com.example.DDlibs.smarthhomedemo.device.scene;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.ConnectDeviceAdapter;
import com.example.DDlibs.smarthhomedemo.bean.CmdList;
import com.example.DDlibs.smarthhomedemo.bean.ConnectDevice;
import com.example.DDlibs.smarthhomedemo.bean.SceneResultList;
import com.example.DDlibs.smarthhomedemo.common.BaseFragment;
import com.example.DDlibs.smarthhomedemo.task.TaskListActivity;
import com.example.DDlibs.smarthhomedemo.utils.RecyclerViewSpacesItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SceneDevicesFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Bundle key that getInstance writes and initData reads for the scene result list.
     */
    private static final String SCENERESULTLIST = "SceneResultList";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private ConnectDeviceAdapter connectDeviceAdapter;

    Switch switchOpen;
    Switch switchClose;
    /**
     * Labels compared with a checked command's text in initData to count on and off commands.
     */
    public static final String TRUN_ON = "开";
    public static final String TRUN_OFF = "关";
    /**
     * These count checked commands, not devices, and they add up across all scene results in
     * initData.
     */
    private int turnOnCounts;
    private int turnOffCounts;
    private List<ConnectDevice> devices;
    private SceneIndexActivity sceneIndexActivity;
    private View taskView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene_devices_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be SceneIndexActivity; any other host makes this cast throw
        // ClassCastException.
        sceneIndexActivity = (SceneIndexActivity) getActivity();
    }

    @Override
    protected void initData() {
        // This is the list that getInstance stored under SCENERESULTLIST.
        List<SceneResultList> sceneResultList = (List<SceneResultList>) getArguments().getSerializable(SCENERESULTLIST);
        devices = new ArrayList<>();
        for (SceneResultList sceneResult : sceneResultList) {
            List<ConnectDevice> connectDevice = sceneResult.getConnectDevice();
            boolean isContainSepOrNot = false;
            // The default value is never read; the array is only used when extra contains "|".
            String extraStr[] = {"1"};
            if (!TextUtils.isEmpty(sceneResult.getExtra()) && sceneResult.getExtra().contains("|")) {
                isContainSepOrNot = true;
            }

            if (isContainSepOrNot) {
                // For example, an extra of "1|0|1" gives three flags, and the loop below then
                // skips the device at index 1.
                extraStr = sceneResult.getExtra().split("\\|");
            }

            for (int i = 0; i < connectDevice.size(); i++) {
                // Flags match devices by position, so a "0" at position i hides the i-th connected
                // device.
                if (isContainSepOrNot && extraStr[i].equals("0")) {
                    continue;
                }
                ConnectDevice bean = connectDevice.get(i);
                List<CmdList> cmdList = bean.getCmdList();
                // Counts commands per capability; capabilities 1, 1 and 2 give {1=2, 2=1}.
                HashMap<Integer, Integer> map = new HashMap<>();
                for (CmdList list : cmdList) {
                    if (map.get(list.getCapability()) == null) {
                        map.put(list.getCapability(), 1);
                    } else {
                        map.put(list.getCapability(), map.get(list.getCapability()) + 1);
                    }
                    // One checked command is enough to mark the whole device as checked.
                    if (list.getChecked() == 1) {
                        bean.setChecked(true);
                        if (TRUN_ON.equals(list.getText())) {
                            turnOnCounts++;
                        } else if (TRUN_OFF.equals(list.getText())) {
                            turnOffCounts++;
                        }

                    }
                }

                // This uses the index in the unfiltered list, so if device 0 is skipped, no device
                // of this scene result gets the first-child flag.
                if (i == 0) {
                    bean.setFirstChild(true);
                }
                bean.setMap(map);
                bean.setDevice_name(sceneResult.getDevice_name());
                bean.setGateway_name(sceneResult.getGateway_name());
                // Stores the size of the unfiltered list, so skipped devices still count here.
                bean.setDevices(connectDevice.size());
                // Uses the scene result's device name when the device has no name of its own.
                if (TextUtils.isEmpty(bean.getName())) {
                    bean.setName(sceneResult.getDevice_name());
                }

                devices.add(bean);
            }

        }
        // The adapter gets the same list that openAll and closeAll later change before calling
        // notifyDataSetChanged.
        connectDeviceAdapter = new ConnectDeviceAdapter(devices, getActivity());
        HashMap<String, Integer> decorationSpaceMap = new HashMap<>();

        // All four spacings are zero.
        decorationSpaceMap.put("top_decoration", 0);
        decorationSpaceMap.put("right_decoration", 0);
        decorationSpaceMap.put("left_decoration", 0);
        decorationSpaceMap.put("bottom_decoration", 0);
        RecyclerViewSpacesItemDecoration decoration = new RecyclerViewSpacesItemDecoration(decorationSpaceMap);
        mRecyclerView.addItemDecoration(decoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.scene_header, mRecyclerView, false);
        TextView deviceNum = (TextView) headerView.findViewById(R.id.scene_device_num);
        switchOpen = (Switch) headerView.findViewById(R.id.switch_btn);
        switchClose = (Switch) headerView.findViewById(R.id.switch_close);
        // Compares command counts with the device count. With no devices, both counts are 0 and
        // both switches start checked. Example: three devices that each have one checked TRUN_ON
        // command give 3 == 3.
        if (turnOnCounts == devices.size()) {
            switchOpen.setChecked(true);
        }

        if (turnOffCounts == devices.size()) {
            switchClose.setChecked(true);
        }

        // Listeners are attached after the initial setChecked calls, so presetting the switches
        // does not trigger openAll or closeAll.
        switchOpen.setOnCheckedChangeListener(this);
        switchClose.setOnCheckedChangeListener(this);

        connectDeviceAdapter.setOnItemStateChangeListener(new ConnectDeviceAdapter.OnItemStateChangeListener() {
            @Override
            public void onAllOpen() {
                // Each callback removes the listener before setChecked and adds it back after.
                // This shows the item state on the switch without onCheckedChanged rewriting every
                // device.
                switchOpen.setOnCheckedChangeListener(null);
                switchOpen.setChecked(true);
                switchOpen.setOnCheckedChangeListener(SceneDevicesFragment.this);
            }

            @Override
            public void onCancelAllOpen() {
                switchOpen.setOnCheckedChangeListener(null);
                switchOpen.setChecked(false);
                switchOpen.setOnCheckedChangeListener(SceneDevicesFragment.this);
            }

            @Override
            public void onAllClose() {
                switchClose.setOnCheckedChangeListener(null);
                switchClose.setChecked(true);
                switchClose.setOnCheckedChangeListener(SceneDevicesFragment.this);
            }

            @Override
            public void onCancelAllClose() {
                switchClose.setOnCheckedChangeListener(null);
                switchClose.setChecked(false);
                switchClose.setOnCheckedChangeListener(SceneDevicesFragment.this);
            }
        });
        taskView = headerView.findViewById(R.id.layout_task);
        taskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No task bean is passed; only the current scene's id goes to the task list.
                String taskListBean = null;
                TaskListActivity.launch(sceneIndexActivity, taskListBean, sceneIndexActivity.sceneBean.getId());
            }
        });

        // The string resource is a format pattern, filled with the number of devices left after
        // filtering.
        deviceNum.setText(String.format(getResources().getString(R.string.scene_device_num), devices.size()));
        mRecyclerView.setAdapter(connectDeviceAdapter);
        // The header is set after the adapter is attached to the RecyclerView.
        connectDeviceAdapter.setHeaderView(headerView);
    }

    /**
     * Hides the task entry only when a scene bean exists with id 0; a null scene bean leaves it
     * visible. sceneIndexActivity and taskView must already be assigned.
     */
    public void setTaskView() {
        if (null != sceneIndexActivity.sceneBean && sceneIndexActivity.sceneBean.getId() == 0) {
            taskView.setVisibility(View.GONE);
        } else {
            taskView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTaskView();
    }

    /**
     * When checked, index 0 of each device's command list becomes 1, index 1 becomes 0, and later
     * commands stay as they are. When unchecked, every command is cleared. Each command's new flag
     * is written to cmdMap under its cmd plus gateway id.
     */
    private void openAll(boolean ischecked) {
        for (ConnectDevice bean : devices) {
            List<CmdList> cmdLists = bean.getCmdList();
            for (int i = 0; i < cmdLists.size(); i++) {
                CmdList cmdList = cmdLists.get(i);
                if (ischecked) {
                    if (i == 0) {
                        cmdList.setChecked(1);
                    } else if (1 == i) {
                        cmdList.setChecked(0);
                    }
                } else {
                    cmdList.setChecked(0);
                }

                SceneIndexActivity.cmdMap.
                        put(cmdList.getCmd() + cmdList.getGateway_id(), cmdList.getChecked());
            }
        }
        // Both listeners are removed so these setChecked calls do not re-enter onCheckedChanged.
        // Turning open on forces close off.
        switchClose.setOnCheckedChangeListener(null);
        switchOpen.setOnCheckedChangeListener(null);
        switchOpen.setChecked(ischecked);
        if (ischecked) {
            switchClose.setChecked(false);
        }
        switchOpen.setOnCheckedChangeListener(this);
        switchClose.setOnCheckedChangeListener(this);
        connectDeviceAdapter.notifyDataSetChanged();
    }

    /**
     * Mirror of openAll. When checked, index 1 becomes 1 and every other command becomes 0; when
     * unchecked, all are cleared. Each flag goes into cmdMap under the same key.
     */
    private void closeAll(boolean ischecked) {
        for (ConnectDevice bean : devices) {
            List<CmdList> cmdLists = bean.getCmdList();
            for (int i = 0; i < cmdLists.size(); i++) {
                CmdList cmdList = cmdLists.get(i);
                if (ischecked) {
                    if (1 == i) {
                        cmdList.setChecked(1);
                    } else {
                        cmdList.setChecked(0);
                    }
                } else {
                    cmdList.setChecked(0);
                }

                SceneIndexActivity.cmdMap.
                        put(cmdList.getCmd() + cmdList.getGateway_id(), cmdList.getChecked());
            }
        }
        switchOpen.setOnCheckedChangeListener(null);
        switchClose.setOnCheckedChangeListener(null);
        // Turning close on forces open off, while turning close off leaves open as it was.
        if (ischecked) {
            switchOpen.setChecked(false);
        }
        switchClose.setChecked(ischecked);
        switchClose.setOnCheckedChangeListener(this);
        switchOpen.setOnCheckedChangeListener(this);
        connectDeviceAdapter.notifyDataSetChanged();

    }

    /**
     * Stores the list in the fragment's arguments. The list must be Serializable at runtime, or
     * the cast throws.
     */
    public static SceneDevicesFragment getInstance(List<SceneResultList> sceneResultList) {
        SceneDevicesFragment fragment = new SceneDevicesFragment();
        Bundle args = new Bundle();
        args.putSerializable(SCENERESULTLIST, (Serializable) sceneResultList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any button other than switch_btn is treated as the close switch.
        if (buttonView.getId() == R.id.switch_btn) {
            if (isChecked) {
                openAll(true);
                switchClose.setOnCheckedChangeListener(null);
                switchClose.setOnCheckedChangeListener(SceneDevicesFragment.this);
            } else {
                openAll(false);
            }

        } else {
            if (isChecked) {
                closeAll(true);
                switchOpen.setOnCheckedChangeListener(null);
                switchOpen.setOnCheckedChangeListener(SceneDevicesFragment.this);
            } else {
                closeAll(false);
            }

        }
    }
}
