/*
 * Error dialog that cannot be cancelled, whose tip text and buttons are chosen by a string type:
 * "0", "1" or "2". The type is set through newInstance, saved into the instance state under
 * "type", and read back in onCreateView when the fragment is recreated without it. Each button
 * dismisses the dialog first and then reports to the optional listener; the second button passes
 * the current type so the caller can tell which case was answered. ButterKnife binds the views in
 * onCreateView and releases them in onDestroyView.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.utils.CommonUtil;

public class CurtainInitErrorFragmentDialog extends DialogFragment {


    @BindView(R.id.tips)
    TextView tvTips;
    @BindView(R.id.spacer)
    View view;
    @BindView(R.id.custom_btn1)
    Button btnOne;
    @BindView(R.id.custom_btn2)
    Button btnTwo;

    protected OnclickListener onclickListener;
    protected Unbinder unbinder;

    private String type;

    /**
     * These strings hold the same values that onCreateView compares the type against.
     */
    public static String zeroType = "0";
    public static String oneType = "1";
    public static String twoType = "2";


    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public CurtainInitErrorFragmentDialog setOnclickListener(OnclickListener onclickListener) {
        this.onclickListener = onclickListener;
        return this;
    }


    public static CurtainInitErrorFragmentDialog newInstance(String type) {
        CurtainInitErrorFragmentDialog fragment = new CurtainInitErrorFragmentDialog();
        fragment.setType(type);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizes the window to the screen width minus 100 and a third of the screen height as
        // reported by CommonUtil, e.g. 980 by 640 for 1080 by 1920. A NullPointerException from a
        // missing dialog is only logged.
        try {
            Window window = getDialog().getWindow();
            if(window!= null)
                window.setLayout(CommonUtil.getScreenWidth(getContext()) - 100, CommonUtil.getScreenHeight(getContext())/3);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A recreated fragment is built through the no-argument constructor, so type starts null
        // and is taken from the saved bundle.
        if (type == null && savedInstanceState != null) {
            type = savedInstanceState.getString("type");
        }

        View mview = inflater.inflate(R.layout.fragment_curtain_initerror_dialog, container, false);
        unbinder = ButterKnife.bind(this, mview);
        // Type "0" shows the first tip with the out and wait labels; "1" shows the second tip with
        // out and again, with both buttons visible; "2" shows the third tip with only the second
        // button and no spacer. Any other value keeps the layout's defaults.
        if (type.equals("0")){
            tvTips.setText(getResources().getString(R.string.curtain_error_tip_1));
            btnOne.setText(getResources().getString(R.string.curtain_error_button_out));
            btnTwo.setText(getResources().getString(R.string.curtain_error_button_wait));

            view.setVisibility(View.VISIBLE);
            btnOne.setVisibility(View.VISIBLE);

        } else if (type.equals("1")){
            tvTips.setText(getResources().getString(R.string.curtain_error_tip_2));
            btnOne.setText(getResources().getString(R.string.curtain_error_button_out));
            btnTwo.setText(getResources().getString(R.string.curtain_error_button_again));

            view.setVisibility(View.VISIBLE);
            btnOne.setVisibility(View.VISIBLE);
            btnTwo.setVisibility(View.VISIBLE);
        } else if (type.equals("2")){
            tvTips.setText(getResources().getString(R.string.curtain_error_tip_3));
            btnTwo.setText(getResources().getString(R.string.curtain_error_button_konwed));

            view.setVisibility(View.GONE);
            btnOne.setVisibility(View.GONE);
        }


        // Back presses and outside touches do not close the dialog, so the two buttons are the
        // only way out.
        setCancelable(false);
        return mview;
    }


    /**
     * Dismisses before notifying, so the listener runs while the dialog is already closing.
     */
    @OnClick(R.id.custom_btn1)
    public void onBtn1Clicked(View view) {
        dismiss();
        if (onclickListener != null)
            onclickListener.onCancelClick();
    }

    @OnClick(R.id.custom_btn2)
    public void onBtn2Clicked(View view) {
        dismiss();
        if (onclickListener != null)
            onclickListener.onSureClick(type);
    }




    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the type so it survives recreation; onCreateView restores it.
        outState.putString("type", type);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the Unbinder throws if it is unbound a second time.
        unbinder.unbind();
    }

    public interface OnclickListener {
        //选择外面
        void onCancelClick();
        //等待 或者再试一次
        void onSureClick(String type);
    }

}
