/*
 * Binds devices that others have shared with the current user, showing the gateway name, the
 * sender, the share time and an icon chosen by device type. The role button reads Accept on a red
 * background while accepted is 0, and Accepted in gray when it is 1. Only rows still waiting pass
 * their bean to the listener, so a share that has been accepted cannot be accepted again from this
 * list.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library.BaseOneItemTypeAdapter;
import com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library.ViewHolder;
import com.example.DDlibs.smarthhomedemo.bean.ShareToMeDevice;

import java.util.List;

public class ShareToMeAdapter extends BaseOneItemTypeAdapter<ShareToMeDevice> {

    private OnItemClickListener mListener;
    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public ShareToMeAdapter(Context context, int layoutId, List<ShareToMeDevice> list) {
        super(context, layoutId, list);
    }

    @Override
    public void convert(ViewHolder holder, final ShareToMeDevice shareToMeDevice) {
        if (shareToMeDevice == null) {
            return;
        }
        final int state=shareToMeDevice.getAccepted();//0 待接受，1已接受
        String name = shareToMeDevice.getGateway_name();
        holder.setText(R.id.adapter_index_name, name);
        // The same view serves as both the state label and the accept button.
        TextView roleText=holder.getView(R.id.adapter_index_role);
        if(state==0){
            roleText.setText(R.string.accept);

            roleText.setBackgroundResource(R.drawable.general_red_theme_corner20_selector);
            roleText.setTextColor(mContext.getResources().getColor(R.color.white));
        }else if(state==1){
            roleText.setText(R.string.accepted);
            roleText.setBackgroundResource(R.drawable.general_gray_btn_selector);
            roleText.setTextColor(mContext.getResources().getColor(R.color.color333333));

        }
        String fromUser=shareToMeDevice.getUsername();
        // The sender's username is filled into the from_user format string.
        holder.setText(R.id.adapter_index_phone, String.format(mContext.getResources().getString(R.string.from_user),fromUser));
        holder.setText(R.id.share_date, shareToMeDevice.getShare_time());
        final ImageView iconView=holder.getView(R.id.adapter_scene_icon);
        // Type code 2001 uses the camera icon; every other type uses the gateway icon.
        if(shareToMeDevice.getDtype_code()==2001){
            iconView.setImageResource(R.mipmap.share_camera_icon);
        }else{
            iconView.setImageResource(R.mipmap.equipment_gateway_icon);
        }
        roleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // state is read at bind time, so after an accept the row has to be rebound with
                // the new value before the button stops responding.
                if (mListener != null && state==0) {
                    mListener.onItemClick(shareToMeDevice);
                }
            }
        });
    }
    public interface OnItemClickListener {
        void onItemClick(ShareToMeDevice code);
    }
}
