/*
 * Shows the pictures of one message detail in a swipeable pager, with a position counter above it.
 * A caller starts the screen through launch, which puts the bean into the intent under the same
 * key that initData reads back. initData copies the bean's picture list into mList, which both the
 * adapter and the counter use. The back control only finishes the screen.
 */
package com.message;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.MessageDetailPhotoAdapter;
import com.example.DDlibs.smarthhomedemo.bean.MessageDetailBean;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailForPhotoActivity extends BaseActivity {


    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tv_num)
    TextView tv_indicator;
    private MessageDetailPhotoAdapter adpter;
    private List<MessageDetailBean.PictureBean> mList = new ArrayList<>();
    private  MessageDetailBean messageDetailBean ;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail_photo;
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    protected void initData() {
        //获取的数据

        messageDetailBean = (MessageDetailBean) getIntent().getSerializableExtra("MessageDetailBean") ;
        // Requires the extra to be present and its picture list to be non-null. Otherwise this
        // line throws.
        mList.addAll(messageDetailBean.getPicture()) ;
        adpter = new MessageDetailPhotoAdapter(this, mList);
        viewPager.setAdapter(adpter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The counter is one-based: on the first of three pictures it reads 1/3. position
                // is the page at the left edge while a swipe is in progress.
                tv_indicator.setText((position+1) + "/" + mList.size());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //外部启动方法
    public static void launch(Context context,MessageDetailBean b ) {
        Intent intent = new Intent(context, MessageDetailForPhotoActivity.class);
        intent.putExtra("MessageDetailBean",b) ;
        context.startActivity(intent);
    }

}
