/*
 * Lets the user rename one scene. The scene arrives as a serialized bean in the launch intent. A
 * text watcher enables the save button only when the space-stripped input is non-empty and differs
 * from the current name. Saving validates the input, writes the new name into the bean and hands
 * it to MainScenePresenter, which reports back through modifySceneSuccess or modifySceneFail. On
 * success the updated bean is posted on the default EventBus inside an UpdateScene and the screen
 * closes; on failure the old name is put back into the bean.
 */
package com.example.DDlibs.smarthhomedemo.device.scene;

import android.content.Context;
import android.content.Intent;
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
import com.example.DDlibs.smarthhomedemo.bean.MainIndexSceneBean;
import com.example.DDlibs.smarthhomedemo.bean.SceneIndexBean;
import com.example.DDlibs.smarthhomedemo.bean.UpdateScene;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.MainScenePresenter;
import com.example.DDlibs.smarthhomedemo.mvp.view.ModifySceneNameView;
import com.velrovel.commom.network.JSONMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ModifySceneNameActivity extends BaseActivity implements ModifySceneNameView {
    private static final String TAG = "SceneIndexActivity";

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_subtitle)
    View subTitleView;
    @BindView(R.id.right_btn)
    TextView toolbarSubtitle;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.modify)
    EditText modify;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private ScentMineAdapter scentIndexAdapter;
    private List<SceneIndexBean.DataBean> mList = new ArrayList<>();
    private MainScenePresenter mainScenePresenter;
    /**
     * Scene being edited; read from the launch intent in initData and changed by the click handler
     * and both presenter callbacks.
     */
    private MainIndexSceneBean sceneBean;
    private int id;
    /**
     * Name the scene had before the last save attempt, kept so modifySceneFail can restore it.
     */
    private String name;
    private String scene_icon;

    @Override
    protected boolean getUseEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_scent;
    }

    @Override
    protected void initData() {
        initToolbar();
        sceneBean = (MainIndexSceneBean) getIntent().getSerializableExtra("MainIndexSceneBean");
        mainScenePresenter = new MainScenePresenter();
        // Attaching this activity as the view is what routes the presenter's results to the two
        // callbacks below.
        mainScenePresenter.attachView(this);
        modify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are removed anywhere in the text, not only at the ends, so "a b" is
                // compared as "ab".
                String name = s.toString().replaceAll(" ", "");
                if (TextUtils.isEmpty(name) || name.equals(sceneBean.getScene_name())) {
                    save.setTextColor(getResources().getColor(R.color.helptext_color));
                    save.setBackgroundResource(R.drawable.general_gray_btn_selector);
                    save.setEnabled(false);
                } else {
                    save.setTextColor(getResources().getColor(R.color.white));
                    save.setBackgroundResource(R.drawable.general_red_theme_corner20_selector);
                    save.setEnabled(true);
                }
            }
        });
        // The watcher is registered first, so this initial setText runs afterTextChanged; since
        // the text equals the current name, save starts disabled.
        modify.setText(sceneBean.getScene_name());
        // Puts the cursor after the last character; the text was just set to this same string, so
        // the index is in range.
        modify.setSelection(sceneBean.getScene_name().length());
    }

    private void initToolbar() {
        setToolBarTitle(getString(R.string.edit_scent));
    }


    @OnClick(R.id.save)
    public void onViewClicked(View view) {
        String content = modify.getText().toString().replaceAll(" ", "");
        // Counted after removing spaces, so "ab c" becomes "abc" with length 3 and is rejected; an
        // empty string also fails the length test.
        if (TextUtils.isEmpty(content) || content.length() < 4) {
            showToastLong(R.string.scent_input_name_lenght);
            return;
        }
        // The bean takes the new name before the request is sent, so the UpdateScene posted on
        // success carries it. On failure the previous name is restored.
        name = sceneBean.getScene_name();
        sceneBean.setScene_name(content);
        // The space-stripped text is what gets sent, and the numeric id is turned into a string by
        // concatenation.
        mainScenePresenter.modifySceneName(this, "" + sceneBean.getId(), content);
        hideShowKeyboard();
    }

    public static void launch(Context mActivity, MainIndexSceneBean mainIndexSceneBean) {
        Intent intent = new Intent(mActivity, ModifySceneNameActivity.class);
        // Same key that initData reads the bean back from, so the two must stay in step.
        intent.putExtra("MainIndexSceneBean", mainIndexSceneBean);
        mActivity.startActivity(intent);
    }

    @Override
    public void modifySceneSuccess(JSONMessage jsonMessage) {
        showToast(getResources().getString(R.string.modify_success));

        UpdateScene updateScene = new UpdateScene();
        // Carries the bean that already holds the new name, so listeners receive the renamed
        // scene.
        updateScene.setMainIndexSceneBean(sceneBean);
        EventBus.getDefault().post(updateScene);

        finish();
    }

    @Override
    public void modifySceneFail(JSONMessage jsonMessage) {
        // Undoes the rename applied in onViewClicked; the screen stays open so the user can try
        // again.
        sceneBean.setScene_name(name);
        showToast(getResources().getString(R.string.modify_fail));
    }


}
