/*
 * Drives one screen of timed tasks through SocketPresenterImp, which reports back through the
 * three view interfaces this activity implements. initData wires the adapter to the shared tasks
 * list, attaches the presenter and loads the list; getTaskListSuccess then replaces the list
 * contents and refreshes the adapter. A deletion, a failed enable switch, or a
 * SocketAddTaskSuccessBus event each trigger a fresh load, so the server's list stays the source
 * of truth. Whether a device or a scene is queried depends on whether mResultListBean is null.
 */
package com.example.DDlibs.smarthhomedemo.task;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.base.SocketTimeTaskAdapter;
import com.example.DDlibs.smarthhomedemo.bean.TaskBean;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.customview.CustomDialog;
import com.example.DDlibs.smarthhomedemo.customview.EmptyRecyclerView;
import com.example.DDlibs.smarthhomedemo.event.SocketAddTaskSuccessBus;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.SocketPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.SocketDelTaskView;
import com.example.DDlibs.smarthhomedemo.mvp.view.SocketGetTaskListView;
import com.example.DDlibs.smarthhomedemo.mvp.view.SocketOperationTaskView;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.utils.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 定时任务列表
 * Lists the timed tasks of one device (launched with its bean) or of one scene (launched with a
 * null bean and the scene id). A row opens AddTaskActivity to edit the task, its switch enables or
 * disables it, and in edit mode (subtitle) or on a long press a row is deleted.
 */
