/*
 * Each test stubs the "addresses" path, opens AddressListActivity and settles so the list loads.
 * It then drives the add or edit screen that the list starts for a result, and hands that result
 * back with receiveResult. The same "addresses" path answers both the list load and the save, so a
 * test re-stubs it when the next answer must differ. Request counts on that path show which calls
 * were made.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static com.caltevex.ticketapp.jobs.DiscoveryViews.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caltevex.ticketapp.AddaddressActivity;
import com.caltevex.ticketapp.AddressListActivity;
import com.caltevex.ticketapp.ModifyaddressActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.widget.AddressDialog;

import kankan.wheel.widget.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Job 28: the address book: list, add, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest {

    /**
     * addressId 7 is what the delete test expects back as address_id; isDefault 1 puts the "默认"
     * mark on this row.
     */
    private static final String LIN = "{\"addressId\":7,\"username\":\"Lin\","
            + "\"phone\":\"13800138000\",\"provinceName\":\"北京\",\"cityName\":\"北京市\",\"areaName\":\"东城区\","
            + "\"name\":\"Wangfujing Street 1\",\"isDefault\":1,\"provinceId\":110000,\"cityId\":1,\"areaId\":70220}";

    /**
     * A single address, for the delete test.
     */
    private static final String ONE = TicketServerRule.ok("{\"addresses\":[" + LIN + "]}");

    /** Lin's default address and Chen's, not the default. */
    private static final String TWO = TicketServerRule.ok("{\"addresses\":[" + LIN + ",{\"addressId\":9,\"username\":\"Chen\","
            + "\"phone\":\"13900139000\",\"provinceName\":\"上海\",\"cityName\":\"上海市\",\"areaName\":\"徐汇区\","
            + "\"name\":\"Huaihai Road 99\",\"isDefault\":0}]}");

    @Rule
    public TicketServerRule server = new TicketServerRule();

    /**
     * Built with an explicit intent and settled, so the stubbed address list has arrived before
     * the test reads rows.
     */
    private AddressListActivity openList() throws Exception {
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class)).setup().get();
        TicketServerRule.settle();
        return list;
    }

    /**
     * Reads a view of the first data row, the one right after the list's header views.
     */
    private static TextView row(ListView list, int id) {
        return (TextView) DiscoveryViews.row(list, list.getHeaderViewsCount()).findViewById(id);
    }

    @Test
    public void listsAndAddsAnAddress() throws Exception {
        server.server().put("addresses", TWO);
        AddressListActivity list = openList();
        ListView listView = (ListView) list.findViewById(R.id.my_address);
        assertEquals("Lin", row(listView, R.id.tv_name).getText().toString());
        // Province, city and area names are joined with no separator.
        assertEquals("北京北京市东城区", row(listView, R.id.city).getText().toString());
        assertEquals("默认", row(listView, R.id.address_select).getText().toString());
        // Setting Chen's address as the default moves the mark to that row.
        View chen = DiscoveryViews.row(listView, listView.getHeaderViewsCount() + 1);
        assertEquals("设为默认", ((TextView) chen.findViewById(R.id.address_select)).getText().toString());
        // Setting the default posts to addresses/<addressId>, here 9, with res_type 1.
        server.server().put("addresses/9", TicketServerRule.ok("{}"));
        tap(chen.findViewById(R.id.ll_right));
        TicketServerRule.settle();
        assertEquals("1", server.server().requestsTo("addresses/9").get(0).param("res_type"));
        // The mark moves without a new list request: only the initial load has reached "addresses"
        // at this point.
        assertEquals("默认", DiscoveryViews.text(DiscoveryViews.row(listView, listView.getHeaderViewsCount() + 1), R.id.address_select));
        assertEquals("设为默认", row(listView, R.id.address_select).getText().toString());

        tap(list.findViewById(R.id.tv_add_address));
        // Started for a result, which the list later receives back through receiveResult.
        IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(AddaddressActivity.class.getName(), started.intent.getComponent().getClassName());
        Activity add = Robolectric.buildActivity(AddaddressActivity.class, started.intent).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText("Lin3");
        tap(add.findViewById(R.id.tv_save_address));
        // A name containing a digit fails local checks with a toast; no request reaches
        // "addresses", since the second request there is the later valid save.
        assertEquals("姓名不能包含数字", ShadowToast.getTextOfLatestToast());

        // OK on the unmoved wheels gives the preselected area.
        tap(add.findViewById(R.id.area));
        AddressDialog dialog = (AddressDialog) ShadowDialog.getLatestDialog();
        // OK on untouched wheels keeps the preselected province, city and area, including the
        // extra "三环以内" area.
        tap(dialog.findViewById(R.id.tv_dialog_ok));
        assertEquals("北京北京市东城区三环以内", ((TextView) add.findViewById(R.id.area)).getText().toString());

        // Pick Shanghai, Xuhui on the area wheels.
        tap(add.findViewById(R.id.area));
        WheelView province = (WheelView) dialog.findViewById(R.id.wl_province);
        // setCurrentItem alone only moves a wheel; calling onScrollingFinished makes the dialog
        // update as it would after a user's scroll, before the next wheel is set.
        province.setCurrentItem(1);
        dialog.onScrollingFinished(province);
        WheelView district = (WheelView) dialog.findViewById(R.id.wl_district);
        district.setCurrentItem(1);
        dialog.onScrollingFinished(district);
        tap(dialog.findViewById(R.id.tv_dialog_ok));
        assertEquals("上海上海市徐汇区", ((TextView) add.findViewById(R.id.area)).getText().toString());

        ((EditText) add.findViewById(R.id.et_name)).setText("Lin");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800138000");
        ((EditText) add.findViewById(R.id.et_street)).setText("Huaihai Road 99");
        // This stub also replaces the list answer, so the reload after the save receives this body
        // too.
        server.server().put("addresses", TicketServerRule.ok("{\"address\":{\"addressId\":8,\"username\":\"Lin\","
                + "\"phone\":\"13800138000\",\"areaName\":\"徐汇区\",\"name\":\"Huaihai Road 99\"}}"));
        tap(add.findViewById(R.id.tv_save_address));
        TicketServerRule.settle();
        TicketServer_Request: {
            // Index 0 is the list load; index 1 is this save.
            ticketserver.TicketServer.Request sent = server.server().requestsTo("addresses").get(1);
            assertEquals("POST", sent.method);
            assertEquals("Lin", sent.param("username"));
            assertEquals("13800138000", sent.param("cellphone"));
            assertEquals("Huaihai Road 99", sent.param("name"));
            // These ids come from the wheel data for the chosen province and area, not from the
            // text fields.
            assertEquals("310000", sent.param("province_id"));
            assertEquals("70301", sent.param("area_id"));
        }
        assertTrue(add.isFinishing());
        // The new id 8 comes from the stubbed save answer and goes back in the result intent.
        assertEquals(8, shadowOf(add).getResultIntent().getIntExtra("AddressID", 0));

        // Back on the list, the result reloads it.
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        TicketServerRule.settle();
        // Three requests: the first load, the save and the reload triggered by the result.
        assertEquals(3, server.server().requestsTo("addresses").size());
    }

    @Test
    public void deletingTheLastAddressEmptiesTheList() throws Exception {
        server.server().put("addresses", ONE);
        server.server().put("addresses/del", TicketServerRule.ok("{}"));
        AddressListActivity list = openList();
        ListView listView = (ListView) list.findViewById(R.id.my_address);
        int first = listView.getHeaderViewsCount();
        // Tapping a row opens ModifyaddressActivity for a result, filled from that row's address.
        tapRow(listView, first);
        IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        Activity modify = Robolectric.buildActivity(ModifyaddressActivity.class, started.intent).setup().get();
        assertEquals("Wangfujing Street 1", ((EditText) modify.findViewById(R.id.et_street)).getText().toString());

        tap(modify.findViewById(R.id.tv_delete_address));
        // Deleting asks for confirmation in a dialog first; its OK sends the request.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok));
        TicketServerRule.settle();
        assertEquals("7", server.server().requestsTo("addresses/del").get(0).param("address_id"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // The server now has no address list to send.
        server.server().put("addresses", TicketServerRule.ok("{}"));
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
        TicketServerRule.settle();
        // Header and footer views are subtracted, so only address rows are counted.
        assertEquals(0, listView.getAdapter().getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount());
    }
}
