/*
 * Lists scene entries with a name, a type icon and a one-word open or close detail whose source
 * depends on the type code. Types 4, 5 and 7 read the push flag, and type 101 reads the ending of
 * the command value. All other types defer to AllGoUtil's switch check on the command value. Row
 * taps go to an optional listener with the bound bean.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.content.Context;
import android.view.View;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library.BaseOneItemTypeAdapter;
import com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library.ViewHolder;
import com.example.DDlibs.smarthhomedemo.bean.SceneIndexBean;
import com.example.DDlibs.smarthhomedemo.utils.AllGoUtil;
import com.example.DDlibs.smarthhomedemo.utils.DeviceUtil;

import java.util.List;

public class ScentMineAdapter extends BaseOneItemTypeAdapter<SceneIndexBean.DataBean> {


    private OnItemClickListener mListener;


    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public ScentMineAdapter(Context context, int layoutId, List<SceneIndexBean.DataBean> scentAdapterBeans) {
        super(context, layoutId, scentAdapterBeans);
    }

    @Override
    public void convert(ViewHolder holder, final SceneIndexBean.DataBean bean) {
        int type_code = bean.getType_code();
        String device_uid = bean.getDevice_uid();
        if (device_uid != null && !device_uid.equals("") && device_uid.length() >= 5) {
            device_uid = device_uid.substring(device_uid.length() - 4, device_uid.length());
        }
        holder.setText(R.id.adapter_index_name, bean.getDevice_name());
        // DeviceUtil fills the icon view from the type code alone.
        DeviceUtil.setIconAndName(type_code, holder, R.id.adapter_scene_icon);
        boolean isSpecialType;
        // These three types use the long open and close strings, and the other types use the
        // "simple" variants.
        isSpecialType = type_code == 4 || type_code == 5 || type_code == 7;
        if (isSpecialType) {
            // Only an is_push value of 1 shows open; 0 or any other value shows close.
            if (bean.getIs_push() == 1) {
                holder.setText(R.id.adapter_index_detail, mContext.getResources().getString(R.string.scent_action_open));
            } else {
                holder.setText(R.id.adapter_index_detail, mContext.getResources().getString(R.string.scent_action_close));

            }
        } else {
            if (type_code == 101) {
                // The empty string replacing null is written back into the bean, so later reads
                // see "" and fall into the blank-detail branch below.
                if (bean.getCommand_value() == null)
                    bean.setCommand_value("");
                // For type 101 only the last two characters count: "...01" shows open and "...02"
                // shows close. Any other ending clears the detail text.
                if (bean.getCommand_value().endsWith("01")) {
                    holder.setText(R.id.adapter_index_detail, mContext.getResources().getString(R.string.scent_action_open_simple));
                } else if (bean.getCommand_value().endsWith("02")) {
                    holder.setText(R.id.adapter_index_detail, mContext.getResources().getString(R.string.scent_action_close_simple));
                } else {
                    holder.setText(R.id.adapter_index_detail, "");
                }
            } else {
                // A true result shows open and false shows close. Unlike type 101, these types
                // have no blank case.
                if (AllGoUtil.getInstance().getSwitchStyle(bean.getCommand_value())) {
                    holder.setText(R.id.adapter_index_detail, mContext.getResources().getString(R.string.scent_action_open_simple));
                } else {
                    holder.setText(R.id.adapter_index_detail, mContext.getResources().getString(R.string.scent_action_close_simple));
                }
            }
        }

        // The listener is read on each tap, so setting it after binding still takes effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(bean);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(SceneIndexBean.DataBean dataBean);
    }
}
