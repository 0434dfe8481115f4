/*
 * Checks the main screen's tab host against the stub ticket server in three cases. The first case
 * serves tab titles with a time window around now, then checks that the five tab buttons take
 * those titles and that tapping each tab leaves exactly its own fragment shown. The second case
 * starts the main screen twice: the first start fetches the splash image, and the second shows it,
 * saves it to the pictures folder and hides it when skipped. The third case checks that the home
 * list's load-more ends once the network is down.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caltevex.ticketapp.FragmentHomeTwo;
import com.caltevex.ticketapp.FragmentMy;
import com.caltevex.ticketapp.FragmentProductList;
import com.caltevex.ticketapp.FragmentWonderful;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.film.BDFilmFragmentHome;
import com.caltevex.ticketapp.fragment.MainActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 2: the tab host takes the server's tab titles while they are current, and each tab shows its
 * screen; the splash ad the home page caches shows on the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class TabHostJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void renamesTabsAndShowsOneScreenPerTab() throws Exception {
        server.server().putFolder(new File("stubs/ticketserver/data"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // The window opens an hour (3600000 ms) before now and closes an hour after, formatted in
        // GMT+8, so the titles count as current whatever the default zone is.
        String begin = format.format(System.currentTimeMillis() - 3600000L);
        String end = format.format(System.currentTimeMillis() + 3600000L);
        StringBuilder icons = new StringBuilder();
        String[] titles = {"首页", "演出", "影院", "专题", "账户"};
        for (int i = 0; i < titles.length; i++) {
            // Builds five comma-separated entries with no comma before the first; entry 0 has
            // iconTitle 首页 and iconHttpUrl img/tab0.png, and all five share the same begin and
            // end.
            icons.append(i == 0 ? "" : ",").append("{\"iconTitle\":\"").append(titles[i])
                    .append("\",\"iconHttpUrl\":\"img/tab").append(i).append(".png\",\"beginTime\":\"")
                    .append(begin).append("\",\"endTime\":\"").append(end).append("\"}");
        }
        // Replaces the folder's icon/appicons reply with one that lists only these navigation
        // entries and an empty index list.
        server.server().put("icon/appicons", TicketServerRule.ok(
                "{\"appIconsIndex\":[],\"AppIconsNavigation\":[" + icons + "]}"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TicketServerRule.settle();

        int[] tabs = {R.id.radio_button0, R.id.radio_button1, R.id.radio_button2, R.id.radio_button3, R.id.radio_button4};
        // tabs and screens are parallel arrays: tapping tabs[i] must show screens[i].
        Class<?>[] screens = {FragmentHomeTwo.class, FragmentProductList.class, BDFilmFragmentHome.class,
                FragmentWonderful.class, FragmentMy.class};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(titles[i], ((TextView) main.findViewById(tabs[i])).getText().toString());
        }
        // In order: the my page (opened last) holds buttons with the same ids as the tab bar's.
        for (int i = 0; i < tabs.length; i++) {
            tap(main.findViewById(tabs[i]));
            TicketServerRule.settle();
            // The shown list prints as [name], and with the brackets removed it equals one class
            // name only when that fragment alone is shown, since two shown fragments would print
            // joined by a comma.
            assertEquals(screens[i].getName(), shownScreens(main).toString().replaceAll("[\\[\\]]", ""));
        }
        // The tab title request is sent with type 1.
        assertEquals("1", server.server().requestsTo("icon/appicons").get(0).param("type"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the start run's mode: the ad is decoded from its file
    public void splashAdIsCachedThenShownOnTheNextStartUntilSkipped() throws Exception {
        server.server().putFolder(new File("stubs/ticketserver/data"));
        Robolectric.buildActivity(MainActivity.class).setup();
        TicketServerRule.settle();
        // The first start fetches img/splash1.jpg exactly once, and the second start then shows
        // the cached ad.
        assertEquals(1, server.server().requestsTo("img/splash1.jpg").size());

        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        View ad = (View) next.findViewById(R.id.tvPass).getParent(); // the home header has an ad_layout too
        assertEquals(View.VISIBLE, ad.getVisibility());
        tap(next.findViewById(R.id.image_save));
        TicketServerRule.settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // Saving writes exactly one non-empty .jpg into the public pictures folder and toasts
        // success.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
        tap(next.findViewById(R.id.tvPass));
        // Tapping skip hides the whole ad layout, which is the parent of the skip view.
        assertEquals(View.GONE, ad.getVisibility());
    }

    /**
     * Collects the class names of fragments that have a view, whose view is visible and whose menu
     * is visible; a fragment without a view, or with a hidden view or menu, is left out.
     */
    private static List<String> shownScreens(MainActivity main) {
        List<String> shown = new ArrayList<String>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().getVisibility() == View.VISIBLE && f.isMenuVisible()) {
                shown.add(f.getClass().getName());
            }
        }
        return shown;
    }

    @Test
    public void homeLoadMoreOfflineEnds() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TicketServerRule.settle();
        DiscoveryViews.network(NetworkInfo.State.DISCONNECTED);
        // The page first loads while online, then the network is cut, and load-more on the home
        // list must report that it has ended.
        assertTrue(DiscoveryViews.loadMoreEnds((ListView) main.findViewById(R.id.lvAdList)));
    }
}
