/*
 * Shows the user's scenes in a swipe-to-refresh list and adds a fixed "add" entry at the end.
 * Scenes are first read from the local IndexDao store when the activity is created. They are then
 * replaced by the server result from MainScenePresenter, which is saved back to IndexDao before
 * the list is redrawn. EventBus events for adding, running, deleting and renaming scenes change
 * the shared mList, the store and the adapter in place. mList must keep the add entry as its last
 * element, because the run handler drops the last item before saving.
 */
package com.example.DDlibs.smarthhomedemo.device.scene;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.ScentAdapter;
import com.example.DDlibs.smarthhomedemo.adb.IndexDao;
import com.example.DDlibs.smarthhomedemo.bean.AddSceneSuccess;
import com.example.DDlibs.smarthhomedemo.bean.DeleteScene;
import com.example.DDlibs.smarthhomedemo.bean.ExecuteSceneSuccess;
import com.example.DDlibs.smarthhomedemo.bean.MainIndexSceneBean;
import com.example.DDlibs.smarthhomedemo.bean.UpdateScene;
import com.example.DDlibs.smarthhomedemo.common.BaseFragment;
import com.example.DDlibs.smarthhomedemo.event.GetSceneSuccessBus;
import com.example.DDlibs.smarthhomedemo.main.MainActivity;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.MainScenePresenter;
import com.example.DDlibs.smarthhomedemo.mvp.view.GetSceneDataView;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;
import com.velrovel.commom.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 香氛、我的、模块
 */

public class ScentforMineFragment extends BaseFragment implements GetSceneDataView {

