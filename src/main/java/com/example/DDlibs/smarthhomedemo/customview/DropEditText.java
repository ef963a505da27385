/*
 * Provides a text field with an arrow that expands a list in place, used to pick a Wi-Fi network
 * name. The constructor inflates the child views into this FrameLayout. onFinishInflate then finds
 * them and registers this object as their click and item-click listener, and setAdapter supplies
 * the list rows. Tapping the text or the arrow toggles the list. Picking a row writes that
 * network's SSID into the text and collapses the list.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.customview.adapter.PopupWindowListViewAdapter;

public class DropEditText extends FrameLayout implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView mPopView;
    private ImageView mDropImage;
    private TextView textView;

    public DropEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_drop_edittext, this);
    }

    /**
     * This runs after the view is inflated from XML. The children already exist because the
     * constructor inflated them. setAdapter, getText and the listeners all rely on these fields.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        textView = (TextView) findViewById(R.id.dropview_edit);
        mDropImage = (ImageView) findViewById(R.id.dropview_image);
        mPopView = (ListView) findViewById(R.id.listview);
        mDropImage.setOnClickListener(this);
        textView.setOnClickListener(this);
        mPopView.setOnItemClickListener(this);

    }

    /**
     * 设置数据来源
     */
    public void setAdapter(BaseAdapter adapter) {
        mPopView.setAdapter(adapter);
    }

    /**
     * 获取文本值
     */
    public String getText() {
        return textView.getText().toString();
    }

    /**
     * 默认填充的文本
     */
    public void setText(String str) {
        // Null or empty input is ignored, and the current text stays.
        if (str != null && !TextUtils.isEmpty(str)) {
            textView.setText(str);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dropview_image || v.getId() == R.id.dropview_edit) {
            // The arrow icon follows the list: icom_up while the list is shown, icom_under while
            // it is gone.
            if (mPopView.getVisibility() == VISIBLE) {
                mPopView.setVisibility(GONE);
                mDropImage.setImageResource(R.mipmap.icom_under);
            } else {
                mPopView.setVisibility(VISIBLE);
                mDropImage.setImageResource(R.mipmap.icom_up);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This assumes the adapter given to setAdapter is a PopupWindowListViewAdapter whose list
        // holds ScanResult items; any other type fails with a ClassCastException.
        PopupWindowListViewAdapter adapter = (PopupWindowListViewAdapter) mPopView.getAdapter();
        ScanResult info = (ScanResult) adapter.getList().get(position);
        textView.setText(info.SSID);
        mPopView.setVisibility(GONE);
        mDropImage.setImageResource(R.mipmap.icom_under);
    }
}
