/*
 * Binds DoorLockBean rows in a single-layout list that shows either fingerprints or cards, chosen
 * by a flag fixed at construction. convert sets the icon, a "name (ucode)" label and a role label
 * taken from number_type. It also hides the delete button for number_type 1 and wires the work and
 * delete buttons to one shared listener. That listener receives the item position and the clicked
 * view, so the caller tells the two buttons apart by the view.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.content.Context;
import android.view.View;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library.BaseOneItemTypeAdapter;
import com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library.ViewHolder;
import com.example.DDlibs.smarthhomedemo.bean.DoorLockBean;

import java.util.List;
import java.util.Locale;

public class DoorFingerAndCardAdapter extends BaseOneItemTypeAdapter<DoorLockBean> {
    /**
     * True shows fingerprint entries, false shows card entries; it is set only in the constructor.
     */
    private boolean type;

    /**
     * Stays null until setOnItemClickListener is called; clicks are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    public DoorFingerAndCardAdapter(Context context, int layoutId, List<DoorLockBean> datas, boolean type) {
        super(context, layoutId, datas);
        this.type = type;
    }

    @Override
    public void convert(final ViewHolder holder, DoorLockBean doorFingerBean) {

        // Only the icon differs between the branches; the label is the same, e.g. name "Front" and
        // ucode 3 give "Front (3)".
        if (type) {
            holder.setBackgroundRes(R.id.iv_door_icon, R.mipmap.btn_finger_door);
            holder.setText(R.id.tv_door_name, String.format(Locale.getDefault(), "%s (%s)", doorFingerBean.getAttr_name(), doorFingerBean.getUcode()));
        } else {
            holder.setBackgroundRes(R.id.iv_door_icon, R.mipmap.btn_card_door);
            holder.setText(R.id.tv_door_name, String.format(Locale.getDefault(), "%s (%s)", doorFingerBean.getAttr_name(), doorFingerBean.getUcode()));
        }

        // number_type 1 to 5 picks the role string for the current type; any other value sets no
        // detail text, so a recycled holder keeps the previous row's text.
        if (doorFingerBean.getNumber_type() == 1) {
            holder.setText(R.id.tv_door_detail, type ? mContext.getString(R.string.door_manager_finger) : mContext.getString(R.string.door_normal_card));
        } else if (doorFingerBean.getNumber_type() == 2) {
            holder.setText(R.id.tv_door_detail, type ? mContext.getString(R.string.door_normal_finger) : mContext.getString(R.string.door_normal_card));
        } else if (doorFingerBean.getNumber_type() == 3) {
            holder.setText(R.id.tv_door_detail, type ? mContext.getString(R.string.door_temp_finger) : mContext.getString(R.string.door_temp_card));
        } else if (doorFingerBean.getNumber_type() == 4) {
            holder.setText(R.id.tv_door_detail, type ? mContext.getString(R.string.door_limited_finger) : mContext.getString(R.string.door_limited_card));
        } else if (doorFingerBean.getNumber_type() == 5) {
            holder.setText(R.id.tv_door_detail, type ? mContext.getString(R.string.door_force_finger) : mContext.getString(R.string.door_force_card));
        }

        // Both visibility states are set explicitly because holders are recycled between rows of
        // different types.
        if (doorFingerBean.getNumber_type() == 1) {
            holder.setVisible(R.id.tv_door_delete, false);
            holder.setVisible(R.id.tv_door_line, false);
        } else {
            holder.setVisible(R.id.tv_door_delete, true);
            holder.setVisible(R.id.tv_door_line, true);
        }

        // The position is read when the click happens, through holder.getItemPosition, rather than
        // fixed at bind time.
        holder.setOnClickListener(R.id.tv_door_work, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    if (type) {
                        mOnItemClickListener.onItemClick(holder.getItemPosition(), v);
                    } else {
                        mOnItemClickListener.onItemClick(holder.getItemPosition(), v);
                    }
                }
            }
        });
        // The delete button reports to the same listener; only the view argument distinguishes it
        // from the work button.
        holder.setOnClickListener(R.id.tv_door_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    if (type) {
                        mOnItemClickListener.onItemClick(holder.getItemPosition(), v);
                    } else {
                        mOnItemClickListener.onItemClick(holder.getItemPosition(), v);
                    }
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int postion, View view);
    }

    /**
     * Replaces any earlier listener; passing null stops click reporting.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