    private static final String TAG = "ScentforMineFragment";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout)
    View layout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    //从index中获取的场景集合
    private List<MainIndexSceneBean> mList = new ArrayList<>();
    //最后一个内容为添加场景信息
    private MainIndexSceneBean addBean;


    private MainScenePresenter mainScenePresenter;
    private MainActivity mainActivity;
    private String openid;
    /**
     * Null until onActivityCreated, which is why each handler checks it before notifying.
     */
    private ScentAdapter scentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scent_mine;
    }

    @Override
    protected void initData() {
        setBarPadding(layout);
        // Scopes every IndexDao read and write in this class; an empty string is used when none is
        // stored.
        openid = SmartSharedPreferences.getSharedPreferencesAuthor(getContext()).getString("openid", "");
        // The add entry is built once and reused. Each reload clears mList and appends this same
        // object again, so it is never duplicated.
        addBean = new MainIndexSceneBean();
        addBean.setScene_name(getResources().getString(R.string.scent_module));
        addBean.setScene_icon("");
        addBean.setSceneDevices(new ArrayList<>());
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only starts the request; the spinner is stopped in getMainSceneSuccess or
                // getMainSceneFail.
                mainScenePresenter.getSceneData(getActivity());
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
        //场景数据
        mainScenePresenter = new MainScenePresenter();
        mainScenePresenter.attachView(this);
        // The request can start before the views and adapter exist. Its result is also saved to
        // IndexDao, so a later onActivityCreated still reads it from the store.
        mainScenePresenter.getSceneData(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated: ");
        //查询数据
        mList.clear();
        // mList is cleared first so that a repeated call cannot stack copies of the cached scenes.
        mList.addAll(IndexDao.querySceneAll(getContext(), openid));
        //添加最后这一栏
        mList.add(addBean);

        scentAdapter = new ScentAdapter(mainActivity, R.layout.layout_recycler_item_scent, mList);
        scentAdapter.setmListener(new ScentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MainIndexSceneBean mainIndexSceneBean) {
                // An id of 0 is taken as the trailing add entry, whose id is never set here, so it
                // opens the add screen instead of a scene.
                if (mainIndexSceneBean.getId() == 0) {
                    //添加场景
                    Intent intent = new Intent(getActivity(), AddSceneActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    SceneIndexActivity.launch(getContext(), mainIndexSceneBean);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mainActivity));
        recyclerView.setAdapter(scentAdapter);
    }

    /**
     * 刷新场景后的回调
     *
     * @param busBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetSceneSuccessBus busBean) {
        if (busBean == null) return;
        LogUtil.e(TAG, "--GetSceneSuccessBus--");

    }

    /**
     * 添加场景
     *
     * @param busBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddSceneSuccess busBean) {
        // Fetches the whole list again instead of inserting the new scene locally, so order and
        // ids come from the server.
        mainScenePresenter.getSceneData(getActivity());
    }

    /**
     * 执行场景
     *
     * @param success
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExecuteSceneSuccess success) {
        // Only the executed scene is flagged as selected; every other entry is cleared, the add
        // entry included.
        for (MainIndexSceneBean sceneBean : mList) {
            if (sceneBean.getId() == success.getBean().getId()) {
                sceneBean.setIs_select(1);
            } else {
                sceneBean.setIs_select(0);
            }
        }
        // Leaves out the trailing add entry. With three scenes, mList has four items and
        // subList(0, 3) holds just the scenes.
        List<MainIndexSceneBean> list = mList.subList(0, mList.size() - 1);
        // The stored scenes are wiped and rewritten so the saved selection flags match mList.
        IndexDao.deleteAllSceneByOne(getContext(), openid);
        IndexDao.insertSceneData(getContext(), openid, list);
        if (scentAdapter != null) {
            scentAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 更新recyclerView
     */
    private void setListData(List<MainIndexSceneBean> list) {
        mList.clear();
        mList.addAll(list);
        // The add entry's sort_id becomes the number of real scenes: with five scenes it gets 5.
        addBean.setSort_id(list.size());
        mList.add(addBean);
        if (scentAdapter != null) {
            scentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getMainSceneSuccess(JSONMessage jsonMessage) {
        List<MainIndexSceneBean> list = JSON.parseArray(jsonMessage.getData(), MainIndexSceneBean.class);
        //再删除
        IndexDao.deleteAllSceneByOne(getContext(), openid);
        IndexDao.insertSceneData(getContext(), openid, list);
        setListData(list);
        GetSceneSuccessBus getSceneSuccessBus = new GetSceneSuccessBus();
        getSceneSuccessBus.setJsonMessage(jsonMessage);
        // Sends the raw response on to other subscribers; this fragment's own GetSceneSuccessBus
        // handler only logs it.
        EventBus.getDefault().post(getSceneSuccessBus);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getMainSceneFail(JSONMessage jsonMessage) {
        // The failure can arrive before the view is bound, while this field is still null.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * 删除场景数据
     *
     * @param scene
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteScene scene) {
        MainIndexSceneBean mainIndexSceneBean = new MainIndexSceneBean();
        for (MainIndexSceneBean indexSceneBean : mList) {
            if (scene.getId() == indexSceneBean.getId()) {
                // Deletes from the store inside the loop and stops at the first match, so at most
                // one entry is removed per event.
                IndexDao.deleteOneScene(getContext(), openid, indexSceneBean);
                mainIndexSceneBean = indexSceneBean;
                break;
            }
        }
        mList.remove(mainIndexSceneBean);
        if (scentAdapter != null) {
            scentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新场景数据
     *
     * @param scene
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateScene scene) {
        for (MainIndexSceneBean mainIndexSceneBean : mList) {
            // Only the name is copied from the event; the scene's other fields stay as they are,
            // and the changed object is written back to IndexDao.
            if (scene.getMainIndexSceneBean().getId() == mainIndexSceneBean.getId()) {
                mainIndexSceneBean.setScene_name(scene.getMainIndexSceneBean().getScene_name());
                IndexDao.updateSceneData(getContext(), openid, mainIndexSceneBean);
                break;
            }
        }
        if (scentAdapter != null) {
            scentAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }
}
