/*
 * Opens the points mall screen and checks its sign-in-then-load sequence against one stubbed
 * sign-in reply. The reply carries the points won, whether to show the dialog and the mall URL;
 * the screen sends one sign request, shows a dialog with the points and loads the URL into a
 * WebView. page() finds that WebView by searching the window's view tree, since the test looks it
 * up by type instead of by ID.
 */
package com.caltevex.ticketapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.caltevex.ticketapp.CreditActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 48: opening the points mall signs the user in for the day, shows the points won and loads the mall page. */
@RunWith(RobolectricTestRunner.class)
public class PointsMallJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void dailySignInThenMall() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("user_login_info", 0).edit().putInt("user_customID", 5).commit();
        // showDialog true asks for the points dialog; integralValue 5 is the number it should
        // show.
        server.server().put("customersSign/sign", TicketServerRule.ok("{\"integralValue\":5,\"showDialog\":true,"
                + "\"duibaURL\":\"https://mall.points.example/autoLogin?uid=5\"}"));
        CreditActivity mall = Robolectric.buildActivity(CreditActivity.class).setup().get();
        TicketServerRule.settle();
        // Opening the screen signs in exactly once.
        assertEquals(1, server.server().requestsTo("customersSign/sign").size());
        Dialog signedIn = ShadowDialog.getLatestDialog();
        String won = ((TextView) signedIn.findViewById(R.id.dialog_sign_in)).getText().toString();
        // All whitespace is stripped before comparing, so spacing or line breaks in the layout
        // text do not matter.
        assertTrue(won, won.replaceAll("\\s", "").equals("获得5积分"));
        assertEquals("https://mall.points.example/autoLogin?uid=5", shadowOf(page(mall.getWindow().getDecorView())).getLastLoadedUrl());
    }

    /**
     * Depth-first search returning the first WebView in child order, or null when the tree has
     * none.
     */
    static WebView page(android.view.View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = page(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
