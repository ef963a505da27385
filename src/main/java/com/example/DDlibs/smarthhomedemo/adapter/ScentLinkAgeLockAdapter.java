/*
 * Lists lock device beans by name and shows a switch marker only on the row whose uid equals the
 * adapter's selected uid. The selection starts from the constructor argument and changes through
 * setDevice_uid, which redraws every row so the marker moves. Taps only pass the row's bean to an
 * optional listener and do not change the selection themselves.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.content.Context;
import android.view.View;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library.BaseOneItemTypeAdapter;
import com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library.ViewHolder;
import com.velrovel.commom.bean.IndexDeviceBean;

import java.util.List;

public class ScentLinkAgeLockAdapter extends BaseOneItemTypeAdapter<IndexDeviceBean.ResultListBean> {

    private String device_uid;
    private OnItemClickListener mListener;


    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public ScentLinkAgeLockAdapter(Context context, int layoutId, String device_uid, List<IndexDeviceBean.ResultListBean> mLockDate) {
        super(context, layoutId, mLockDate);
        this.device_uid = device_uid;
    }

    /**
     * notifyDataSetChanged rebinds all rows, so the old marker is hidden and the new one is shown
     * in one pass.
     */
    public void setDevice_uid(String lock_uid) {
        device_uid = lock_uid;
        this.notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, final IndexDeviceBean.ResultListBean resultListBean) {
        if (resultListBean == null)
            return;
        // The comparison is exact and case-sensitive, and a null selected uid matches no row.
        if (resultListBean.getDevice_uid().equals(this.device_uid))
            holder.setVisible(R.id.switch_btn2_open, true);
        else
            holder.setVisible(R.id.switch_btn2_open, false);
        holder.setText(R.id.tv_lock_name, resultListBean.getDevice_name());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(resultListBean);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(IndexDeviceBean.ResultListBean resultListBean);
    }
}
