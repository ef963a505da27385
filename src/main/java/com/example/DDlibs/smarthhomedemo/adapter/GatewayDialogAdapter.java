/*
 * Lists gateways by uid, one row per bean, through a single-type base adapter. convert binds each
 * row and reports a tapped gateway to the listener set with setmListener.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.content.Context;
import android.view.View;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library.BaseOneItemTypeAdapter;
import com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library.ViewHolder;
import com.velrovel.commom.bean.IndexDeviceBean;

import java.util.List;

// 网关列表adapter
public class GatewayDialogAdapter extends BaseOneItemTypeAdapter<IndexDeviceBean.ResultListBean> {
    private OnItemClickListener mListener;

    /**
     * May be set after rows are bound, since the click handler reads the field only when a row is
     * tapped.
     */
    public void setmListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public GatewayDialogAdapter(Context context, int layoutResId, List<IndexDeviceBean.ResultListBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void convert(ViewHolder holder, final IndexDeviceBean.ResultListBean gateway) {
        // A null entry is left without text or a click handler.
        if (gateway == null) {
            return;
        }
        // The handler is replaced on each bind, so a recycled row reports its current gateway;
        // with no listener set, a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {

                    mListener.onItemClick(gateway);
                }
            }
        });
        holder.setText(R.id.text_gateway1, gateway.getGateway_uid());
    }

    public interface OnItemClickListener {
        void onItemClick(IndexDeviceBean.ResultListBean gateway);
    }

}
