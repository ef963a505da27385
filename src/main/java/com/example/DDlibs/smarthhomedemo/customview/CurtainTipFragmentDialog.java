/*
 * Progress dialog that lists six initialisation steps in a RecyclerView and lets the caller move
 * each step between states through updateProgress. The step list and adapter are created in
 * onCreateView, so updateProgress does nothing before the view exists. Outside touches are ignored
 * and the back key is consumed. The only exit is the delete icon, which reports noChoice to the
 * listener without dismissing, so the caller must close the dialog.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.CurtainDialogAdapter;
import com.example.DDlibs.smarthhomedemo.bean.CurtainInitBean;

import java.util.ArrayList;
import java.util.List;

public class CurtainTipFragmentDialog extends DialogFragment {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private CurtainDialogAdapter curtainDialogAdapter;

    protected Unbinder unbinder;
    private int type;
    protected OnclickListener onclickListener;

    public void setOnclickListener(OnclickListener onclickListener) {
        this.onclickListener = onclickListener;
    }

    /**
     * The type argument picks the update: 0 moves the whole list forward to position, 1 marks
     * position failed, 2 marks it successful, 3 marks it working, and any other value marks steps
     * 0 through position successful. Types 1 to 3 and the fallback need a position inside the
     * list, or list access throws.
     */
    public void updateProgress(int type,int position){
        if (curtainDialogAdapter == null)
            return;
        List<CurtainInitBean> list = curtainDialogAdapter.getList();
        // Example with position 1: steps 0 and 1 become successful, step 2 becomes working, and
        // steps 3 to 5 return to initial, except that step 2 or 4 stays failed if it already
        // failed. Position -1 makes step 0 working and every other step initial.
        if (type == 0){
            for (int i = 0; i < list.size(); i++) {
                CurtainInitBean curtainInitBean = list.get(i);
                // failed steps 2 and 4 keep their state
                if (i == 2 || i == 4){
                    if (curtainInitBean.getState() == CurtainInitBean.BEAN_WORKFAILED){
                        continue;
                    }
                }
                if (i <= position){
                    curtainInitBean.setState(CurtainInitBean.BEAN_WORKSUCCRSED);
                } else {
                    if (i == position+1){
                        curtainInitBean.setState(CurtainInitBean.BEAN_WORKING);
                    } else {
                        curtainInitBean.setState(CurtainInitBean.BEAN_WORKINIT);
                    }
                }
                list.set(i,curtainInitBean);
            }
        } else if (type == 1){
            CurtainInitBean curtainInitBean = list.get(position);
            curtainInitBean.setState(CurtainInitBean.BEAN_WORKFAILED);
            list.set(position,curtainInitBean);
        }else if (type == 2){
            CurtainInitBean curtainInitBean = list.get(position);
            curtainInitBean.setState(CurtainInitBean.BEAN_WORKSUCCRSED);
            list.set(position,curtainInitBean);
        }else if (type == 3){
            CurtainInitBean curtainInitBean = list.get(position);
            curtainInitBean.setState(CurtainInitBean.BEAN_WORKING);
            list.set(position,curtainInitBean);
        }else {
            for (int i = 0; i <= position; i++) {
                CurtainInitBean curtainInitBean = list.get(i);
                curtainInitBean.setState(CurtainInitBean.BEAN_WORKSUCCRSED);
                list.set(i,curtainInitBean);
            }
        }

        // Passes the edited list back so the adapter can show the new states.
        curtainDialogAdapter.upDateProgress(list);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_dialog_curtain, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        getDialog().setCanceledOnTouchOutside(false);
        // Other keys return false and fall through to normal handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // swallow the back key
                if (i == KeyEvent.KEYCODE_BACK){
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    /**
     * Builds one entry per tip string in order, so the indexes used by updateProgress refer to
     * these six steps. Each entry starts at the raw state 0.
     */
    private void initData() {
        String[] action = {
                getString(R.string.curtain_tip_1),
                getString(R.string.curtain_tip_2),
                getString(R.string.curtain_tip_3),
                getString(R.string.curtain_tip_4),
                getString(R.string.curtain_tip_5),
                getString(R.string.curtain_tip_6)
        };

        List<CurtainInitBean> list = new ArrayList<>();
        for (int i = 0; i < action.length; i++) {
            CurtainInitBean bean = new CurtainInitBean();
            bean.setAction(action[i]);
            bean.setState(0);
            list.add(bean);
        }
         curtainDialogAdapter = new CurtainDialogAdapter(getContext(),list);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(curtainDialogAdapter);

    }

    /**
     * Only notifies the listener; the dialog stays shown until the caller dismisses it.
     */
    @OnClick(R.id.iv_delete)
    public void onViewClicked(View view) {
        if (onclickListener != null)
            onclickListener.noChoice();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }

    public interface OnclickListener {
        void noChoice();
    }
}
