/*
 * Adds one rule to the base edit dialog. Setting the positive listener also installs a cancel
 * handler that calls the listener's onDismissInput, so one object receives both callbacks.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.content.Context;

/**
 * 添加子设备时输入设备名称的对话框：同 CustomEditDialog，另在取消时通知收起软键盘。
 */
public class ShowDeviceNameDialog extends CustomEditDialog {

    public ShowDeviceNameDialog(Context context) {
        super(context);
    }

    /**
     * This overload is chosen when the argument has this subtype. A null listener is passed
     * through, and the cancel handler then does nothing.
     */
    public void setPositiveClickListener(final onPositiveClickListener listener) {
        super.setPositiveClickListener(listener);
        setNegativeClickListener(new onNegativeClickListener() {
            @Override
            public void onNegativeClick() {
                if (listener != null) {
                    listener.onDismissInput();
                }
            }
        });
    }

    /**
     * Extends the base listener type, so the same object can be handed to
     * super.setPositiveClickListener.
     */
    public interface onPositiveClickListener extends CustomEditDialog.onPositiveClickListener {
        void onDismissInput();
    }
}
