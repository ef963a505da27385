/*
 * Shows controllable devices by name as single-select rows, with a mark on the selected position.
 * mSelectPosition links binding, both selectItem overloads and getSelectItem. Selecting notifies
 * the newly selected row and, when it differs and is in range, the old one. A row click first
 * moves the selection and then tells the listener. Appending in a batch or one at a time reports
 * the inserted range.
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

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.SwitchControlBean;

import java.util.ArrayList;
import java.util.List;

public class ExSwitchControlObjAdapter extends RecyclerView.Adapter<ExSwitchControlObjAdapter.ViewHolder> {
    /**
     * -1 means no selection. It may also hold an unchecked value passed to the constructor.
     */
    private int mSelectPosition = -1;//当前选中的
    /**
     * The constructor replaces this with the caller's list, and the appends below change that same
     * list.
     */
    private List<SwitchControlBean> mSwitchControlBeanList = new ArrayList<>();

    public ExSwitchControlObjAdapter(List<SwitchControlBean> switchControlBeanList, int selectPosition) {
        mSwitchControlBeanList = switchControlBeanList;
        mSelectPosition = selectPosition;
    }

    @Override
    public ExSwitchControlObjAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_switch_control_obj,
                parent, false);
        return new ExSwitchControlObjAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ExSwitchControlObjAdapter.ViewHolder holder, int position) {
        SwitchControlBean switchControlBean = mSwitchControlBeanList.get(position);
        holder.tvDeviceName.setText(switchControlBean.getDevice_name());
        // Selection moves on click only when a listener is set, because selectItem is called
        // inside the null check.
        holder.layoutControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    selectItem(holder.getAdapterPosition());
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });

        // The mark is set on every bind because holders are reused for other positions.
        if (position == mSelectPosition) {
            holder.ivIconSelect.setVisibility(View.VISIBLE);
        } else {
            holder.ivIconSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mSwitchControlBeanList == null ? 0 : mSwitchControlBeanList.size();
    }

    /**
     * Example: 5 rows plus 2 new ones reports an insert starting at 5 with a length of 2.
     */
    public void addItems(List<SwitchControlBean> switchControlBeanList) {
        int oldDataSize = getItemCount();
        mSwitchControlBeanList.addAll(switchControlBeanList);
        notifyItemRangeInserted(oldDataSize, getItemCount() - oldDataSize);
    }

    /**
     * After the add, the new entry's index is the count minus 1.
     */
    public void addItem(SwitchControlBean controlBean) {
        mSwitchControlBeanList.add(controlBean);
        notifyItemInserted(getItemCount() - 1);
    }

    public void selectItem(int selectPosition) {
        // The old position is saved so its row can be redrawn without its mark.
        int oldPosition = mSelectPosition;
        mSelectPosition = selectPosition;
        // The previous row and the row at selectPosition are notified. The value is not range-checked here.
        if (oldPosition != selectPosition && oldPosition >= 0 && oldPosition < getItemCount()) {
            notifyItemChanged(oldPosition);
        }
        notifyItemChanged(selectPosition);
    }

    /**
     * Each match moves the selection, so the last matching name wins. The old row is notified
     * once, after the loop. Example: names A, B, A with an old selection of 1 and "A" notify 0,
     * then 2, then 1, and the final selection is 2. With no match, nothing is notified.
     */
    public void selectItem(String device_name) {
        int oldPosition = mSelectPosition;
        for (int i = 0; i < mSwitchControlBeanList.size(); i++) {
            if (mSwitchControlBeanList.get(i).getDevice_name().equals(device_name)) {
                mSelectPosition = i;
                notifyItemChanged(i);
            }
        }
        if (oldPosition != mSelectPosition && oldPosition >= 0 && oldPosition < getItemCount()) {
            notifyItemChanged(oldPosition);
        }
    }

    /**
     * Returns null when there is no selection or the stored position is out of range.
     */
    public SwitchControlBean getSelectItem() {
        if (mSelectPosition >= 0 && mSelectPosition < mSwitchControlBeanList.size()) {
            return mSwitchControlBeanList.get(mSelectPosition);
        }
        return null;
    }

    static
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_device_select)
        ImageView ivIconSelect;
        @BindView(R.id.text_device_name)
        TextView tvDeviceName;
        @BindView(R.id.layout_control)
        RelativeLayout layoutControl;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
