/*
 * Shows a single voucher-type film order, identified by the orderId and orderType intent extras,
 * and offers pay, cancel and delete actions. onCreate sets the layout, lets xUtils fill the
 * @ViewInject fields, looks up the other views by id, reads the extras and calls loadDetail, which
 * posts both values as body parameters. fillData turns a CinemaTicketInfo into text and chooses
 * which actions show from its order status. Cancel and delete open a confirm dialog instead of
 * sending anything directly; pay starts OrderPayActivity with the order id and the total read back
 * from the screen. fillData and the request methods are package-private for the callback and
 * listener objects built with this.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.CinemaTicketInfo;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;

/**
 * 电影-通兑类型订单详情页
 */
public class FilmOrderTongDetailActivity extends BaseActivity implements View.OnClickListener {
    //title
    private TextView titleText;
    //券名
    private TextView ticketNameText;
    //适用影院
    private TextView cinemaNameText;
    //有效时间
    private TextView validityTimeText;
    //单价
    private TextView singlePriceText;
    //数量
    private TextView countText;
    //总价
    private TextView totalPriceText;
    //手机号
    private TextView phoneText;
    //使用说明
    private TextView instructionsText;
    //现在支付按钮
    private TextView payButton;
    //取消订单按钮
    private TextView cancelButton;
    //删除订单按钮
    private TextView deleteButton;
    //底部布局
    private LinearLayout bottomLayout;

    //getIntent
    private int orderType;

    /**
     * Kept as the raw string extra; paying parses it with Integer.valueOf, which throws
     * NumberFormatException when it is missing or not a whole number.
     */
    String orderId;

    /**
     * Filled by ViewUtils.inject in onCreate, so that call must follow setContentView and come
     * before loadDetail touches these two fields.
     */
    @ViewInject(R.id.rl_loading)
    RelativeLayout loadingLayout;

    @ViewInject(R.id.nodata)
    TextView noDataView;

    LinearLayout bottomOperationLayout;
    ScrollView contentScrollView;

