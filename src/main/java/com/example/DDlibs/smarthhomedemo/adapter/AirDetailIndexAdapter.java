/*
 * Shows a row of air-conditioner command icons. The item count follows the list size, while each
 * icon and label depend on position alone. setOnline stores the online flag and rebinds every
 * item, so icons other than position 4 become enabled or disabled. Taps go to OnItemClickListener
 * with the position.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.DDlibs.smarthhomedemo.R;

import java.util.List;

/**
 * @description: 空调
 */

public class AirDetailIndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<String> list;
    /**
     * Item height in pixels, applied to every new item view.
     */
    private double itemHeight;
    private OnItemClickListener mListener;
    //在线离线状态
    private boolean isOnline = true;

    public AirDetailIndexAdapter(Context context, List<String> list, double itemHeight) {
        this.mContext = context;
        this.list = list;
        this.itemHeight = itemHeight;
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public boolean isOnline() {
        return isOnline;
    }

    /**
     * Rebinds every item so the icons' enabled state follows the new value.
     */
    public void setOnline(boolean online) {
        isOnline = online;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_air, parent, false);
        // The cast truncates, so 120.7 becomes a 120-pixel item.
        view.getLayoutParams().height = (int) itemHeight;

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Positions 0 to 4 each have their own icon and label; position 5 and every later position
        // get the last one.
        if (position == 0) {
            viewHolder.airImagview.setBackgroundResource(R.drawable.door_switch_selctor);
            viewHolder.airTextview.setText(mContext.getResources().getString(R.string.air_index_open));
        } else if (position == 1) {
            viewHolder.airImagview.setBackgroundResource(R.drawable.door_fingerprint_selctor);
            viewHolder.airTextview.setText(mContext.getResources().getString(R.string.air_index_mode));
        } else if (position == 2) {
            viewHolder.airImagview.setBackgroundResource(R.drawable.door_card_selctor);
            viewHolder.airTextview.setText(mContext.getResources().getString(R.string.air_index_auto));
        } else if (position == 3) {
            viewHolder.airImagview.setBackgroundResource(R.drawable.door_pass_selctor);
            viewHolder.airTextview.setText(mContext.getResources().getString(R.string.air_index_close));
        } else if (position == 4) {
            viewHolder.airImagview.setBackgroundResource(R.drawable.door_record_selctor);
            viewHolder.airTextview.setText(mContext.getResources().getString(R.string.air_index_speed));
        } else {
            viewHolder.airImagview.setBackgroundResource(R.drawable.door_help_selctor);
            viewHolder.airTextview.setText(mContext.getResources().getString(R.string.air_index_hand));
        }
        // Position 4 is always enabled, whatever the online status. The other icons are disabled
        // while offline and then take no clicks.
        if (position != 4) {
            viewHolder.airImagview.setEnabled(isOnline);
        } else {
            viewHolder.airImagview.setEnabled(true);
        }

        // A new listener is set at each bind so the reported position matches the item now shown.
        // With no listener set, taps are ignored.
        viewHolder.airImagview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(position);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // The list's strings are never read; only its size matters, and a null list shows nothing.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.air_imagview)
        ImageView airImagview;
        @BindView(R.id.air_textview)
        TextView airTextview;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the adapter position of the tapped icon.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
