/*
 * Account requests made before a token exists: login by password or by SMS code, sending and
 * checking codes, asking whether a number is registered, registering and resetting the password.
 * Each public method takes the attached view, casts it to one interface, and returns without
 * sending if no view is attached. The two private post overloads sit under every call: the
 * six-argument one sends code 1 to success and other codes to fail, while the five-argument one
 * signs the map and enqueues the request. Password login is two chained requests, server time then
 * token, and a successful registration starts that chain itself.
 */
package com.example.DDlibs.smarthhomedemo.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.DDlibs.smarthhomedemo.mvp.base.BasePresenter;
import com.example.DDlibs.smarthhomedemo.mvp.view.GetCodeView;
import com.example.DDlibs.smarthhomedemo.mvp.view.IsPhoneNumExistView;
import com.example.DDlibs.smarthhomedemo.mvp.view.LoginView;
import com.example.DDlibs.smarthhomedemo.mvp.view.RegistPassView;
import com.example.DDlibs.smarthhomedemo.mvp.view.RegisterView;
import com.example.DDlibs.smarthhomedemo.mvp.view.SendCodeView;
import com.example.DDlibs.smarthhomedemo.network.ShiroUtil;
import com.example.DDlibs.smarthhomedemo.utils.MD5UtilForLoginRegistForgetpass;
import com.velrovel.commom.constants.Constants;
import com.velrovel.commom.constants.DDImpConstants;
import com.velrovel.commom.network.BasePostRequest;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.network.SingleRequestQueue;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;
import com.velrovel.commom.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号相关的请求：登录（密码 / 短信验证码）、验证码、号码是否已注册、注册、重置密码。
 * 还没有 token，所以都用 BasePostRequest；参数经 DDImpConstants.getSign 签名。应答 code 为 1 算成功。
 * 密码不明文上传：注册和重置发 MD5UtilForLoginRegistForgetpass.encoderSalt(号码, 密码)，
 * 登录先取服务器时间，再发 ShiroUtil.jiami(密码, 号码, 时间)，即 SHA-1(上面的 MD5 + 时间)。
 * 登录成功后保存 openid、access_token、refresh_token 和用户名（不带区号的号码）。
 * 登录应答的 data：{openid, access_token, refresh_token, phoneNumber}。
 */
public class BeginPresenterImp extends BasePresenter {

    private static final String TAG = "BeginPresenterImp";

    /** 号码是否已注册 */
    private static final String IS_REGIST = Constants.REST.NEW_SERVER_URL1 + "account/isRegist";
    /** 校验短信验证码 */
    private static final String VALIDATE_CODE = Constants.REST.NEW_SERVER_URL1 + "code/validateCode";
    /** 短信验证码登录 */
    private static final String LOGIN_BY_CODE = Constants.REST.NEW_SERVER_URL1 + "account/loginByCode";

    /**
     * 密码登录：先取服务器时间作盐，再换取授权。结果回到 LoginView。
     */
    public void getSysTime(final Activity activity, final String countryCode, final String phone, final String pass) {
        // The view is taken once, before any request, so both the time reply and the token reply
        // go to this reference.
        final LoginView loginView = (LoginView) getView();
        if (loginView == null) return;
        // The empty map is still passed through getSign. A null error listener means a transport
        // failure is only logged, and the view hears nothing.
        post(activity, Constants.REST.GETSYSTIME, new HashMap<String, String>(), new Response.Listener<JSONMessage>() {
            @Override
            public void onResponse(JSONMessage jsonMessage) {
                // A code 1 reply with empty data still goes to LoginViewFail, because the login
                // needs the time as its salt. A null message reaches neither callback.
                if (jsonMessage != null && jsonMessage.getCode() == 1 && !TextUtils.isEmpty(jsonMessage.getData())) {
                    login(activity, loginView, countryCode, phone, pass, jsonMessage.getData());
                } else if (jsonMessage != null) {
                    loginView.LoginViewFail(jsonMessage);
                }
            }
        }, null);
    }