    /**
     * Holds the most recent confirm dialog; each new dialog replaces it.
     */
    AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_film_order_tong_detail);
        ViewUtils.inject(this);

        initViews();
        initData();
        bindListeners();
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.titleText);
        ticketNameText = (TextView) findViewById(R.id.tv_film_order_tong_detail_ticket_name);
        cinemaNameText = (TextView) findViewById(R.id.tv_film_order_tong_detail_cinema_name);
        validityTimeText = (TextView) findViewById(R.id.tv_film_order_tong_detail_validity_time);
        singlePriceText = (TextView) findViewById(R.id.tv_film_order_tong_detail_single_price);
        countText = (TextView) findViewById(R.id.tv_film_order_tong_detail_count);
        totalPriceText = (TextView) findViewById(R.id.tv_film_order_tong_detail_total_price);
        phoneText = (TextView) findViewById(R.id.tv_film_order_tong_detail_phone);
        instructionsText = (TextView) findViewById(R.id.tv_film_order_tong_detail_instructions_for_use);
        payButton = (TextView) findViewById(R.id.tv_film_order_tong_detail_now_pay);
        cancelButton = (TextView) findViewById(R.id.tv_film_order_tong_detail_cancel_order);
        deleteButton = (TextView) findViewById(R.id.tv_film_order_tong_detail_delete_order);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_film_order_tong_detail_bottom);
        bottomOperationLayout = (LinearLayout) findViewById(R.id.ll_bottom_operation);
        contentScrollView = (ScrollView) findViewById(R.id.scroll_content);
    }

    private void initData() {
        titleText.setText("通兑劵详情");
        orderId = getIntent().getStringExtra("orderId");
        // Defaults to 0 when the extra is absent.
        orderType = getIntent().getIntExtra("orderType", 0);
        loadDetail();
    }

    private void bindListeners() {
        noDataView.setOnClickListener(this);
        findViewById(R.id.titleLeft).setOnClickListener(this);
        payButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        setChoiceListener(new TongDetailRefreshListener(this));
    }

    void fillData(CinemaTicketInfo detail) {
        ticketNameText.setText(detail.getTicketName());
        cinemaNameText.setText(detail.getCinemaName());
        // Unit suffixes go on price and count only; the total stays a bare number because onClick
        // parses it back with Float.valueOf, e.g. num 2 and salePrice 35 give the text of 70 and a
        // payment amount of 70.
        singlePriceText.setText(detail.getSalePrice() + "元");
        countText.setText(detail.getNum() + "张");
        totalPriceText.setText((detail.getNum() * detail.getSalePrice()) + "");
        phoneText.setText(detail.getCustomerPhone());
        // The hotSellEnd value is shown as a number of days.
        validityTimeText.setText(detail.getHotSellEnd() + "天");

        instructionsText.setText(detail.getWebMemo());

        // Status 0 shows the bottom layout and hides delete, status 2 hides the bottom layout and
        // shows delete, and every other status hides both.
        if (detail.getOrderStatus() == 0) {//未付款
            bottomLayout.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
        } else if (detail.getOrderStatus() == 2) {//已取消
            bottomLayout.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_film_order_tong_detail_now_pay://现在支付
                Intent t = new Intent(this, OrderPayActivity.class);
                // Payment needs the numeric order id and the displayed total, so the detail must
                // have been filled before this button is used.
                t.putExtra("OrderID", Integer.valueOf(orderId));
                t.putExtra("orderPrice", Float.valueOf(totalPriceText.getText().toString()));
                //FilmOrYongLe  1是电影 0 是演乐
                t.putExtra("FilmOrYongLe", 1);
                t.putExtra("paymentType", "1");
                t.putExtra("isShowEwallet", true);
                t.putExtra("iswx", 0);
                //iswx =1 微信支付 =0 银联支付
                t.putExtra("isbd", 0);
                //isbd =1 百度支付 =0 银联支付
                startActivity(t);
                overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
                break;
            case R.id.tv_film_order_tong_detail_cancel_order://取消订单
                // Only opens a confirmation dialog; no request is sent from here.
                showCancelDialog();
                break;
            case R.id.tv_film_order_tong_detail_delete_order://删除订单
                showDeleteDialog();
                break;
            case R.id.titleLeft:
                onBackPressed();
                break;
            case R.id.nodata:
                // The empty view doubles as a retry button.
                loadDetail();
                break;
        }
    }

    private void showCancelDialog() {
        TongPayClickListener listener = new TongPayClickListener(this);
        dialog = DialogUtils.showConfirmDialog(this, getString(R.string.text_message_cancle_order), listener);
    }

    private void showDeleteDialog() {
        TongCancelOrderClickListener listener = new TongCancelOrderClickListener(this);
        dialog = DialogUtils.showConfirmDialog(this, getString(R.string.text_message_delete_order), listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // No request code is handled; results only reach the superclass.
            default:
                break;
        }
    }

    final void loadDetail() {
        // Offline leaves the empty view showing as a retry target; online hides it, shows the
        // loading view and posts the request, with "" + orderId turning a null id into the text
        // null.
        if (!NetworkUtil.isNetworkConnected(this)) {
            ToastUtil.show(R.string.network_not_connected);
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            RequestParams params = new RequestParams();
            params.addBodyParameter("orderId", "" + orderId);
            params.addBodyParameter("orderType", "" + orderType);
            HttpManager.post(ApiUrls.movieOrderDetailUrl, params, new TongDetailCallback(this));
        }
    }

    /**
     * Deletion sends only orderId, through postWithDialog, and the outcome goes to
     * TongRefundCallback.
     */
    final void deleteOrderRequest() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("orderId", orderId);
        HttpManager.postWithDialog(this, ApiUrls.movieDeleteOrderUrl, params, new TongRefundCallback(this));
    }

    /**
     * Cancellation sends only orderId, unlike loadDetail, which also sends orderType.
     */
    final void cancelOrderRequest() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("orderId", orderId);
        HttpManager.postWithDialog(this, ApiUrls.movieCancelOrderUrl, params, new TongOrderCancelCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking, paired with the calls in onPause.
        MobclickAgent.onPageStart(this.getClass().getName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getName());
    }
}
