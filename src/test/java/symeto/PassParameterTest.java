/*
 * Checks the analytics records the app sends. Each test triggers records, then polls the server
 * held by the rule for GET requests to "appdata" and checks their query parameters. The first test
 * starts AppStartActivity and reads the fields of the start record. The second test sends a start
 * record, an order record and a payment record through PassParameter on a plain activity, and
 * tells the last two apart by their AEBUY prefix. The phone-state grant runs before each test.
 */
package symeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.caltevex.ticketapp.AppStartActivity;
import com.caltevex.ticketapp.TicketServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import symeto.appdataanalysis.entity.PassParameter;
import ticketserver.TicketServer;

/**
 * The analytics records: each is one GET to the manifest's "appurl" meta-data address, which the
 * server rule points at the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class PassParameterTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Before
    public void phoneStatePermission() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private List<TicketServer.Request> records(int count) throws InterruptedException {
        // Waits at most 100 rounds of about 50 ms each, roughly 5 seconds, for at least count
        // records. It then returns whatever list is there, so the caller must check the size
        // itself: get(0) throws if nothing arrived.
        for (int i = 0; i < 100 && server.server().requestsTo("appdata").size() < count; i++) {
            // Idling the main looper runs the work posted to it. The sleep lets time pass for
            // requests that the idle alone does not deliver.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return server.server().requestsTo("appdata");
    }

    @Test
    public void appStartSendsTheStartRecordWithTheInstallChannel() throws Exception {
        Robolectric.buildActivity(AppStartActivity.class).setup();
        TicketServer.Request start = records(1).get(0);
        assertEquals("1", start.param("AWS"));
        assertEquals("android", start.param("ATP"));
        assertEquals("ticketchannel", start.param("ACH"));
        assertEquals("1.0", start.param("AVR"));
        assertEquals("0", start.param("ARC"));
        // Two numbers joined by '*', such as "480*800". The actual value is the failure message.
        assertTrue(start.param("ASS"), start.param("ASS").matches("\\d+\\*\\d+"));
        assertTrue(Long.parseLong(start.param("AFST")) > 0);
        // AST is read as epoch milliseconds and must lie within 60 s of now.
        assertTrue(Math.abs(System.currentTimeMillis() - Long.parseLong(start.param("AST"))) < 60000);
    }

    @Test
    public void orderEventsCarryTheirFieldsInOrder() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new PassParameter(activity).startAppParameter();
        // Waiting for the start record first means the later wait for three counts exactly it plus
        // the two event records.
        records(1);
        // Empty arguments become empty fields: the seven arguments joined by "::" give the
        // expected AEBUY value "addorder::9001::360.00::::::2::13812345678::".
        new PassParameter(activity).appAddorder("9001", "360.00", "", "", "2", "13812345678", "");
        new PassParameter(activity).appAddorderpay("9001", "支付宝支付");
        List<TicketServer.Request> sent = records(3);
        assertEquals(3, sent.size());
        TicketServer.Request order = null;
        TicketServer.Request pay = null;
        // Records may arrive in any order, so each is picked by its AEBUY prefix. A record without
        // AEBUY is skipped, and a missing order or pay record fails with a null below.
        for (TicketServer.Request r : sent) {
            String event = r.param("AEBUY");
            if (event != null && event.startsWith("addorder::")) {
                order = r;
            } else if (event != null && event.startsWith("addorderpay::")) {
                pay = r;
            }
        }
        assertEquals("addorder::9001::360.00::::::2::13812345678::", order.param("AEBUY"));
        assertEquals("1", order.param("AWS"));
        assertEquals("android", order.param("ATP"));
        assertEquals("addorderpay::9001::支付宝支付", pay.param("AEBUY"));
    }
}
