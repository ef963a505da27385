/*
 * Lists switch entries as rows with an icon and a name, using a list shared with the caller.
 * Entries can be appended in a batch, added one at a time, or renamed in place. Each change sends
 * the matching insert or change notification, so only the affected rows are laid out again. A row
 * click passes the current adapter position to the listener. No selection is stored, so
 * getSelectItem takes the position as an argument.
 */
package com.example.DDlibs.smarthhomedemo.adapter.expand;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.SwitchBean;

import java.util.ArrayList;
import java.util.List;

public class ExAddSwitchAdapter extends RecyclerView.Adapter<ExAddSwitchAdapter.ViewHolder> {
    /**
     * The constructor assigns the caller's list without copying it, so later edits here also
     * change that list.
     */
    private List<SwitchBean> mSocketBeanList = new ArrayList<>();

    public ExAddSwitchAdapter(List<SwitchBean> socketEntityList) {
        mSocketBeanList = socketEntityList;
    }

    @Override
    public ExAddSwitchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_add_switch,
                parent, false);
        return new ExAddSwitchAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ExAddSwitchAdapter.ViewHolder holder, int position) {
        SwitchBean switchBean = mSocketBeanList.get(position);
        holder.tvDeviceName.setText(switchBean.getName());
        Glide.with(holder.ivIcon.getContext()).load(switchBean.getIcon()).into(holder.ivIcon);
        // getAdapterPosition is read at click time, so the position stays correct after inserts.
        // It can be RecyclerView.NO_POSITION while a layout update is pending.
        holder.layoutAddSocket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSocketBeanList == null ? 0 : mSocketBeanList.size();
    }

    /**
     * Example: 2 rows plus a batch of 3 reports an insert starting at 2 with a length of 3.
     */
    public void addItems(List<SwitchBean> socketEntityList) {
        int oldDataSize = getItemCount();
        mSocketBeanList.addAll(socketEntityList);
        notifyItemRangeInserted(oldDataSize, getItemCount() - oldDataSize);
    }

    /**
     * The new entry is last. After the add, a list of 3 reports an insert at index 2.
     */
    public void addItem(SwitchBean switchBean) {
        mSocketBeanList.add(switchBean);
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * The display name is built as place + "-" + device, so "Hall" and "Lamp" become "Hall-Lamp".
     * The two parts are also stored separately. An out-of-range position throws from the list.
     */
    public void updateItem(String placeName, String deviceName, int adapterPosition) {
        SwitchBean switchBean = mSocketBeanList.get(adapterPosition);
        switchBean.setName(placeName + "-" + deviceName);
        switchBean.setPlaceName(placeName);
        switchBean.setDeviceName(deviceName);
        notifyItemChanged(adapterPosition);
    }

    static
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_device_icon)
        ImageView ivIcon;
        @BindView(R.id.text_device_name)
        TextView tvDeviceName;
        @BindView(R.id.layout_add_socket)
        RelativeLayout layoutAddSocket;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns null for a negative position or one past the end, instead of throwing.
     */
    public SwitchBean getSelectItem(int selectPosition) {
        if (selectPosition >= 0 && selectPosition < mSocketBeanList.size()) {
            return mSocketBeanList.get(selectPosition);
        }
        return null;
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
