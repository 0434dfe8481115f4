/*
 * Checks the artist request screen against a stubbed server. A stored user id and a star/ answer
 * with one recommendation fill the first artist row, and tapping that row copies the artist name
 * into the name field. Submitting twice shows the screen's check on the requester's own details:
 * first with them empty, then filled in, after which star/subscribe is sent and the screen
 * finishes.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.caltevex.ticketapp.ArtistSubscriptionActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 51: pick a recommended artist (or type one), fill in who asks, and the request is sent. */
@RunWith(RobolectricTestRunner.class)
public class ArtistRequestJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void requestRecommendedArtist() throws Exception {
        // commit writes synchronously, so user_customID is in place before the activity is built
        // and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_login_info", 0).edit().putInt("user_customID", 5).commit();
        // Exactly one recommendation is stubbed, so artist_textView1 is expected to show its
        // starName.
        server.server().put("star/", TicketServerRule.ok("{\"nickname\":\"小王\",\"starRecommends\":[{\"starName\":\"周杰\",\"starPhotoUrl\":\"img/s1.jpg\"}]}"));
        server.server().put("star/subscribe", TicketServerRule.ok("{\"data\":true}"));
        ArtistSubscriptionActivity artist = Robolectric.buildActivity(ArtistSubscriptionActivity.class).setup().get();
        TicketServerRule.settle();
        assertEquals("周杰", ((TextView) artist.findViewById(R.id.artist_textView1)).getText().toString());
        tap(artist.findViewById(R.id.artist_linearlayout1));
        assertEquals("周杰", ((EditText) artist.findViewById(R.id.edittext_name)).getText().toString());
        tap(artist.findViewById(R.id.tv_artist_tj));
        // With the own-name field still empty, submit shows this prompt and the next line confirms
        // nothing reached star/subscribe.
        assertEquals(artist.getString(R.string.artist_subsription_myname_k), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.server().requestsTo("star/subscribe").size());

        ((EditText) artist.findViewById(R.id.edittext_myname)).setText("王芳");
        ((EditText) artist.findViewById(R.id.edittext_mycity)).setText("北京");
        ((EditText) artist.findViewById(R.id.edittext_myphone)).setText("13800138000");
        // Name, city and phone are now set, so this second submit passes the check; settle runs
        // before the recorded request is read.
        tap(artist.findViewById(R.id.tv_artist_tj));
        TicketServerRule.settle();
        assertEquals("周杰", server.server().requestsTo("star/subscribe").get(0).param("starName"));
        assertEquals("13800138000", server.server().requestsTo("star/subscribe").get(0).param("mobileNo"));
        // The stub answers data true, and after that answer the screen is expected to finish.
        assertTrue(artist.isFinishing());
    }
}
