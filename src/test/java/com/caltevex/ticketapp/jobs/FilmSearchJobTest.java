/*
 * Drives the film search screen with the keyword 冰雪, using a stubbed reply that holds a film page
 * and a cinema page. The first test follows three paths: a cinema row, a film's buy button, and
 * the more link into a full cinema results screen, which searches again. The second test checks
 * that load-more asks for film page 2 when the film total is 12 and then stops. Both tests share
 * the search helper, and cinema rows are found by model type through FilmShowTimesJobTest.click.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.row;
import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.film.BDFilmSearchActivity;
import com.caltevex.ticketapp.film.BDSearchResultsActivity;
import com.caltevex.ticketapp.film.BDSelectFilmActivity;
import com.caltevex.ticketapp.film.BDSelectFilmNumberActivity;
import com.caltevex.ticketapp.model.CinemaInfo2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 32: a keyword finds films and cinemas; buy on a film lists its cinemas, "more" pages all cinemas. */
@RunWith(RobolectricTestRunner.class)
public class FilmSearchJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    /** The keyword 冰雪 searched from the film home, the server giving this reply. */
    private BDFilmSearchActivity search(String reply) throws Exception {
        server.server().put("movie/movieSearch", TicketServerRule.ok(reply));
        // cityId travels as a string extra and is checked below as the cityId request parameter.
        Intent fromHome = new Intent(RuntimeEnvironment.getApplication(), BDFilmSearchActivity.class).putExtra("cityId", "1");
        BDFilmSearchActivity search = Robolectric.buildActivity(BDFilmSearchActivity.class, fromHome).setup().get();
        ((EditText) search.findViewById(R.id.bd_edit_Search)).setText("冰雪");
        tap(search.findViewById(R.id.tvSearch));
        // Returns only after settling, so callers can read the first movieSearch request and the
        // filled lists.
        TicketServerRule.settle();
        return search;
    }

    @Test
    public void searchFilmsAndCinemas() throws Exception {
        BDFilmSearchActivity search = search("{\"film\":{\"page\":{\"totalCount\":1},\"records\":["
                + "{\"filmNo\":1001,\"filmName\":\"冰雪奇旅\"}]},\"cinema\":{\"page\":{\"totalCount\":3},\"records\":["
                + "{\"cinemaNo\":101,\"cinemaName\":\"东方影城\",\"areaNo\":1,\"areaName\":\"朝阳区\"},{\"cinemaNo\":102,\"cinemaName\":\"星光影城\",\"areaNo\":3,\"areaName\":\"海淀区\"}]}}");
        assertEquals("冰雪", server.server().requestsTo("movie/movieSearch").get(0).param("keyword"));
        assertEquals("1", server.server().requestsTo("movie/movieSearch").get(0).param("cityId"));
        ListView films = (ListView) search.findViewById(R.id.filmLv);
        ListView cinemas = (ListView) search.findViewById(R.id.cinemaLv);
        // The cinema reply's totalCount is 3 but it holds two records; the adapter shows those
        // two, and the more link must be visible.
        assertEquals(2, cinemas.getAdapter().getCount());
        View moreLink = search.findViewById(R.id.tvMore);
        assertEquals(View.VISIBLE, moreLink.getVisibility());

        // The first CinemaInfo2 row is the cinema with areaNo 1, which the started intent must
        // carry as a string.
        FilmShowTimesJobTest.click(cinemas, CinemaInfo2.class);
        assertEquals("1", shadowOf(search).getNextStartedActivity().getStringExtra("areaNo"));

        // Header rows come first, so the first film row sits at getHeaderViewsCount().
        int filmRow = films.getHeaderViewsCount();
        tap(row(films, filmRow).findViewById(R.id.bd_film_buy));
        Intent toCinemas = shadowOf(search).getNextStartedActivity();
        assertEquals(BDSelectFilmActivity.class.getName(), toCinemas.getComponent().getClassName());
        // filmNo 1001 is a number in the JSON but must travel as the string extra "1001".
        assertEquals("1001", toCinemas.getStringExtra("filmNo"));

        tap(moreLink);
        Intent toMore = shadowOf(search).getNextStartedActivity();
        assertEquals(BDSearchResultsActivity.class.getName(), toMore.getComponent().getClassName());
        BDSearchResultsActivity more = Robolectric.buildActivity(BDSearchResultsActivity.class, toMore).setup().get();
        TicketServerRule.settle();
        // Index 1 is the second movieSearch request, the results screen's own search with the same
        // keyword.
        assertEquals("冰雪", server.server().requestsTo("movie/movieSearch").get(1).param("keyword"));
        ListView allCinemas = (ListView) more.findViewById(R.id.cinema_search_resutl_listview);
        FilmShowTimesJobTest.click(allCinemas, CinemaInfo2.class);
        Intent toCinema = shadowOf(more).getNextStartedActivity();
        assertEquals(BDSelectFilmNumberActivity.class.getName(), toCinema.getComponent().getClassName());
        // cinemaNo 101 and areaNo 1 of the first cinema record reach the show-times screen as
        // strings.
        assertEquals("101", toCinema.getStringExtra("cinemaNo"));
        assertEquals("1", toCinema.getStringExtra("areaNo"));
    }

    @Test
    public void filmPagesFollowTheFilmTotal() throws Exception {
        BDFilmSearchActivity search = search("{\"film\":{\"page\":{\"totalCount\":12},\"records\":["
                + "{\"filmNo\":1001,\"filmName\":\"冰雪奇旅\"}]},\"cinema\":{\"page\":{\"totalCount\":1},\"records\":["
                + "{\"cinemaNo\":101,\"cinemaName\":\"东方影城\",\"areaNo\":1}]}}");
        // Film totalCount is 12 with one record returned, so the first load-more must ask for film
        // page 2 through pageNoF.
        search.onLoadMore();
        TicketServerRule.settle();
        assertEquals("2", server.server().requestsTo("movie/movieSearch").get(1).param("pageNoF"));
        search.onLoadMore();
        TicketServerRule.settle();
        // A second load-more adds no request, so only two film pages are fetched for a total of
        // 12.
        assertEquals(2, server.server().requestsTo("movie/movieSearch").size());
    }
}
