/*
 * Offers two actions for an existing scene. Rename opens ModifySceneNameActivity, and delete asks
 * for confirmation in a CustomDialog and then calls the presenter. The scene arrives as a
 * serialized MainIndexSceneBean in the intent extra written by launch, and initData reads it
 * before either click can use sceneBean. A successful delete shows a toast, adds a record, posts a
 * DeleteScene event carrying the scene id and finishes the screen. A failed delete only shows a
 * toast, and any UpdateScene event also closes the screen.
 */
package com.example.DDlibs.smarthhomedemo.device.scene;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.ScentMineAdapter;
import com.example.DDlibs.smarthhomedemo.bean.DeleteScene;
import com.example.DDlibs.smarthhomedemo.bean.MainIndexSceneBean;
import com.example.DDlibs.smarthhomedemo.bean.SceneIndexBean;
import com.example.DDlibs.smarthhomedemo.bean.UpdateScene;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.customview.CustomDialog;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.MainScenePresenter;
import com.example.DDlibs.smarthhomedemo.mvp.view.DeleteSceneView;
import com.velrovel.commom.network.JSONMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description : 编辑场景
 */

public class EditSceneActivity extends BaseActivity implements DeleteSceneView {
    private static final String TAG = "SceneIndexActivity";

    @BindView(R.id.toolbar_subtitle)
    View subTitleView;

    @BindView(R.id.right_btn)
    TextView toolbarSubtitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private int id;//场景id
    private String name;//场景名称
    private String scene_icon;//场景图标

    private MainScenePresenter mainScenePresenter;
    private ScentMineAdapter scentIndexAdapter;
    private List<SceneIndexBean.DataBean> mList = new ArrayList<>();
    /**
     * Filled in initData from the "MainIndexSceneBean" extra and used by the rename, delete and
     * success paths.
     */
    private MainIndexSceneBean sceneBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_scent;
    }

    private void initToolbar() {
        setToolBarTitle(getString(R.string.edit_scent));
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        initToolbar();
        // The key must match the one launch writes, or getSerializableExtra returns null.
        sceneBean = (MainIndexSceneBean) getIntent().getSerializableExtra("MainIndexSceneBean");
        mainScenePresenter = new MainScenePresenter();
        // Attaching makes deleteSceneSuccess and deleteSceneFail arrive at this activity.
        mainScenePresenter.attachView(this);
    }


    @OnClick(R.id.modify)
    public void onModifyClicked(View view) {
        // Passes the same bean on, so the rename screen works on this scene.
        ModifySceneNameActivity.launch(this, sceneBean);
    }

    @OnClick(R.id.delete)
    public void onViewClicked(View view) {
        showDeleteSceneDialog();
    }


    @Override
    public void deleteSceneSuccess(JSONMessage jsonMessage) {
        showToast(getResources().getString(R.string.delete_success));
        DeleteScene deleteScene = new DeleteScene();
        // The event carries only the scene id, which is what subscribers have to match on.
        deleteScene.setId(sceneBean.getId());
        // The record text embeds the scene name in square brackets.
        addRecord("删除场景[" + sceneBean.getScene_name() + "]", "");
        // The event is posted before finish, so subscribers learn of the deletion while this
        // screen is still closing.
        EventBus.getDefault().post(deleteScene);
        finish();
    }

    @Override
    public void deleteSceneFail(JSONMessage jsonMessage) {
        showToast(getResources().getString(R.string.delete_fail));
    }


    public static void launch(Context context, MainIndexSceneBean sceneBean) {
        Intent intent = new Intent(context, EditSceneActivity.class);
        // The bean travels as a Serializable extra, which initData reads back with the same key.
        intent.putExtra("MainIndexSceneBean",sceneBean);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateScene updateScene) {
        // Any UpdateScene event closes this screen; its contents are not read.
        finish();
    }

    private void showDeleteSceneDialog(){
        final CustomDialog deleteDialog = new CustomDialog(this);
        deleteDialog.setPositiveClickListener(new CustomDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // The id becomes a string by concatenation, so 12 is sent as "12". The dialog is
                // dismissed right after the request is issued, and the outcome comes back through
                // the callbacks above.
                mainScenePresenter.deleteScene(EditSceneActivity.this,sceneBean.getId() + "");
                deleteDialog.dismiss();
            }
        });
        deleteDialog.setMessage(getString(R.string.delete_scene_confirm));
        deleteDialog.show();
    }
}
