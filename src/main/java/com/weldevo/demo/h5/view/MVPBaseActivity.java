/*
 * Adds a presenter, created through getPresenter, to the template base activity.
 */
package com.weldevo.demo.h5.view;

import android.os.Bundle;

import com.weldevo.demo.h5.contract.BasePresenter;
import com.weldevo.demo.h5.contract.BaseView;

public abstract class MVPBaseActivity<T extends BasePresenter> extends BaseActivity implements BaseView {
    public T mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate because the base setup calls initData, which may already
        // use mPresenter.
        if (mPresenter == null) {
            mPresenter = getPresenter();
        }
        super.onCreate(savedInstanceState);
    }

    protected abstract T getPresenter();
}
