/*
 * Exercises the update flow against the stub server in two ways. From settings, the check reads a
 * plain update document and offers its log. It then warns about mobile data, downloads the file
 * from the stub host and hands it to the installer, and the test reads the saved file back. From
 * the main screen, a validate reply that cannot be cancelled shows an offer without its cancel
 * button and sets a must_update flag in the cache_info preferences.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.SettingActivity;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.fragment.MainActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Job 55: a newer version is offered, downloaded and handed to the installer; a forced one cannot be declined. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void settingsCheckDownloadsAndInstallsANewerVersion() throws Exception {
        // update.txt is served raw rather than wrapped by ok(); versionCode 999 is newer than the
        // app, and downloadUrl points back at the stub's own host.
        server.server().put("update.txt", "{\"versionCode\":999,\"versionName\":\"9.9\",\"downloadUrl\":\"http://"
                + server.server().getHost() + "/downloads/new.apk\",\"strongUpdate\":0,\"updateLog\":\"修复若干问题\"}");
        server.server().put("downloads/new.apk", "APK-BYTES");
        // The storage state is set to mounted before the check runs, so the app sees external
        // storage as available when it saves the download.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();
        tap(settings.findViewById(R.id.tv_action04));
        TicketServerRule.settle();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("修复若干问题", ((TextView) offer.findViewById(R.id.tv_update_message)).getText().toString());

        tap(offer.findViewById(R.id.tv_dialog_ok));
        // Not on Wi-Fi: the user is warned about mobile data first.
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals("更新", ((TextView) warning.findViewById(R.id.tv_dialog_ok)).getText().toString());
        tap(warning.findViewById(R.id.tv_dialog_ok));
        TicketServerRule.settle();
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer is opened with ACTION_VIEW and the package-archive type, and the file
        // named by its data path holds exactly the APK-BYTES that the stub served.
        assertEquals("APK-BYTES", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));
    }

    @Test
    public void homeCheckShowsAForcedUpdateWithoutCancel() throws Exception {
        server.server().putFolder(new File("stubs/ticketserver/data"));
        // The validate path ends in MS4w, the app_version value the app sends, and needUpdate 1
        // with canCancel "0" makes the offer a forced one.
        server.server().put("system/validate/MS4w", TicketServerRule.ok("{\"needUpdate\":1,\"canCancel\":\"0\","
                + "\"message\":\"必须升级\",\"title\":\"新版本\",\"sureTitle\":\"立即升级\",\"cancleTitle\":\"以后再说\"}"));
        Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        TicketServerRule.settle();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("必须升级", ((TextView) offer.findViewById(R.id.tv_update_message)).getText().toString());
        assertEquals("立即升级", ((TextView) offer.findViewById(R.id.tv_dialog_ok)).getText().toString());
        // The cancel button is not visible, so the offer cannot be declined.
        assertFalse(offer.findViewById(R.id.tv_dialog_cancle).getVisibility() == android.view.View.VISIBLE);
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("cache_info", Context.MODE_PRIVATE)
                .getBoolean("must_update", false));
    }
}
