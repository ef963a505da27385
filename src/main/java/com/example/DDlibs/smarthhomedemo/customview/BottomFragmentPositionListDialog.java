/*
 * newInstance stores the area bean in the arguments as a JSON string, and onCreateView parses it
 * back to fill the list. onStart turns the dialog window into a full-width bottom sheet with an
 * animation and a transparent background. Tapping a row hands the matching AreaBean to the
 * listener set through setOnItemSelectListener, then dismisses the dialog; Cancel only dismisses.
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
import com.example.DDlibs.smarthhomedemo.adapter.BottomListFragmentAdapter;
import com.example.DDlibs.smarthhomedemo.bean.ExListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的区域（位置）列表，当前区域打勾；点一行即回调所选区域并关闭。
 */
public class BottomFragmentPositionListDialog extends DialogFragment {
    /**
     * Argument keys written in newInstance and read back in onCreateView.
     */
    private static final String ARG_LIST = "ex_list";
    private static final String ARG_SELECT = "select";

    private OnItemSelectListener mOnItemSelectListener;

    public static BottomFragmentPositionListDialog newInstance(ExListBean exListBean, String select) {
        BottomFragmentPositionListDialog dialog = new BottomFragmentPositionListDialog();
        Bundle args = new Bundle();
        // The bean goes into the Bundle as a fastjson string and is rebuilt with JSON.parseObject
        // when the view is created.
        args.putString(ARG_LIST, JSON.toJSONString(exListBean));
        args.putString(ARG_SELECT, select);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog can be null, for example when the fragment does not show as a dialog. The
        // window setup is skipped in that case.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // Applied after super.onStart, once the dialog and its window exist. The window is
            // pinned to the bottom edge at full screen width.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.windowAnimations = R.style.BottomDialogAnimation;
            window.setAttributes(lp);
            // Replaces the default window background, so only the inflated layout's own background
            // is visible.
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_bottom_list, container, false);
        ((android.widget.TextView) view.findViewById(R.id.text_title)).setText(R.string.position_select_title);
        ExListBean exListBean = JSON.parseObject(getArguments().getString(ARG_LIST), ExListBean.class);
        // A missing bean or a null area list becomes an empty list. The adapter and the click
        // handler therefore always index a non-null list.
        final List<ExListBean.AreaBean> areas = exListBean == null || exListBean.getArea() == null
                ? new ArrayList<ExListBean.AreaBean>() : exListBean.getArea();
        final BottomListFragmentAdapter adapter = new BottomListFragmentAdapter(areas, -1);
        // Bundle.getString with a default returns "" both when the key is absent and when it maps
        // to null.
        adapter.selectItem(getArguments().getString(ARG_SELECT, ""));
        adapter.setOnItemClickListener(new BottomListFragmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mOnItemSelectListener != null) {
                    // The position indexes areas, the same list the adapter was built from.
                    mOnItemSelectListener.onItemSelect(areas.get(position));
                }
                // The dialog is dismissed after every row tap, whether or not a listener is set.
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

    /**
     * The listener is kept only in this field. Setting it to null, or never setting it, makes a
     * row tap just close the dialog.
     */
    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mOnItemSelectListener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelect(ExListBean.AreaBean area);
    }
}
