/*
 * Starts the main activity with stubbed data files plus a two-city list, switches to the film tab,
 * and finds its home fragment among the support fragments. From there it checks three things: the
 * cinema list, that closing the filter popup hides the shade, and a round trip through the film
 * city list. The picked city's result is handed back by hand with receiveResult. After that the
 * title must show the city, and a fresh cinema request must carry its id. The names helper joins
 * the cinema name of every adapter row into one newline-separated string for contains checks.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.row;
import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static com.caltevex.ticketapp.jobs.DiscoveryViews.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caltevex.ticketapp.FilmCityListActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.film.BDFilmFragmentHome;
import com.caltevex.ticketapp.fragment.MainActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 31: the film tab lists cinemas; a city picked on the film city list reloads them for that city. */
@RunWith(RobolectricTestRunner.class)
public class FilmHomeJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void cinemasOfThePickedCity() throws Exception {
        // The folder supplies the general replies, and the two-city reply is added for
        // getAllCities, giving Beijing id 1 and Shanghai id 7.
        server.server().putFolder(new File("stubs/ticketserver/data"));
        server.server().put("movie/getAllCities", TicketServerRule.ok(
                "{\"records\":[{\"cityId\":1,\"cityName\":\"北京\",\"spell\":\"beijing\"},{\"cityId\":7,\"cityName\":\"上海\",\"spell\":\"shanghai\"}]}"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.goToFilmList();
        TicketServerRule.settle();
        // home stays null if no BDFilmFragmentHome is attached, and the next tap would then throw;
        // if several match, the last one wins.
        BDFilmFragmentHome home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BDFilmFragmentHome) home = (BDFilmFragmentHome) f;
        }
        tap(home.getView().findViewById(R.id.mBDHomeTitleCinema));
        TicketServerRule.settle();
        ListView cinemas = (ListView) home.getView().findViewById(R.id.cinema_data_lv);
        assertTrue(names(cinemas).contains("东方影城（王府井店）"));
        // Closing the filter leaves no shade over the cinema list.
        tap(home.getView().findViewById(R.id.img_change));
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(filter.getContentView().findViewById(R.id.confirm));
        TicketServerRule.settle();
        assertEquals(View.GONE, home.getView().findViewById(R.id.film_cinema_bg).getVisibility());

        tap(home.getView().findViewById(R.id.mBDHomeTitleLeft));
        Intent cityIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(FilmCityListActivity.class.getName(), cityIntent.getComponent().getClassName());
        FilmCityListActivity cityList = Robolectric.buildActivity(FilmCityListActivity.class, cityIntent).setup().get();
        TicketServerRule.settle();
        ListView cities = (ListView) cityList.findViewById(R.id.lv_film_city_list);
        // Requires that rows were laid out and that the list is taller than one row, so the last
        // row can be tapped.
        assertTrue(cities.getChildCount() > 0 && cities.getHeight() > cities.getChildAt(0).getHeight());
        // The last adapter position is taken as the second stub city, id 7; this assumes no footer
        // row follows it.
        int shanghai = cities.getAdapter().getCount() - 1;
        tapRow(cities, shanghai);
        // Picking a city finishes the list screen and leaves its result code and intent for the
        // main activity to receive.
        assertTrue(cityList.isFinishing());

        // The check on cinemaList below reads get(0), so it relies on clear dropping the earlier
        // recorded cinema requests along with the replies.
        server.server().clear();
        server.server().put("movie/cinemaList", TicketServerRule.ok(
                "{\"page\":{\"pageNo\":1,\"pageSize\":10},\"records\":[{\"cinemaNo\":\"C701\",\"cinemaName\":\"外滩影城\",\"areaNo\":\"9\",\"lowestFare\":\"40\"}]}"));
        // The city list's result is passed to main against the intent that started it, since
        // Robolectric does not deliver results between activities itself.
        shadowOf(main).receiveResult(cityIntent, shadowOf(cityList).getResultCode(), shadowOf(cityList).getResultIntent());
        TicketServerRule.settle();
        assertEquals("上海", ((TextView) home.getView().findViewById(R.id.mBDHomeTitleLeft)).getText().toString());
        // 7 is the cityId of the second stub city, so the reload used the picked city rather than
        // the first one.
        assertEquals("7", server.server().requestsTo("movie/cinemaList").get(0).param("cityId"));
        // cinemas is the same ListView found before the city change; it now shows the single
        // cinema from the new reply.
        assertTrue(names(cinemas).contains("外滩影城"));
    }

    /**
     * Walks every adapter position, headers included, and keeps only rows that have a cinema name
     * view, so rows without one are skipped instead of failing the test.
     */
    static String names(ListView list) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView name = (TextView) row(list, i).findViewById(R.id.tv_film_cinema_name);
            if (name != null) text.append(name.getText()).append('\n');
        }
        return text.toString();
    }
}
