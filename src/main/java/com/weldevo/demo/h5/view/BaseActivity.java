/*
 * A template base activity: onCreate runs a fixed setup sequence of layout, toolbar, intent data,
 * views and data that subclasses fill in, and hands clicks to onClickEvent.
 */
package com.weldevo.demo.h5.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public abstract class BaseActivity extends Activity implements View.OnClickListener{
    // 设置每个页面的布局文件
    protected abstract int getLayout();

    protected abstract void initBundleData(Intent intent);
    // 初始化页面
    protected abstract void initView();
    // 初始化数据
    protected abstract void initData();
    // 处理点击事件
    protected abstract void onClickEvent(View view);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView so that its findViewById calls resolve.
        setContentView(getLayout());
        initToolbar();
        initBundleData(getIntent());
        initView();
        initData();
    }


    @Override
    public void onClick(View v) {
        // Only views given this activity as their click listener reach here.
        onClickEvent(v);
    }

    private void initToolbar() {
    }

    public Context getContext() {
        return this;
    }

}
