/*
 * Builds a settings row by inflating a shared item layout into itself: a label from XML
 * attributes, a value text, a new-version text and an icon. Clicks on the whole row reach this
 * view's own onClick, which forwards them to one no-argument listener set through the overloaded
 * setter. Inflation and view lookup happen only in the constructor that receives XML attributes.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.DDlibs.smarthhomedemo.R;

public class CommonSetView extends LinearLayout implements View.OnClickListener{

    private TextView tvName;
    private TextView tvValue;
    private ImageView ivOther;

    private OnClickListener onClickListener;
    private TextView tv_new_version;

    public CommonSetView(Context context) {
        super(context);
    }

    /**
     * Reads the label, an integer mode (default 0) and the show_arrow flag, inflates the row into
     * this layout, then applies them. The lookups after inflate depend on common_set_item
     * providing all four ids.
     */
    public CommonSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.CommonSetView);
        String text = typedArray.getString(R.styleable.CommonSetView_set_text);
        int type = typedArray.getInteger(R.styleable.CommonSetView_type,0);
        boolean hide = typedArray.getBoolean(R.styleable.CommonSetView_show_arrow,false);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null){
            inflater.inflate(R.layout.common_set_item,this);
        }

        tvName =  findViewById(R.id.tv_name);
        tvValue = findViewById(R.id.set_value);
        ivOther = findViewById(R.id.iv_other);
        tv_new_version = findViewById(R.id.tv_new_version);

        // When show_arrow is true the icon is made INVISIBLE rather than GONE, so it still takes
        // up its space in the row.
        if (hide){
            ivOther.setVisibility(View.INVISIBLE);
        }
        tvName.setText(text);

        // Mode 1 draws the icon as a switch in its off state; any other mode keeps the layout's
        // own icon.
        if (type == 1){
            ivOther.setBackgroundResource(R.mipmap.switch_off);
        }
        // Every attribute value has already been read, so the TypedArray can be handed back to its
        // pool here.
        typedArray.recycle();
        // This class implements View.OnClickListener, not the nested interface, so this call
        // resolves to View's setter and sends every row click to onClick below.
        setOnClickListener(this);
    }

    public void setVlue(String value){
        tvValue.setText(value);
    }

    public String getValue(){
        return tvValue.getText().toString();
    }


    public void setVersion(String version){
        tv_new_version.setText(version);
    }

    /**
     * This overload takes the nested interface and only stores the callback; it registers nothing
     * with the View, and a later call replaces the earlier listener.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    @Override
    public void onClick(View v) {
        if (this.onClickListener != null)
            this.onClickListener.Onclick();
    }

    interface OnClickListener{
        void Onclick();
    }
}
