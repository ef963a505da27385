/*
 * Base for one page of a step-by-step flow: CommonActivity calls validate and then doNext on it,
 * and results go back through the onNextActionListener set on it, whose next() takes one string.
 */
package com.example.DDlibs.smarthhomedemo.begin;

import android.content.Context;
import android.view.View;

/**
 * @Description 分步操作基类
 */

public abstract  class CommonStep {
    protected  onNextActionListener mOnNextActionListener;

    //上下文
    protected Context mContext;
    //步骤内容根视图
    protected View mContentRootView;

    /**
     * 设置回调接口
     */
    public void setOnNextActionListener(onNextActionListener Listener) {
        mOnNextActionListener = Listener;
    }

    /**
     * Requires mContentRootView to be set first; lookups are scoped to this step's page.
     */
    public View findViewById(int viewId) {
        return mContentRootView.findViewById(viewId);
    }
    /**
     * 步骤操作的回调
     */
    public interface onNextActionListener {
        /**
         * 返回下一步的操作请求
         */
        void next(String num);
    }

    //初始化步骤内容视图
    public abstract void initViews();

    public abstract boolean validate();

    public abstract void doNext();

}
