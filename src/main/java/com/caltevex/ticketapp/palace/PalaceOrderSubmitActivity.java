/*
 * Shows an order confirmation for palace tickets and submits it, with optional treasure-gallery
 * and clock-gallery add-ons for each tourist. onCreate reads prices, tourists, extra items and the
 * session from the launching intent, then finds the views, fills the summary and binds clicks, in
 * that order, because each step uses fields set by the one before it. A submit tap stores the
 * invoice title and sends an inventory query for the date. buildAndSubmitOrder turns every tourist
 * into ticket lines and posts them as JSON, and payOrder posts payment for an order id.
 * startPayResult and goToOrderList move on to the next screen, and each network call hands its
 * response to a callback object built with this activity.
 */
package com.caltevex.ticketapp.palace;

import android.view.Gravity;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.OrderListActivity;
import com.caltevex.ticketapp.PayForResultActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.adapter.OrderPriceAdapter;
import com.caltevex.ticketapp.adapter.TouristAdapter;
import com.caltevex.ticketapp.base.BaseActivity;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.ExtraItem;
import com.caltevex.ticketapp.model.InvoiceRequest;
import com.caltevex.ticketapp.model.OrderItem;
import com.caltevex.ticketapp.model.Tourist;
import com.caltevex.ticketapp.model.TicketPriceItem;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.ChannelUtil;
import com.caltevex.ticketapp.util.BitmapUtil;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.widget.ShareDialog2;
import com.lidroid.xutils.http.RequestParams;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/*
 * 提交订单界面
 */

