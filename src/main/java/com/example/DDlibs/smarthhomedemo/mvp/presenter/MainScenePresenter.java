/*
 * Sends each scene operation of the smart-home backend as one asynchronous authorised POST. The
 * operations are listing and running scenes, listing, saving and deleting their devices, and
 * adding, renaming, updating and deleting scenes. Every method casts the attached view to the
 * callback interface it needs, reads the stored openid, builds a string map, passes it through
 * DDImpConstants.getSign and queues an AuthorPostRequest on the shared SingleRequestQueue. On
 * reply, code 1 goes to the view's success method and any other code to its fail method, while
 * Volley errors are only logged. The class holds no state of its own besides TAG, so calls may
 * come in any order as long as the attached view implements the interface each one casts to.
 */
package com.example.DDlibs.smarthhomedemo.mvp.presenter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.DDlibs.smarthhomedemo.bean.SceneIndexBean;
import com.example.DDlibs.smarthhomedemo.mvp.base.BasePresenter;
import com.example.DDlibs.smarthhomedemo.mvp.view.AddSceneDeviceView;
import com.example.DDlibs.smarthhomedemo.mvp.view.AddSceneView;
import com.example.DDlibs.smarthhomedemo.mvp.view.DeleteSceneDeviceView;
import com.example.DDlibs.smarthhomedemo.mvp.view.DeleteSceneView;
import com.example.DDlibs.smarthhomedemo.mvp.view.DoSceneActionView;
import com.example.DDlibs.smarthhomedemo.mvp.view.GetSceneDataView;
import com.example.DDlibs.smarthhomedemo.mvp.view.GetSceneDeviceDataView;
import com.example.DDlibs.smarthhomedemo.mvp.view.ModifySceneNameView;
import com.example.DDlibs.smarthhomedemo.mvp.view.UpdateSceneView;
import com.velrovel.commom.constants.DDImpConstants;
import com.velrovel.commom.network.AuthorPostRequest;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.network.SingleRequestQueue;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every method returns void, so results reach the caller only through the view callbacks after the
 * request completes, never when the method returns.
 */
