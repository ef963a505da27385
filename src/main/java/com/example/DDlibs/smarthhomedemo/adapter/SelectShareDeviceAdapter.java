/*
 * Lists devices as checkable rows so the user can choose which ones to share, and keeps the chosen
 * beans in a list the caller reads through getSelects. The constructor preselects each row whose
 * gateway id, taken as a string, appears in the gateways list. map records, for each row position,
 * the position itself when checked or null when not. convert redraws each checkbox from map and
 * attaches a listener that keeps selects and map in step as the user toggles.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library.BaseOneItemTypeAdapter;
import com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library.ViewHolder;
import com.example.DDlibs.smarthhomedemo.bean.ShareGateWayBean;
import com.velrovel.commom.bean.IndexDeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectShareDeviceAdapter extends BaseOneItemTypeAdapter<IndexDeviceBean.ResultListBean> {

    private OnItemClickListener mListener;
    /**
     * Checked beans, in the order they were checked; the caller reads them through getSelects.
     */
    private List<IndexDeviceBean.ResultListBean> selects=new ArrayList<>();
    /**
     * 初始化哪几项是选中的
     **/
    private Map<Integer, Integer> map = new HashMap<Integer, Integer>();
    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }
    private List<String> gateways;
    public SelectShareDeviceAdapter(Context context, int layoutId, List<IndexDeviceBean.ResultListBean> list, List<String> gateways) {
        super(context, layoutId, list);
        this.gateways = gateways;
        // Copy into a fresh list so that a null gateways still gives a list to test against; with
        // null, no row starts checked.
        List<String> gw=new ArrayList<>();
        //判断listview哪几项是被选过的，是选过的，并在list数据中存下的选中状态。
        if(gateways!=null){
            gw.addAll(gateways);
        }
        for (int i = 0; i < list.size(); i++) {
            IndexDeviceBean.ResultListBean resultListBean=list.get(i);
            // Gateway ids are compared as strings, e.g. id 15 matches the entry "15"; a miss
            // stores null, which reads as unchecked.
            map.put(i, gw.contains(""+resultListBean.getGateway_id()) ? i : null);
            if (map.get(i) != null) {
                selects.add(resultListBean);
            }
        }
    }

    public List<IndexDeviceBean.ResultListBean> getSelects() {
        return selects;
    }
    @Override
    public void convert(final ViewHolder holder, final IndexDeviceBean.ResultListBean shareGateWayBean) {
        if (shareGateWayBean == null) {
            return;
        }
        // With a gateways list the subtitle is the gateway uid; without one it is the child count
        // filled into the child_device_num string.
        String phone = gateways!=null?shareGateWayBean.getGateway_uid():String.format(mContext.getResources().getString(R.string.child_device_num),shareGateWayBean.getChilds());
        TextView phoneText = holder.getView(R.id.adapter_index_phone);
        ImageView iconView = holder.getView(R.id.adapter_scene_icon);
        String deviceName=shareGateWayBean.getDevice_name();
        // Type code 2001 gets the camera icon and no subtitle, and its location is put before the
        // name, e.g. location Hall and name Cam give Hall-Cam.
        if(shareGateWayBean.getDtype_code()==2001){
            iconView.setImageResource(R.mipmap.share_camera_icon);
            phoneText.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(shareGateWayBean.getDevice_location())){
                deviceName=shareGateWayBean.getDevice_location()+"-"+deviceName;
            }
        }else{
            iconView.setImageResource(R.mipmap.equipment_gateway_icon);
            phoneText.setText(phone);
            phoneText.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.adapter_index_name, deviceName);
        Log.d("SelectAdapter", "convert: "+deviceName);
        CheckBox checkBox = holder.getView(R.id.check);
        // Detach the old listener first: the holder may be reused for another row, and the
        // setChecked calls below would otherwise fire that row's listener and change its
        // selection.
        checkBox.setOnCheckedChangeListener(null);
        if (map.get(holder.getItemPosition()) != null) {
            checkBox.setChecked(true);
            // The check keeps a bean preselected in the constructor from being added a second time
            // when its row is bound.
            if (!selects.contains(shareGateWayBean)) {
                selects.add(shareGateWayBean);
            }
        } else {
            checkBox.setChecked(false);
        }
        //选择框状态改变时的监听事件
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selects.add(shareGateWayBean);
                    // Record the position so the row is shown as checked again when scrolling
                    // rebinds it.
                    map.put(holder.getItemPosition(), holder.getItemPosition());
                } else {
                    selects.remove(shareGateWayBean);
                    map.put(holder.getItemPosition(),null);
                }
            }
        });
    }
    public interface OnItemClickListener {
        void onItemClick(ShareGateWayBean code);
    }

}
