/*
 * Drives the anti-fake code check. The entry screen validates the typed code before it opens the
 * result screen. The result screen sends the code to the stub server and shows how many times it
 * was looked up. The stub reply is put in place before the result screen is built, because that
 * screen asks the server as soon as it starts.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.caltevex.ticketapp.QrCodesRequreActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.ResultCodeActivity;
import com.caltevex.ticketapp.TicketServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 52: an anti-fake code typed in is checked with the server and the result shows how often it was looked up. */
@RunWith(RobolectricTestRunner.class)
public class TicketCheckJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void checkTypedCode() throws Exception {
        QrCodesRequreActivity enter = Robolectric.buildActivity(QrCodesRequreActivity.class).setup().get();
        tap(enter.findViewById(R.id.code_request));
        assertEquals("请输入防伪编码", ShadowToast.getTextOfLatestToast());
        ((EditText) enter.findViewById(R.id.input_code)).setText("票ab");
        tap(enter.findViewById(R.id.code_request));
        // A code containing Chinese characters is refused with a toast, and no screen is opened
        // for it.
        assertEquals("防伪编码不能为中文字符", ShadowToast.getTextOfLatestToast());
        ((EditText) enter.findViewById(R.id.input_code)).setText("ab12");
        tap(enter.findViewById(R.id.code_request));
        Intent toResult = shadowOf(enter).getNextStartedActivity();
        assertEquals(ResultCodeActivity.class.getName(), toResult.getComponent().getClassName());
        // The accepted code ab12 is passed on upper-cased, as AB12.
        assertEquals("AB12", toResult.getStringExtra("verifyCode"));

        server.server().put("ticket/check", TicketServerRule.ok("{\"code\":\"AB12\",\"flag\":1,\"count\":3}"));
        ResultCodeActivity result = Robolectric.buildActivity(ResultCodeActivity.class, toResult).setup().get();
        TicketServerRule.settle();
        assertEquals("AB12", server.server().requestsTo("ticket/check").get(0).param("code"));
        // The request carries flag 2, which is separate from the flag 1 in the reply.
        assertEquals("2", server.server().requestsTo("ticket/check").get(0).param("flag"));
        // The result line shows the reply's count of 3.
        assertEquals("查询成功，被查询次数3次", ((TextView) result.findViewById(R.id.code_success)).getText().toString());
    }
}