public class MainScenePresenter extends BasePresenter {
    private static final String TAG = "MainScenePresenter";
    /**
     * Requests the user's scene list with only the openId, and hands the reply to
     * getMainSceneSuccess or getMainSceneFail.
     */
    public void getSceneData(Activity activity) {
        // The cast runs before any request is built, so a view that does not implement
        // GetSceneDataView throws ClassCastException here and nothing is sent; the local is final
        // so the listener below can use it.
        final GetSceneDataView view = (GetSceneDataView) getView();
        SharedPreferences sp = SmartSharedPreferences.getSharedPreferencesAuthor
                (activity);
        // When no openid is stored, the request still goes out, carrying an empty openId rather
        // than being skipped.
        String openId = sp.getString("openid","");
        String url = "https://smart-home.example:8443/api/v1/smarthome/getUserSceneNew";
        Map<String, String> params = new HashMap<>();
        params.put("openId", openId);
        Response.Listener listener = new Response.Listener<JSONMessage>() {
            @Override
            public void onResponse(JSONMessage response) {
                // Only code 1 counts as success; every other code, including 0 and negative
                // values, reaches the fail callback with the whole response object.
                if(response.getCode() == 1){
                    view.getMainSceneSuccess(response);
                } else {
                    view.getMainSceneFail(response);
                }
            }
        };
        // Volley errors such as timeouts or HTTP failures are only written to the log, and the
        // view gets no callback for them, so any progress state it shows is not reset from here.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG,error.toString());
            }
        };
        // The request receives only the signed form of params, not the map itself, so every value
        // the server needs must be in the map before this call.
        AuthorPostRequest request = new AuthorPostRequest(activity,url,listener,errorListener,
                DDImpConstants.getSign(params),"1");
        // Queuing returns at once, and the listeners above run later, when the request finishes.
        SingleRequestQueue.getInstance(activity).addQueue(request);

    }

    /**
     * Runs scene id with isSelect set to 1; reallyPerformScene sends the same parameters to a
     * different endpoint and reports through the same DoSceneActionView callbacks, so the view
     * cannot tell the two replies apart by callback alone.
     */
    public void doSceneAction(Activity activity, int id) {
        final DoSceneActionView view = (DoSceneActionView) getView();
        SharedPreferences sp = SmartSharedPreferences.getSharedPreferencesAuthor
                (activity);
        String openId = sp.getString("openid","");
        String url = "https://smart-home.example:8443/api/v1/smarthome/performScene";
        Map<String, String> params = new HashMap<>();
        params.put("openId", openId);
        // The int id becomes its decimal text because the map holds only strings, e.g. 12 becomes
        // "12".
        params.put("id",id+"");
        params.put("isSelect","1");

        Response.Listener listener = new Response.Listener<JSONMessage>() {
            @Override
            public void onResponse(JSONMessage response) {
                if(response.getCode() == 1){
                    view.doSceneActionSuccess(response);
                } else {
                    view.doSceneActionFail(response);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG,error.toString());
            }
        };
        AuthorPostRequest request = new AuthorPostRequest(activity,url,listener,errorListener,
                DDImpConstants.getSign(params),"1");
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }

    /**
     * Fetches one scene's devices, sending the scene id under the key id; it shares
     * GetSceneDeviceDataView callbacks with getAllSceneDevices.
     */
    public void getSceneDeviceData(Activity activity, String sceneId) {
        final GetSceneDeviceDataView view = (GetSceneDeviceDataView) getView();
        SharedPreferences sp = SmartSharedPreferences.getSharedPreferencesAuthor
                (activity);
        String openId = sp.getString("openid","");
        String url = "https://smart-home.example:8443/api/v1/smarthome/getSceneDevices";
        Map<String, String> params = new HashMap<>();
        params.put("openId", openId);
        // Concatenating with an empty string turns a null sceneId into the text "null" instead of
        // dropping the key.
        params.put("id",sceneId+"");
        Response.Listener listener = new Response.Listener<JSONMessage>() {
            @Override
            public void onResponse(JSONMessage response) {
                if(response.getCode() == 1){
                    view.getSceneDeviceDataSuccess(response);
                } else {
                    view.getSceneDeviceDataFail(response);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG,error.toString());
            }
        };
        AuthorPostRequest request = new AuthorPostRequest(activity,url,listener,errorListener,
                DDImpConstants.getSign(params),"1");
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }

    /**
     * Saves a scene's id, name and icon as top-level parameters and its devices as one JSON array
     * string under params, all in a single request. checkDeviceDataList must not be null, and an
     * empty list sends "[]".
     */
    public void saveData(Activity activity, String id, String sceneName, List<SceneIndexBean
            .DataBean> checkDeviceDataList, String sceneIcon) {
        final AddSceneDeviceView view = (AddSceneDeviceView) getView();
        SharedPreferences sp = SmartSharedPreferences.getSharedPreferencesAuthor
                (activity);
        String openId = sp.getString("openid","");

        String url = "https://smart-home.example:8443/api/v1/smarthome/saveScene";
        Map<String, String> params = new HashMap<>();
        params.put("id",id);
        params.put("openId", openId);
        params.put("scene_name", sceneName);
        params.put("scene_icon", sceneIcon);
        // Each device becomes one object holding the scene id, its gateway and device ids and
        // uids, the push flag, the command and the creator openId; e.g. id "7" with two devices
        // yields a two-element array whose objects both carry scene_id "7".
        JSONArray jsonArray = new JSONArray();
        for(int i=0;i<checkDeviceDataList.size();i++){
            SceneIndexBean.DataBean data = checkDeviceDataList.get(i);
            JSONObject jsonObject = new JSONObject();
            // scene_id stays a string, while the ids and push flag below pass through
            // Integer.valueOf and so are written as JSON numbers.
            jsonObject.put("scene_id", id);
            jsonObject.put("gateway_id",Integer.valueOf(data.getGateway_id()));
            jsonObject.put("gateway_uid",data.getGateway_uid());
            jsonObject.put("device_id",Integer.valueOf(data.getDevice_id()));
            jsonObject.put("device_uid",data.getDevice_uid());
            jsonObject.put("is_push",Integer.valueOf(data.getIs_push()));
            // A null command is replaced by an empty string so every object carries command_value
            // as text.
            jsonObject.put("command_value",data.getCommand_value() ==null? "" : data.getCommand_value());
            jsonObject.put("creator_id",openId);
            jsonArray.add(jsonObject);
        }
        // The array is serialised only after the loop, so the signed string holds every device in
        // list order.
        params.put("params",jsonArray.toString());

        Response.Listener listener = new Response.Listener<JSONMessage>() {
            @Override
            public void onResponse(JSONMessage response) {
                if(response.getCode() == 1){
                    view.addSceneDeviceSuccess(response);
                } else {
                    view.addSceneDeviceFail(response);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG,error.toString());
            }
        };
        AuthorPostRequest request = new AuthorPostRequest(activity,url,listener,errorListener,
                DDImpConstants.getSign(params),"1");
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }

    /**
     * Sends the scene id under the key id to the delete-scene-device endpoint, and reports through
     * DeleteSceneDeviceView.
     */
    public void deleteSceneDevice(Activity activity, String sceneId) {
        final DeleteSceneDeviceView view = (DeleteSceneDeviceView) getView();
        SharedPreferences sp = SmartSharedPreferences.getSharedPreferencesAuthor
                (activity);
        String openId = sp.getString("openid","");
        String url = "https://smart-home.example:8443/api/v1/smarthome/delSceneDevice";
        Map<String, String> params = new HashMap<>();
        params.put("openId", openId);
        params.put("id",sceneId+"");
        Response.Listener listener = new Response.Listener<JSONMessage>() {
            @Override
            public void onResponse(JSONMessage response) {
                if(response.getCode() == 1){
                    view.deleteSceneDeviceSuccess(response);
                } else {
                    view.deleteSceneDeviceFail(response);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG,error.toString());
            }
        };
        AuthorPostRequest request = new AuthorPostRequest(activity,url,listener,errorListener,
                DDImpConstants.getSign(params),"1");
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }

    /**
     * Lists devices for the user, optionally narrowed to one scene, and reports through the same
     * GetSceneDeviceDataView callbacks as getSceneDeviceData.
     */
    public void getAllSceneDevices(Activity activity, String sceneId) {
        final GetSceneDeviceDataView view = (GetSceneDeviceDataView) getView();
        SharedPreferences sp = SmartSharedPreferences.getSharedPreferencesAuthor
                (activity);
        String openId = sp.getString("openid","");
        String url = "https://smart-home.example:8443/api/v1/smarthome/getAllSceneDevices";
        Map<String, String> params = new HashMap<>();
        params.put("openId", openId);
        // TextUtils.isEmpty treats both null and "" as empty, so in either case only openId is
        // sent and scene_id is absent, unlike getSceneDeviceData, which always sends id.
        if(!TextUtils.isEmpty(sceneId)){
            params.put("scene_id",sceneId);//有id表示要获取此场景的设备
        }
        Response.Listener listener = new Response.Listener<JSONMessage>() {
            @Override
            public void onResponse(JSONMessage response) {
                if(response.getCode() == 1){
                    view.getSceneDeviceDataSuccess(response);
                } else {
                    view.getSceneDeviceDataFail(response);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG,error.toString());
            }
        };
        AuthorPostRequest request = new AuthorPostRequest(activity,url,listener,errorListener,
                DDImpConstants.getSign(params),"1");
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }

    /**
     * Creates a scene from a name and a caller-built data string, both signed exactly as passed,
     * with no checks here.
     */
    public void addScene(Activity activity, String name, String data) {
        final AddSceneView view = (AddSceneView) getView();
        SharedPreferences sp = SmartSharedPreferences.getSharedPreferencesAuthor
                (activity);
        String openId = sp.getString("openid","");
        String url = "https://smart-home.example:8443/api/v1/smarthome/addScene";
        Map<String, String> params = new HashMap<>();
        params.put("openId", openId);
        params.put("name",name);
        params.put("data",data);
        Response.Listener listener = new Response.Listener<JSONMessage>() {
            @Override
            public void onResponse(JSONMessage response) {
                if(response.getCode() == 1){
                    view.addSceneSuccess(response);
                } else {
                    view.addSceneFail(response);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG,error.toString());
            }
        };
        AuthorPostRequest request = new AuthorPostRequest(activity,url,listener,errorListener,
                DDImpConstants.getSign(params),"1");
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }

    /**
     * Deletes the scene whose id is given, reporting through DeleteSceneView.
     */
    public void deleteScene(Activity activity, String id) {
        final DeleteSceneView view = (DeleteSceneView) getView();
        SharedPreferences sp = SmartSharedPreferences.getSharedPreferencesAuthor
                (activity);
        String openId = sp.getString("openid","");
        String url = "https://smart-home.example:8443/api/v1/smarthome/deleteScene";
        Map<String, String> params = new HashMap<>();
        params.put("openId", openId);
        params.put("id",id);
        Response.Listener listener = new Response.Listener<JSONMessage>() {
            @Override
            public void onResponse(JSONMessage response) {
                if(response.getCode() == 1){
                    view.deleteSceneSuccess(response);
                } else {
                    view.deleteSceneFail(response);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG,error.toString());
            }
        };
        AuthorPostRequest request = new AuthorPostRequest(activity,url,listener,errorListener,
                DDImpConstants.getSign(params),"1");
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }

    /**
     * The parameters are final because the listener still reads activity and name after this
     * method has returned.
     */
    public void modifySceneName(final Activity activity, final String id, final String name) {
        final ModifySceneNameView view = (ModifySceneNameView) getView();
        SharedPreferences sp = SmartSharedPreferences.getSharedPreferencesAuthor
                (activity);
        final String openId = sp.getString("openid","");
        String url = "https://smart-home.example:8443/api/v1/smarthome/updateSceneName";
        Map<String, String> params = new HashMap<>();
        params.put("openId", openId);
        params.put("id",id);
        params.put("name",name);
        Response.Listener listener = new Response.Listener<JSONMessage>() {
            @Override
            public void onResponse(JSONMessage response) {

                // The record with the new name is added before the code is checked, so it is
                // written whether the rename succeeded or failed, but not on a Volley error, since
                // the error listener only logs.
                new SettingPresenterImp().addRecord(activity,
                        "修改场景名称["+name+"]","");
                if(response.getCode() == 1){
                    view.modifySceneSuccess(response);
                } else {
                    view.modifySceneFail(response);
                }

            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG,error.toString());
            }
        };
        AuthorPostRequest request = new AuthorPostRequest(activity,url,listener,errorListener,
                DDImpConstants.getSign(params),"1");
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }

    /**
     * Sends replacement data for scene id; success reaches updateSuccess and failure reaches
     * updateSceneFail on UpdateSceneView.
     */
    public void updateSceneDevice(Activity activity, String id, String data) {
        final UpdateSceneView view = (UpdateSceneView) getView();
        SharedPreferences sp = SmartSharedPreferences.getSharedPreferencesAuthor
                (activity);
        String openId = sp.getString("openid","");

        String url = "https://smart-home.example:8443/api/v1/smarthome/updateSceneDevice";
        Map<String, String> params = new HashMap<>();
        params.put("openId", openId);
        params.put("id",id);
        params.put("data",data);
        Response.Listener listener = new Response.Listener<JSONMessage>() {
            @Override
            public void onResponse(JSONMessage response) {
                if(response.getCode() == 1){
                    view.updateSuccess(response);
                } else {
                    view.updateSceneFail(response);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG,error.toString());
            }
        };
        AuthorPostRequest request = new AuthorPostRequest(activity,url,listener,errorListener,
                DDImpConstants.getSign(params),"1");
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }

    /**
     * Same parameters as doSceneAction (openId, id as text, isSelect "1"), sent to a different
     * endpoint, with results on the same DoSceneActionView callbacks.
     */
    public void reallyPerformScene(Activity activity, int id) {
        final DoSceneActionView view = (DoSceneActionView) getView();
        SharedPreferences sp = SmartSharedPreferences.getSharedPreferencesAuthor
                (activity);
        String openId = sp.getString("openid","");
        String url = "https://smart-home.example:8443/api/v1/smarthome/reallyPerformScene";
        Map<String, String> params = new HashMap<>();
        params.put("openId", openId);
        params.put("id",id+"");
        params.put("isSelect","1");
        Response.Listener listener = new Response.Listener<JSONMessage>() {
            @Override
            public void onResponse(JSONMessage response) {
                if(response.getCode() == 1){
                    view.doSceneActionSuccess(response);
                } else {
                    view.doSceneActionFail(response);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG,error.toString());
            }
        };
        AuthorPostRequest request = new AuthorPostRequest(activity,url,listener,errorListener,
                DDImpConstants.getSign(params),"1");
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }
}
