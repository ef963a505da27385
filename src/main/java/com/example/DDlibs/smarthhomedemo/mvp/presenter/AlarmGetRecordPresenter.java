package com.example.DDlibs.smarthhomedemo.mvp.presenter;

import android.app.Activity;

/**
 * Both queries return void, so results must reach the caller by some path other than the return
 * value.
 */
public interface AlarmGetRecordPresenter {
    /**
     * 请求数据
     *
     * @param xlinkSDKActivity
     * @param currentPage
     * @param pageSize
     * @param hdaType
     */
    void getRecordList(Activity xlinkSDKActivity, int currentPage, int pageSize, int hdaType);

    /**
     * 门锁门铃历史记录
     * @param xlinkSDKActivity
     * @param currentPage
     * @param pageSize
     * @param hdaType
     */
    void getDoorRecordList(Activity xlinkSDKActivity, int currentPage, int pageSize, int hdaType);
}
