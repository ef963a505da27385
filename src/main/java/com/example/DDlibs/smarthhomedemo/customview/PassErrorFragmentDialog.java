/*
 * A dialog that shows an error tip built from a gateway id and asks for a password. newInstance
 * stores the id both in a field and in the arguments bundle. onCreateView binds the views through
 * ButterKnife and fills in the tip. The OK button hands a non-empty password to the registered
 * listener after dismissing, and onDestroyView releases the bindings.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.DDlibs.smarthhomedemo.R;

public class PassErrorFragmentDialog extends DialogFragment  {
    /**
     * Empty after the system recreates the fragment, when it is read back from the arguments in
     * onCreateView.
     */
    private String gateWayUId;
    @BindView(R.id.edit_custom_content)
    EditText editPass;
    @BindView(R.id.error_tips)
    TextView textView;
    protected Unbinder unbinder;
    protected OnclickListener onclickListener;

    public void setGateWayUId(String gateWayUId) {
        this.gateWayUId = gateWayUId;
    }

    public PassErrorFragmentDialog setOnclickListener(OnclickListener onclickListener) {
        this.onclickListener = onclickListener;
        return this;
    }

    public static PassErrorFragmentDialog newInstance(String gatewayUId) {
        PassErrorFragmentDialog fragmentDialog = new PassErrorFragmentDialog();
        fragmentDialog.setGateWayUId(gatewayUId);
        Bundle args = new Bundle();
        // Kept in the arguments so the id survives recreation, which skips the setter.
        args.putString("gatewayUId", gatewayUId);
        fragmentDialog.setArguments(args);
        return fragmentDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be called before the content is set up, or the title bar cannot be removed.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_passerror_dialog,
                container, false);
        // Fills editPass and textView and wires both buttons; unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this,view);
        if (gateWayUId == null && getArguments() != null) {
            gateWayUId = getArguments().getString("gatewayUId");
        }
        // The format string takes the gateway id. A null id is formatted as the text "null".
        textView.setText(String.format(getResources().getString(R.string.ali_device_pass_error_tips), gateWayUId));
        // Back press and outside taps do not close the dialog, so only the two buttons can dismiss
        // it.
        setCancelable(false);
        return view;
    }


    @OnClick(R.id.custom_btn_cancel)
    public void onCancelClicked(View view) {
       dismiss();
    }

    @OnClick(R.id.custom_btn_ok)
    public void onOkClicked(View view) {
        String pass=editPass.getText().toString();
        // An empty password keeps the dialog open and shows a toast instead of calling the
        // listener.
        if(pass.equals("")){
            Toast.makeText(getContext(), "请输入密码", Toast.LENGTH_LONG).show();
        }else {
            // The dialog closes before the callback runs, so the listener may open another dialog.
            dismiss();
            if(null!=onclickListener){
                onclickListener.onSure(pass);
            }
        }

    }

    public interface OnclickListener {
        public void onSure(String pass);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so they are not held after the view is destroyed.
        unbinder.unbind();
    }
}
