/*
 * Lists MessageBean entries with date, device name, text, a status indicator and a device icon
 * chosen by type code. The list given to the constructor is used in place: addItems appends to it
 * and announces only the inserted range, while repairItems replaces one entry after setting its
 * already_view to 0 and refreshes just that row. getItem returns null for an index outside the
 * list instead of throwing.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.MessageBean;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    public static final String TAG = "MessageAdapter";
    private List<MessageBean> mMessageBeanList;

    public MessageAdapter(List<MessageBean> itemList) {
        mMessageBeanList = itemList;
    }

    @Override
    public MessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MessageAdapter.ViewHolder holder, int position) {

        final MessageBean messageBean = mMessageBeanList.get(position);

        holder.tvMsgDate.setText(messageBean.getDa_created_time());
        holder.tvMsgDeviceName.setText(messageBean.getDevice_name());
        holder.tvMsgContent.setText(messageBean.getMsg_content());

        //是否已经查看
        if(messageBean.getAlready_view()>0){
            holder.ivMsgStatus.setVisibility(View.VISIBLE);
        }else {
            holder.ivMsgStatus.setVisibility(View.INVISIBLE);
        }
        //设备类型设置图标（Type_code）
        int type_code = messageBean.getType_code();
        if (39 == type_code) {
            //智能网关sszhc
            holder.ivMsgDeviceImage.setImageResource(R.mipmap.equipment_gateway_icon);
        } else if (14 == type_code) {
            //智能插座sszhc
            holder.ivMsgDeviceImage.setImageResource(R.mipmap.equipment_socket);
        } else if (4 == type_code) {
            //人体红外
            holder.ivMsgDeviceImage.setImageResource(R.mipmap.equipment_infrared);
        } else if (5 == type_code) {
            //门磁
            holder.ivMsgDeviceImage.setImageResource(R.mipmap.equipment_menci);
        } else if (7 == type_code) {
            //可燃气
            holder.ivMsgDeviceImage.setImageResource(R.mipmap.equipment_smoke);
        } else if (47 == type_code) {
            //智能开关sszhc
            holder.ivMsgDeviceImage.setImageResource(R.mipmap.equipment_switch);
        } else if (3 == type_code) {
            //智能猫眼
            holder.ivMsgDeviceImage.setImageResource(R.mipmap.equipment_lock);
        } else if (12 == type_code) {//震动
            holder.ivMsgDeviceImage.setImageResource(R.mipmap.equipment_shake);
        } else {
            // Resource 0 clears the image, so a recycled holder does not keep the icon of the row
            // it showed before.
            holder.ivMsgDeviceImage.setImageResource(0);
        }
    }

    public MessageBean getItem(int index) {
        // Indices below 0 or at size and beyond give null; unlike getItemCount, this needs a
        // non-null list.
        if (index >= 0 && index < mMessageBeanList.size()) {
            return mMessageBeanList.get(index);
        }
        return null;
    }

    public void addItems(List<MessageBean> itemList) {
        // Start position is read before addAll: with 10 rows and 3 new items, positions 10 to 12
        // are announced as inserted; an empty list announces a range of 0.
        int startPos = getItemCount();
        mMessageBeanList.addAll(itemList);
        notifyItemRangeInserted(startPos, itemList.size());
    }

    /**
     * 用户设置已读，更新列表的item，已查看更改状态
     *
     * @param index
     */
    public void repairItems(int index,MessageBean messageBean) {
        // already_view is set to 0 before notifyItemChanged so the rebind of that row hides the
        // indicator; index must lie within the list or set throws.
        messageBean.setAlready_view(0);
        mMessageBeanList.set(index, messageBean);
        notifyItemChanged(index);
    }

    @Override
    public int getItemCount() {
        return mMessageBeanList == null ? 0 : mMessageBeanList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_msg_date)
        TextView tvMsgDate;
        @BindView(R.id.iv_msg_status)
        ImageView ivMsgStatus;
        @BindView(R.id.tv_msg_content)
        TextView tvMsgContent;
        @BindView(R.id.tv_msg_device_name)
        TextView tvMsgDeviceName;
        @BindView(R.id.iv_device_image)
        ImageView ivMsgDeviceImage;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
