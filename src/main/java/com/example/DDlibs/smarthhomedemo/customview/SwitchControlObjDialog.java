/*
 * Shows a bottom sheet listing switch-control targets parsed from a JSON array in the fragment
 * arguments, with the current target given by name passed to the adapter to mark. newInstance
 * stores both strings in the arguments, onCreateView parses and binds them, and onStart then pins
 * the window to the bottom at full width. Tapping a row hands the matching bean to the listener,
 * if one is set, and dismisses; the cancel text only dismisses. The listener is a field rather
 * than an argument, so a recreated dialog has none until setOnItemSelectListener is called again.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.expand.ExSwitchControlObjAdapter;
import com.example.DDlibs.smarthhomedemo.bean.SwitchControlBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的开关受控对象列表（json 为对象数组），当前对象打勾；点一行即回调并关闭。
 */
public class SwitchControlObjDialog extends DialogFragment {
    private static final String ARG_JSON = "json";
    private static final String ARG_NAME = "name";

    private OnItemSelectListener mOnItemSelectListener;

    /**
     * Values go into the arguments Bundle instead of fields so they are still there when the
     * system recreates the fragment.
     */
    public static SwitchControlObjDialog newInstance(String json, String name) {
        SwitchControlObjDialog dialog = new SwitchControlObjDialog();
        Bundle args = new Bundle();
        args.putString(ARG_JSON, json);
        args.putString(ARG_NAME, name);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() can return null, so the window setup is skipped rather than throwing.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.windowAnimations = R.style.BottomDialogAnimation;
            window.setAttributes(lp);
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_bottom_list, container, false);
        ((android.widget.TextView) view.findViewById(R.id.text_title)).setText(R.string.switch_control_obj_title);
        List<SwitchControlBean> parsed = JSON.parseArray(getArguments().getString(ARG_JSON), SwitchControlBean.class);
        // When parsing yields null, an empty list keeps the adapter and the click lookup below
        // non-null.
        final List<SwitchControlBean> beans = parsed == null ? new ArrayList<SwitchControlBean>() : parsed;
        final ExSwitchControlObjAdapter adapter = new ExSwitchControlObjAdapter(beans, -1);
        // With no name argument an empty string is passed.
        adapter.selectItem(getArguments().getString(ARG_NAME, ""));
        adapter.setOnItemClickListener(new ExSwitchControlObjAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mOnItemSelectListener != null) {
                    // The position indexes the same list the adapter was built on, so the row and
                    // the bean match.
                    mOnItemSelectListener.onItemSelect(beans.get(position));
                }
                dismiss();
            }
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.text_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mOnItemSelectListener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelect(SwitchControlBean bean);
    }
}
