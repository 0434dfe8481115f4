package com.caltevex.ticketapp.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caltevex.ticketapp.CityActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.model.CityInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The city picker lists the server's cities under the first letter of their pinyin. */
@RunWith(RobolectricTestRunner.class)
public class CityPinyinSortTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void listsCitiesByPinyinLetterAndReturnsThePickedCity() throws Exception {
        server.server().put("sites", TicketServerRule.ok("{\"records\":["
                + "{\"cityName\":\"上海\",\"siteId\":2},{\"cityName\":\"广州\",\"siteId\":4},"
                + "{\"cityName\":\"重庆\",\"siteId\":3},{\"cityName\":\"北京\",\"siteId\":1}]}"));
        CityActivity activity = Robolectric.buildActivity(CityActivity.class,
                new Intent().putExtra("cityname", "北京")).setup().get();
        TicketServerRule.settle();

        ListView list = (ListView) activity.findViewById(R.id.province_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        String[] names = { "北京", "重庆", "广州", "上海" };
        String[] letters = { "B", "C", "G", "S" };
        for (int i = 0; i < names.length; i++) {
            CityInfo city = (CityInfo) list.getItemAtPosition(i + 1);
            assertEquals(names[i], city.getCityName());
            assertEquals(letters[i], city.getSortLetter());
            View row = list.getAdapter().getView(i + 1, null, list);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tv_citylist_name)).getText().toString());
            assertEquals(letters[i], ((TextView) row.findViewById(R.id.tv_citylist_catalog)).getText().toString());
        }

        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        assertEquals(2, shadowOf(activity).getResultCode());
        CityInfo picked = (CityInfo) shadowOf(activity).getResultIntent().getSerializableExtra("SiteSummary");
        assertEquals(4, picked.getSiteId());
        assertEquals("广州", picked.getCityName());
    }
}
