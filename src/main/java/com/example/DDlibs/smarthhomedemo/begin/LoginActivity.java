/*
 * Login screen. It restores the last username, then waits on a privacy dialog until agreement is
 * stored; once agreed, it loads the country dialing-code list over HTTP, parses it with Gson and
 * restores the saved choice. A login press needs the privacy checkbox, rejects a logged-off number
 * or empty fields, and otherwise hands country code, phone and password to BeginPresenterImp,
 * whose LoginView callbacks open the main screen, the SMS verification screen or an error dialog.
 * The loaded list is passed to the register and reset screens as the contry_code extra.
 */
package com.example.DDlibs.smarthhomedemo.begin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.ContryCode;
import com.example.DDlibs.smarthhomedemo.bean.LoginVerify;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.main.MainActivity;
import com.example.DDlibs.smarthhomedemo.main.PrivateActivity;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.BeginPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.LoginView;
import com.example.DDlibs.smarthhomedemo.update.UpdateHelper;
import com.example.DDlibs.smarthhomedemo.utils.SPUtils;
import com.example.DDlibs.smarthhomedemo.utils.StatusBarUtil;
import com.example.DDlibs.smarthhomedemo.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LoginActivity extends BaseActivity implements LoginView {
    public static final String TAG = "LoginActivity";
    @BindView(R.id.login_user)
    EditText loginUser;

    @BindView(R.id.login_password)
    EditText loginPass;

    @BindView(R.id.phone_code)
    TextView mCodeView;

    @BindView(R.id.login_forget_password)
    TextView logingForgetText;

    @BindView(R.id.login_regist_account)
    TextView logingRegistText;

    @BindView(R.id.show_pwd_icon)
    TextView show_pwd_icon;

    @BindView(R.id.privacy)
    TextView privacy;

    @BindView(R.id.checkbox)
    CheckBox checkBox;

    /**
     * Static, so the last chosen code outlives this instance within the process; it is what
     * checkLogin sends and what LoginViewFail passes on.
     */
    public static String countryCode = "+86";
    /**
     * Never reassigned here, so the verification screen always receives CN.
     */
    private String countryName = "CN";

    /**
     * Empty until the list loads, so the picker opens with no rows before then.
     */
    private String[] items = new String[]{};
    private BeginPresenterImp beginPresenterImp;

    private boolean showPwd;

    /**
     * Filled in place by readContryCode; if a register or reset screen is opened before the list
     * arrives, it receives an empty list and keeps its +86 default.
     */
    private List<ContryCode> contryCodes;
    /**
     * Kept from checkLogin so LoginViewFail can pass the same number to the verification screen.
     */
    private String phone;

    /**
     * Preference key for privacy agreement; the agree button writes the same key as a literal.
     */
    public static final String AGREE_PRIVACY = "agree_privacy";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        StatusBarUtil.fullScreen(this);
        // The presenter is attached before any login press can reach checkLogin.
        beginPresenterImp = new BeginPresenterImp();
        beginPresenterImp.attachView(this);
        StatusBarUtil.setStatusBarLightMode(this, true);
        // Username comes from the general preference store, while the country index and login flag
        // use the per-user store.
        SharedPreferences preferences = SmartSharedPreferences.getSharedPreferences(this);
        String USERNAME = preferences.getString("username", "");
        if (!TextUtils.isEmpty(USERNAME)) {
            loginUser.setText(USERNAME);
            loginUser.setSelection(USERNAME.length());
        }
        Log.i(TAG, "initData: " + USERNAME);
        contryCodes = new ArrayList<>();
        // Only after agreement does startup load countries and check for an update; otherwise the
        // dialog's agree button loads countries but does not run the update check.
        Boolean isCheck = (Boolean) SPUtils.get(AGREE_PRIVACY, false);
        if (isCheck) {
            getContry();
            UpdateHelper updateHelper = new UpdateHelper(this);
            updateHelper.checkVersion(false);
        } else {
            showPrivacyDialog();
        }

        // Offsets 7-11 and 12-16 are character positions in this string resource: the first range
        // calls privacy(true), the second privacy(false). Changing or translating the text
        // requires moving these offsets.
        String pptip = getResources().getString(R.string.privacy_check);
        SpannableString ss = new SpannableString(pptip);//定义需要spannable的文本
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.theme_color));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                privacy(true);
            }
        };
        // Recolours the range in the theme colour and turns underlining off for it.
        UnderlineSpan typeSpan1 = new UnderlineSpan(){

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.theme_color));
                ds.setUnderlineText(false);//<-----false 表示取消了下划线

            }
        };
        UnderlineSpan typeSpan2 = new UnderlineSpan(){

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.theme_color));
                ds.setUnderlineText(false);//<-----false 表示取消了下划线

            }
        };
        ss.setSpan(clickableSpan, 7, 11, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(typeSpan1,7,11,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
               privacy(false);
            }
        };

        //设置不同字段点击事件
        ss.setSpan(clickableSpan1, 12, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(typeSpan2,12,16,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        privacy.setText(ss);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        privacy.setMovementMethod(LinkMovementMethod.getInstance());//此处文本分别设置部分文本点击的事件
    }

    /**
     * Same link pattern as initData, with offsets 34-40 and 41-47 into the privacy_tips string.
     * Declining dismisses the dialog and closes the screen; agreeing stores the flag and starts
     * the country download.
     */
    private void showPrivacyDialog() {
        View view = getLayoutInflater().inflate(R.layout.privacy_dialog, null);
        // Created before the buttons are wired so their listeners can dismiss it.
        AlertDialog alertDialog = new AlertDialog.Builder(this).setView(view).create();
        TextView title = view.findViewById(R.id.title);
        title.setText(R.string.private_title);

        TextView content = view.findViewById(R.id.content);
        String pptip = getResources().getString(R.string.privacy_tips);
        content.setText(pptip);
        TextView leftBtn = view.findViewById(R.id.left_btn);
        TextView rightBtn = view.findViewById(R.id.right_btn);

        SpannableString spannableString = new SpannableString(pptip);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.theme_color));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                privacy(true);
            }
        };
        UnderlineSpan typeSpan1 = new UnderlineSpan(){

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.theme_color));
                ds.setUnderlineText(false);//<-----false 表示取消了下划线

            }
        };
        UnderlineSpan typeSpan2 = new UnderlineSpan(){

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.theme_color));
                ds.setUnderlineText(false);//<-----false 表示取消了下划线

            }
        };
        spannableString.setSpan(clickableSpan, 34, 40, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(typeSpan1,34,40,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                privacy(false);
            }
        };

        //设置不同字段点击事件
        spannableString.setSpan(clickableSpan1, 41, 47, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(typeSpan2,41,47,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Replaces the plain text set above with the linked version.
        content.setText(spannableString);
        content.setMovementMethod(LinkMovementMethod.getInstance());//此处文本分别设置部分文本点击的事件


        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                finish();
            }
        });

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                SPUtils.put("agree_privacy", true);
                getContry();
            }
        });
        alertDialog.show();
    }

    @OnClick(R.id.login_in)
    public void onLoginClicked(View view) {
        // Login proceeds only with the privacy box ticked; otherwise a tip pops up near the
        // checkbox, shifted up by 60 dp converted to pixels, and closes on an outside touch.
        if (checkBox.isChecked()) {
            checkLogin();
        } else {
            View popup = getLayoutInflater().inflate(R.layout.privacy_tip, null);
            PopupWindow popupWindow = new PopupWindow(popup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(checkBox, 0, DensityUtil.dp2px(-60));
        }
    }

    @OnClick(R.id.phone_code_layout)
    public void onPhoneClick(View view) {
        showList();
    }

    @OnClick(R.id.show_pwd)
    public void onShowPwdClick(View view) {
        // Each tap flips the flag and re-applies the transformation and icon in check().
        showPwd = !showPwd;
        check();
    }

    private void check() {
        if (showPwd) {
            show_pwd_icon.setBackgroundResource(R.mipmap.hide_pwd);
            loginPass.setTransformationMethod(PasswordTransformationMethod.getInstance());// 隐藏密码
        } else {
            show_pwd_icon.setBackgroundResource(R.mipmap.show_pwd);
            loginPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示密码
        }
        // Keeps the cursor at the end of the password after the transformation changes.
        loginPass.setSelection(loginPass.getText().toString().length());
    }


    @OnClick(R.id.login_regist_account)
    public void onRegistClicked(View view) {
        Intent registIntent = new Intent(LoginActivity.this, RegistActivity.class);
        registIntent.putExtra("contry_code", (Serializable) contryCodes);
        startActivity(registIntent);
    }

    @OnClick(R.id.login_forget_password)
    public void onForgetClicked(View view) {
        Intent intent = new Intent(LoginActivity.this, ForgetPassActivity.class);
        intent.putExtra("contry_code", (Serializable) contryCodes);
        // Request code 1; onActivityResult below tests the result code, not this request code.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 is taken to carry the reset number as the phone extra, which fills
        // the username field.
        if (resultCode == 1) {
            String phone = data.getStringExtra("phone");
            loginUser.setText(phone);
        }
    }

    /**
     * Order matters: a number stored as logged off is refused with the account error before the
     * empty-field check, so it fails even with a blank password. Only when both checks pass is the
     * presenter called via getSysTime with the code, number and password.
     */
    private void checkLogin() {
        phone = loginUser.getText().toString();
        String pass = loginPass.getText().toString();
        SharedPreferences sharedPreferences = SmartSharedPreferences.getSharedPreferencesUser(this);
        String logoffPhone = sharedPreferences.getString("logoff_phone", "");
        if (!StringUtils.isEmpty(phone) && phone.equals(logoffPhone)) {
            showErrorDialog(getString(R.string.login_error), getResources().getString(R.string.account_error));
        } else if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(pass)) {
            showErrorDialog(getString(R.string.login_error), getString(R.string.login_null_tips));
        } else {
            beginPresenterImp.getSysTime(this, countryCode, phone, pass);
        }
    }

    public static void launch(Context context, String phone) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    public void LoginViewSuccess(JSONMessage jsonMessage) {
        // Sets the login flag in the per-user store, written asynchronously by apply, then opens
        // the main screen and finishes so back does not return here.
        SharedPreferences.Editor editor = SmartSharedPreferences.getSharedPreferencesUser(this).edit();
        editor.putBoolean("login", true);
        editor.apply();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Closes this screen when a LoginVerify event is posted, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final LoginVerify loginVerify) {
        finish();
    }



    @Override
    public void LoginViewFail(JSONMessage jsonMessage) {
        // Code 2: the server wants this number to log in with an SMS code, the second login step.
        if (jsonMessage.getCode() == 2) {
            LoginVerifyActivity.launch(this, phone, countryCode, countryName);
        } else {
            showErrorDialog(getString(R.string.login_error), jsonMessage.getMsg());
        }
    }

    /**
     * Opts this screen into event-bus delivery, which onEvent relies on.
     */
    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    /**
     * Same picker as CommonActivity.showList with the same CODE_INDEX key in the per-user store,
     * so a choice here is what the register and reset screens open with.
     */
    private void showList() {
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                countryCode = contryCodes.get(i).getTel();
                mCodeView.setText(countryCode);
                SharedPreferences.Editor editor = SmartSharedPreferences.getSharedPreferencesUser(LoginActivity.this).edit();
                editor.putInt(CommonActivity.CODE_INDEX, i);
                editor.apply();
            }
        }).create().show();
    }

    /**
     * Starts with a fresh list each call. The cache callback may call readContryCode twice, first
     * with a cached body and then, because onCache returns false, with the network response.
     * Errors and cancellation are only printed, leaving items and the code as they were.
     */
    private void getContry() {
        contryCodes = new ArrayList<>();
        RequestParams requestParams = new RequestParams("https://country.example:9443/pp/country/country.json");
        x.http().post(requestParams, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                readContryCode(result);
                return false;
            }

            @Override
            public void onSuccess(String result) {
                readContryCode(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Parses a JSON array of ContryCode with Gson; a null or empty result changes nothing.
     * Otherwise it refills contryCodes in place, rebuilds the picker labels as name, four spaces,
     * code, and restores the saved index, falling back to 0 when it is out of range, e.g. a saved
     * 8 against a 5-entry list.
     */
    private void readContryCode(String result) {
        Gson gson = new Gson();
        List<ContryCode> countrys = gson.fromJson(result, new TypeToken<List<ContryCode>>() {
        }.getType());
        if (countrys != null && !countrys.isEmpty()) {
            contryCodes.clear();
            contryCodes.addAll(countrys);
            items = new String[countrys.size()];
            for (int i = 0; i < countrys.size(); i++) {
                items[i] = countrys.get(i).getCn() + "    " + countrys.get(i).getTel();
            }
            SharedPreferences preferences = SmartSharedPreferences.getSharedPreferencesUser(this);
            int index = preferences.getInt(CommonActivity.CODE_INDEX, 0);
            if (index < 0 || index >= countrys.size()) {
                index = 0;
            }
            countryCode = countrys.get(index).getTel();
            // The list can arrive after this screen closed (logged in already) and its views were unbound.
            if (mCodeView != null) {
                mCodeView.setText(countryCode);
            }
        }
    }

    /**
     * The flag is passed as user_police: true from the first link in each text, false from the
     * second.
     */
    private void privacy(boolean policy) {
        Intent intent = new Intent(this, PrivateActivity.class);
        intent.putExtra("user_police", policy);
        startActivity(intent);
    }
}
