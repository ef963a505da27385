/*
 * Fills each scene card of a single-item-type list with the scene name, a device count, an icon
 * chosen by scene_icon and a start button styled by is_select. A card with id 0 acts as an add
 * card: its count is hidden, its button shows the add label and opens AddSceneActivity, while
 * other cards' buttons post their scene through SceneToIndexForScene. Tapping the card itself
 * passes the scene to the listener set by setmListener, if one is set.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library.BaseOneItemTypeAdapter;
import com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library.ViewHolder;
import com.example.DDlibs.smarthhomedemo.bean.MainIndexSceneBean;
import com.example.DDlibs.smarthhomedemo.device.scene.AddSceneActivity;
import com.example.DDlibs.smarthhomedemo.event.SceneToIndexForScene;

import java.util.List;

public class ScentAdapter extends BaseOneItemTypeAdapter<MainIndexSceneBean> {
    /**
     * Kept for the start button's intent and for the add label text.
     */
    private Context context;

    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    private OnItemClickListener mListener;

    public ScentAdapter(Context context, int ItemLayoutId, List<MainIndexSceneBean> datas) {
        super(context, ItemLayoutId, datas);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, MainIndexSceneBean scentBean) {
        // A null item leaves the holder as it was, including texts and listeners from an earlier
        // row.
        if (scentBean == null) {
            return;
        }
        final MainIndexSceneBean scentBeanList = scentBean;
        final MainIndexSceneBean sb=scentBean;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(scentBeanList);
                }
            }
        });
        // devices_size is a format string that receives the size of getSceneDevices, so that list
        // must not be null.
        holder.setText(R.id.text_scent_done,String.format(holder.itemView.getContext().getResources().getString(R.string.devices_size) , scentBean.getSceneDevices().size()));
        holder.setText(R.id.text_scent_name, scentBean.getScene_name());
        //场景图标选择
        if(scentBean.getScene_icon().equals("1")){
            holder.setImageResource(R.id.img_scent_icon,R.mipmap.scene01_home);
        }else if(scentBean.getScene_icon().equals("2")){
            holder.setImageResource(R.id.img_scent_icon,R.mipmap.scene02_waay);
        }else if(scentBean.getScene_icon().equals("3")){
            holder.setImageResource(R.id.img_scent_icon,R.mipmap.scene03_getup);
        }else if(scentBean.getScene_icon().equals("4")){
            holder.setImageResource(R.id.img_scent_icon,R.mipmap.scene04_sleep);
        }else if(TextUtils.isEmpty(scentBean.getScene_icon())){
            holder.setImageResource(R.id.img_scent_icon, R.mipmap.increase);
        }else{
            holder.setImageResource(R.id.img_scent_icon,R.mipmap.default_scent);
        }
        //是否正在使用
        if (scentBean.getIs_select()==1) {
            holder.setBackgroundRes(R.id.text_scent_start, R.drawable.general_theme_corner20_selector);
            holder.setTextColorRes(R.id.text_scent_start, R.color.white);
            holder.setText(R.id.text_scent_start,holder.itemView.getContext().getResources().getString(R.string.scent_doned));
        } else {
            holder.setText(R.id.text_scent_start,holder.itemView.getContext().getResources().getString(R.string.scent_start));
            holder.setBackgroundRes(R.id.text_scent_start, R.drawable.general_gray_edge_white_corner20_selector);
            holder.setTextColorRes(R.id.text_scent_start, R.color.color666666);
        }
        holder.setOnClickListener(R.id.text_scent_start, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the bean captured at bind time: id 0 opens the add screen with the
                // adapter's context, any other id posts that scene as an event.
                if (sb.getId()==0){
                    Intent intent = new Intent(context, AddSceneActivity.class);
                    context.startActivity(intent);
                }else {
                    SceneToIndexForScene.post(sb);
                }
            }
        });
        // Runs after the start button text is set so the add card's label replaces it. The device
        // count is hidden for this card and shown again on the others (their holders are recycled).
        holder.getView(R.id.text_scent_done).setVisibility(sb.getId()==0 ? View.GONE : View.VISIBLE);
        if(sb.getId()==0){
            holder.setText(R.id.text_scent_start,context.getResources().getString(R.string
                    .scent_add));
        }
    }
     public interface OnItemClickListener {
        void onItemClick(MainIndexSceneBean scentBean);
    }
}
