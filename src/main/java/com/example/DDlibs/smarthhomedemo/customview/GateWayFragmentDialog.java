/*
 * Shows a list of gateways to bind a new device to, and reports the user's pick through
 * OnclickListener. newInstance stores the list, and onCreateView hands it to a
 * GatewayDialogAdapter shown in a vertical RecyclerView. onCreateView also blocks cancelling by an
 * outside touch or the back key, so the only ways to leave are picking a row or pressing the
 * delete button. Picking a row sets isChoice and calls choiceGateway; the delete button calls
 * noChoice. If the fragment is destroyed without a pick, onDestroy finishes BaseAddDeviceActivity
 * through AppManagerUtil.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.GatewayDialogAdapter;
import com.example.DDlibs.smarthhomedemo.common.BaseAddDeviceActivity;
import com.example.DDlibs.smarthhomedemo.utils.AppManagerUtil;
import com.example.DDlibs.smarthhomedemo.utils.CommonUtil;
import com.velrovel.commom.bean.IndexDeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 *  选择绑定网关的dialog
 */
public class GateWayFragmentDialog extends DialogFragment {
    protected Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Starts as an empty list so the adapter has a list even if newInstance was not used. setmList
     * replaces this reference rather than copying the items.
     */
    private List<IndexDeviceBean.ResultListBean> mList=new ArrayList<>();
    private GatewayDialogAdapter gatewayDialogAdapter;
    protected OnclickListener onclickListener;
    /**
     * Becomes true only when a row is picked; onDestroy reads it to decide whether to close the
     * add-device activity.
     */
    private boolean isChoice;

    public void setmList(List<IndexDeviceBean.ResultListBean> mList) {
        this.mList = mList;
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public GateWayFragmentDialog setOnclickListener(OnclickListener onclickListener) {
        this.onclickListener = onclickListener;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        /*获取对话框,在里面调整窗体位置*/
        try {
            Window dialogWindow = getDialog().getWindow();
            if (dialogWindow != null) {
                // For example, a 1080 by 1920 screen, as reported by CommonUtil, gives a window
                // 1000 wide and 640 tall.
                dialogWindow.setLayout(CommonUtil.getScreenWidth(getContext()) - 80, CommonUtil.getScreenHeight(getContext()) /3);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    public static GateWayFragmentDialog newInstance(List<IndexDeviceBean.ResultListBean> mList) {
        GateWayFragmentDialog gateWayFragmentDialog=new GateWayFragmentDialog();
        gateWayFragmentDialog.setmList(mList);
        return gateWayFragmentDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(DialogFragment.STYLE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_dialog_gateway, container, false);
        unbinder = ButterKnife.bind(this, view);
        gatewayDialogAdapter = new GatewayDialogAdapter(getContext(), R.layout.adapter_dialog_gateway, mList);
        gatewayDialogAdapter.setmListener(new GatewayDialogAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(IndexDeviceBean.ResultListBean resultListBean) {
                // dismiss() removes the fragment through a transaction that runs later, so
                // isChoice is already true when onDestroy checks it.
                dismiss();
                isChoice = true;
                if (onclickListener !=null){
                    onclickListener.choiceGateway(resultListBean);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(gatewayDialogAdapter);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Consuming every back-key event keeps the back key from cancelling the
                    // dialog.
                    return true;
                }else {
                    return false; //默认返回 false
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.pass_dialog_delete)
    public void onViewClicked(View view) {
        // isChoice stays false on this path, so after noChoice the fragment's destruction also
        // finishes the add-device activity.
        dismiss();
        if (onclickListener !=null){
         onclickListener.noChoice();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isChoice){
            AppManagerUtil.getAppManager().finishActivity(BaseAddDeviceActivity.class);
        }
    }

    public interface OnclickListener{
        void noChoice();
        void choiceGateway(IndexDeviceBean.ResultListBean listBean);
    }
}