    /**
     * This is reached only from getSysTime's reply. The same time string goes into the hash and,
     * unchanged, into the time field.
     */
    private void login(final Activity activity, final LoginView loginView, String countryCode, final String phone, String pass, String time) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("country_code", countryCode);
        map.put("password", ShiroUtil.jiami(pass, phone, time));
        map.put("time", time);
        post(activity, Constants.REST.TOKEN_URL, map, new Response.Listener<JSONMessage>() {
            @Override
            public void onResponse(JSONMessage jsonMessage) {
                if (jsonMessage == null) return;
                // saveLogin runs only when the code is 1, and its result decides success. A code 1
                // reply whose data has no openid is reported as a failure. Tokens are written
                // before LoginViewSuccess, so the view can read them from preferences inside the
                // callback.
                if (jsonMessage.getCode() == 1 && saveLogin(activity, jsonMessage, phone)) {
                    loginView.LoginViewSuccess(jsonMessage);
                } else {
                    loginView.LoginViewFail(jsonMessage);
                }
            }
        }, null);
    }

    /**
     * 短信验证码登录，fullPhone 带区号。结果回到 SendCodeView。
     */
    public void loginfromSMS(final Activity activity, final String fullPhone, String code, String type) {
        final SendCodeView view = (SendCodeView) getView();
        if (view == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("phone", fullPhone);
        map.put("code", code);
        map.put("type", type);
        post(activity, LOGIN_BY_CODE, map, new Response.Listener<JSONMessage>() {
            @Override
            public void onResponse(JSONMessage jsonMessage) {
                if (jsonMessage == null) return;
                // Unless the reply carries phoneNumber, the stored username is fullPhone with its
                // country code.
                if (jsonMessage.getCode() == 1 && saveLogin(activity, jsonMessage, fullPhone)) {
                    view.sendCodeSuccess(jsonMessage);
                } else {
                    view.sendCodeFail(jsonMessage);
                }
            }
        }, null);
    }

    /**
     * 发送短信验证码，type 为 "login"、"register" 或 "uppwd"。网络出错时以 null 回调失败。
     */
    public void getCode(Activity activity, String fullPhone, String type) {
        final GetCodeView view = (GetCodeView) getView();
        if (view == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("phone", fullPhone);
        map.put("type", type);
        // With reportError true, a transport error calls getCodeFail(null), so that callback must
        // accept null.
        post(activity, Constants.REST.REGISTERCODE, map, view::getCodeSuccess, view::getCodeFail, true);
    }

    /**
     * 校验短信验证码。结果回到 SendCodeView。
     */
    public void sendCode(Activity activity, String fullPhone, String code, String type) {
        final SendCodeView view = (SendCodeView) getView();
        if (view == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("phone", fullPhone);
        map.put("code", code);
        map.put("type", type);
        // With reportError false, a transport error is only logged, and neither sendCode callback
        // runs.
        post(activity, VALIDATE_CODE, map, view::sendCodeSuccess, view::sendCodeFail, false);
    }

    /**
     * 号码是否已注册：已注册（code 1）回调 success，未注册回调 fail；网络出错时以 null 回调 fail。
     */
    public void isRegist(Activity activity, String fullPhone) {
        final IsPhoneNumExistView view = (IsPhoneNumExistView) getView();
        if (view == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("phone", fullPhone);
        post(activity, IS_REGIST, map, view::isPhoneNumExistSuccess, view::isPhoneNumExistFail, true);
    }

    /**
     * 注册；成功后用同一号码和密码登录，登录结果回到同一个界面的 LoginView。
     */
    public void toRegist(final Activity activity, final String countryCode, final String phone, final String pass) {
        final RegisterView view = (RegisterView) getView();
        if (view == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("country_code", countryCode);
        // Registration sends the salted MD5 form, not the per-login SHA-1 form. The plain pass
        // stays captured for the follow-up login.
        map.put("password", MD5UtilForLoginRegistForgetpass.encoderSalt(phone, pass));
        post(activity, Constants.REST.REGISTER, map, new Response.Listener<JSONMessage>() {
            @Override
            public void onResponse(JSONMessage jsonMessage) {
                // This listener is reached only on code 1, because the six-argument post filters
                // first.
                view.RegisterViewSuccess(jsonMessage);
                // getSysTime casts the same view to LoginView. The screen that registers must
                // therefore implement both RegisterView and LoginView, or this call throws
                // ClassCastException.
                getSysTime(activity, countryCode, phone, pass);
            }
        }, view::RegisterViewFail, false);
    }

    /**
     * 用短信验证码重置密码。结果回到 RegistPassView。
     */
    public void resetPass(Activity activity, String countryCode, String phone, String pass, String code) {
        final RegistPassView view = (RegistPassView) getView();
        if (view == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("country_code", countryCode);
        // The encoding is the same as in toRegist, so a reset password is checked at login exactly
        // like a registered one.
        map.put("password", MD5UtilForLoginRegistForgetpass.encoderSalt(phone, pass));
        map.put("code", code);
        post(activity, Constants.REST.UPDATEPWD1, map, view::registPassSuccess, view::registPassFail, false);
    }

    /**
     * 保存登录应答 data 里的 openid、access_token、refresh_token 和用户名；data 里没有 openid 时返回 false。
     */
    private boolean saveLogin(Activity activity, JSONMessage jsonMessage, String username) {
        JSONObject data;
        try {
            // Malformed data is logged and returns false, so the caller reports a failure and
            // writes nothing.
            data = JSON.parseObject(jsonMessage.getData());
        } catch (Exception e) {
            LogUtil.e(TAG, "login data: " + e.getMessage());
            return false;
        }
        // openid is the only field required. access_token and refresh_token are written from
        // whatever the data holds.
        if (data == null || TextUtils.isEmpty(data.getString("openid"))) {
            return false;
        }
        // Tokens go to the author preferences. The username is written separately to two other
        // preference files.
        SmartSharedPreferences.getSharedPreferencesAuthor(activity).edit()
                .putString("openid", data.getString("openid"))
                .putString("access_token", data.getString("access_token"))
                .putString("refresh_token", data.getString("refresh_token"))
                .apply();
        // 短信登录只知道带区号的号码；应答带 phoneNumber（不带区号）时用它
        if (!TextUtils.isEmpty(data.getString("phoneNumber"))) {
            username = data.getString("phoneNumber");
        }
        // The same username is written to both files.
        SmartSharedPreferences.getSharedPreferences(activity).edit().putString("username", username).apply();
        SmartSharedPreferences.getSharedPreferencesUser(activity).edit().putString("username", username).apply();
        return true;
    }

    /**
     * code 1 交给 success，其它交给 fail；reportError 为 true 时网络出错以 null 回调 fail，否则只记日志。
     */
    private void post(Activity activity, String url, Map<String, String> map, final Response.Listener<JSONMessage> success,
                      final Response.Listener<JSONMessage> fail, boolean reportError) {
        post(activity, url, map, new Response.Listener<JSONMessage>() {
            @Override
            public void onResponse(JSONMessage jsonMessage) {
                // For example, a reply with code 1 goes to success, and a reply with code 0 goes
                // to fail whatever reportError is.
                if (jsonMessage != null && jsonMessage.getCode() == 1) {
                    success.onResponse(jsonMessage);
                } else if (jsonMessage != null || reportError) {
                    fail.onResponse(jsonMessage);
                }
            }
        }, !reportError ? null : new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtil.e(TAG, volleyError.toString());
                fail.onResponse(null);
            }
        });
    }

    /**
     * 签名后发出；errorListener 为 null 时网络错误只记日志，界面不回调。
     */
    private void post(Activity activity, String url, Map<String, String> map, Response.Listener<JSONMessage> listener,
                      Response.ErrorListener errorListener) {
        // The default listener only logs. This is how callers ask for errors to stay away from the
        // view.
        if (errorListener == null) {
            errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    LogUtil.e(TAG, volleyError.toString());
                }
            };
        }
        // The request carries the signed map that getSign returns, not the raw map.
        BasePostRequest request = new BasePostRequest(url, listener, errorListener, DDImpConstants.getSign(map), "1");
        // Enqueueing is asynchronous, so every public method here returns before any callback
        // runs.
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }
}
