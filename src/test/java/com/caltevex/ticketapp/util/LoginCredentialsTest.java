package com.caltevex.ticketapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.caltevex.ticketapp.LoginActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import ticketserver.TicketServer;

/** What the password login sends: MD5 of the password, the DES-sealed login record, the channel and version. */
@RunWith(RobolectricTestRunner.class)
public class LoginCredentialsTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void passwordLoginSendsHashedAndSealedCredentials() throws Exception {
        File apk = File.createTempFile("channel", ".apk");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
        zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
        zip.closeEntry();
        zip.putNextEntry(new ZipEntry("META-INF/cztchannel_huawei_2"));
        zip.closeEntry();
        zip.close();
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = apk.getPath();

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText user = (EditText) activity.findViewById(R.id.txtMobileNo);
        EditText password = (EditText) activity.findViewById(R.id.txtPassword);

        user.setText("138<12345678>");
        password.setText("abc123");
        activity.findViewById(R.id.login).performClick();
        assertEquals("用户名有非法字符", ShadowToast.getTextOfLatestToast());
        user.setText("13812345678");
        password.setText("abc12");
        activity.findViewById(R.id.login).performClick();
        assertEquals("密码长度在6到18位之间", ShadowToast.getTextOfLatestToast());
        assertTrue(server.server().getRequests().isEmpty());

        password.setText("abc123");
        activity.findViewById(R.id.login).performClick();
        TicketServerRule.settle();
        TicketServer.Request sent = server.server().requestsTo("customers/loginWithEncryptPassword").get(0);
        String md5 = "e99a18c428cb38d5f260853678922e03";
        assertEquals("13812345678", sent.param("username"));
        assertEquals(md5, sent.param("password"));
        assertEquals("huawei_2", sent.param("channel_id"));
        String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        assertEquals(Base64.getEncoder().encodeToString(versionName.getBytes(StandardCharsets.UTF_8)),
                sent.param("app_version"));

        Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
        des.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec("YOUR_DES_KEY".getBytes(StandardCharsets.UTF_8))));
        JSONObject sealed = new JSONObject(new String(des.doFinal(Base64.getDecoder().decode(sent.param("key"))),
                StandardCharsets.UTF_8));
        assertEquals("13812345678", sealed.getString("username"));
        assertEquals(md5, sealed.getString("password"));
        assertTrue(Math.abs(System.currentTimeMillis() - Long.parseLong(sealed.getString("loginDate"))) < 60000);
    }
}