public class TaskListActivity extends BaseActivity implements SocketGetTaskListView, SocketDelTaskView,
        SocketOperationTaskView {
    private static final String TAG = "TaskListActivity";
    /**
     * Intent extra key for the scene id written by launch and read in initData.
     */
    private static final String SCENCE_ID = "scenceId";
    /**
     * getTasks type: the id is a device id (0) or a scene id (1), as AddTaskActivity saves them.
     */
    private static final int TYPE_DEVICE = 0;
    private static final int TYPE_SCENE = 1;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_subtitle)
    TextView toolbarSubTitle;
    @BindView(R.id.recyclerview)
    EmptyRecyclerView recyclerview;
    @BindView(R.id.home_back)
    TextView homeBack;
    @BindView(R.id.socket_buttom_icon)
    ImageView socketButtomIcon;
    @BindView(R.id.socket_buttom_text)
    TextView socketButtomText;
    /**
     * Bottom bar holding the add button; it is hidden while edit mode is on.
     */
    @BindView(R.id.buttom)
    View delete;

    private int scenceId;
    /**
     * The adapter is given this same list instance, so clear and addAll here change what it shows
     * once it is notified; final keeps that shared reference from being replaced.
     */
    private final List<TaskBean> tasks = new ArrayList<>();
    private SocketTimeTaskAdapter adapter;
    private SocketPresenterImp socketPresenterImp;

    /**
     * bean is the device (IndexDeviceBean.ResultListBean) whose tasks are shown, or null for the
     * tasks of scene scenceId.
     */
    public static void launch(Context context, Serializable bean, int scenceId) {
        Intent intent = new Intent(context, TaskListActivity.class);
        intent.putExtra(RESULT_LISTBEAN, bean);
        intent.putExtra(SCENCE_ID, scenceId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_list;
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        // Becomes -1 when the extra is missing; it is used for the scene query and forwarded to
        // AddTaskActivity.
        scenceId = getIntent().getIntExtra(SCENCE_ID, -1);
        setToolBarTitle(getString(R.string.task_list_title));
        toolbarSubTitle.setText(R.string.task_edit);
        socketButtomText.setText(R.string.soket_add_task);

        // The listeners read socketPresenterImp only when a row is used, so creating the presenter
        // after them is fine.
        adapter = new SocketTimeTaskAdapter(this, tasks, "");
        adapter.setOnItemClickListener(new SocketTimeTaskAdapter.OnItemClickListener() {
            @Override
            public void onClickItem(TaskBean taskBean) {
                // In edit mode a row tap asks to delete instead of opening the task.
                if (adapter.isShowDelete()) {
                    showDeleteDialog(taskBean);
                } else {
                    openTask(taskBean);
                }
            }
        });
        adapter.setOnDeleteListener(new SocketTimeTaskAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                // position indexes tasks directly, which matches the adapter's rows because both
                // use the same list.
                showDeleteDialog(tasks.get(position));
            }
        });
        adapter.setOnCheckTaskEnableListener(new SocketTimeTaskAdapter.OnCheckTaskEnableListener() {
            @Override
            public void onCheckTaskEnable(int position, int state) {
                // The local bean takes the new state before the server answers; operationTaskFail
                // reloads the list to undo it if the request fails.
                TaskBean taskBean = tasks.get(position);
                taskBean.setEnable(state);
                socketPresenterImp.operationTask(TaskListActivity.this, taskBean.getId(), state);
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        recyclerview.setEmptyView(layoutView.findViewById(R.id.emptyview));

        // attachView must come before loadTasks, since the result is delivered to this activity's
        // view callbacks.
        socketPresenterImp = new SocketPresenterImp();
        socketPresenterImp.attachView(this);
        loadTasks();
    }

    /**
     * For example, with a device bean the query is type 0 with its device id; with no bean it is
     * type 1 with scenceId, which may be -1.
     */
    private void loadTasks() {
        if (mResultListBean != null) {
            socketPresenterImp.getTaskList(this, TYPE_DEVICE, mResultListBean.getDevice_id());
        } else {
            socketPresenterImp.getTaskList(this, TYPE_SCENE, scenceId);
        }
    }

    private void openTask(TaskBean taskBean) {
        // A task with cycle 0 runs once, on its date.
        boolean onceType = taskBean != null && taskBean.getCycle() == 0;
        if (mResultListBean != null) {
            AddTaskActivity.launch(this, scenceId, mResultListBean, taskBean, onceType);
        } else {
            AddTaskActivity.launch(this, scenceId, taskBean, onceType);
        }
    }

    private void showDeleteDialog(final TaskBean taskBean) {
        final CustomDialog dialog = new CustomDialog(this);
        // The dialog closes before the request; the list is refreshed only in delTaskSuccess, so a
        // failed delete leaves the rows as they were.
        dialog.setPositiveClickListener(() -> {
            dialog.dismiss();
            socketPresenterImp.deleteTask(this, taskBean.getId());
        });
        dialog.setNegativeClickListener(dialog::dismiss);
        dialog.setMessage(getString(R.string.delete_task_confirm));
        dialog.show();
    }

    @OnClick(R.id.toolbar_subtitle)
    public void onTitleClicked(View view) {
        // Each click flips edit mode: off to on shows delete controls and the finish label, on to
        // off restores the edit label.
        boolean edit = !adapter.isShowDelete();
        adapter.setShowDelete(edit);
        toolbarSubTitle.setText(edit ? R.string.task_finish : R.string.task_edit);
        // While deleting, the add bar is hidden.
        delete.setVisibility(edit ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.home_back)
    public void home_back(View view) {
        finish();
    }

    @OnClick(R.id.add_btn)
    public void add_btn(View view) {
        openTask(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketAddTaskSuccessBus bus) {
        loadTasks();
    }

    @Override
    public void getTaskListSuccess(JSONMessage data) {
        // Empty or missing data counts as no tasks; the list is cleared either way so rows from
        // the previous load disappear.
        List<TaskBean> list = TextUtils.isEmpty(data.getData()) ? null : JSON.parseArray(data.getData(), TaskBean.class);
        tasks.clear();
        if (list != null) {
            tasks.addAll(list);
        }
        // The adapter's map is emptied before rebuilding from tasks, so entries of tasks no longer
        // returned do not remain.
        adapter.map.clear();
        adapter.setMapDate(tasks);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getTaskListFail(JSONMessage data) {
        LogUtil.e(TAG, "getTaskListFail: " + data.getMsg());
        if (!TextUtils.isEmpty(data.getMsg())) {
            showToast(data.getMsg());
        }
    }

    @Override
    public void delTaskSuccess(JSONMessage data) {
        showToast(R.string.delete_success);
        loadTasks();
    }

    @Override
    public void delTaskFail(JSONMessage data) {
        showToast(TextUtils.isEmpty(data.getMsg()) ? getString(R.string.delete_fail) : data.getMsg());
    }

    @Override
    public void operationTaskSuccess(JSONMessage data) {
        // Rebuilds the adapter's map from tasks, whose bean already holds the state set in
        // onCheckTaskEnable; unlike a load, no notifyDataSetChanged follows.
        adapter.map.clear();
        adapter.setMapDate(tasks);
    }

    @Override
    public void operationTaskFail(JSONMessage data) {
        if (!TextUtils.isEmpty(data.getMsg())) {
            showToast(data.getMsg());
        }
        // The switch goes back to what the server holds.
        loadTasks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created in initData; the check covers destruction before it exists.
        if (socketPresenterImp != null) {
            socketPresenterImp.detachView();
        }
    }
}
