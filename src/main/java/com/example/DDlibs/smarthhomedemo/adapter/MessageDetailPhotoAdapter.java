/*
 * Pages through a message's pictures, one zoomable PhotoView per page, filled by Glide from each
 * picture's path. Each page view is built in instantiateItem, added to the container and returned
 * as its own key, which is why isViewFromObject compares by identity and destroyItem removes that
 * same view.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.MessageDetailBean;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class MessageDetailPhotoAdapter extends PagerAdapter {
    private List<MessageDetailBean.PictureBean> mList ;
    private Context mContext;

    public MessageDetailPhotoAdapter(Context mContext, List<MessageDetailBean.PictureBean> list) {
        mList = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // The list must not be null; an empty list gives zero pages.
        return mList.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        PhotoView photo = new PhotoView(container.getContext());
        photo.setScaleType(ImageView.ScaleType.FIT_CENTER);

        Glide.with(mContext)
                .load(mList.get(position).getAbs_path())
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.img_jpush_default)
                .placeholder(R.mipmap.img_jpush_default)
                .into(photo);
        // The page fills the container; without addView the returned key would match no child and
        // the page would stay blank.
        container.addView(photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photo;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((PhotoView) object);
    }

}
