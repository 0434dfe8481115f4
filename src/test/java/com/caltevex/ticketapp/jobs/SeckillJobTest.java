/*
 * Exercises the seckill page with one stubbed document holding two rounds, 11 and 12, each with
 * one show. Round 11's show has statusinfo 0 and round 12's has statusinfo 1. The caller's openId
 * of 12 picks the round shown first, and tapping a date tab switches the list to that round's
 * shows. A row tap starts the show page only for the round-12 show; the info panel and the share
 * dialog are toggled along the way. The private helper fakes a finger tap because the date strip
 * reads raw touches.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.caltevex.ticketapp.ProductActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.SecondskillActivity;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.widget.ShareDialog2;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 10: seckill opens on the round its caller names; only a selling show opens its page. */
@RunWith(RobolectricTestRunner.class)
public class SeckillJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void showsTheNamedRoundAndOpensOnlySellingShows() throws Exception {
        server.server().put("seckill/", TicketServerRule.ok("{\"seckillProduct\":["
                + "{\"buyNowId\":11,\"buyNowDate\":\"1月5日\",\"productinfo\":[{\"productId\":6001,\"productName\":\"抢光的戏\",\"statusinfo\":\"0\"}]},"
                + "{\"buyNowId\":12,\"buyNowDate\":\"1月12日\",\"productinfo\":[{\"productId\":6002,\"productName\":\"在抢的戏\",\"statusinfo\":\"1\"}]}]}"));
        SecondskillActivity activity = Robolectric.buildActivity(SecondskillActivity.class,
                new Intent().putExtra("openId", 12)).setup().get();
        TicketServerRule.settle();
        ListView products = activity.findViewById(R.id.lv);
        List<String> shown = DiscoveryViews.shown(products);
        // The round-12 row shows its name together with the buy-now label; the full list text is
        // given as the failure message.
        assertTrue(shown.toString(), shown.contains("在抢的戏") && shown.contains("立即抢"));
        // Every round's date appears in the tab strip, including the round not selected.
        assertTrue(DiscoveryViews.shown(activity.findViewById(R.id.mHorDateLv)).contains("1月5日"));
        DiscoveryViews.tap(activity.findViewById(R.id.sk_clear_info));
        assertEquals(View.GONE, activity.findViewById(R.id.info).getVisibility());
        DiscoveryViews.tap(activity.findViewById(R.id.titleText)); // the rules come back
        assertEquals(View.VISIBLE, activity.findViewById(R.id.info).getVisibility());
        DiscoveryViews.tap(activity.findViewById(R.id.titleShare));
        Dialog share = ShadowDialog.getLatestDialog();
        // The share button opens a ShareDialog2 that is showing and lists a WeChat Moments target.
        assertTrue(share instanceof ShareDialog2 && share.isShowing());
        assertTrue(DiscoveryViews.shown(share.getWindow().getDecorView()).contains("微信朋友圈"));
        share.dismiss();

        ViewGroup dates = activity.findViewById(R.id.mHorDateLv);
        // Tab 0 is round 11, whose only show has statusinfo 0.
        tap(dates, dates.getChildAt(0));
        TicketServerRule.settle();
        shown = DiscoveryViews.shown(products);
        assertTrue(shown.toString(), shown.contains("抢光的戏") && !shown.contains("在抢的戏"));
        tapRow(products, 0);
        // No activity is started for a row whose statusinfo is 0.
        assertNull(shadowOf(activity).getNextStartedActivity());

        tap(dates, dates.getChildAt(1));
        TicketServerRule.settle();
        tapRow(products, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), next.getComponent().getClassName());
        // The int productId 6002 reaches ProductActivity as the string extra product_id.
        assertEquals("6002", next.getStringExtra("product_id"));
    }

    /** A finger tap on a date tab: the tab strip reads taps from its own gesture detector. */
    private static void tap(ViewGroup strip, View tab) throws Exception {
        int[] at = new int[2];
        // Screen coordinates are used because the strip matches the event position against its
        // children.
        tab.getLocationOnScreen(at);
        // The tap lands at the centre of the tab: a tab at (10, 200) sized 80 by 40 gives x = 50
        // and y = 220.
        float x = at[0] + tab.getWidth() / 2f, y = at[1] + tab.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up share one down time, and the up is stamped 50 ms later, making a short press
        // at a single point.
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The helper settles on its own, and the callers settle again before reading the list.
        TicketServerRule.settle();
    }
}
