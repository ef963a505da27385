/*
 * Lists a video scene's devices in a RecyclerView and builds a header view with two master
 * switches: one puts every device's first command on, the other its second command. initData
 * flattens the SceneResultList argument stored by getInstance into one ConnectDevice list, drops
 * devices masked out by each entry's extra string and counts commands per capability. The switches
 * and the adapter's state callbacks update each other through the cannotChange flag, which stops a
 * programmatic switch change from re-running a bulk change. The handler clears that flag 500 ms
 * after each change. The header's task row opens the scene's task list and is hidden when the
 * scene id is 0.
 */
package com.example.DDlibs.smarthhomedemo.device.video;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.example.DDlibs.smarthhomedemo.adapter.VideoDeviceAdapter;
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

/**
 * 视频设备列表
 */
public class VideoDevicesFragment extends BaseFragment {

    /**
     * Bundle key under which getInstance stores the scene list and initData reads it back.
     */
    private static final String SCENERESULTLIST = "SceneResultList";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private View taskView;
    /**
     * Clears cannotChange whenever a queued message is handled; each change posts one 500 ms
     * ahead, so a suppression lapses shortly after the last change.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            cannotChange = false;
        }
    };

    /**
     * 标志位,处于队列不处理
     */
    private boolean cannotChange;
    private VideoDeviceAdapter videoDeviceAdapter;
    /**
     * Flattened device list shared with the adapter; openAll, closeAll and setAllState edit its
     * command lists in place and then refresh the adapter.
     */
    private List<ConnectDevice> devices;
    /**
     * Set in onViewCreated; setTaskView and the task row's click read its sceneBean.
     */
    private VideoActivity videoActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene_devices_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoActivity = (VideoActivity) getActivity();
    }

    @Override
    protected void initData() {
        // Reads the list stored by getInstance; with no arguments or nothing under the key, the
        // loop below throws a NullPointerException.
        List<SceneResultList> sceneResultLists = (List<SceneResultList>) getArguments().getSerializable(SCENERESULTLIST);
        devices = new ArrayList<>();
        for (SceneResultList sceneResultList : sceneResultLists) {
            List<ConnectDevice> connectDevice = sceneResultList.getConnectDevice();
            String[] split;
            boolean isSplit = false;
            // An extra string containing '|' holds one flag per connected device, in order, and a
            // '0' flag drops that device; for example, "1|0|1" with three devices keeps the first
            // and third.
            if (!TextUtils.isEmpty(sceneResultList.getExtra()) && sceneResultList.getExtra().contains("|")) {
                isSplit = true;
            }
            // Without a '|', this default is never indexed, because isSplit stays false and every
            // device is kept.
            split = new String[]{"1"};
            if (isSplit) {
                split = sceneResultList.getExtra().split("\\|");
            }
            for (int i = 0; i < connectDevice.size(); i++) {
                if (isSplit && split[i].equals("0")) {
                    continue;
                }
                ConnectDevice connectDevice1 = connectDevice.get(i);
                List<CmdList> cmdList = connectDevice1.getCmdList();
                // Counts commands per capability; for example, capabilities 3, 3 and 5 give {3=2,
                // 5=1}.
                HashMap<Integer, Integer> map = new HashMap<>();
                for (CmdList list : cmdList) {
                    if (map.get(list.getCapability()) == null) {
                        map.put(list.getCapability(), 1);
                    } else {
                        map.put(list.getCapability(), map.get(list.getCapability()) + 1);
                    }
                    // Any checked command marks the whole device checked; nothing here sets it
                    // back to false.
                    if (list.getChecked() == 1) {
                        connectDevice1.setChecked(true);
                    }
                }
                // Only the device at index 0 of the unfiltered list is marked; if the mask drops
                // it, no device of that entry is marked first.
                if (i == 0) {
                    connectDevice1.setFirstChild(true);
                }

                connectDevice1.setMap(map);
                connectDevice1.setDevice_name(sceneResultList.getDevice_name());
                connectDevice1.setGateway_name(sceneResultList.getGateway_name());
                connectDevice1.setGateway_uid(sceneResultList.getGateway_uid());
                connectDevice1.setDevice_uid(sceneResultList.getDevice_uid());
                // Stores the entry's total device count, including any devices dropped by the
                // mask.
                connectDevice1.setDevices(connectDevice.size());

                // Falls back to the entry's device name when the device has no name of its own.
                if (TextUtils.isEmpty(connectDevice1.getName())) {
                    connectDevice1.setName(sceneResultList.getDevice_name());
                }
                devices.add(connectDevice1);
            }
        }

        videoDeviceAdapter = new VideoDeviceAdapter(devices, getActivity());
        // All four margins are zero, so the decoration adds no spacing.
        HashMap<String, Integer> map = new HashMap<>();
        /*距上*/
        map.put("top_decoration", 0);
        /* 距右*/
        map.put("right_decoration", 0);
        /*距左*/
        map.put("left_decoration", 0);
        /*距下*/
        map.put("bottom_decoration", 0);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerViewSpacesItemDecoration(map);
        mRecyclerView.addItemDecoration(itemDecoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.scene_header,
                mRecyclerView, false);
        TextView view2 = view.findViewById(R.id.scene_device_num);
        Switch switchBtn = view.findViewById(R.id.switch_btn);
        Switch switchClose = view.findViewById(R.id.switch_close);
        // openAll runs first, so its own cannotChange check decides whether to apply; turning this
        // switch on then raises the flag before unchecking the close switch, so that switch's
        // closeAll returns early.
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                openAll(isChecked);
                cannotChange = false;
                if (isChecked) {
                    cannotChange = true;
                    switchClose.setChecked(false);
                }
                handler.sendEmptyMessageDelayed(0, 500);
            }
        });
        // Mirrors the open switch: turning this on raises the flag before unchecking the open
        // switch, so its openAll returns without touching the devices.
        switchClose.setOnCheckedChangeListener((buttonView, isChecked) -> {
            closeAll(isChecked);
            cannotChange = false;
            if (isChecked) {
                cannotChange = true;
                switchBtn.setChecked(false);
            }
            handler.sendEmptyMessageDelayed(0, 500);
        });
        // Each callback raises cannotChange before syncing a header switch, so that switch's
        // listener calls openAll or closeAll, which then returns without changing any device.
        videoDeviceAdapter.setOnItemStateChangeListener(new VideoDeviceAdapter.OnItemStateChangeListener() {
            @Override
            public void onAllOpen() {
                cannotChange = true;
                if (!switchBtn.isChecked()) {
                    switchBtn.setChecked(true);
                }
                handler.sendEmptyMessageDelayed(0, 500);
            }

            @Override
            public void onCancelAllOpen() {
                cannotChange = true;
                if (switchBtn.isChecked()) {
                    switchBtn.setChecked(false);
                }
                handler.sendEmptyMessageDelayed(0, 500);
            }

            @Override
            public void onAllClose() {
                cannotChange = true;
                if (!switchClose.isChecked()) {
                    switchClose.setChecked(true);
                }
                handler.sendEmptyMessageDelayed(0, 500);
            }

            @Override
            public void onCancelAllClose() {
                cannotChange = true;
                if (switchClose.isChecked()) {
                    switchClose.setChecked(false);
                }
                handler.sendEmptyMessageDelayed(0, 500);
            }
        });
        taskView = view.findViewById(R.id.layout_task);
        taskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the task list for the current scene's id.
                TaskListActivity.launch(videoActivity, null, videoActivity.sceneBean.getId());
            }
        });
        // The count shown is of devices kept after masking, not of all connected devices.
        view2.setText(String.format(getResources().getString(R.string.scene_device_num), devices.size()));
        mRecyclerView.setAdapter(videoDeviceAdapter);
    }

    /**
     * Hides the task row only when the activity has a scene whose id is 0; a null sceneBean leaves
     * the row visible.
     */
    public void setTaskView() {
        if (videoActivity.sceneBean != null && videoActivity.sceneBean.getId() == 0) {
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
     * For each device, command 0 follows the switch, command 1 is cleared and later commands are
     * cleared only when switching off; for example, turning on with [0,1,1] gives [1,0,1].
     */
    private void openAll(boolean isChecked) {
        // Posts the flag reset even when the change is suppressed below.
        handler.sendEmptyMessageDelayed(0, 500);
        if (cannotChange) {
            return;
        }
        for (ConnectDevice device : devices) {
            List<CmdList> cmdList = device.getCmdList();
            for (int i = 0; i < cmdList.size(); i++) {
                CmdList cmd = cmdList.get(i);
                if (i == 0) {
                    cmd.setChecked(isChecked ? 1 : 0);
                } else if (1 == i) {
                    cmd.setChecked(0);
                } else {  //还有其它属性的也设置关
                    if (!isChecked) {
                        cmd.setChecked(0);
                    }
                }
            }
        }
        videoDeviceAdapter.notifyDataSetChanged();
        cannotChange = false;
    }

    /**
     * Command 1 follows the switch and every other command is cleared; for example, turning on
     * with [1,0,1] gives [0,1,0].
     */
    private void closeAll(boolean isChecked) {
        handler.sendEmptyMessageDelayed(0, 500);
        if (cannotChange) {
            return;
        }
        for (ConnectDevice device : devices) {
            List<CmdList> cmdList = device.getCmdList();
            for (int i = 0; i < cmdList.size(); i++) {
                CmdList cmd = cmdList.get(i);
                if (1 == i) {
                    cmd.setChecked(isChecked ? 1 : 0);
                } else {
                    cmd.setChecked(0);
                }
            }
        }
        videoDeviceAdapter.notifyDataSetChanged();
        cannotChange = false;
    }

    /**
     * Marks every device checked, then makes its first two commands exclusive: open gives [1,0]
     * and otherwise [0,1]. Devices with fewer than two commands are only marked checked.
     */
    private void setAllState(boolean isOpenAll) {
        for (ConnectDevice device : devices) {
            device.setChecked(true);
            List<CmdList> cmdList = device.getCmdList();
            if (cmdList.size() < 2) {
                continue;
            }
            CmdList cmd1 = cmdList.get(0);
            CmdList cmd2 = cmdList.get(1);
            if (isOpenAll) {
                cmd1.setChecked(1);
                cmd2.setChecked(0);
            } else {
                cmd1.setChecked(0);
                cmd2.setChecked(1);
            }
        }
        videoDeviceAdapter.notifyDataSetChanged();
    }

    /**
     * The cast requires the given List to be Serializable, such as an ArrayList; otherwise it
     * throws ClassCastException.
     */
    public static VideoDevicesFragment getInstance(List<SceneResultList> sceneResultLists) {
        VideoDevicesFragment fragment = new VideoDevicesFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SCENERESULTLIST, (Serializable) sceneResultLists);
        fragment.setArguments(bundle);
        return fragment;
    }
}
