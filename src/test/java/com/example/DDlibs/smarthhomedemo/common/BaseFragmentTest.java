/*
 * Checks two BaseFragment rules with a minimal subclass, Page. First, initData runs once the
 * layout is inflated. Second, a fragment that opts into EventBus receives posts while it is added
 * and none after it is removed.
 */
package com.example.DDlibs.smarthhomedemo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.example.DDlibs.smarthhomedemo.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    public static class Page extends BaseFragment {
        /**
         * String events heard, in order, compared as one list string at the end.
         */
        final List<String> seen = new ArrayList<>();
        /**
         * The base class's view field as it was when initData ran.
         */
        View viewAtInit;

        @Override
        protected int getLayoutId() {
            return R.layout.layout_tab;
        }

        @Override
        protected void initData() {
            viewAtInit = view;
        }

        @Override
        protected boolean getUseEventBus() {
            // Opts the page into the bus; the test shows it hears posts only while it is added.
            return true;
        }

        @Subscribe
        public void onEvent(String event) {
            seen.add(event);
        }
    }

    @Test
    public void aPageHearsTheBusOnlyWhileItsViewLives() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        // commitNow runs the transaction synchronously, so the view exists and the page can hear
        // the first post.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // initData already sees the inflated layout
        assertSame(page.getView(), page.viewAtInit);
        EventBus.getDefault().post("while shown");
        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        // Posted after the synchronous removal; the page must not record it.
        EventBus.getDefault().post("after removal");

        assertEquals("[while shown]", page.seen.toString());
    }
}
