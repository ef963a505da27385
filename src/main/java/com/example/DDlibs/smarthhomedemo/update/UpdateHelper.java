/*
 * Checks the server for a newer app version and walks the user through updating. checkVersion
 * posts the installed version name and a fixed app type on the shared request queue. A reply with
 * code 2 is parsed into a VersionBean and handed to showDialog; any other reply shows a toast, but
 * only when the caller asked for one. showDialog builds the update dialog and stores it in the
 * dialog field, which both button listeners use to close it. In forced mode, OK starts the
 * download but keeps the dialog open, and cancel closes the whole app.
 */
package com.example.DDlibs.smarthhomedemo.update;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.VersionBean;
import com.example.DDlibs.smarthhomedemo.utils.AppManagerUtil;
import com.example.DDlibs.smarthhomedemo.utils.DownloadManageUtil;
import com.velrovel.commom.network.BasePostRequest;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.network.SingleRequestQueue;
import com.velrovel.commom.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 检查应用新版本：把本机版本名发给 /alarm/get_version（app_type 29），应答 code 2 表示有新版本，
 * data 为 VersionBean，这时弹出更新对话框；确定后用 DownloadManageUtil 下载安装包。
 * 登录页也要检查，那时还没有 token，所以用不带 token 的 BasePostRequest。
 * force_flag 为 1 是强制更新：对话框不能关闭，取消则退出应用。
 */
public class UpdateHelper {

    /**
     * Log tag for network errors and for file sizes that can't be parsed.
     */
    private static final String TAG = "UpdateHelper";
    private static final String GET_VERSION = "https://api.vendor.example:8443/alarm/get_version";

    /**
     * Used for strings, the dialog, the download and the request queue, so it must be a live
     * Activity and not just a Context.
     */
    private final Activity activity;
    /**
     * Set by each showDialog call and read later by the button listeners.
     */
    private Dialog dialog;

    public UpdateHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param showLatest 为 true 时，已是最新版本也提示一下
     */
    public void checkVersion(final boolean showLatest) {
        // Request body: the installed version name plus the fixed app type, which tells the server
        // which app is asking.
        Map<String, String> map = new HashMap<>();
        map.put("now_version", DownloadManageUtil.getVerName(activity));
        map.put("app_type", "29");
        BasePostRequest request = new BasePostRequest(GET_VERSION,
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage response) {
                        // A null reply is ignored without any message, even when showLatest is
                        // true.
                        if (response == null) {
                            return;
                        }
                        // Only code 2 means an update exists; every other code counts as already
                        // up to date.
                        if (response.getCode() == 2) {
                            showDialog(JSON.parseObject(response.getData(), VersionBean.class));
                        } else if (showLatest) {
                            Toast.makeText(activity, R.string.setting_is_new_version, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed check is only logged, so the user sees nothing even when showLatest is
                // true.
                LogUtil.e(TAG, "onErrorResponse: " + error.getMessage());
            }
        }, map, "1");
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }

    private void showDialog(final VersionBean versionBean) {
        // The reply can come back after the activity has started closing, and a dialog can't be
        // shown on a finishing window.
        if (versionBean == null || activity.isFinishing()) {
            return;
        }
        // Only the value 1 forces the update; any other value makes it optional.
        final boolean force = versionBean.getForce_flag() == 1;
        dialog = new Dialog(activity, R.style.dialog_with_alpha);
        View view = View.inflate(activity, R.layout.dialog_update_version, null);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView versionView = (TextView) view.findViewById(R.id.text_version);
        TextView sizeView = (TextView) view.findViewById(R.id.tv_package_size);
        TextView contentView = (TextView) view.findViewById(R.id.tv_content);
        // Each text line is filled only when its field is non-empty; otherwise the layout's own
        // text stays.
        if (!TextUtils.isEmpty(versionBean.getVersion())) {
            versionView.setText(activity.getString(R.string.update_new_version) + versionBean.getVersion());
        }
        if (!TextUtils.isEmpty(versionBean.getFile_size())) {
            // file_size is a byte count in decimal text, which Formatter turns into a readable
            // size such as KB or MB.
            try {
                sizeView.setText(activity.getString(R.string.update_size)
                        + Formatter.formatFileSize(activity, Long.parseLong(versionBean.getFile_size())));
            } catch (NumberFormatException e) {
                // A non-numeric size is only logged, and the size line stays unset.
                LogUtil.e(TAG, "file_size: " + versionBean.getFile_size());
            }
        }
        if (!TextUtils.isEmpty(versionBean.getUpgradeContent())) {
            contentView.setText(activity.getString(R.string.update_what) + "\n"
                    + versionBean.getUpgradeContent().replace("\\n", "\n"));
        }
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty url nothing is downloaded, but the dialog still reacts below.
                if (!TextUtils.isEmpty(versionBean.getUrl())) {
                    DownloadManageUtil.downLoadApkFile(activity, versionBean.getUrl());
                }
                // Forced mode hides the buttons and shows the progress area, so the user can't go
                // on using the old version.
                if (force) {
                    // 强制更新时留在对话框里等待下载
                    view.findViewById(R.id.layout_btn).setVisibility(View.GONE);
                    view.findViewById(R.id.layout_progress).setVisibility(View.VISIBLE);
                } else {
                    // Optional update: the dialog closes and the download goes on without it.
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel always closes the dialog, and in forced mode it also finishes every
                // activity, which leaves the app.
                dialog.dismiss();
                if (force) {
                    AppManagerUtil.finishAllActivity();
                }
            }
        });
        // Not cancelable, so the back key and taps outside do nothing; only the two buttons can
        // close the dialog.
        dialog.setCancelable(false);
        dialog.show();
    }
}