public class PalaceOrderSubmitActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout selectInvoiceTypeLayout, companyInvoiceLayout;
    private ImageView bottomImageView, invoiceStatusView;
    private Bitmap shareBitmap;
    private TextView showTimeView, amountView, personCountView, submitView,
            treasurePriceView, treasureCountView, treasureSumView, clockPriceView,
            clockCountView, clockSumView ,allMoneyView;
    private EditText phoneInput, companyInvoiceInput;
    private LinearLayout invoiceLayout;
    private RelativeLayout palaceLayout, phoneLayout;
    private RadioButton nativePayRadio;
    /**
     * Prices are whole currency units read from the intent. The four ids are price-type ids picked
     * out of extraList by readIntent. groupType 1 or 2 chooses full or half pricing for elder and
     * student tickets in buildAndSubmitOrder, and isShow must equal 1 for the palace price row to
     * appear.
     */
    private int priceSum, clockPrice, clockCount, treasurePrice,
            treasureCount, clockDiscountId, clockAdultId,
            treasureDiscountId, treasureAdultId, isShow,
            halfClockPrice, halfTreasurePrice, groupType;
    private TextView palacePriceView,personInvoiceView,companyInvoiceView;
    /**
     * Rewritten on every submit tap before the order is built, so it always reflects the invoice
     * controls at that moment.
     */
    private String date, phone,invoiceTitle="无";
    /**
     * invoiceEnabled flips with the invoice status icon. companyInvoice is set by the person and
     * company tabs and keeps its value even while invoices are switched off.
     */
    private boolean invoiceEnabled = false,companyInvoice=false;
    boolean isPm, retryInventoryCheck = false, retrySubmit = false, retryPay = false;
    /**
     * startPayResult passes this value to the result screen; like any int field it is zero until
     * assigned.
     */
    int orderId;// 新增的订单号
    /**
     * Replaced by the intent's tourist list in readIntent; its size is shown as the person count
     * and sent as the order's person number.
     */
    List<Tourist> tourists = new ArrayList<>();
    private List<ExtraItem> extraList = new ArrayList<>();
    private List<OrderItem> orderList = new ArrayList<>();// 门票列表
    ListView touristListView;
    TouristAdapter touristAdapter;
    private ListView priceListView;
    private OrderPriceAdapter priceAdapter;
    private Context context;
    Dialog loadingDialog;

    /**
     * Static reference to the most recently created instance, set in onCreate.
     */
    private static PalaceOrderSubmitActivity instance;
    private ShareDialog2 shareDialog;
    private String shareTitle = "去故宫，用畅票";
    private String shareContent = "不想淹没在故宫售票处的人海里？用畅票APP购票轻松又便捷！小伙伴们都在用，就差你了。";
    private String shareUrl = "http://m.tickets.example/zhuanti/gugong/index.html";
    private TextView titleView,backView;
    private ImageView shareView;

    /**
     * Built at construction with a reference to this activity; the message handling is in
     * PayResultHandler.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new PayResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // readIntent must come before initViews because the adapters are built from tourists and
        // orderList. initViews must come before showOrderInfo and bindClickListeners because both
        // use the view fields it assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_palace_order_submit);
        context = this;
        instance = this;
        readIntent();
        initViews();
        showOrderInfo();
        bindClickListeners();
        setLoginTimeOutListener(new PalaceOrderSubmitDialogCallback(this));
    }

    @Override
    protected void onDestroy() {
        // The check stops an older instance that is destroyed late from clearing the reference to
        // a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Missing extras fall back to 10 for full prices, 5 for half prices, 0 for priceSum and
     * groupType, and -1 for isShow. Missing lists leave the fields null instead of the empty lists
     * they start with.
     */
    private void readIntent() {
        if (getIntent() != null) {
            clockPrice = getIntent().getIntExtra("clockPrice", 10);
            treasurePrice = getIntent().getIntExtra("treasurePrice", 10);
            halfClockPrice = getIntent().getIntExtra("half_clockPrice", 5);
            halfTreasurePrice = getIntent().getIntExtra("half_treasurePrice", 5);
            tourists = (List<Tourist>) getIntent().getSerializableExtra("userList");
            orderList = (List<OrderItem>) getIntent().getSerializableExtra("orderList");
            extraList = (List<ExtraItem>) getIntent().getSerializableExtra("extraList");
            isPm = getIntent().getBooleanExtra("isPm", false);
            date = getIntent().getStringExtra("date");
            phone = getIntent().getStringExtra("phone");
            priceSum = getIntent().getIntExtra("priceSum", 0);
            groupType = getIntent().getIntExtra("groupType", 0);
            isShow = getIntent().getIntExtra("isShow", -1);
            // Each extra item maps to one id by venue and group type. Venue type 2 with group type
            // 2 sets treasureDiscountId, while venue type 4 with group type 1 sets clockAdultId. A
            // later item with the same pair overwrites an earlier one, and ids with no matching
            // item stay 0.
            if (extraList != null && extraList.size() > 0) {
                for (int i = 0; i < extraList.size(); i++) {
                    if (2 == extraList.get(i).getVenues_type()) {// 珍宝馆
                        if (2 == extraList.get(i).getGroup_type()) {
                            treasureDiscountId = extraList.get(i).getId();
                        }
                        if (1 == extraList.get(i).getGroup_type()) {
                            treasureAdultId = extraList.get(i).getId();
                        }
                    } else if (4 == extraList.get(i).getVenues_type()) {// 钟表馆
                        if (2 == extraList.get(i).getGroup_type()) {
                            clockDiscountId = extraList.get(i).getId();
                        }
                        if (1 == extraList.get(i).getGroup_type()) {
                            clockAdultId = extraList.get(i).getId();
                        }
                    }
                }
            }
        }
    }

    /**
     * Must run after initViews, since every listener target is a view field assigned there.
     */
    private void bindClickListeners() {
        backView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        shareView.setOnClickListener(this);
        invoiceStatusView.setOnClickListener(this);
        companyInvoiceView.setOnClickListener(this);
        personInvoiceView.setOnClickListener(this);
    }

    private void showOrderInfo() {
        titleView.setText("订单确认");
        titleView.setTextColor(Color.BLACK);
        // The palace row stays hidden unless the intent flagged it with isShow 1 and supplied a
        // nonzero priceSum.
        if(isShow==1&&priceSum!=0){
            palaceLayout.setVisibility(View.VISIBLE);
            palacePriceView.setText("￥" + priceSum);
        }
        if (isPm) {
            showTimeView.setText(date + "下午场");
        } else {
            showTimeView.setText(date + "上午场");
        }
        phoneInput.setText(phone);
        treasurePriceView.setText("( " + treasurePrice + " 元 )");
        clockPriceView.setText("( " + clockPrice + " 元 )");
        // Fills treasureCount and clockCount, which the count and subtotal views below read.
        countTickets();
        // A double concatenated after "￥" gives text such as "￥100.0"; startPayResult parses this
        // text back into a number.
        amountView.setText("￥"+calculateTotal());
        allMoneyView.setText("￥"+calculateTotal());
        treasureCountView.setText("* " + treasureCount);
        clockCountView.setText("* " + clockCount);
        // Subtotals use full prices only: 3 treasure tickets at 10 show as ￥30.
        treasureSumView.setText("￥" + (treasureCount * treasurePrice));
        clockSumView.setText("￥" + (clockCount * clockPrice));
        personCountView.setText(tourists.size()+"人");
        // Only items with a nonzero count reach the price list, although calculateTotal still
        // loops over all of them; a zero count adds nothing there.
        ArrayList<OrderItem> pricedItems = new ArrayList<>();
        for (int i = 0; i < orderList.size(); i++) {
            if (orderList.get(i).getCount() != 0) {
                pricedItems.add(orderList.get(i));
            }
        }
        priceAdapter.setData(pricedItems);
    }

    /**
     * Adds priceSum to the price-times-count of every order item. Example: priceSum 60 plus items
     * (20 x 2) and (10 x 0) gives 60 + 40 + 0 = 100.0.
     */
    private double calculateTotal() {
        int itemsTotal = 0;
        for (int i = 0; i < orderList.size(); i++) {
            int price = orderList.get(i).getSinglePrice();
            int count = orderList.get(i).getCount();
            int sumTicket = count * price;
            itemsTotal += sumTicket;
        }
        return priceSum + itemsTotal;
    }

    /**
     * Adds to the counters without resetting them, so the counts are right only when this runs
     * once per instance, as it does from showOrderInfo. A tourist can count toward both galleries.
     */
    private void countTickets() {
        for (int i = 0; i < tourists.size(); i++) {
            if (tourists.get(i).getTreasure() == 1) {
                treasureCount++;
            }
            if (tourists.get(i).getClock() == 1) {
                clockCount++;
            }
        }
    }

    /**
     * Also creates the loading dialog and the share bitmap that later clicks use.
     */
    private void initViews() {
        shareBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.ic_palace_share);
        loadingDialog = DialogUtils.createProgressDialog(context);
        backView = (TextView) findViewById(R.id.tv_palace_title_back);
        titleView= (TextView) findViewById(R.id.text_title_palace);
        shareView = (ImageView) findViewById(R.id.img_palace_introduce_share);
        showTimeView = (TextView) findViewById(R.id.txtShowTime);
        amountView = (TextView) findViewById(R.id.txtVenue);
        personCountView = (TextView) findViewById(R.id.txtTotalPrice);
        invoiceStatusView = (ImageView) findViewById(R.id.iv_invoice_status);
        selectInvoiceTypeLayout = (LinearLayout)findViewById(R.id.ll_select_invoice_type);
        personInvoiceView = (TextView)findViewById(R.id.invoice_person);
        companyInvoiceView = (TextView)findViewById(R.id.invoice_commpany);
        companyInvoiceLayout=(LinearLayout)findViewById(R.id.rl_input_commpany_invoice) ;
        companyInvoiceInput= (EditText)findViewById(R.id.et_input_commpany_invoice);
        treasurePriceView = (TextView) findViewById(R.id.tv_palace_ticket_price_treasure);
        treasureCountView = (TextView) findViewById(R.id.tv_palace_ticket_num_treasure);
        treasureSumView = (TextView) findViewById(R.id.tv_palace_ticket_sumprice_treasure);
        clockPriceView = (TextView) findViewById(R.id.tv_palace_ticket_price_clock);
        clockCountView = (TextView) findViewById(R.id.tv_palace_ticket_num_clock);
        clockSumView = (TextView) findViewById(R.id.tv_palace_ticket_sumprice_clock);
        phoneInput = (EditText) findViewById(R.id.tv_palace_order_phone);
        // Kept unfocusable so the phone field neither takes focus nor raises the keyboard when the
        // screen opens; tapping the phone row turns focus back on.
        phoneInput.setFocusable(false);
        phoneInput.clearFocus();
        phoneLayout = (RelativeLayout) findViewById(R.id.editPhone);
        nativePayRadio = (RadioButton) findViewById(R.id.rb_pay_native);
        // Native payment starts selected.
        nativePayRadio.setChecked(true);
        allMoneyView= (TextView) findViewById(R.id.tv_allMoney);
        submitView = (TextView) findViewById(R.id.tv_palace_submit_order);
        touristListView = (ListView) findViewById(R.id.lv_palace_order_tourist);
        palaceLayout = (RelativeLayout) findViewById(R.id.relat_imperial_palace);
        palacePriceView = (TextView) findViewById(R.id.relat_imperial_palace_price);
        invoiceLayout = (LinearLayout) findViewById(R.id.ll_invoice);
        bottomImageView = (ImageView) findViewById(R.id.view_bottom);
        // The bottom decoration is scaled to the screen width before display.
        bottomImageView.setImageBitmap(BitmapUtil.scaleBitmap(ScreenUtil.getScreenWidth(context),BitmapFactory.decodeResource(context.getResources(),R.drawable.product_item_small_icon)));
        touristAdapter = new TouristAdapter(context, tourists);
        touristListView.setAdapter(touristAdapter);

        priceListView = (ListView) findViewById(R.id.lv_palace_order_price);
        // Starts with the full order list; showOrderInfo replaces its data with only the items
        // that have a nonzero count.
        priceAdapter = new OrderPriceAdapter(orderList, context);
        priceListView.setAdapter(priceAdapter);
    }

    @Override
    public void onClick(View v) {
        // Each branch logs its analytics event before acting.
        switch (v.getId()) {
            case R.id.tv_palace_title_back:
                MobclickAgent.onEvent(context,"gugong_back");
                finish();
                break;
            case R.id.tv_palace_submit_order:
                MobclickAgent.onEvent(context,"gugong_submit_order");
                // The title is read from the company field only when an invoice is enabled and
                // the company type is chosen. Otherwise, or for a blank or whitespace-only entry,
                // it is sent as 无.
                invoiceTitle = (invoiceEnabled && companyInvoice) ? companyInvoiceInput.getText().toString().trim() : "";
                if ("".equals(invoiceTitle)) {
                    invoiceTitle="无";
                }
                checkAvailability();
                break;
            case R.id.editPhone:
                MobclickAgent.onEvent(context,"gugong_edit_phone");
                // Focus has to be enabled both ways before requestFocus can succeed on the field
                // made unfocusable in initViews.
                phoneInput.setFocusable(true);
                phoneInput.setFocusableInTouchMode(true);
                phoneInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Toggles the soft keyboard rather than forcing it shown, so a second tap can hide
                // it.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // Puts the cursor after the trimmed text: a number "13800000000" puts it at
                // position 11.
                phoneInput.setSelection(phoneInput.getText().toString().trim().length());
                break;
            case R.id.img_palace_introduce_share:
                MobclickAgent.onEvent(context,"gugong_share");
                // The dialog is created on first use and reused afterwards; the share data is
                // reset on every open. It opens at the bottom edge.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog2(context, R.style.ListDialog);
                }
                if (shareDialog != null) {
                    shareDialog.setShareData(shareTitle, shareBitmap, shareContent, 1, shareUrl);
                    shareDialog.showWithGravity(Gravity.BOTTOM);
                }
                break;
            case R.id.iv_invoice_status:
                MobclickAgent.onEvent(context,"gugong_isinvoice");
                // Showing or hiding the invoice section follows the flag; the person or company
                // choice is left untouched.
                if (!invoiceEnabled) {
                    invoiceStatusView.setImageResource(R.drawable.safe_selected);
                    invoiceEnabled = true;
                    invoiceLayout.setVisibility(View.VISIBLE);
                } else {
                    invoiceStatusView.setImageResource(R.drawable.safe_normal);
                    invoiceEnabled = false;
                    invoiceLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.invoice_person:
                MobclickAgent.onEvent(context,"gugong_invoice_person");
                // Choosing the person type highlights that tab and hides the company title field,
                // so no company title is read on submit.
                companyInvoice=false;
                personInvoiceView.setTextColor(getResources().getColor(R.color.new_title_bg));
                companyInvoiceView.setTextColor(getResources().getColor(R.color.new_text_color01));
                personInvoiceView.setBackgroundResource(R.drawable.yellow_rectage_line);
                companyInvoiceView.setBackgroundResource(R.color.transparent);
                companyInvoiceLayout.setVisibility(View.GONE);
                companyInvoiceInput.setVisibility(View.GONE);
                break;
            case R.id.invoice_commpany:
                MobclickAgent.onEvent(context,"gugong_invoice_company");
                // Choosing the company type highlights that tab and shows the company title field
                // that supplies the invoice title.
                companyInvoice=true;
                personInvoiceView.setTextColor(getResources().getColor(R.color.new_text_color01));
                companyInvoiceView.setTextColor(getResources().getColor(R.color.new_title_bg));
                personInvoiceView.setBackgroundResource(R.color.transparent);
                companyInvoiceView.setBackgroundResource(R.drawable.yellow_rectage_line);
                companyInvoiceLayout.setVisibility(View.VISIBLE);
                companyInvoiceInput.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 订单校验
     **/
    final void checkAvailability() {
        // The loading dialog is shown first, and the GET carries only the date. The response goes
        // to PalaceOrderSubmitInventoryCallback, built with this activity.
        loadingDialog.show();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("date", date);
        HttpManager.get(ApiUrls.imperialPalaceNumMessageUrl, params, new PalaceOrderSubmitInventoryCallback(this));
    }

    /**
     * 生成故宫订单
     **/
    final void buildAndSubmitOrder() {
        // Each tourist adds up to three lines, in this order: clock gallery (price type 4),
        // treasure gallery (type 2) and the palace ticket (type 1). Example: tourist A with only
        // the clock add-on and tourist B with none give three lines: A clock, A palace, B palace.
        List<TicketPriceItem> details = new ArrayList<TicketPriceItem>();
        for (int i = 0; i < tourists.size(); i++) {// 遍历游客列表，生成details
            TicketPriceItem detail;
            if (tourists.get(i).getClock() == 1) {
                detail = new TicketPriceItem();
                detail.setInName(tourists.get(i).getName());
                detail.setPriceTypeName("钟表馆");
                detail.setInUserNo(tourists.get(i).getID());
                detail.setInUserType(tourists.get(i).getIdType());
                // Elder and student tickets take the full price with the adult id when groupType
                // is 1, and the half price with the discount id when it is 2. For any other
                // groupType, neither price nor id is set on the line.
                if (tourists.get(i).getTicketType().contains("老人")
                        || tourists.get(i).getTicketType().contains("学生")) {
                    if (1 == groupType) {
                        detail.setPrice(clockPrice);
                        detail.setPriceTypeId(clockAdultId);
                    } else if (2 == groupType) {
                        detail.setPrice(halfClockPrice);
                        detail.setPriceTypeId(clockDiscountId);
                    }
                } else if (tourists.get(i).getTicketType().contains("成人")) {
                    detail.setPrice(clockPrice);
                    detail.setPriceTypeId(clockAdultId);
                } else {
                    detail.setPrice(clockPrice);
                }
                detail.setPriceClass(0);
                detail.setPriceType(4);
                details.add(detail);
            }
            if (tourists.get(i).getTreasure() == 1) {
                detail = new TicketPriceItem();
                detail.setInName(tourists.get(i).getName());
                detail.setPriceTypeName("珍宝馆");
                detail.setInUserNo(tourists.get(i).getID());
                detail.setInUserType(tourists.get(i).getIdType());
                // Same pricing rules as the clock branch, using the treasure prices and ids.
                if (tourists.get(i).getTicketType().contains("老人")
                        || tourists.get(i).getTicketType().contains("学生")) {
                    if (1 == groupType) {
                        detail.setPrice(treasurePrice);
                        detail.setPriceTypeId(treasureAdultId);
                    } else if (2 == groupType) {
                        detail.setPrice(halfTreasurePrice);
                        detail.setPriceTypeId(treasureDiscountId);
                    }
                } else if (tourists.get(i).getTicketType().contains("成人")) {
                    detail.setPrice(treasurePrice);
                    detail.setPriceTypeId(treasureAdultId);
                } else {
                    detail.setPrice(treasurePrice);
                }
                detail.setPriceClass(0);
                detail.setPriceType(2);
                details.add(detail);
            }
            // 故宫门票
            detail = new TicketPriceItem();
            detail.setInName(tourists.get(i).getName());
            detail.setPriceTypeName(tourists.get(i).getTicketType());
            detail.setInUserNo(tourists.get(i).getID());
            detail.setInUserType(tourists.get(i).getIdType());
            detail.setPrice(tourists.get(i).getPrice());
            detail.setPriceClass(0);
            detail.setPriceTypeId(tourists.get(i).getTicketId());
            detail.setPriceType(1);
            details.add(detail);
        }
        InvoiceRequest invoice = new InvoiceRequest();
        int apType = isPm ? 2 : 1;// 上午场为1, 下午场为2
        // The amount is the same priceSum-plus-items total shown on screen, not a sum of the
        // detail lines.
        invoice.setAmount(calculateTotal());
        // Read from the field at submit time, so an edit made after tapping the phone row is
        // included.
        invoice.setPhone(phoneInput.getText().toString().trim());
        invoice.setInvoiceTitle(invoiceTitle);
        invoice.setApType(apType);
        invoice.setInDate(date);
        invoice.setPersonNum(tourists.size());
        invoice.setDetails(details);
        // The whole invoice object, detail lines included, is serialized with fastjson and sent as
        // one body parameter next to the app version name.
        String gongOrder = JSON.toJSONString(invoice);// json格式订单信息
        RequestParams params = new RequestParams();
        params.addBodyParameter("gongOrder", gongOrder);
        params.addBodyParameter("version", HttpManager.getVersionName(this));
        // The POST response goes to PalaceOrderSubmitPaymentCallback, built with this activity.
        HttpManager.post(ApiUrls.imperialPalaceAddOrdersUrl, params, new PalaceOrderSubmitPaymentCallback(this));
    }

    protected void payOrder(int id) {
        RequestParams params = new RequestParams();
        // The order id is sent as a string, and the pay method is always "1".
        params.addBodyParameter("orderId", "" + id);
        params.addBodyParameter("payMethod", "1");
        HttpManager.post(ApiUrls.imperialPalacePayUrl, params, new OrderSubmitCallback(this));
    }

    final void startPayResult() {
        // This local variable hides the date field and holds the displayed session text, for
        // example the date followed by 上午场.
        String date = showTimeView.getText().toString();
        Intent intent = new Intent(this, PayForResultActivity.class);
        intent.putExtra("type", 2);// 故宫:2
        intent.putExtra("orderId", orderId);// 故宫:订单id
        intent.putExtra("datas", date);
        // palacePrice is passed as the double total, while prices is an int.
        intent.putExtra("palacePrice",calculateTotal());
        // Parses the displayed total and rounds half up: "￥100.0" gives 100.0 + 0.5 = 100.5, which
        // truncates to 100.
        intent.putExtra("prices", (int) (Double.parseDouble(allMoneyView.getText().toString().replace("￥", "").trim()) + 0.5));
        startActivity(intent);
    }

    /**
     * Each call starts a new thread running a pay runnable built from this activity and the given
     * string, so the work stays off the UI thread.
     */
    public void runInBackground(String alipay) {
        AlipayPayRunnable payRunnable = new AlipayPayRunnable(this, alipay);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    protected void goToOrderList() {
        // 跳转到订单列表
        Intent intent = new Intent(getApplicationContext(), OrderListActivity.class);
        // Index 2 is passed to the order list screen.
        intent.putExtra("index", 2);
        startActivity(intent);
        // Each palace-flow screen still alive, found through its static instance, is finished so
        // that back navigation cannot return into the finished booking.
        if (PalaceActivity.getInstance() != null) {
            PalaceActivity.getInstance().finish();
        }
        if (PalaceAddTouristInfoActivity.getInstance() != null) {
            PalaceAddTouristInfoActivity.getInstance().finish();
        }
        if (PalaceExtraActivity.getInstance() != null) {
            PalaceExtraActivity.getInstance().finish();
        }
        if (PalaceSessionActivity.getInstance() != null) {
            PalaceSessionActivity.getInstance().finish();
        }
        if (PalaceTouristEditInfoActivity.getInstance() != null) {
            PalaceTouristEditInfoActivity.getInstance().finish();
        }
        if (PalaceTouristInfoActivity.getInstance() != null) {
            PalaceTouristInfoActivity.getInstance().finish();
        }
        if (PalaceOrderListActivity.getInstance() != null) {
            PalaceOrderListActivity.getInstance().finish();
        }
        // This activity finishes last, after the order list has been started.
        finish();
    }

}
