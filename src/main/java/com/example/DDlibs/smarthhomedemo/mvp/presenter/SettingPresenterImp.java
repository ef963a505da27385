/*
 * Sends the app's device-settings requests to the home server and passes each reply to the view
 * attached to the presenter. Most methods follow one shape: take the view from getView() and cast
 * it to the view interface they report to, build a string map of form fields (often starting with
 * the openid from the author preferences), wrap it in an AuthorPostRequest with a reply listener
 * and an error listener, and add it to the shared SingleRequestQueue. A reply whose getCode() is 1
 * goes to the view's success method and any other goes to its fail method; checkVersionUpdate
 * tests getResultCode() instead. The methods from addIndependentDevice on use openIdMap and post,
 * which hold that shape in one place; the earlier ones write it out in full.
 */
package com.example.DDlibs.smarthhomedemo.mvp.presenter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.DDlibs.smarthhomedemo.bean.ScanDevice;
import com.example.DDlibs.smarthhomedemo.mvp.base.BasePresenter;
import com.example.DDlibs.smarthhomedemo.mvp.view.AddDeviceView;
import com.example.DDlibs.smarthhomedemo.mvp.view.ConnectVoiceView;
import com.example.DDlibs.smarthhomedemo.mvp.view.DeleteChildDeviceView;
import com.example.DDlibs.smarthhomedemo.mvp.view.DeleteGatewayView;
import com.example.DDlibs.smarthhomedemo.mvp.view.GetDataView;
import com.example.DDlibs.smarthhomedemo.mvp.view.GetDevicePositionView;
import com.example.DDlibs.smarthhomedemo.mvp.view.HandleView;
import com.example.DDlibs.smarthhomedemo.mvp.view.ModifyGatewayOrChildDeviceNameView;
import com.example.DDlibs.smarthhomedemo.mvp.view.SetDevicePositionView;
import com.example.DDlibs.smarthhomedemo.mvp.view.SetGateWayGroupView;
import com.example.DDlibs.smarthhomedemo.mvp.view.ShareDeviceView;
import com.example.DDlibs.smarthhomedemo.mvp.view.ShareGateWayView;
import com.velrovel.commom.constants.DDImpConstants;
import com.velrovel.commom.network.AuthorPostRequest;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.network.SingleRequestQueue;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class SettingPresenterImp extends BasePresenter implements ShareListPresenter, SettingPresenter {
    /**
     * Log tag for the error listeners that log transport failures.
     */
    private static final String TAG = "SettingPresenterImp";
    /**
     * post joins this base and a path by plain concatenation, so each path passed to post must
     * start with '/' to form a valid URL.
     */
    private static final String HOST = "https://home-api.example:8443";
    public static final int TYPE_CHILD_DEVICE = 2;

    /**
     * Unbinds a gateway for the stored user. If no view is attached, the method returns before
     * anything is sent.
     */
    public void deleteGateway(final Activity activity, String deviceNum) {
        final DeleteGatewayView deleteGatewayView = (DeleteGatewayView) getView();
        if (deleteGatewayView == null) return;
        Map<String, String> map = new HashMap<>();
        // Each inline method reads the openid the same way; when none is stored, an empty string
        // is sent in its place.
        SharedPreferences sp = SmartSharedPreferences.getSharedPreferencesAuthor(activity);
        map.put("openId", sp.getString("openid", ""));
        map.put("gatewayId", deviceNum);
        AuthorPostRequest request = new AuthorPostRequest(activity,
                "https://home-api.example:8443/api/v1/smarthome/unbundGateway",
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage jsonMessage) {
                        // Code 1 is the only success value; any other code, for example 0, goes to
                        // the fail callback with the same message, so the view can show the
                        // server's text.
                        if (jsonMessage.getCode() == 1) {
                            deleteGatewayView.deleteGatewaySuccess(jsonMessage);
                        } else {
                            deleteGatewayView.deleteGatewayFail(jsonMessage);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e(TAG, volleyError.toString());
                    }
                }, DDImpConstants.getSign(map), "1");
        // The request is only queued here, and the callbacks run later. The view they call is the
        // one captured in the final local when the method started, not whatever view is attached
        // when the reply arrives.
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }

    /**
     * Unlike deleteGateway, this request carries no openId; the server gets only the gateway uid
     * and the child's uid.
     */
    public void deleteChildDevice(final Activity activity, String deviceNum, String childId) {
        final DeleteChildDeviceView deleteChildDeviceView = (DeleteChildDeviceView) getView();
        if (deleteChildDeviceView == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("gateway_uid", deviceNum);
        map.put("device_uid", childId);
        AuthorPostRequest request = new AuthorPostRequest(activity,
                "https://home-api.example:8443/api/v1/smarthome/delete_equipment_info",
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage jsonMessage) {
                        if (jsonMessage.getCode() == 1) {
                            deleteChildDeviceView.deleteChildDeviceSuccess(jsonMessage);
                        } else {
                            deleteChildDeviceView.deleteChildDeviceFail(jsonMessage);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e(TAG, volleyError.toString());
                    }
                }, DDImpConstants.getSign(map), "1");
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }

    /**
     * One endpoint renames both gateways and child devices. The name, the UID, upType and the
     * gateway id all go out as text, together with the stored openid.
     */
    public void modifyGatewayOrChildDeviceName(final Activity activity, int gatewayId, String deviceNum, String name, int upType) {
        final ModifyGatewayOrChildDeviceNameView modifyGatewayOrChildDeviceNameView = (ModifyGatewayOrChildDeviceNameView) getView();
        if (modifyGatewayOrChildDeviceNameView == null) return;
        Map<String, String> map = new HashMap<>();
        SharedPreferences sp = SmartSharedPreferences.getSharedPreferencesAuthor(activity);
        map.put("openId", sp.getString("openid", ""));
        map.put("name", name);
        map.put("UID", deviceNum);
        // The int fields are sent as decimal text, so upType 2 becomes "2" and a gatewayId of 15
        // becomes "15".
        map.put("upType", "" + upType);
        map.put("gateway_id","" + gatewayId);
        AuthorPostRequest request = new AuthorPostRequest(activity,
                "https://home-api.example:8443/api/v1/smarthome/updateDeviceName",
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage jsonMessage) {
                        if (jsonMessage.getCode() == 1) {
                            modifyGatewayOrChildDeviceNameView.modifyGatewayOrChildDeviceNameSuccess(jsonMessage);
                        } else {
                            modifyGatewayOrChildDeviceNameView.modifyGatewayOrChildDeviceNameFail(jsonMessage);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e(TAG, volleyError.toString());
                    }
                }, DDImpConstants.getSign(map), "1");
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }


    /**
     * Asks the upgrade server whether a newer version exists for the product, sending the app
     * version and the current g and h versions. The reply goes to the version-check callbacks of
     * ModifyGatewayOrChildDeviceNameView.
     */
    public void checkVersionUpdate(final Activity activity, String product_id, String apkVersion, String gVersion, String hVersion) {
        final ModifyGatewayOrChildDeviceNameView modifyGatewayOrChildDeviceNameView = (ModifyGatewayOrChildDeviceNameView) getView();
        // This map goes to a different host from HOST and, unlike the other requests, is not
        // passed through DDImpConstants.getSign.
        Map<String, String> map = new ArrayMap<>();
        map.put("product_id", product_id);
        map.put("cur_gversion", gVersion);
        map.put("cur_hversion", hVersion);
        map.put("edition", apkVersion);
        AuthorPostRequest request = new AuthorPostRequest(activity,
                "https://upgrade-api.example/UpgradeApi/api/v1/upgrade/get_gateway_version_v2",
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage jsonMessage) {
                        // This reply is judged by getResultCode(), not by getCode() as everywhere
                        // else, so a reply must carry result code 1 to reach
                        // checkVersionUpdateSuccess.
                        if (jsonMessage.getResultCode() == 1) {
                            modifyGatewayOrChildDeviceNameView.checkVersionUpdateSuccess(jsonMessage);
                        } else {
                            modifyGatewayOrChildDeviceNameView.checkVersionUpdateFail(jsonMessage);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e(TAG, volleyError.toString());
                    }
                }, map, "1");
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }

    /**
     * Shares a gateway with the user of a phone number. Both the gateway's id and its uid are
     * sent, along with the stored openid.
     */
    public void shareGateWay(final Activity activity, String deviceNum, String deviceId, String phone) {
        final ShareGateWayView shareGateWayView = (ShareGateWayView) getView();
        Map<String, String> map = new ArrayMap<>();
        SharedPreferences sp = SmartSharedPreferences.getSharedPreferencesAuthor(activity);
        map.put("openId", sp.getString("openid", ""));
        map.put("gateway_id", deviceNum);
        map.put("gateway_uid", deviceId);
        map.put("phone", phone);
        AuthorPostRequest request = new AuthorPostRequest(activity,
                "https://home-api.example:8443/authorized_api/v1/smarthome/shareSmarthome",
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage jsonMessage) {
                        if (jsonMessage.getCode() == 1) {
                            shareGateWayView.shareGatewaySuccess(jsonMessage);
                        } else {
                            shareGateWayView.shareGatewayFail(jsonMessage);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e(TAG, volleyError.toString());
                    }
                }, DDImpConstants.getSign(map), "1");
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }
    /**
     * Removes a user from a shared gateway. The openId comes from the caller rather than from
     * preferences, so the request names whichever user the caller passes in.
     */
    public void cancelGateWay(final Activity activity, String deviceNum, String openId) {
        final ShareGateWayView cancelGateWayView = (ShareGateWayView) getView();
        Map<String, String> map = new ArrayMap<>();
        map.put("openId", openId);
        map.put("gateway_id", deviceNum);
        AuthorPostRequest request = new AuthorPostRequest(activity,
                "https://home-api.example:8443/authorized_api/v1/smarthome/unbundSmarthome",
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage jsonMessage) {
                        if (jsonMessage.getCode() == 1) {
                            cancelGateWayView.cancelGatewaySuccess(jsonMessage);
                        } else {
                            cancelGateWayView.cancelGatewayFail(jsonMessage);
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Transport errors are dropped here: nothing is logged and the view is not
                    // told, so the screen gets no callback on a network failure.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }, DDImpConstants.getSign(map), "1");
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }
    /**
     * Lists the users of one gateway. Only gateway_id is sent; no openId is added.
     */
    public void getGateWayList(final Activity activity, final String deviceNum){
        final ShareGateWayView getGateWayListView = (ShareGateWayView) getView();
        Map<String, String> map = new ArrayMap<>();
        map.put("gateway_id",deviceNum);
        AuthorPostRequest request = new AuthorPostRequest(activity,
                "https://home-api.example:8443/authorized_api/v1/smarthome/getSmarthomeUser",
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage jsonMessage) {
                        if (jsonMessage.getCode() == 1) {
                            getGateWayListView.getGatewaySuccess(jsonMessage);
                        } else {
                            getGateWayListView.getGatewayFail(jsonMessage);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }, DDImpConstants.getSign(map), "1");
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }
    /**
     * Loads the area list used for device positions. The map stays empty, so the request carries
     * only what DDImpConstants.getSign produces from no fields.
     */
    public void getDevicePosition(final Activity activity) {
        final GetDevicePositionView getDevicePositionView = (GetDevicePositionView) getView();
        if (getDevicePositionView == null) return;
        HashMap<String, String> map = new HashMap<>();
        AuthorPostRequest request = new AuthorPostRequest(activity,
                "https://home-api.example:8443/api/v1/smarthome/getHomeDeviceAreaInfo",
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage jsonMessage) {
                        if (jsonMessage.getCode() == 1) {
                            getDevicePositionView.getPositionSuccess(jsonMessage);
                        } else {
                            getDevicePositionView.getPositionFail(jsonMessage);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e(TAG, volleyError.toString());
                    }
                }, DDImpConstants.getSign(map), "1");
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }

    /**
     * Moves a device to a zone. The name argument is sent as the zone field.
     */
    public void setDevicePosition(final Activity activity, String deviceId, String name) {
        final SetDevicePositionView deviceSetPositionView = (SetDevicePositionView) getView();
        if (deviceSetPositionView == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("device_id", deviceId);
        map.put("zone", name);
        AuthorPostRequest request = new AuthorPostRequest(activity,
                "https://home-api.example:8443/api/v1/smarthome/updateHomeDeviceZone",
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage jsonMessage) {
                        if (jsonMessage.getCode() == 1) {
                            deviceSetPositionView.setPositionSuccess(jsonMessage);
                        } else {
                            deviceSetPositionView.setPositionFail(jsonMessage);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e(TAG, volleyError.toString());
                    }
                }, DDImpConstants.getSign(map), "1");
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }

    @Override
    public void getShareList(final Activity activity) {
        // Loads the gateways shared with the stored user. apiVersion is fixed at "2" in the
        // request.
        final ShareDeviceView shareDeviceView = (ShareDeviceView) getView();
        Map<String, String> map = new HashMap<>();
        SharedPreferences sp = SmartSharedPreferences.getSharedPreferencesAuthor(activity);
        map.put("openId", sp.getString("openid", ""));
        map.put("apiVersion", "2");
        AuthorPostRequest request = new AuthorPostRequest(activity,
                "https://home-api.example:8443/authorized_api/v1/smarthome/getSharedGateway",
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage jsonMessage) {
                        if (jsonMessage.getCode() == 1) {
                            shareDeviceView.loadShareListSuccess(jsonMessage);
                        } else {
                            shareDeviceView.loadShareListFail(jsonMessage);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e(TAG, volleyError.toString());
                    }
                }, DDImpConstants.getSign(map), "1");
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }

    /**
     * Lists the users of an independent device. It reports through ShareGateWayView's getGateway
     * callbacks, as getGateWayList does for a gateway.
     */
    public void getShareIndependenList(final Activity activity, String deviceId) {
        final ShareGateWayView shareGateWayView = (ShareGateWayView) getView();
        Map<String, String> map = new HashMap<>();
        SharedPreferences sp = SmartSharedPreferences.getSharedPreferencesAuthor(activity);
        map.put("openId", sp.getString("openid", ""));
        // The server identifies the device by independentDeviceId; the stored openid goes along
        // with it.
        map.put("independentDeviceId", deviceId);
        AuthorPostRequest request = new AuthorPostRequest(activity,
                "https://home-api.example:8443/authorized_api/v1/smart/getIndependentUserList",
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage jsonMessage) {
                        if (jsonMessage.getCode() == 1) {
                            shareGateWayView.getGatewaySuccess(jsonMessage);
                        } else {
                            shareGateWayView.getGatewayFail(jsonMessage);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }, DDImpConstants.getSign(map), "1");
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }

    /**
     * Sends the user's answer to a gateway share. tag, id and action are sent as they are given,
     * with the two ints converted to decimal text, and the reply goes to the handleShare
     * callbacks.
     */
    @Override
    public void handleShare(final Activity activity, String tag, int id, int action) {
        final ShareDeviceView shareDeviceView = (ShareDeviceView) getView();
        Map<String, String> map = new ArrayMap<>();
        SharedPreferences sp = SmartSharedPreferences.getSharedPreferencesAuthor(activity);
        map.put("openId", sp.getString("openid", ""));
        map.put("tag", tag);
        map.put("id", "" + id);
        map.put("action", "" + action);
        AuthorPostRequest request = new AuthorPostRequest(activity,
                "https://home-api.example:8443/authorized_api/v1/smarthome/acceptGateway",
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage jsonMessage) {
                        if (jsonMessage.getCode() == 1) {
                            shareDeviceView.handleShareSuccess(jsonMessage);
                        } else {
                            shareDeviceView.handleShareFail(jsonMessage);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }, DDImpConstants.getSign(map), "1");
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }

    /**
     * Sends the same fields as handleShare and reports through the same handleShare callbacks, but
     * to the independent-device endpoint, so the view handles both kinds of share reply the same
     * way.
     */
    public void acceptindependentdevice(final Activity activity, String tag, int id, int action) {
        final ShareDeviceView shareDeviceView = (ShareDeviceView) getView();
        Map<String, String> map = new ArrayMap<>();
        SharedPreferences sp = SmartSharedPreferences.getSharedPreferencesAuthor(activity);
        map.put("openId", sp.getString("openid", ""));
        map.put("tag", tag);
        map.put("id", "" + id);
        map.put("action", "" + action);
        AuthorPostRequest request = new AuthorPostRequest(activity,
                "https://home-api.example:8443/authorized_api/v1/smart/acceptIndependentDevice",
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage jsonMessage) {
                        if (jsonMessage.getCode() == 1) {
                            shareDeviceView.handleShareSuccess(jsonMessage);
                        } else {
                            shareDeviceView.handleShareFail(jsonMessage);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }, DDImpConstants.getSign(map), "1");
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }

    /**
     * Adds an independent device (a P2P camera, dtype_code 2001) to the stored user. The keys are
     * the device list's field names, so the device comes back in getDevices as it was added.
     */
    public void addIndependentDevice(Activity activity, String dtypeCode, String deviceUid, String location, String name,
                                     String account, String pwd, String extra) {
        // From here on each method returns at once when no view is attached, so no request goes
        // out without a receiver. addRecord is the one exception.
        final AddDeviceView view = (AddDeviceView) getView();
        if (view == null) return;
        // openIdMap seeds a fresh map with the stored openid, so only the request's own fields are
        // added here.
        Map<String, String> map = openIdMap(activity);
        map.put("dtype_code", dtypeCode);
        map.put("device_uid", deviceUid);
        map.put("device_location", location);
        map.put("device_name", name);
        map.put("access_account", account);
        map.put("access_pwd", pwd);
        map.put("extra", extra);
        // The method references adapt the view's methods to Response.Listener<JSONMessage>; post
        // picks one of the two by the reply code.
        post(activity, "/authorized_api/v1/smart/addIndependentDevice", map, view::addDeviceSuccess, view::addDeviceFail);
    }

    /**
     * Unbinds an independent device from the stored user. The settings screens that call it
     * delete either gateways or child devices, so the reply goes to whichever of the two views is
     * attached.
     */
    public void deleteIndependentDevice(Activity activity, String independentDeviceId) {
        // The view is kept as Object so its type can be tested before choosing which callbacks
        // receive the reply.
        final Object view = getView();
        if (view == null) return;
        Map<String, String> map = openIdMap(activity);
        map.put("independentDeviceId", independentDeviceId);
        // A DeleteGatewayView gets the gateway callbacks. Any other view goes to the else branch
        // and is cast to DeleteChildDeviceView, so a view of neither type throws
        // ClassCastException there.
        if (view instanceof DeleteGatewayView) {
            DeleteGatewayView v = (DeleteGatewayView) view;
            post(activity, "/authorized_api/v1/smart/deleteIndependentDevice", map, v::deleteGatewaySuccess, v::deleteGatewayFail);
        } else {
            DeleteChildDeviceView v = (DeleteChildDeviceView) view;
            post(activity, "/authorized_api/v1/smart/deleteIndependentDevice", map, v::deleteChildDeviceSuccess, v::deleteChildDeviceFail);
        }
    }

    /**
     * Shares an independent device with the user of a phone number; reports like shareGateWay.
     */
    public void shareIndependentDevice(Activity activity, String independentDeviceId, String phone, String remark) {
        final ShareGateWayView view = (ShareGateWayView) getView();
        if (view == null) return;
        Map<String, String> map = openIdMap(activity);
        map.put("independentDeviceId", independentDeviceId);
        map.put("phone", phone);
        // The remark is sent as the caller gives it, next to the phone number of the user to share
        // with.
        map.put("remark", remark);
        post(activity, "/authorized_api/v1/smart/shareIndependentDevice", map, view::shareGatewaySuccess, view::shareGatewayFail);
    }

    /**
     * Removes one user's share of an independent device, by the id of that share (an entry of
     * getShareIndependenList); reports like cancelGateWay.
     */
    public void deleteIndependentUserDevice(Activity activity, String id) {
        final ShareGateWayView view = (ShareGateWayView) getView();
        if (view == null) return;
        Map<String, String> map = openIdMap(activity);
        // The id names the share entry, not the device, so the device id is not sent.
        map.put("id", id);
        post(activity, "/authorized_api/v1/smart/deleteIndependentUser", map, view::cancelGatewaySuccess, view::cancelGatewayFail);
    }

    /**
     * Renames an independent device: its location and its name are kept apart.
     */
    public void modifyIndependentDeviceLocation(Activity activity, String independentDeviceId, String location, String name) {
        final ModifyGatewayOrChildDeviceNameView view = (ModifyGatewayOrChildDeviceNameView) getView();
        if (view == null) return;
        Map<String, String> map = openIdMap(activity);
        map.put("independentDeviceId", independentDeviceId);
        // Location and name go in separate fields, device_location and device_name, the same keys
        // that addIndependentDevice uses.
        map.put("device_location", location);
        map.put("device_name", name);
        post(activity, "/authorized_api/v1/smart/modifyIndependentDeviceLocation", map,
                view::modifyGatewayOrChildDeviceNameSuccess, view::modifyGatewayOrChildDeviceNameFail);
    }

    /**
     * Moves the stored user's independent device (by its id in the device list) to a group (tag).
     */
    public void modifyIndependentUserDeviceGroup(Activity activity, String tag, String id) {
        final SetGateWayGroupView view = (SetGateWayGroupView) getView();
        if (view == null) return;
        Map<String, String> map = openIdMap(activity);
        map.put("id", id);
        // The group tag travels as text next to the device's id.
        map.put("tag", tag);
        post(activity, "/authorized_api/v1/smart/modifyIndependentUserDeviceGroup", map, view::setGroupSuccess, view::setGroupFail);
    }

    /**
     * Moves a gateway of the stored user to a group (tag).
     */
    public void modifyGatewayGroupe(Activity activity, int gatewayId, String tag) {
        final SetGateWayGroupView view = (SetGateWayGroupView) getView();
        if (view == null) return;
        Map<String, String> map = openIdMap(activity);
        // The int gateway id is converted to decimal text; 42 becomes "42".
        map.put("gateway_id", "" + gatewayId);
        map.put("tag", tag);
        post(activity, "/authorized_api/v1/smarthome/updateGatewayTag", map, view::setGroupSuccess, view::setGroupFail);
    }

    /**
     * Loads the stored user's security devices per gateway (SecurityRoot JSON in data).
     */
    public void getSecurityDevices(Activity activity) {
        final GetDataView view = (GetDataView) getView();
        if (view == null) return;
        // The request carries only the openId field that openIdMap puts in.
        post(activity, "/authorized_api/v1/smarthome/getSecurityDevices", openIdMap(activity), view::getDataSuccess, view::getDataFail);
    }

    /**
     * Arms or disarms security devices; states is a JSON array of SecurityState {id, open}.
     */
    public void updateSecurityDeviceState(Activity activity, String states) {
        final HandleView view = (HandleView) getView();
        if (view == null) return;
        Map<String, String> map = openIdMap(activity);
        // The states text is forwarded unchanged, so the caller must build the JSON array itself.
        map.put("states", states);
        post(activity, "/authorized_api/v1/smarthome/updateSecurityDeviceState", map, view::handleSuccess, view::handleFail);
    }

    /**
     * Stores which child devices a voice hub is connected to, as the device's extra text.
     */
    public void connectVoiceChild(Activity activity, int deviceId, int gatewayId, String extra) {
        final ConnectVoiceView view = (ConnectVoiceView) getView();
        if (view == null) return;
        Map<String, String> map = openIdMap(activity);
        map.put("device_id", "" + deviceId);
        map.put("gateway_id", "" + gatewayId);
        map.put("extra", extra);
        // This path sits under /api/ instead of /authorized_api/, the same prefix as the older
        // updateDeviceName call.
        post(activity, "/api/v1/smarthome/updateDeviceExtra", map, view::connectSuccess, view::connectFail);
    }

    /**
     * Writes one entry to the stored user's operation record. No view is told of the reply, so it
     * also works on a presenter that no view was attached to.
     */
    public void addRecord(Activity activity, String content, String type) {
        // The reply is ignored, so the caller does not learn whether the record was stored.
        Map<String, String> map = openIdMap(activity);
        map.put("content", content);
        map.put("type", type);
        post(activity, "/api/v1/smarthome/addRecord", map, null, null);
    }

    /**
     * Lists the stored user's third-party devices (a JSON array of ThirdDevice in data).
     */
    public void getThirdDevices(Activity activity) {
        final GetDataView view = (GetDataView) getView();
        if (view == null) return;
        post(activity, "/authorized_api/v1/third/getThirdDevices", openIdMap(activity), view::getDataSuccess, view::getDataFail);
    }

    /**
     * Binds a scanned third-party device (company and model) under a location name.
     */
    public void bindThirdDevice(Activity activity, ScanDevice device, String location) {
        final HandleView view = (HandleView) getView();
        if (view == null) return;
        Map<String, String> map = openIdMap(activity);
        // Company and model are read from the scanned device once, at the moment of the call.
        map.put("company", device.getCompany());
        map.put("model", device.getModel());
        map.put("location", location);
        post(activity, "/authorized_api/v1/third/bindThirdDevice", map, view::handleSuccess, view::handleFail);
    }

    /**
     * Renames a third-party device; the new name is its location.
     */
    public void modifyThirdDevices(Activity activity, int id, String location) {
        final SetDevicePositionView view = (SetDevicePositionView) getView();
        if (view == null) return;
        Map<String, String> map = openIdMap(activity);
        map.put("id", "" + id);
        // The new name is sent in the location field together with the device's numeric id.
        map.put("location", location);
        post(activity, "/authorized_api/v1/third/updateThirdDevice", map, view::setPositionSuccess, view::setPositionFail);
    }

    /**
     * Sets the gateways a third-party device works through: gateway ids joined by '|'.
     */
    public void thirdBindGateway(Activity activity, int id, String gateways) {
        final SetGateWayGroupView view = (SetGateWayGroupView) getView();
        if (view == null) return;
        Map<String, String> map = openIdMap(activity);
        map.put("id", "" + id);
        // The joined text is sent unchanged; for example, gateways 3 and 7 are sent as "3|7".
        map.put("gateways", gateways);
        post(activity, "/authorized_api/v1/third/bindThirdGateway", map, view::setGroupSuccess, view::setGroupFail);
    }

    /**
     * Unbinds a third-party device by its numeric id. The reply goes to the child-device delete
     * callbacks, so it fits the same screens that delete child devices.
     */
    public void unbindThirdDevices(Activity activity, int id) {
        final DeleteChildDeviceView view = (DeleteChildDeviceView) getView();
        if (view == null) return;
        Map<String, String> map = openIdMap(activity);
        map.put("id", "" + id);
        post(activity, "/authorized_api/v1/third/unbindThirdDevice", map, view::deleteChildDeviceSuccess, view::deleteChildDeviceFail);
    }

    /**
     * Each call returns a new HashMap, so callers add fields without affecting any other request.
     * The openId falls back to an empty string when none is stored.
     */
    private Map<String, String> openIdMap(Activity activity) {
        Map<String, String> map = new HashMap<>();
        map.put("openId", SmartSharedPreferences.getSharedPreferencesAuthor(activity).getString("openid", ""));
        return map;
    }

    /**
     * Signs and posts; code 1 goes to success and any other code to fail (either may be null).
     * Transport errors are only logged.
     */
    private void post(Activity activity, String path, Map<String, String> map,
                      final Response.Listener<JSONMessage> success, final Response.Listener<JSONMessage> fail) {
        // The full URL is HOST followed by the path, e.g. HOST +
        // "/authorized_api/v1/third/getThirdDevices".
        AuthorPostRequest request = new AuthorPostRequest(activity, HOST + path,
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage jsonMessage) {
                        // Code 1 chooses success; 0, 2 or any other code chooses fail.
                        Response.Listener<JSONMessage> listener = jsonMessage.getCode() == 1 ? success : fail;
                        // A null listener means the caller doesn't want that outcome, as with
                        // addRecord, where both are null and every reply is dropped.
                        if (listener != null) {
                            listener.onResponse(jsonMessage);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e(TAG, volleyError.toString());
                    }
                }, DDImpConstants.getSign(map), "1");
        // All requests go through the one SingleRequestQueue instance obtained from the activity,
        // and this method returns without waiting for the reply.
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }
}
