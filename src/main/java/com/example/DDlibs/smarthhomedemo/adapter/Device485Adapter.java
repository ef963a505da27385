/*
 * Binds each InterruptChild in the list to one row: the name is set directly, and the readings
 * come from parsing its sub_extension JSON into an Interrupt with fastjson on every bind. The
 * adapter holds the caller's list by reference, so changes to that list show only after a notify
 * call on the adapter. The click listener is read when a click happens, so it can be set or
 * replaced at any time.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.Interrupt;
import com.example.DDlibs.smarthhomedemo.bean.InterruptChild;

import java.util.List;

/**
 * 485 断路器的子设备列表：名称与读数（电压、电流、功率、电量），读数取自 sub_extension；点击一行回调其位置。
 */
public class Device485Adapter extends RecyclerView.Adapter<Device485Adapter.Holder> {
    /**
     * Held by reference; getItemCount treats null as an empty list.
     */
    private final List<InterruptChild> mDatas;
    private final Context mContext;
    private OnItemClickListener mListener;

    /**
     * gatewayUid: 子设备所属网关（列表里只显示，不发命令）。
     */
    public Device485Adapter(List<InterruptChild> datas, Context context, String gatewayUid) {
        mDatas = datas;
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_485_device, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        InterruptChild child = mDatas.get(position);
        holder.name.setText(child.getSub_name());
        // A null extension gives an empty readings line. Nothing is cached, so the JSON is parsed
        // again each time the row is rebound.
        Interrupt interrupt = child.getSub_extension() == null ? null : JSON.parseObject(child.getSub_extension(), Interrupt.class);
        if (interrupt == null) {
            holder.values.setText("");
        } else {
            // Example: voltage 220, current 1.5, power 330 and energy 12 give "220V  1.5A  330W
            // 12kWh".
            holder.values.setText(interrupt.getVoltage() + "V  " + interrupt.getElectricity() + "A  "
                    + interrupt.getPower() + "W  " + interrupt.getKwh() + "kWh");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct after items move. It can be NO_POSITION (-1) while the adapter
                    // is updating.
                    mListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView values;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.text_device_name);
            values = (TextView) itemView.findViewById(R.id.text_device_values);
        }
    }
}
