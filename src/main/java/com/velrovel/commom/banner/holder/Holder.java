package com.velrovel.commom.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * 创建和更新界面的接口
 */
public interface Holder<T> {
    //创建View
    View createView(Context context);

    //更新View中的数据
    void UpdateUI(Context context, int position, T data);
}
