/*
 * Runs the scene and timed-task screens from login onward against a CloudApiServer store. The
 * account and its gateway, socket and two-gang switch are registered through SignedIn, and the
 * gateway is powered on with the same hashed password. scene writes scene rows and their
 * scene_device command rows straight into the store, and commands reads a scene's commands back in
 * table order. Assertions check those tables, the task table, the count of recorded
 * reallyPerformScene calls, and the gang states the gateway model holds.
 */
package com.example.DDlibs.smarthhomedemo.device.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.main.MainActivity;
import com.example.DDlibs.smarthhomedemo.task.AddTaskActivity;
import com.example.DDlibs.smarthhomedemo.task.TaskListActivity;
import com.example.DDlibs.smarthhomedemo.utils.MD5Util;
import com.velrovel.commom.bean.IndexDeviceBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.cloud.CloudApiServer;
import standin.cloud.CloudSession;
import standin.cloud.Store;
import standin.host.Phone;
import standin.host.SignedIn;
import standin.xlink.Gateway;
import standin.xlink.XCloud;

/** The scene jobs from the launcher, logged in, with a gateway, a socket and a two-gang switch on the home list. */
@RunWith(RobolectricTestRunner.class)
public class SceneJobsTest {
    private static final String GATEWAY = "GW00000001";
    private static final String SOCKET = "100000001";
    private static final String SWITCH = "120000002";
    /**
     * A single hashed password serves both the gateway power-on and every device registration.
     */
    private static final String PASSWORD = MD5Util.toMD5("pw123456");
    private final Phone phone = new Phone();
    private Store store;
    private String openid;

    @Before
    public void setUp() throws Exception {
        XCloud.reset();
        // The server is started before store() is read, so the tests and the app share the same
        // store.
        CloudApiServer.start();
        store = CloudApiServer.store();
        // The openid returned here owns the scene rows that scene adds and is used again by
        // socketTasks.
        openid = SignedIn.account(store, "13900000001", "abc12345");
        XCloud.get().powerOn(GATEWAY, PASSWORD);
        // Devices are registered with ids 1, 2 and 3 and type codes 39, 14 and 47. socketTasks
        // below reuses device id 2 and gateway id 1.
        SignedIn.device(store, "13900000001", GATEWAY, PASSWORD, 1, GATEWAY, 39, "Gateway");
        SignedIn.device(store, "13900000001", GATEWAY, PASSWORD, 2, SOCKET, 14, "Socket");
        SignedIn.device(store, "13900000001", GATEWAY, PASSWORD, 3, SWITCH, 47, "Switch");
    }

    @After
    public void tearDown() {
        phone.close();
        CloudApiServer.stop();
        XCloud.reset();
    }
    private void logIn() {
        SignedIn.logIn(phone, "13900000001", "abc12345");
    }

    /** Waits until done holds; if it never does, fails after printing the screen. */
    private void waitFor(BooleanSupplier done) {
        // Prints the front activity and its texts before asserting, so a failed run shows what was
        // on screen.
        boolean ok = phone.until(done);
        if (!ok) {
            System.out.println("waited in vain on " + phone.front() + phone.texts());
        }
        assertTrue(ok);
    }

    private boolean shows(String text) {
        // Checks for an exact text match, so "In use" does not count as "Use" and "Movie night"
        // does not count as "Movie".
        return phone.texts().stream().anyMatch(t -> t.equals(text));
    }

    private List<Map<String, Object>> scenes() {
        return store.table("scene");
    }

    @Test
    public void sceneTabAndHomeButtonsListTheAccountsScenes() {
        logIn();
        waitFor((() -> shows("Away") && shows("Sleep")));
        phone.tap("Scenes");
        phone.scroll("Use");
        waitFor((() -> shows("Sleep") && shows("Add scene")));
        // This test adds no scene rows, so the four rows counted here, like the Away and Sleep
        // buttons, are expected to come from the login itself.
        assertEquals(4, scenes().size());
    }

    @Test
    public void addSceneRefusesAShortNameThenSavesTheTickedCommands() {
        logIn();
        phone.tap("Scenes");
        waitFor((() -> shows("Use")));
        phone.scroll("Use");
        phone.tap("Add scene");
        assertTrue(phone.front() instanceof AddSceneActivity);
        // "Tv" has two characters, so it is refused with the minimum-length toast.
        phone.type("scene_name", "Tv");
        phone.tap("next_work");
        assertEquals("Enter a scene name of at least 4 characters", ShadowToast.getTextOfLatestToast());
        phone.type("scene_name", "Movie night");
        phone.tap("next_work");
        waitFor((() -> phone.front() instanceof SceneIndexActivity && shows("Switch 1")));
        phone.tap("开");
        phone.tap("save");
        waitFor((() -> phone.front() instanceof MainActivity));
        phone.scroll("Use");
        waitFor((() -> shows("Movie night") && shows("1 devices")));
        // The new scene takes id 5, after the four scenes, and holds one command: socket on.
        assertEquals("[=100000001,N1#]", commands(5).toString());
    }

