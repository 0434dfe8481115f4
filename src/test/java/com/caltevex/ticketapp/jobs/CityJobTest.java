/*
 * Checks the city picker against a stubbed sites answer that lists 上海 as a top city and three
 * cities out of pinyin order. The list must show them sorted by pinyin under letter headings, the
 * request must send nc 60, and tapping a city must finish the screen with result code 2 and that
 * city's CityInfo under SiteSummary, the same shape CategoryJobTest feeds back.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.caltevex.ticketapp.CityActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.model.CityInfo;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job 4: choose a city from the pinyin-sorted list the server sends. */
@RunWith(RobolectricTestRunner.class)
public class CityJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void listsCitiesByPinyinAndReturnsTheOneTapped() throws Exception {
        server.server().put("sites", TicketServerRule.ok("{\"topCity\":[{\"cityName\":\"上海\",\"siteId\":2}],"
                + "\"records\":[{\"cityName\":\"上海\",\"siteId\":2},{\"cityName\":\"重庆\",\"siteId\":3},"
                + "{\"cityName\":\"北京\",\"siteId\":1}]}"));
        CityActivity activity = Robolectric.buildActivity(CityActivity.class,
                new Intent().putExtra("cityname", "北京")).setup().get();
        TicketServerRule.settle();

        List<String> texts = DiscoveryViews.shown(activity.findViewById(R.id.province_list));
        // 重庆 reads "zhongqing" but is filed under C, between 北京 and 上海.
        int b = texts.indexOf("北京"), c = texts.indexOf("重庆"), s = texts.lastIndexOf("上海");
        // The whole text list is the failure message, so a wrong order shows up in the test
        // report.
        assertTrue(texts.toString(), b >= 0 && b < c && c < s);
        assertTrue(texts.contains("C"));
        assertEquals("60", server.server().requestsTo("sites").get(0).param("nc"));

        ListView list = activity.findViewById(R.id.province_list);
        // One row past the first data row is the row that, per the assertions below, holds 重庆 with
        // site id 3.
        int row = list.getHeaderViewsCount() + 1;
        tapRow(list, row);
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(2, shadow.getResultCode());
        CityInfo city = (CityInfo) shadow.getResultIntent().getSerializableExtra("SiteSummary");
        assertEquals("重庆", city.getCityName());
        assertEquals(3, city.getSiteId());
    }
}
