/*
 * Seeds a logged-in user id in shared preferences, then opens the cinema picker for a film and
 * checks its layout and sort filter. It taps the first CinemaInfo row to reach that cinema's show
 * times, which are built from the SHOW_TIMES reply. Tapping the first session must start seat
 * selection with its sequence number and cinema name. The click helper, also used by the search
 * test, taps the first row whose item is an instance of the given model class, so rows of other
 * types are skipped.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.row;
import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static com.caltevex.ticketapp.jobs.DiscoveryViews.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.film.BDFilmSelectSeatActivity;
import com.caltevex.ticketapp.film.BDSelectFilmActivity;
import com.caltevex.ticketapp.film.BDSelectFilmNumberActivity;
import com.caltevex.ticketapp.model.CinemaInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 34: a film's cinemas, then that cinema's show times; a session opens seat selection. */
@RunWith(RobolectricTestRunner.class)
public class FilmShowTimesJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    /**
     * A raw reply with its own result block, holding one cinema, one film, one date and one
     * session, so row 0 of the session list is S88 at 19:30.
     */
    static final String SHOW_TIMES = "{\"result\":{\"code\":0,\"message\":\"\",\"timestamp\":\"2026-12-16 10:00:00\"},\"data\":{"
            + "\"cinemaInfo\":{\"cinemaName\":\"星光国际影城\",\"address\":\"朝阳区建国路12号\"},"
            + "\"filmList\":[{\"filmName\":\"冰雪奇旅\",\"averageDegree\":\"8.6\",\"filmDateLists\":[{\"showDate\":\"2026-12-16\",\"ticketInfoList\":["
            + "{\"seqNo\":\"S88\",\"showTimeBegin\":\"19:30\",\"overtime\":\"21:20\",\"language\":\"国语\",\"showType\":\"2D\",\"hallName\":\"3号厅\",\"salePrice\":\"39\",\"cinemaPrice\":\"80\"}]}]}]}}";

    @Test
    public void cinemaThenSessionThenSeats() throws Exception {
        // commit, unlike apply, writes synchronously, so the user id is stored before any activity
        // below is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_login_info", 0).edit().putInt("user_customID", 5).commit();
        server.server().put("movie/cinemaList", TicketServerRule.ok("{\"page\":{\"pageNo\":1,\"pageSize\":10},\"records\":["
                + "{\"cinemaNo\":\"C102\",\"cinemaName\":\"星光国际影城\",\"areaNo\":\"3\",\"lowestFare\":\"39\"}]}"));
        server.server().put("movie/getShowTimeByAreaNoCinemaNo", SHOW_TIMES);
        Intent forFilm = new Intent(RuntimeEnvironment.getApplication(), BDSelectFilmActivity.class)
                .putExtra("filmNo", "F1001").putExtra("filmName", "冰雪奇旅");
        BDSelectFilmActivity cinemas = Robolectric.buildActivity(BDSelectFilmActivity.class, forFilm).setup().get();
        TicketServerRule.settle();
        assertEquals("F1001", server.server().requestsTo("movie/cinemaList").get(0).param("filmNo"));
        ListView cinemaList = (ListView) cinemas.findViewById(R.id.lv);
        // The cinema list must be laid out taller than the date strip above it.
        assertTrue(cinemaList.getHeight() > cinemas.findViewById(R.id.mDateLv).getHeight());
        tap(cinemas.findViewById(R.id.titleRightTextView));
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(filter.isShowing());
        // With no location, "nearest" falls back to the first sort, and the grid marks that one.
        GridView sorts = (GridView) filter.getContentView().findViewById(R.id.tiaojian);
        tapRow(sorts, 1);
        assertEquals(View.VISIBLE, row(sorts, 0).findViewById(R.id.lv_sign).getVisibility());
        tap(filter.getContentView().findViewById(R.id.confirm));
        TicketServerRule.settle();
        assertTrue(!filter.isShowing());
        // Confirming the filter reloads the list, so the film's cinemas have now been requested
        // twice.
        assertEquals(2, server.server().requestsTo("movie/cinemaList").size());
        click(cinemaList, CinemaInfo.class);
        Intent toCinema = shadowOf(cinemas).getNextStartedActivity();
        // The started intent carries cinemaNo C102 from the stub cinema record.
        assertEquals("C102", toCinema.getStringExtra("cinemaNo"));

        BDSelectFilmNumberActivity cinema = Robolectric.buildActivity(BDSelectFilmNumberActivity.class, toCinema).setup().get();
        TicketServerRule.settle();
        // The show-time request carries areaNo 3 from the chosen cinema row.
        assertEquals("3", server.server().requestsTo("movie/getShowTimeByAreaNoCinemaNo").get(0).param("areaNo"));
        assertEquals("星光国际影城", ((TextView) cinema.findViewById(R.id.titleText)).getText().toString());
        ListView sessions = (ListView) cinema.findViewById(R.id.lv_film_select);
        // The date title must have been laid out with a real height.
        assertTrue(cinema.findViewById(R.id.ll_date_title2).getHeight() > 0);
        TextView begin = (TextView) row(sessions, 0).findViewById(R.id.tv_seat_start_time);
        assertEquals("19:30", begin.getText().toString());
        tapRow(sessions, 0);
        Intent toSeats = shadowOf(cinema).getNextStartedActivity();
        assertEquals(BDFilmSelectSeatActivity.class.getName(), toSeats.getComponent().getClassName());
        assertEquals("S88", toSeats.getStringExtra("seqNo"));
        // The seat page receives the session's seqNo and the cinema name from the reply's
        // cinemaInfo.
        assertEquals("星光国际影城", toSeats.getStringExtra("cineamaName"));
    }

    static void click(ListView list, Class<?> type) {
        // getCount and getItemAtPosition both count header and footer positions, so the index
        // found is the one tapRow needs.
        for (int i = 0; i < list.getCount(); i++) {
            if (type.isInstance(list.getItemAtPosition(i))) {
                tapRow(list, i);
                return;
            }
        }
        // Fails with the class's simple name when no row holds that type, instead of silently
        // tapping nothing.
        throw new AssertionError("no " + type.getSimpleName() + " row");
    }
}
