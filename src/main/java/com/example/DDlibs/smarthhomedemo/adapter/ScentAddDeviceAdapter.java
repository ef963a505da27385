/*
 * Shows one row per device bean with its name, a shortened uid and a type-based icon, and passes
 * row taps to an optional listener. The base adapter hands each bean to convert, which fills the
 * row's views and attaches the click handler. The listener may be set at any time because it is
 * read only when a tap happens.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.content.Context;
import android.view.View;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library.BaseOneItemTypeAdapter;
import com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library.ViewHolder;
import com.example.DDlibs.smarthhomedemo.utils.DeviceUtil;
import com.velrovel.commom.bean.IndexDeviceBean;

import java.util.List;

public class ScentAddDeviceAdapter extends BaseOneItemTypeAdapter<IndexDeviceBean.ResultListBean> {

    private OnItemClickListener mListener;


    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public ScentAddDeviceAdapter(Context context, int layoutId, List<IndexDeviceBean.ResultListBean> scentBeanList) {
        super(context, layoutId, scentBeanList);
    }

    @Override
    public void convert(ViewHolder holder, final IndexDeviceBean.ResultListBean scentBean) {
        // A null bean leaves the row as it was last bound.
        if (scentBean == null)
            return;
        int type_code = scentBean.getDtype_code();
        String device_uid = scentBean.getDevice_uid();
        // A uid of five or more characters shrinks to its last four, so "AB12345678" shows as
        // "5678". Shorter uids stay whole.
        if (device_uid != null && !device_uid.equals("") && device_uid.length() >= 5) {
            device_uid = device_uid.substring(device_uid.length() - 4, device_uid.length());
        }
        // Through string concatenation, a null uid prints as "null" inside the parentheses.
        holder.setText(R.id.textView2, scentBean.getDevice_name() + "(" + device_uid + ")");
        DeviceUtil.setIconAndName(type_code, holder, R.id.scene_adapter_add_imageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(scentBean);
                }
            }
        });

    }

    public interface OnItemClickListener {
        void onItemClick(IndexDeviceBean.ResultListBean scentBean);
    }

}
