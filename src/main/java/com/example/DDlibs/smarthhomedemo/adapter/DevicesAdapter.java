/*
 * Fills one grid cell for each IndexDeviceBean.ResultListBean. It reuses the convert view and
 * keeps the library ViewHolder in its tag, so child lookups stay cached when the cell is rebound.
 * The icon comes from DeviceUtil by type code and the name from the bean. The state text is chosen
 * by type code and fields, and a click passes both the position and the bean bound to the cell.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library.ViewHolder;
import com.example.DDlibs.smarthhomedemo.utils.DeviceUtil;
import com.velrovel.commom.bean.IndexDeviceBean;

import java.util.List;

/**
 * 网关卡片里的子设备宫格：图标、名称，温湿度传感器显示温湿度，其余显示在线/离线；点击回调该设备。
 */
public class DevicesAdapter extends BaseAdapter {
    private final List<IndexDeviceBean.ResultListBean> mDatas;
    private final Context mContext;
    private OnItemClickListener mListener;

    public DevicesAdapter(List<IndexDeviceBean.ResultListBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, IndexDeviceBean.ResultListBean item);
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A cell is inflated only when there is nothing to recycle. Its holder is stored as the
        // tag so that the else branch can get it back.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gateway_device, parent, false);
            holder = ViewHolder.createViewHolder(mContext, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final IndexDeviceBean.ResultListBean bean = mDatas.get(position);
        DeviceUtil.setIconAndName(bean.getDtype_code(), holder, R.id.img_device_icon);
        holder.setText(R.id.text_device_name, bean.getDevice_name());
        String state;
        if (bean.getDtype_code() == 0) {
            state = ""; // 无子设备的网关补位的空格子
        } else if (bean.getDtype_code() == 17 && (bean.getTemp() != null || bean.getHumidity() != null)) {
            // Either reading may be missing: temp 23 with humidity null gives "23 --". When both
            // are null this branch is skipped and the online or offline state is shown instead.
            state = (bean.getTemp() == null ? "--" : bean.getTemp()) + " " + (bean.getHumidity() == null ? "--" : bean.getHumidity());
        } else {
            // Only the exact string "1" counts as online; null or any other value shows offline.
            state = mContext.getString("1".equals(bean.getDstatus()) ? R.string.soket_online : R.string.soket_offline);
        }
        holder.setText(R.id.text_device_state, state);
        // The listener is set again on every bind, so a recycled cell reports its current bean and
        // not the one it was first made for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(position, bean);
                }
            }
        });
        return convertView;
    }
}
