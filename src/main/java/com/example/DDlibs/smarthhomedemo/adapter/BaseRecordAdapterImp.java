/*
 * Shows history records as rows of time plus message, and records for each distinct day string the
 * index of the first record carrying it, so a caller can put a date header above that row. The map
 * is rebuilt from mDatas at construction and after every updateData. isShowTime and getShowTime
 * scan it linearly.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.content.Context;
import android.util.Log;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library.BaseOneItemTypeAdapter;
import com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library.ViewHolder;
import com.example.DDlibs.smarthhomedemo.bean.BaseRecordBean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BaseRecordAdapterImp extends BaseOneItemTypeAdapter<BaseRecordBean> implements BaseRecordAdapter{
    private static final String TAG = "BaseRecordAdapterImp";
    /**
     * Day string to data index of its first record, in order of first appearance.
     */
    private LinkedHashMap<String,Integer> mSections;

    public BaseRecordAdapterImp(Context context, int layoutId, List<BaseRecordBean> mDatas) {
        super(context, layoutId, mDatas);
        // Must exist before findSections runs on the next line.
        mSections=new LinkedHashMap<>();
        findSections();
    }

    @Override
    public void findSections() {
        int count=mDatas.size();
        String sectionName;
        mSections.clear();
        int offset=0;
        for (int i=0;i<count;i++){
            sectionName=mDatas.get(i).getYmdTime();
            if (!mSections.containsKey(sectionName)){
                Log.e(TAG, "---sectionName1111---" +sectionName+"----position----"+(i+offset-mSections.size()) );
                // offset grows by one per new section, just as mSections.size() does, so the
                // stored value reduces to i; for days A, A, B the map becomes A→0, B→2. A day that
                // reappears later keeps only its first index.
                mSections.put(sectionName,(i+offset)-mSections.size());
                offset++;
            }
        }
    }

    @Override
    public boolean isShowTime(int position) {
        for (Map.Entry<String,Integer> entry:mSections.entrySet()){
            // The Integer value is unboxed against the int, so this compares numbers, not
            // references.
            if (entry.getValue() == position) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getShowTime(int position) {
        for (Map.Entry<String,Integer> entry:mSections.entrySet()){
            if (entry.getValue() == position) {
                return entry.getKey();
            }
        }
        // Null when the position does not start a section.
        return null;
    }

    @Override
    public void updateData(List<BaseRecordBean> mDatas) {
        super.updateData(mDatas);
        // Runs after the base class has taken the new list, so the headers match it.
        findSections();
    }

    @Override
    public void convert(ViewHolder mHolder, BaseRecordBean mBean) {
        // Each row's text is the record's time and its message, joined by one space.
        mHolder.setText(R.id.text_content,mBean.getHiTime()+" "+mBean.getMsg_content());

    }
}
