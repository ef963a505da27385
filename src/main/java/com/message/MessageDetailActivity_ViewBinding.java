/*
 * Looks up four views of a MessageDetailActivity by id under a root view, casts them and stores
 * them in the activity's fields, and unbind sets those fields back to null. The one-argument
 * constructor uses the activity window's decor view as the root. Each binding object can be
 * unbound only once.
 */
package com.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind. A null value marks the bindings as cleared.
     */
    private MessageDetailActivity target;

    public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing under source or the view has
        // another type. So the layout must contain all four views.
        target.mRvMsgDetailList = Utils.findRequiredViewAsType(source, R.id.rv_message_detail_list, "field 'mRvMsgDetailList'", RecyclerView.class);
        target.homeBack = Utils.findRequiredViewAsType(source, R.id.home_back, "field 'homeBack'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MessageDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so a repeat call hits the check above and throws
        // instead of silently doing nothing.
        this.target = null;

        target.mRvMsgDetailList = null;
        target.homeBack = null;
        target.toolbarTitle = null;
        target.mSmartRefreshLayout = null;
    }
}
