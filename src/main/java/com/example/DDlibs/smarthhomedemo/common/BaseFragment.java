/*
 * Subclasses supply a layout id and initData, and opt into EventBus by overriding getUseEventBus.
 * onDestroyView undoes both the view binding and the registration. The view field is assigned
 * again on each onCreateView, so when the view is destroyed and recreated, initData runs again
 * against the new view.
 */
package com.example.DDlibs.smarthhomedemo.common;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.example.DDlibs.smarthhomedemo.utils.DensityUtil;
import com.example.DDlibs.smarthhomedemo.utils.StatusBarUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

/**
 * 页面 Fragment 的基类：填充 getLayoutId() 的布局、绑定控件、按需注册 EventBus，然后调用 initData()，
 * 这些都在 onCreateView 里完成，所以子类在 initData 中已能用 view 和绑定的控件，onActivityCreated 在它之后。
 * 加载框用宿主 LoadActivity 的那一个。
 */
public abstract class BaseFragment extends Fragment {

    protected View view;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initData();

    /**
     * Read in both onCreateView and onDestroyView. It must return the same value for the
     * fragment's whole life, or registration and unregistration get out of step.
     */
    protected boolean getUseEventBus() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // The isRegistered check stops a second onCreateView from registering again, which
        // EventBus rejects with an exception.
        if (getUseEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // 与 onCreateView 的注册成对，视图没了就不再收事件
        if (getUseEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // unbinder is cleared so that a second onDestroyView without a new onCreateView does not
        // unbind twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * 调整StatusBar高度的paddingTop（与 BaseActivity.setBarPadding 相同）
     */
    public void setBarPadding(View v) {
        FragmentActivity activity = getActivity();
        if (v == null || activity == null) {
            return;
        }
        // Below API 19 a fixed 8dp is used; from API 19 on, the real status bar height is used.
        // Only the top padding is replaced.
        int top = Build.VERSION.SDK_INT < 19 ? DensityUtil.dip2px(activity, 8)
                : StatusBarUtil.getStatusBarHeight(activity);
        v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());
    }

    public void showToast(String text) {
        // getContext is null once the fragment is detached, so a late call shows nothing instead
        // of crashing.
        if (getContext() != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLoading(String message) {
        FragmentActivity activity = getActivity();
        // When the host is not a LoadActivity, or the fragment is detached, the loading calls do
        // nothing.
        if (activity instanceof LoadActivity) {
            ((LoadActivity) activity).showLoading(message);
        }
    }

    public void dismissLoading() {
        FragmentActivity activity = getActivity();
        if (activity instanceof LoadActivity) {
            ((LoadActivity) activity).dismissLoading();
        }
    }
}
