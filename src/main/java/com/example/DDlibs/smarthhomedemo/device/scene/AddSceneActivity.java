/*
 * First step of creating a scene. The user types a scene name, and the next button turns grey or
 * red as the field becomes empty or non-empty. Tapping next with a name of at least four
 * characters opens SceneIndexActivity with a new MainIndexSceneBean that holds the name, an empty
 * icon and an empty device list. The screen stays open until an AddSceneSuccess event arrives on
 * the main thread, which finishes it.
 */
package com.example.DDlibs.smarthhomedemo.device.scene;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.ScentMineAdapter;
import com.example.DDlibs.smarthhomedemo.bean.AddSceneSuccess;
import com.example.DDlibs.smarthhomedemo.bean.MainIndexSceneBean;
import com.example.DDlibs.smarthhomedemo.bean.SceneIndexBean;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.MainScenePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description : 添加场景
 */

public class AddSceneActivity extends BaseActivity {
    private static final String TAG = "SceneIndexActivity";

    @BindView(R.id.next_work)
    TextView nextView;
    @BindView(R.id.scene_name)
    EditText sceneName;

    private int id;//场景id
    private String name;//场景名称
    private String scene_icon;//场景图标

    @BindView(R.id.toolbar_subtitle)
    View subTitleView;

    @BindView(R.id.right_btn)
    TextView toolbarSubtitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private MainScenePresenter mainScenePresenter;
    private ScentMineAdapter scentIndexAdapter;
    private List<SceneIndexBean.DataBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_scent;
    }

    private void initToolbar() {
        setToolBarTitle(getString(R.string.scent_add_title));
    }

    @Override
    protected boolean getUseEventBus() {
        // Returning true marks this screen as an EventBus user, which the AddSceneSuccess handler
        // relies on.
        return true;
    }

    @Override
    protected void initData() {
        initToolbar();
        // The button style is recomputed after every edit, so it always matches whether the field
        // is currently empty.
        sceneName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The style only tells empty from non-empty. A one to three character name looks
                // enabled, yet onViewClicked still turns it down.
                if (s.length() == 0) {
                    nextView.setBackgroundResource(R.drawable.general_gray_btn_selector);
                    nextView.setTextColor(getResources().getColor(R.color.helptext_color));
                } else {
                    nextView.setBackgroundResource(R.drawable.general_red_theme_corner20_selector);
                    nextView.setTextColor(getResources().getColor(R.color.white));


                }
            }
        });
    }


    @OnClick(R.id.next_work)
    public void onViewClicked(View view) {
        String text = sceneName.getText().toString();
        // String length counts UTF-16 chars. For example, "abc" (3) shows the length toast and
        // "abcd" (4) goes on to the next screen.
        if (TextUtils.isEmpty(text) || text.length() < 4) {
            showToastLong(R.string.scent_input_name_lenght);
        } else {
            // A fresh bean starts with the typed name, an empty icon string and an empty device
            // list.
            MainIndexSceneBean bean = new MainIndexSceneBean();
            bean.setScene_name(text);
            bean.setScene_icon("");
            bean.setSceneDevices(new ArrayList<>());
            SceneIndexActivity.launch(this, bean);
            // The keyboard is hidden after SceneIndexActivity is started, and this screen stays on
            // the back stack.
            hideShowKeyboard();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddSceneSuccess  addSceneSuccess) {
        // Any AddSceneSuccess event closes this screen; its contents are not read.
        finish();
    }


}
