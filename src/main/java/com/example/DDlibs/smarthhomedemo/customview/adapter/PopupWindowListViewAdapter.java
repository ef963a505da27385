/*
 * A ListView adapter over Wi-Fi scan results that inflates one row per result and shows its SSID.
 */
package com.example.DDlibs.smarthhomedemo.customview.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.DDlibs.smarthhomedemo.R;

import java.util.List;

/**
 * 下拉框里的 Wi-Fi 列表，每行显示一个 SSID。
 */
public class PopupWindowListViewAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<ScanResult> mList;

    public PopupWindowListViewAdapter(Context context, List<ScanResult> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Returns the held list itself, the same object the adapter reads.
     */
    public List<ScanResult> getList() {
        return mList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no bounds check; the position must be below getCount.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and a new row is inflated only when none is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_popup_wifi, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.text_ssid)).setText(mList.get(position).SSID);
        return convertView;
    }
}
