package com.caltevex.ticketapp.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import java.time.Duration;

import android.content.Intent;

import com.caltevex.ticketapp.ProductActivity;
import com.caltevex.ticketapp.SubmitOrderNewActivity;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.config.ApiVersion;
import com.caltevex.ticketapp.model.Product;
import com.caltevex.ticketapp.model.ProductDetail;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ticketserver.TicketServer;

/** Server documents for one show (product 1024, play 55 at 180 a ticket) and a logged-in user. */
final class PurchaseDocs {

    static final String PRODUCT = "{\"productId\":1024,\"name\":\"新年音乐会\",\"beginDate\":\"2027-01-01\",\"endDate\":\"2027-01-02\","
            + "\"minPrice\":180,\"maxPrice\":580,\"venue\":{\"venuesId\":9,\"name\":\"国家大剧院\"},\"precautions\":\"请提前入场\","
            + "\"ticketAreaImg\":\"seat/1024.png\",\"ifconsulting\":1}";

    static final String ORDER = "{\"paymentType\":\"1,4,5,6,8,3\",\"supportDilvery\":1,\"isShowExpressButton\":true,"
            + "\"address\":{\"addressId\":5,\"username\":\"张三\",\"phone\":\"13800000000\",\"name\":\"北京市朝阳区\"},"
            + "\"moneyList\":[{\"amount\":540},{\"amount\":0},{\"amount\":0},{\"amount\":0},{\"amount\":540}],"
            + "\"orderDetails\":[{\"num\":3,\"price\":180,\"productPlay\":{\"productPlayId\":55,\"playdate\":\"2027-01-01\",\"time\":\"19:30\","
            + "\"product\":{\"name\":\"新年音乐会\",\"venue\":{\"name\":\"国家大剧院\"}}}}]}";

    static String env(String data) {
        return "{\"result\":{\"code\":0,\"message\":\"\",\"timestamp\":\"2026-12-16 10:00:00\"},\"data\":" + data + "}";
    }

    /** Lets the screens' double-click guard (500 ms) pass before the next click. */
    static void pause() throws InterruptedException {
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static void logIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("user_login_info", Context.MODE_PRIVATE).edit()
                .putInt("user_customID", 77).commit();
    }

    /** The show, its sale state, the buy check and its plays. */
    static void product(TicketServer server, String saleInfo) {
        server.put("products/1024", env("{\"product\":" + PRODUCT + ",\"asks\":[],\"faqList\":[{\"question\":\"能退票吗\",\"answer\":\"不能\"}]}"));
        server.put("products/productinfo", env(saleInfo));
        server.put("products/productLimit", env("{\"code\":true}"));
        server.put("product_plays/all_by_product", env("[{\"date\":\"2027-01-01\",\"time\":\"19:30\",\"prices\":[{\"productId\":1024,"
                + "\"productPlayId\":55,\"price\":180,\"num\":10,\"buylimit\":6,\"status\":1,\"ifCanBuyByApp\":true,"
                + "\"playdate\":\"2027-01-01\",\"time\":\"19:30\"}]}]"));
    }

    /** The show page of the show, with its sale state, once its answers have come. */
    static Activity showPage(TicketServer server, String saleInfo) throws InterruptedException {
        product(server, saleInfo);
        Activity detail = Robolectric.buildActivity(ProductActivity.class, new Intent().putExtra("product_id", "1024")).setup().get();
        TicketServerRule.settle();
        return detail;
    }

    /** A logged-in user opens the show page of a rush-seat show in the stage {@code rush} gives, at 10:00 server time. */
    static Activity rushShow(TicketServer server, String fields, String rush) throws InterruptedException {
        logIn();
        server.put("products/gainCurrentDate", env("{\"currentDate\":\"2026-12-16 10:00:00\"}"));
        return showPage(server, "{\"productId\":\"1024\"," + fields + "\"robSeatProduct\":true,\"robseatdata\":" + rush + "}");
    }

    /** The order's calculation, the repeat-vote check, order creation and the payment sign. */
    static void order(TicketServer server) {
        server.put("orders/caculate", env("{\"cashcouponNum\":0,\"order\":" + ORDER + "}"));
        server.put("repeatdlyVote/", env("{\"result\":true}"));
        server.put("orders/createOrder", env("{\"order\":{\"orderId\":8801}}"));
        server.put("payment/pay", env("{\"order_sign\":\"partner=1&sign=abc\"}"));
    }

    /** What the session page passes on for three tickets of play 55 without real names. */
    static Intent orderIntent() {
        Product product = new Product();
        product.setProductId(1024);
        product.setName("新年音乐会");
        ProductDetail detail = new ProductDetail();
        detail.setProduct(product);
        return new Intent(RuntimeEnvironment.getApplication(), SubmitOrderNewActivity.class)
                .putExtra("Insured", 0).putExtra("enum_version", ApiVersion.VersionType.NORMALVERSION)
                .putExtra("OrderNums", 3).putExtra("PlayDates", "2027-01-01").putExtra("PlayTimes", "19:30")
                .putExtra("OrderPrice", 180f).putExtra("ProuctId", 1024).putExtra("ProuctPlayId", 55)
                .putExtra("productName", "新年音乐会").putExtra("buyType", 0).putExtra("Tproducts", detail);
    }
}