    @Test
    public void editTheCommandsRenameAndDeleteAScene() {
        systemScenes();
        scene(5, "Movie night", "=100000001,N1#");
        logIn();
        phone.tap("Scenes");
        waitFor((() -> shows("Use")));
        phone.scroll("Use");
        phone.tap("Movie night");
        waitFor((() -> phone.front() instanceof SceneIndexActivity && shows("Socket")));
        // switch_close replaces the socket-on command with off commands for every gang: socket
        // gang 1, then switch gangs 1 and 2, in stored order.
        phone.tap("switch_close");
        phone.tap("save");
        waitFor((() -> phone.front() instanceof MainActivity));
        assertEquals("[=100000001,F1#, =120000002,F1#, =120000002,F2#]", commands(5).toString());

        phone.tap("Movie night");
        waitFor((() -> phone.front() instanceof SceneIndexActivity && shows("Socket")));
        phone.tap("toolbar_subtitle");
        phone.tap("modify");
        // "Fil" has three characters and is refused like "Tv".
        phone.type("modify", "Fil");
        phone.tap("save");
        assertEquals("Enter a scene name of at least 4 characters", ShadowToast.getTextOfLatestToast());
        phone.type("modify", "Cinema");
        phone.tap("save");
        waitFor((() -> phone.front() instanceof SceneIndexActivity && shows("Cinema")));
        // Row index 4 is the fifth scene row, which is scene 5.
        assertEquals("Cinema", scenes().get(4).get("scene_name"));

        phone.tap("toolbar_subtitle");
        phone.tap("delete");
        phone.tap("custom_btn_ok");
        waitFor((() -> phone.front() instanceof MainActivity && !shows("Cinema")));
        assertEquals(4, scenes().size());
        // Deleting the scene must remove its command rows as well as the scene row.
        assertTrue(store.table("scene_device").isEmpty());
    }

    @Test
    public void runASceneFromTheSceneTabAndFromAHomeButton_theDevicesFollow() {
        Gateway gateway = XCloud.get().find(GATEWAY);
        // Scene 1 turns the socket on and switch gang 2 on. Scene 2 only turns the socket off, so
        // the switch keeps its state after Away runs.
        scene(1, "Home", "=100000001,N1#", "=120000002,N2#");
        scene(2, "Away", "=100000001,F1#");
        scene(3, "Get up");
        scene(4, "Sleep");
        logIn();
        phone.tap("Scenes");
        waitFor((() -> shows("Use")));
        phone.tap("Use");
        waitFor((() -> gateway.gangs(SOCKET) == 1 && gateway.gangs(SWITCH) == 2));
        waitFor((() -> shows("In use")));

        phone.tap("item_main");
        phone.tap("Away");
        phone.idle(1500);
        waitFor((() -> gateway.gangs(SOCKET) == 0 && gateway.gangs(SWITCH) == 2));
        // One run from the scene tab and one from the home button give two recorded
        // reallyPerformScene calls.
        assertEquals(2, store.calls("/api/v1/smarthome/reallyPerformScene").size());
    }

    @Test
    public void timedTasksOfASceneAddedOnWeekdaysEditedSwitchedOffAndDeleted() {
        systemScenes();
        scene(5, "Movie night", "=100000001,N1#");
        logIn();
        phone.tap("Scenes");
        waitFor(() -> shows("Use"));
        phone.scroll("Use");
        phone.tap("Movie night");
        waitFor(() -> phone.front() instanceof SceneIndexActivity && shows("Timed tasks"));
        phone.tap("Timed tasks");
        waitFor(() -> phone.front() instanceof TaskListActivity && shows("No data"));
        phone.tap("add_btn");
        phone.tap("socket_monday");
        phone.tap("socket_friday");
        phone.tap("subtitle_view");
        waitFor(() -> phone.front() instanceof TaskListActivity && shows("Repeat"));
        Map<String, Object> task = store.table("task").get(0);
        // Ticking Monday and Friday gives week "0100010", so Monday is position 1 and Friday
        // position 5. Removing Friday below leaves "0100000".
        assertEquals("0100010 1 5 1", task.get("week") + " " + task.get("type") + " " + task.get("sceneId") + " " + task.get("cycle"));

        phone.tap("Repeat");
        assertTrue(phone.front() instanceof AddTaskActivity);
        phone.tap("socket_friday");
        phone.tap("subtitle_view");
        waitFor(() -> phone.front() instanceof TaskListActivity && "0100000".equals(task.get("week")));

        phone.tap("switch_btn");
        waitFor(() -> Integer.valueOf(1).equals(task.get("enable")));
        phone.tap("toolbar_subtitle");
        phone.tap("Repeat");
        phone.tap("custom_btn_ok");
        waitFor(() -> shows("No data"));
        assertTrue(store.table("task").isEmpty());
    }

