/*
 * Lists door-lock password entries from a DoorLockBean list held by reference, and edits that list
 * in place. The add and remove helpers change the list and then send the matching insert or remove
 * notification, so the RecyclerView animates only the changed rows. Binding shows a "name (ucode)"
 * label, a type label chosen from number_type and the same icon for every row.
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
import com.example.DDlibs.smarthhomedemo.bean.DoorLockBean;

import java.util.List;
import java.util.Locale;

public class DoorPwdManagerAdapter extends RecyclerView.Adapter<DoorPwdManagerAdapter.ViewHolder> {
    /**
     * The caller's list, not a copy; getItemList returns the same object, so outside edits need a
     * notify call to show.
     */
    private List<DoorLockBean> list;
    private Context mContext;

    public DoorPwdManagerAdapter(Context context, List<DoorLockBean> list) {
        this.list = list;
        mContext = context;
    }

    @Override
    public DoorPwdManagerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_door_password_manage, parent, false);
        return new DoorPwdManagerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DoorPwdManagerAdapter.ViewHolder holder, int position) {
        // A null list never reaches here, because getItemCount then reports zero rows.
        DoorLockBean bean = list.get(position);

        holder.tvDoorPasswordName.setText(String.format(Locale.getDefault(), "%s (%s)", bean.getAttr_name(), bean.getUcode()));
        //门锁密码类型,1:管理员密码,2:普通用户密码,3:临时用户密码,4:有限次用户密码,5:胁迫密码
        if (bean.getNumber_type() == 1) {
            holder.tvDoorPasswordType.setText(mContext.getText(R.string.door_manager_pwd));
        } else if (bean.getNumber_type() == 2) {
            holder.tvDoorPasswordType.setText(mContext.getText(R.string.door_normal_pwd));

        } else if (bean.getNumber_type() == 3) {
            holder.tvDoorPasswordType.setText(mContext.getText(R.string.door_temp_pwd));

        } else if (bean.getNumber_type() == 4) {
            holder.tvDoorPasswordType.setText(mContext.getText(R.string.door_limited_pwd));
        } else if (bean.getNumber_type() == 5) {
            // A type outside 1 to 5 sets no text, so a recycled holder keeps the previous row's
            // type label.
            holder.tvDoorPasswordType.setText(mContext.getText(R.string.door_force_pwd));
        }

        // The icon does not depend on the password type.
        holder.ivDoorPasswordIcon.setImageResource(R.mipmap.btn_ordinary);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void addItem(DoorLockBean devBean) {
        list.add(devBean);
        // After the add, the last index is the new row; e.g. 3 items become 4 and index 3 is
        // notified.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * 删除所有
     */
    public void delAllItems() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取集合
     */
    public List<DoorLockBean> getItemList() {
        return list;
    }

    /**
     * 删除指定位置数据
     */
    public void delItem(int index) {
        // An out-of-range index is ignored, with no exception and no notification.
        if (index < 0 || index >= list.size()) {
            return;
        }
        list.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Returns null, rather than throwing, for an out-of-range index.
     */
    public DoorLockBean getItem(int index) {
        if (index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /**
     * 追加数据
     */
    public void addItems(List<DoorLockBean> items) {
        // The start index is taken before addAll; e.g. 5 existing rows plus 3 new ones notify
        // positions 5 to 7.
        int startIndex = getItemCount();
        list.addAll(items);
        notifyItemRangeInserted(startIndex, items.size());
    }

    /**
     * Static nested holder whose four views are filled by the ButterKnife binding in its
     * constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_door_password_name)
        TextView tvDoorPasswordName;
        @BindView(R.id.tv_door_password_type)
        TextView tvDoorPasswordType;
        @BindView(R.id.iv_door_password_icon)
        ImageView ivDoorPasswordIcon;
        @BindView(R.id.iv_door_password_more)
        ImageView ivDoorPasswordMore;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
