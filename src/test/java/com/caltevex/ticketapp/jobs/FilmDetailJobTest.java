/*
 * Opens the film detail screen from a stubbed details reply with five stills and checks that the
 * grid shows four cells. It then follows each way out of the screen: a still into the photo pager,
 * the fourth cell into the full picture list served by a second endpoint, and the buy button into
 * the cinema picker with the film number. Each started intent is read with getNextStartedActivity
 * and built into its activity by hand, since Robolectric only records started activities and does
 * not launch them.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.row;
import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.caltevex.ticketapp.FilmPosterActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.ViewPagerPhotosActivity;
import com.caltevex.ticketapp.film.BDFilmDetailsActivity;
import com.caltevex.ticketapp.film.BDSelectFilmActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 33: film detail with its stills; a still opens the photo pager, the last cell all stills, buy the cinemas. */
@RunWith(RobolectricTestRunner.class)
public class FilmDetailJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void detailStillsAndBuy() throws Exception {
        server.server().put("movie/filmDetails", TicketServerRule.ok("{\"records\":{\"filmName\":\"冰雪奇旅\",\"director\":\"李明\","
                + "\"filmPictures\":[{\"pictureUrl\":\"img/p1.jpg\"},{\"pictureUrl\":\"img/p2.jpg\"},{\"pictureUrl\":\"img/p3.jpg\"},"
                + "{\"pictureUrl\":\"img/p4.jpg\"},{\"pictureUrl\":\"img/p5.jpg\"}]}}"));
        // Builds six picture entries, all1.jpg to all6.jpg. The comma is skipped only when i is 1,
        // so the array has five separators and stays valid JSON.
        StringBuilder all6 = new StringBuilder();
        for (int i = 1; i <= 6; i++) {
            all6.append(i == 1 ? "" : ",").append("{\"pictureUrl\":\"img/all").append(i).append(".jpg\"}");
        }
        // Six pictures here against five on the detail reply let the later counts and titles show
        // which list each screen used.
        server.server().put("movie/getFlmPictures", TicketServerRule.ok("{\"records\":[" + all6 + "]}"));
        Intent fromList = new Intent(RuntimeEnvironment.getApplication(), BDFilmDetailsActivity.class)
                .putExtra("filmNo", "F1001").putExtra("Type", 0).putExtra("filmName", "冰雪奇旅").putExtra("averagedegree", "8.6");
        BDFilmDetailsActivity detail = Robolectric.buildActivity(BDFilmDetailsActivity.class, fromList).setup().get();
        TicketServerRule.settle();
        // The film number from the launch extras must reach the details request unchanged.
        assertEquals("F1001", server.server().requestsTo("movie/filmDetails").get(0).param("filmNo"));
        assertEquals("冰雪奇旅", ((TextView) detail.findViewById(R.id.tv_film_name)).getText().toString());
        GridView stills = (GridView) detail.findViewById(R.id.gv_films);
        // Five stills come back but the grid has four cells; the fourth, index 3, is tapped below
        // and opens the full list rather than a photo.
        assertEquals(4, stills.getAdapter().getCount());

        // Index 1 is the second still, so the pager title is its 1-based place over the five
        // stills of the detail reply, 2/5.
        tap(row(stills, 1).findViewById(R.id.rl_bg));
        Intent toPhoto = shadowOf(detail).getNextStartedActivity();
        ViewPagerPhotosActivity photos = Robolectric.buildActivity(ViewPagerPhotosActivity.class, toPhoto).setup().get();
        assertEquals("2/5", ((TextView) photos.findViewById(R.id.tv_titles)).getText().toString());

        tap(row(stills, 3).findViewById(R.id.rl_bg));
        Intent toAll = shadowOf(detail).getNextStartedActivity();
        assertEquals(FilmPosterActivity.class.getName(), toAll.getComponent().getClassName());
        FilmPosterActivity all = Robolectric.buildActivity(FilmPosterActivity.class, toAll).setup().get();
        TicketServerRule.settle();
        // The full picture list asks its own endpoint with the same film number that the detail
        // screen was opened with.
        assertEquals("F1001", server.server().requestsTo("movie/getFlmPictures").get(0).param("filmNo"));
        GridView posters = (GridView) all.findViewById(R.id.gv_film_poster);
        // All six pictures of the second reply are shown, and the no-data view stays hidden
        // because the list is not empty.
        assertEquals(6, posters.getAdapter().getCount());
        assertFalse(all.findViewById(R.id.nodata).isShown());
        tap(row(posters, 5).findViewById(R.id.rl_bg));
        ViewPagerPhotosActivity allPhotos = Robolectric.buildActivity(ViewPagerPhotosActivity.class,
                shadowOf(all).getNextStartedActivity()).setup().get();
        // Index 5 is the last of six pictures, so the pager title is 6/6.
        assertEquals("6/6", ((TextView) allPhotos.findViewById(R.id.tv_titles)).getText().toString());
        all.finish();

        tap(detail.findViewById(R.id.ll_now_buy));
        Intent toCinemas = shadowOf(detail).getNextStartedActivity();
        assertEquals(BDSelectFilmActivity.class.getName(), toCinemas.getComponent().getClassName());
        // The cinema picker receives the same film number, F1001, that the detail screen was
        // opened with.
        assertEquals("F1001", toCinemas.getStringExtra("filmNo"));
    }
}
