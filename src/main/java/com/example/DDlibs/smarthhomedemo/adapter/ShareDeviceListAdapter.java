/*
 * Binds share records for the people a device is shared with: account name, share state, masked
 * phone number, creation time and an avatar loaded with Glide. A tap on the row's role view passes
 * that row's bean to the listener set through setmListener, if one is set.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library.BaseOneItemTypeAdapter;
import com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library.ViewHolder;
import com.example.DDlibs.smarthhomedemo.bean.ShareGateWayBean;

import java.util.List;

public class ShareDeviceListAdapter extends BaseOneItemTypeAdapter<ShareGateWayBean> {

    private OnItemClickListener mListener;

    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public ShareDeviceListAdapter(Context context, int layoutId, List<ShareGateWayBean> list) {
        super(context, layoutId, list);
    }

    @Override
    public void convert(ViewHolder holder, final ShareGateWayBean shareGateWayBean) {
        if (shareGateWayBean == null) {
            return;
        }
        // accepted maps 0 to waiting, 1 to shared, and any other value to refused.
        int state = shareGateWayBean.getAccepted();

        String name = shareGateWayBean.getAcct_nm();
        // A missing or empty account name falls back to a fixed label.
        if (name == null || name.equals("")) {
            holder.setText(R.id.adapter_index_name, "用户");
        } else {
            holder.setText(R.id.adapter_index_name, shareGateWayBean.getAcct_nm());
        }
        if (state == 0) {
            holder.setText(R.id.share_state, R.string.state_wait);
        } else if (state == 1) {
            holder.setText(R.id.share_state, R.string.state_shared);
        } else {
            holder.setText(R.id.share_state, R.string.state_refuse);
        }

        String phone = shareGateWayBean.getPhone();
        String formatPhone = "";
        if (phone != null && !phone.equals("")) {
            // Masks the middle four digits of an 11-digit run, e.g. 12345678901 becomes
            // 123****8901; a string with no such run passes through unchanged.
            formatPhone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        } else {
            // A null or empty phone is passed on as it is.
            formatPhone = phone;
        }

        holder.setText(R.id.adapter_index_phone, formatPhone);
        holder.setText(R.id.share_date, shareGateWayBean.getCreated_time());

        // No disk cache is used, so a changed avatar at the same address is not served from disk;
        // the default head icon shows while loading and on failure.
        Glide.with(mContext)
                .load(shareGateWayBean.getIcon())
                .placeholder(R.mipmap.icon_head_def)
                .error(R.mipmap.icon_head_def)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into((ImageView) holder.getView(R.id.adapter_scene_icon));

        // The bean is captured as final, so each row's click reports its own record.
        holder.getView(R.id.adapter_index_role).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(shareGateWayBean);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(ShareGateWayBean gw);
    }
}