    /** The socket's timed tasks, opened signed in. */
    private void socketTasks() throws Exception {
        // Signs the session in as this account, so the task screen's calls are made for it.
        CloudSession.signIn(openid);
        IndexDeviceBean.ResultListBean socket = new IndexDeviceBean.ResultListBean();
        socket.setDevice_uid(SOCKET);
        socket.setDevice_id(2);
        socket.setGateway_id(1);
        socket.setGateway_uid(GATEWAY);
        phone.start(new Intent(RuntimeEnvironment.getApplication(), TaskListActivity.class)
                .putExtra(BaseActivity.RESULT_LISTBEAN, socket));
    }

    @Test
    public void deviceTaskNeedsACommand_oneWithNoWeekdayRunsOnceOnItsDate() throws Exception {
        socketTasks();
        phone.tap("add_btn");
        waitFor(() -> shows("开"));
        phone.tap("subtitle_view");
        assertEquals("Choose what the task does", ShadowToast.getTextOfLatestToast());
        assertTrue(store.table("task").isEmpty());
        phone.tap("开");
        phone.tap("subtitle_view");
        waitFor(() -> phone.front() instanceof TaskListActivity && shows("Once"));
        Calendar today = Calendar.getInstance();
        Map<String, Object> task = store.table("task").get(0);
        // With no weekday ticked the task runs once: type 0, week all zeros, dated today. Calendar
        // months count from 0, hence the +1.
        assertEquals("0 0000000 =100000001,N1# 2 1 " + (today.get(Calendar.MONTH) + 1) + " " + today.get(Calendar.DAY_OF_MONTH),
                task.get("type") + " " + task.get("week") + " " + task.get("cmds") + " " + task.get("deviceId") + " "
                        + task.get("gatewayId") + " " + task.get("month") + " " + task.get("day"));
        assertEquals(0, task.get("cycle"));
    }

    @Test
    public void aSceneTheCloudNoLongerHasIsRefused_theHomeButtonsTakeTapsAgain() {
        systemScenes();
        logIn();
        waitFor(() -> shows("Away"));
        // Removes the second scene row, Away, from the cloud while the home screen still shows its
        // button.
        store.table("scene").remove(1);
        phone.tap("Away");
        phone.idle(1500);
        waitFor(() -> "场景不存在".equals(ShadowToast.getTextOfLatestToast()));
        phone.tap("Away");
        phone.idle(1500);
        // After the refusal the button takes taps again: both taps reach the server, giving two
        // calls.
        waitFor(() -> store.calls("/api/v1/smarthome/reallyPerformScene").size() == 2);
    }

    private void systemScenes() {
        scene(1, "Home");
        scene(2, "Away");
        scene(3, "Get up");
        scene(4, "Sleep");
    }

    /**
     * Row ids run from 1 upward, based on the table size. The device uid is the text between the
     * leading character and the first comma, so "=100000001,N1#" gives "100000001". A command with
     * no comma makes substring throw.
     */
    private void scene(int id, String name, String... commands) {
        Map<String, Object> scene = new HashMap<>();
        scene.put("id", id);
        scene.put("openid", openid);
        scene.put("scene_name", name);
        scene.put("scene_icon", "0");
        scene.put("sort_id", id);
        store.table("scene").add(scene);
        for (String command : commands) {
            Map<String, Object> row = new HashMap<>();
            row.put("id", store.table("scene_device").size() + 1);
            row.put("scene_id", id);
            row.put("gateway_uid", GATEWAY);
            row.put("device_uid", command.substring(1, command.indexOf(',')));
            row.put("command_value", command);
            store.table("scene_device").add(row);
        }
    }

    private List<Object> commands(int sceneId) {
        List<Object> commands = new ArrayList<>();
        for (Map<String, Object> row : store.table("scene_device")) {
            // Only Integer values of scene_id match; a row holding the id as another number type
            // is skipped.
            if (Integer.valueOf(sceneId).equals(row.get("scene_id"))) {
                commands.add(row.get("command_value"));
            }
        }
        return commands;
    }

    @Test
    public void untickingEveryCommandOfADeviceTaskWarnsAndKeepsTheStoredCommand() throws Exception {
        socketTasks();
        phone.tap("add_btn");
        waitFor(() -> shows("开"));
        phone.tap("开");
        phone.tap("subtitle_view");
        waitFor(() -> phone.front() instanceof TaskListActivity && shows("Once"));

        phone.tap("Once");
        waitFor(() -> phone.front() instanceof AddTaskActivity && shows("开"));
        phone.tap("开");
        phone.tap("subtitle_view");
        // With every command unticked the save is refused with a toast, and the screen stays on
        // AddTaskActivity.
        assertEquals("Choose what the task does", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.front() instanceof AddTaskActivity);
        // The stored task keeps the socket-on command it was saved with.
        assertEquals("=100000001,N1#", store.table("task").get(0).get("cmds"));
    }
}
