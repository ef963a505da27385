/*
 * Lists curtain initialisation steps, drawing each with an icon and text colour chosen by its
 * CurtainInitBean state. Callers swap in new progress through upDateProgress and read the current
 * list back through getList, while binding only reads the beans.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.CurtainInitBean;

import java.util.ArrayList;
import java.util.List;

public class CurtainDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this empty list with its argument, which may be null; getItemCount
     * treats null as empty.
     */
    private List<CurtainInitBean>list=new ArrayList<>();
    private DoorIndexAdapter.OnItemClickListener mListener;
    private Context mContext;
    public CurtainDialogAdapter(Context context, List<CurtainInitBean> mlist) {
        mContext=context;
        list=mlist;
    }

    /**
     * A non-empty argument replaces the list reference outright. An empty one leaves the current
     * list as it is, since adding no items changes nothing. Every call ends in a full refresh.
     */
    public void upDateProgress(List<CurtainInitBean>list){
        if (list.size()==0){ if (this.list!=null) this.list.addAll(list); }
        else {  this.list=list;}
        notifyDataSetChanged();
    }

    public List<CurtainInitBean>getList(){
        return list;
    }

    public void setOnItemClickListener(DoorIndexAdapter.OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_curtain_tip, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder=(ViewHolder)holder;
        CurtainInitBean bean= list.get(position);
        // The state picks one of four looks: past steps grey, the running step and completed steps
        // in the theme colour, and failed steps red.
        int s=bean.getState();

        if (s==CurtainInitBean.BEAN_WORKINIT){
            viewHolder.curtainImagview.setBackgroundResource(R.mipmap.icon_initial_past);
            viewHolder.curtainTextview.setTextColor(mContext.getResources().getColor(R.color.color999999));
            viewHolder.curtainTextview.setText(bean.getAction());
        }else if (s==CurtainInitBean.BEAN_WORKING){
            viewHolder.curtainImagview.setBackgroundResource(R.mipmap.icon_initial_load);
            viewHolder.curtainTextview.setTextColor(mContext.getResources().getColor(R.color.second_theme));
            viewHolder.curtainTextview.setText(bean.getAction());
        }else if (s==CurtainInitBean.BEAN_WORKSUCCRSED){
            viewHolder.curtainTextview.setTextColor(mContext.getResources().getColor(R.color.second_theme));
            viewHolder.curtainImagview.setBackgroundResource(R.mipmap.icon_initial_complete);
            viewHolder.curtainTextview.setText(bean.getAction());
        }else if (s==CurtainInitBean.BEAN_WORKFAILED){
            // Failure sets only the text: the icon stays as it was, and only positions 2 and 4 get
            // their specific failure strings.
            viewHolder.curtainTextview.setTextColor(mContext.getResources().getColor(R.color.red));
            if (position==2){
                viewHolder.curtainTextview.setText(mContext.getResources().getString(R.string.curtain_tip_3_faileds));
            }else if (position==4){
                viewHolder.curtainTextview.setText(mContext.getResources().getString(R.string.curtain_tip_5_faileds));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list==null?0:list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        ImageView curtainImagview;
        @BindView(R.id.textView)
        TextView curtainTextview;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
