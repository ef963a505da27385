/*
 * Opens TaskListActivity for device 5 while the server holds tasks for devices 5 and 6. It checks
 * that only device 5's task is listed, that its switch sends the new state to the server, and that
 * a long press followed by confirming deletes only that task. CloudSession.signIn starts the
 * server as "o1" and returns its Store, and CloudSession.idleUntil drives the main looper until
 * each condition holds.
 */
package com.example.DDlibs.smarthhomedemo.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Switch;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.customview.CustomDialog;
import com.velrovel.commom.bean.IndexDeviceBean;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.cloud.CloudApiServer;
import standin.cloud.CloudSession;
import standin.cloud.Store;

@RunWith(RobolectricTestRunner.class)
public class TaskListActivityTest {
    private Store store;

    @Before
    public void setUp() throws Exception {
        store = CloudSession.signIn("o1");
    }

    @After
    public void tearDown() {
        CloudApiServer.stop();
    }

    /**
     * Adds a task row straight into the store's task table. Every row is disabled-as-stored with
     * enable 0 and has the same schedule fields.
     */
    private void task(int id, int deviceId) {
        Map<String, Object> task = new HashMap<>();
        task.put("id", id);
        task.put("creatorId", "o1");
        task.put("type", 0);
        task.put("deviceId", deviceId);
        task.put("sceneId", 0);
        task.put("week", "0100000");
        task.put("cycle", 1);
        task.put("hour", 7);
        task.put("minute", 30);
        // The switch shows checked for enable 0, and unchecking it leads to a stored 1, as the
        // assertions show.
        task.put("enable", 0);
        store.table("task").add(task);
    }

    @Test
    public void listsTheDevicesTasksSwitchesOneOffAndDeletesIt() throws Exception {
        task(1, 5);
        task(2, 6);
        IndexDeviceBean.ResultListBean socket = new IndexDeviceBean.ResultListBean();
        socket.setDevice_id(5);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskListActivity.class)
                .putExtra(BaseActivity.RESULT_LISTBEAN, socket);
        TaskListActivity activity = Robolectric.buildActivity(TaskListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Only device 5's task should be listed, so the adapter count settles at 1 rather than 2.
        CloudSession.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // RecyclerView creates no child views until it is measured and laid out. Without this
        // step, getChildAt(0) would give null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        Switch enabled = list.getChildAt(0).findViewById(R.id.switch_btn);
        assertTrue(enabled.isChecked());
        enabled.setChecked(false);
        // The first wait makes sure the request was sent. The second waits for the stored value,
        // which may change after the request is recorded.
        CloudSession.idleUntil(() -> !store.calls("/authorized_api/v1/smart/enableOrDisableTask").isEmpty());
        // Integer.valueOf(1).equals is false for a missing value or for another number type, so
        // the wait continues rather than throwing.
        CloudSession.idleUntil(() -> Integer.valueOf(1).equals(store.table("task").get(0).get("enable")));

        // The long press opens a CustomDialog, and its positive button confirms the deletion.
        list.getChildAt(0).performLongClick();
        ((CustomDialog) ShadowAlertDialog.getLatestAlertDialog()).positiveButton.performClick();
        CloudSession.idleUntil(() -> list.getAdapter().getItemCount() == 0);
        // The one row left must be device 6's task, which shows that the delete removed only the
        // listed task.
        assertEquals(1, store.table("task").size());
        assertEquals(6, store.table("task").get(0).get("deviceId"));
    }
}
