/*
 * Renders linkage rows whose action label, background and text color follow the bean's state, and
 * turns a tap on that label into a toggle request or a navigation. Rows in state 1 or 0 send
 * setLinkAge with the opposite value through the shared XLinkHelperUtil instance, but only when
 * isMaster accepts the bean's master value. Every other state opens ScentLinkAgeActivity for the
 * bean. Taps elsewhere on the row go to an optional item listener instead.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library.BaseOneItemTypeAdapter;
import com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library.ViewHolder;
import com.example.DDlibs.smarthhomedemo.bean.ScentLinkageBean;
import com.example.DDlibs.smarthhomedemo.device.scene.scentlinkage.ScentLinkAgeActivity;
import com.example.DDlibs.smarthhomedemo.utils.XLinkHelperUtil;
import com.velrovel.commom.constants.DDSmartConstants;

import java.util.List;

public class ScentLinkageAdapter extends BaseOneItemTypeAdapter<ScentLinkageBean> {


    private OnItemClickListener mListener;

    /**
     * Kept so the click handlers can show toasts, read strings and launch the activity after
     * binding.
     */
    private Context context;

    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public ScentLinkageAdapter(Context context, int layoutId, List<ScentLinkageBean> scentLinkageBeens) {
        super(context, layoutId, scentLinkageBeens);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, final ScentLinkageBean scentLinkageBean) {
        if (scentLinkageBean == null)
            return;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(scentLinkageBean);
                }
            }
        });
        // The name and detail texts are fixed resources and are the same on every row.
        holder.setText(R.id.text_name, context.getString(R.string.scent_linkage_index_tips1));
        holder.setText(R.id.text_detail, context.getString(R.string.scent_linkage_index_tips2));
        // Captured as final so the click handler below acts on the state seen at bind time. A
        // later change to the bean takes effect only after the row is rebound.
        final int state = scentLinkageBean.getState();
        if (state == 1) {
            holder.setText(R.id.text_action, context.getString(R.string.scent_linkage_index_already));
            holder.setBackgroundRes(R.id.text_action, R.mipmap.rectangle_bottom_1);
            holder.setTextColor(R.id.text_action, context.getResources().getColor(R.color.white));
        } else if (state == 0) {
            holder.setText(R.id.text_action, context.getString(R.string.scent_linkage_index_notyet));
            holder.setBackgroundRes(R.id.text_action, R.mipmap.rectangle_bottom_2);
            holder.setTextColor(R.id.text_action, context.getResources().getColor(R.color.second_theme));
        } else {
            holder.setText(R.id.text_action, context.getString(R.string.scent_linkage_index_nothave));
            holder.setBackgroundRes(R.id.text_action, R.mipmap.rectangle_bottom_2);
            holder.setTextColor(R.id.text_action, context.getResources().getColor(R.color.second_theme));
        }
        holder.setOnClickListener(R.id.text_action, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row in state 1 sends value 0 and a row in state 0 sends value 1, each for the
                // bean's gateway and device uids. The label is not changed here, so it updates
                // only when the data is rebound.
                if (state == 1) {
                    if (DDSmartConstants.isMaster(scentLinkageBean.getMaster())) {
                        XLinkHelperUtil.getInstance().setLinkAge(scentLinkageBean.getGateway_uid(), scentLinkageBean.getDevice_uid(), 0);
                    } else {
                        // For a non-master user only a long toast is shown and no request is sent.
                        Toast.makeText(context, context.getString(R.string.setting_share_gateway_not_master), Toast.LENGTH_LONG).show();
                    }
                } else if (state == 0) {
                    if (DDSmartConstants.isMaster(scentLinkageBean.getMaster())) {
                        XLinkHelperUtil.getInstance().setLinkAge(scentLinkageBean.getGateway_uid(), scentLinkageBean.getDevice_uid(), 1);
                    } else {
                        Toast.makeText(context, context.getString(R.string.setting_share_gateway_not_master), Toast.LENGTH_LONG).show();
                    }
                } else {
                    ScentLinkAgeActivity.launch(context, scentLinkageBean);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(ScentLinkageBean scentLinkageBean);
    }
}
