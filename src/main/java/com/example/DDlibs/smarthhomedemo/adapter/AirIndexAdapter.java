/*
 * Binds a list of strings into icon-and-name rows. The string "+" renders an add entry with a
 * localized label, and any other string renders a remote-control entry labelled with that string.
 * Every row, whatever its text, opens the air-conditioner add screen when tapped, using the
 * context kept from the constructor.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.content.Context;
import android.view.View;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library.BaseOneItemTypeAdapter;
import com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library.ViewHolder;
import com.example.DDlibs.smarthhomedemo.adddevice.addChildDevice.AddAirConditionerActivity;
import com.example.DDlibs.smarthhomedemo.bean.MainIndexSceneBean;

import java.util.List;

public class AirIndexAdapter extends BaseOneItemTypeAdapter<String>{

    private ScentAdapter.OnItemClickListener mListener;
    private Context context;
    public void setmListener(ScentAdapter.OnItemClickListener mListener) {

        this.mListener = mListener;

    }
    public interface OnItemClickListener {
        void onItemClick(MainIndexSceneBean bean);
    }
    public AirIndexAdapter(Context context, int layoutId, List<String> mDatas) {
        super(context, layoutId, mDatas);
        // Kept because convert needs a context both to launch the activity and to read the
        // localized add label.
        this.context=context;
    }

    @Override
    public void convert(ViewHolder holder, String bean) {
        if (bean==null)return;
        // The tap target is the same for both kinds of row, so the listener is attached before the
        // branch.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddAirConditionerActivity.launch(context);
            }
        });
        // The literal "+" marks the add row; the null check above keeps this equals call from
        // throwing.
        if (bean.equals("+")){
            holder.setBackgroundRes(R.id.iv_icon,R.mipmap.icon_add_online);
            holder.setText(R.id.tv_name,context.getResources().getString(R.string.air_add));
        }else {
            holder.setBackgroundRes(R.id.iv_icon,R.mipmap.icon_telecontrol_online);
            holder.setText(R.id.tv_name,bean);
        }
    }

}
