/*
 * Lists video record entries through BaseOneItemTypeAdapter, one layout item per
 * GetVideoRecordBean. For each entry, the filename's trailing 12-digit timestamp is split into a
 * time line and a date line. Clicking an item passes its bean to the optional OnItemClickListener.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.content.Context;
import android.view.View;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library.BaseOneItemTypeAdapter;
import com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library.ViewHolder;
import com.example.DDlibs.smarthhomedemo.event.HistoryBus;

import java.util.List;

public class VideoHistoryAdapter extends BaseOneItemTypeAdapter<HistoryBus.GetVideoRecordBean> {
    private OnItemClickListener mOnItemClickListener;

    public VideoHistoryAdapter(Context context, int layoutItemId, List<HistoryBus.GetVideoRecordBean> datas) {
        super(context, layoutItemId, datas);
    }

    @Override
    public void convert(ViewHolder holder, final HistoryBus.GetVideoRecordBean bean) {
        // str[0] holds the time plus label and str[1] the date. Both are null when the filename is
        // shorter than 16 characters.
        String[] str = getArray(bean.getFilename());
        holder.setText(R.id.history_time, str[0]);
        holder.setText(R.id.history_detail, str[1]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bean);
                }
            }
        });
    }

    // 从文件名末尾的12位时间中解析出时间和日期
    private String[] getArray(String filename) {
        String str1 = "";
        String str2 = "";
        String[] array = new String[2];
        try {

            if (filename.length() >= 16) {

                String subSOurce = filename.substring(0, filename.indexOf("."));
                String totalDay = subSOurce.substring(subSOurce.length() - 12, subSOurce.length());

                str1 = totalDay.substring(0, 4);
                str1 = str1 + "-" + totalDay.substring(4, 6);
                str1 = str1 + "-" + totalDay.substring(6, 8);

                str2 = totalDay.substring(8, 10);
                str2 = str2 + ":" + totalDay.substring(10, 12);
                str2 = str2 + "  定时录像";

                array[0] = str2;
                array[1] = str1;
            }

        } catch (Exception e) {
            str1 = "时间格式错误";
            str2 = "时间格式错误";
            array[0] = str1;
            array[1] = str2;
            e.printStackTrace();
        }

        return array;
    }

    public interface OnItemClickListener {
        void onItemClick(HistoryBus.GetVideoRecordBean item);
    }

    /**
     * With no listener set, item clicks do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

}
