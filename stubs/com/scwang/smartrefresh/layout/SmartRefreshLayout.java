/*
 * Stand-in for SmartRefreshLayout (the com.scwang.smartrefresh library is served by no registry): a
 * vertical layout around one content view, with a ClassicsHeader above it and a footer line below.
 * Pulling the content down from its top past a threshold (or autoRefresh) refreshes; pulling it up at
 * its end loads more. Either calls the OnRefreshLoadmoreListener, and the header/footer stay shown
 * until finishRefresh/finishLoadmore.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static final int PULL_THRESHOLD_DP = 60;
    private static final int FINISH_SHOWN_MS = 400;

    private ClassicsHeader header;
    private TextView footer;
    private View content;
    private OnRefreshLoadmoreListener listener;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    /** 1 while the content is pulled down, -1 while pulled up, 0 otherwise. */
    private int pull;
    private final int touchSlop;
    private final int threshold;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = Math.round(PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                header = (ClassicsHeader) child;
            } else if (content == null) {
                content = child;
            }
        }
        if (header == null) {
            header = new ClassicsHeader(getContext());
            addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        header.setVisibility(GONE);
        if (content != null) {
            // The content fills what the header and footer leave.
            content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
        footer = new TextView(getContext());
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, threshold / 4, 0, threshold / 4);
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public ClassicsHeader getRefreshHeader() {
        return header;
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
    }

    /** Starts a refresh as if the user had pulled, once the current message is done. */
    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
    }

    @Override
    public void finishRefresh() {
        if (!refreshing || header == null) {
            return;
        }
        refreshing = false;
        header.showFinished();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!refreshing) {
                    header.setVisibility(GONE);
                }
            }
        }, FINISH_SHOWN_MS);
    }

    @Override
    public void finishLoadmore() {
        loading = false;
        if (footer != null) {
            footer.setVisibility(GONE);
        }
    }

    private void startRefresh() {
        if (refreshing || loading || header == null) {
            return;
        }
        refreshing = true;
        header.setVisibility(VISIBLE);
        header.showState(ClassicsHeader.REFRESH_HEADER_REFRESHING);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        loading = true;
        footer.setText(ClassicsHeader.REFRESH_HEADER_LOADING);
        footer.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onLoadmore(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        detectPull(ev);
        return pull != 0;
    }

    /** Notes where a touch began and whether it now pulls the content down from its top or up at its end. */
    private void detectPull(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull == 0 && !refreshing
                && !loading && content != null && footer != null) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && !content.canScrollVertically(-1)) {
                pull = 1;
            } else if (dy < -touchSlop && !content.canScrollVertically(1)) {
                pull = -1;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Reached when no child took the touch: follow it here.
        detectPull(ev);
        if (pull == 0) {
            return true;
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pull > 0) {
                    header.setVisibility(VISIBLE);
                    header.showState(dy > threshold ? ClassicsHeader.REFRESH_HEADER_RELEASE
                            : ClassicsHeader.REFRESH_HEADER_PULLDOWN);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (pull > 0 && released && dy > threshold) {
                    startRefresh();
                } else if (pull < 0 && released && -dy > threshold) {
                    startLoadmore();
                } else if (!refreshing) {
                    header.setVisibility(GONE);
                }
                pull = 0;
                break;
            default:
                break;
        }
        return true;
    }
}
