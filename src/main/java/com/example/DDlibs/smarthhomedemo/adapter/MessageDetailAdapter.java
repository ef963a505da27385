/*
 * Shows the detail messages of one device: every row gets the same icon from the device type given
 * to the constructor, plus the date and text of its MessageDetailBean. For type 12 a row also
 * loads its first picture with Glide and shows a picture count; for all other types the photo and
 * count stay hidden. Tapping a row opens MessageDetailForPhotoActivity with that row's bean. The
 * list is held by reference, grown in place by addItems and returned as is by getItemList.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.MessageDetailBean;
import com.message.MessageDetailForPhotoActivity;

import java.util.List;

public class MessageDetailAdapter extends RecyclerView.Adapter<MessageDetailAdapter.ViewHolder> {

    private List<MessageDetailBean> mMessageDetailBeanList;
    /**
     * Fixed for the adapter's life; it selects both the icon and whether photos are shown, the
     * same for every row.
     */
    private int mDeviceType;
    private Context mContext;

    public MessageDetailAdapter(Context mContext, int deviceType, List<MessageDetailBean> messageDetailBeanList) {
        this.mContext = mContext;
        mDeviceType = deviceType;
        mMessageDetailBeanList = messageDetailBeanList;
    }

    @Override
    public MessageDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MessageDetailAdapter.ViewHolder holder, int position) {

        //设备类型设置图标（Type_code）
        if (39 == mDeviceType) {
            //智能网关sszhc

            holder.ivMsgDeviceImage.setImageResource(R.mipmap.equipment_gateway_icon);
        } else if (14 == mDeviceType) {
            //智能插座sszhc
            holder.ivMsgDeviceImage.setImageResource(R.mipmap.equipment_socket);
        } else if (4 == mDeviceType) {
            //人体红外
            holder.ivMsgDeviceImage.setImageResource(R.mipmap.equipment_infrared);
        } else if (5 == mDeviceType) {
            //门磁
            holder.ivMsgDeviceImage.setImageResource(R.mipmap.equipment_menci);
        } else if (7 == mDeviceType) {
            //可燃气
            holder.ivMsgDeviceImage.setImageResource(R.mipmap.equipment_smoke);
        } else if (47 == mDeviceType) {
            //智能开关sszhc
            holder.ivMsgDeviceImage.setImageResource(R.mipmap.equipment_switch);
        } else if (3 == mDeviceType) {
            //智能猫眼
            holder.ivMsgDeviceImage.setImageResource(R.mipmap.equipment_lock);
        } else if (12 == mDeviceType) {//震动
            holder.ivMsgDeviceImage.setImageResource(R.mipmap.equipment_shake);
        } else {
            // Resource 0 clears the image when the type has no icon, so a recycled holder drops
            // its old one.
            holder.ivMsgDeviceImage.setImageResource(0);
        }

        final MessageDetailBean messageDetailBean = mMessageDetailBeanList.get(position);
        holder.tvMsgDetailDate.setText(messageDetailBean.getCreated_time());
        holder.tvMsgDetailContent.setText(messageDetailBean.getMsg_content());

        if (12 == mDeviceType) {

            // Both views are made visible first because a recycled holder may have hidden them for
            // a row without pictures.
            holder.ivMsgDevicePhoto.setVisibility(View.VISIBLE);
            holder.tv_msg_tips.setVisibility(View.VISIBLE);
            List<MessageDetailBean.PictureBean> picture = messageDetailBean.getPicture();
            // With no pictures, the photo view and count are hidden.
            if(picture!=null&&picture.size()>=1){
                // With three pictures the label shows the count 3; only picture 0 is loaded into
                // the row, with the default image shown while loading and on error.
                holder.tv_msg_tips.setText("共"+picture.size()+"张");
                Glide.with(mContext)
                        .load(picture.get(0).getAbs_path())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.mipmap.img_jpush_default)
                        .placeholder(R.mipmap.img_jpush_default)
                        .into(holder.ivMsgDevicePhoto);
            } else {
                // Glide.clear cancels any load still pending from the row this holder showed
                // before, so a late image cannot land in a row that has none.
                Glide.clear(holder.ivMsgDevicePhoto);
                holder.ivMsgDevicePhoto.setVisibility(View.GONE);
                holder.tv_msg_tips.setVisibility(View.GONE);
            }
        } else {
            // GONE rather than INVISIBLE, so rows of other types keep no space for these views.
            holder.ivMsgDevicePhoto.setVisibility(View.GONE);
            holder.tv_msg_tips.setVisibility(View.GONE);
        }



        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean captured at bind time is passed, so the activity gets the row as it was
                // when last bound.
                MessageDetailForPhotoActivity.launch(mContext, messageDetailBean);
            }
        });
    }
    /**
     * Returns the live list, so changes made through it bypass the adapter's notify calls.
     */
    public List<MessageDetailBean> getItemList(){
        return mMessageDetailBeanList;
    }

    @Override
    public int getItemCount() {
        return mMessageDetailBeanList == null ? 0 : mMessageDetailBeanList.size();
    }

    public MessageDetailBean getItem(int index) {
        if (index >= 0 && index < mMessageDetailBeanList.size()) {

            return mMessageDetailBeanList.get(index);
        }

        return null;
    }

    public void addItems(List<MessageDetailBean> itemList) {
        // startPos is taken before addAll: 5 rows plus 2 new items announce positions 5 and 6 as
        // inserted.
        int startPos = getItemCount();
        mMessageDetailBeanList.addAll(itemList);
        notifyItemRangeInserted(startPos, itemList.size());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_msg_detail_date)
        TextView tvMsgDetailDate;
        @BindView(R.id.iv_msg_detail_image)
        ImageView ivMsgDeviceImage;
        @BindView(R.id.tv_msg_detail_content)
        TextView tvMsgDetailContent;
        @BindView(R.id.iv_msg_detail_photo)
        ImageView ivMsgDevicePhoto;
        @BindView(R.id.tv_msg_tips)
        TextView tv_msg_tips;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
