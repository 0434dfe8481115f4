/*
 * Requests the details of a movie seat order, then submits the order. onCreate reads the order
 * message and cinema name from the intent and binds the views. loadOrderData then posts the
 * message to the calculate-order endpoint with a FilmOrderCallback that holds this activity, and a
 * SubmitFilmOrderDialogListener becomes the choice listener. The order button checks the phone
 * number, then submitOrder posts the seat fields and phone to the create-order endpoint with an
 * OrderPayCallback. finishRelatedActivities closes earlier film screens through their static
 * getInstance accessors.
 */
package com.caltevex.ticketapp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.ChannelUtil;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.ValidateUtils;

/**
 * 提交电影订单界面
 */
public class SubmitFilmOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These four package-visible fields are sent by submitOrder as body parameters, along with the
     * order message and phone.
     */
    String productPlayId;// 节目演出计划id
    String results; // 商品id
    String seatStr; // 锁座返回的key
    String ticketNum; // 票数

    TextView priceView; // 价格
    TextView seatView; // 坐位
    TextView deliveryModeView;// 配送方式
    TextView cinemaView;// 电影院名称
    TextView noDataView; // nodata

    private EditText phoneInput;

    private TextView filmNameView;

    private String phoneNumber;
    private String orderMessage; // 提交的订单消息

    private String cinemaName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderMessage=getIntent().getStringExtra("message");
        // Read with the exact key "cineamaName", so the sender has to use the same spelling. It
        // must be read before initViews, which displays it.
        cinemaName=getIntent().getStringExtra("cineamaName");

        setContentView(R.layout.activity_submit_filmorder);

        initViews();
        loadOrderData();
        setChoiceListener(new SubmitFilmOrderDialogListener(this));// 设置选择监听器
    }

    private void initViews() {
        findViewById(R.id.titleLeft).setOnClickListener(this);// 返回

        // 现在下单按钮
        findViewById(R.id.tv_now_order).setOnClickListener(this);

        TextView titleView = (TextView) findViewById(R.id.titleText);// 抬头
        deliveryModeView = (TextView) findViewById(R.id.txtPSFS);
        cinemaView=(TextView)findViewById(R.id.txt_cc);
        filmNameView=(TextView)findViewById(R.id.txt_film_name);// 电影名称 显示。

        priceView = (TextView) findViewById(R.id.tv_price);
        seatView = (TextView) findViewById(R.id.txt_seat);
        // The title bar and the film name view both show the cinema name.
        titleView.setText(cinemaName);

        filmNameView.setText(cinemaName);

        noDataView = (TextView) findViewById(R.id.nodata);
        noDataView.setOnClickListener(this);

        // Must be bound before loadOrderData runs, because requestOrderDetail makes it visible.
        loadingLayout= (RelativeLayout) findViewById(R.id.rl_loading);
        phoneInput=(EditText)findViewById(R.id.et_input_myself_phone);// 用户手机号
    }

    final void loadOrderData() {
        // When offline, the no-data view appears, and tapping it calls this method again.
        if (NetworkUtil.isNetworkAvailable(this))   // 有网络
            requestOrderDetail();
        else {
            ToastUtil.showResource(R.string.checknetwork);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    RelativeLayout loadingLayout;// 加载框

    /**
     * 查询订单详情
     */
    private void requestOrderDetail() {
        loadingLayout.setVisibility(View.VISIBLE);
        RequestParams requestParams = new RequestParams();
        // The whole order message goes as one "data" parameter. submitOrder sends the same string
        // again as "seatInfo".
        requestParams.addBodyParameter("data", orderMessage);
        HttpManager.postWithDialog(this, ApiUrls.movieCalculateOrderUrl, requestParams, new FilmOrderCallback(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeft:// 返回
                finish();
                break;
            case R.id.nodata:// 重新加载
                noDataView.setVisibility(View.GONE);
                loadOrderData();
                break;
            case R.id.tv_now_order:// 现在下单。

                MobclickAgent.onEvent(this, "film_Seat_order");
                // Read when the button is tapped and kept in a field for submitOrder. An empty
                // value and a value that fails isMobileNumber each stop the submit with a toast.
                phoneNumber=phoneInput.getText().toString();

                if (TextUtils.isEmpty(phoneNumber)){
                    ToastUtil.showText("亲 请输入你的手机号码");
                    return;
                }

                if (!ValidateUtils.isMobileNumber(phoneNumber)){
                    ToastUtil.showText("亲 请输入有效的手机号码");
                    return;
                }
                submitOrder();// 提交订单
                break;
            default:
                break;
        }
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("productPlayId", productPlayId);
            params.addBodyParameter("results", results);
            params.addBodyParameter("seatStr", seatStr);
            params.addBodyParameter("seatInfo", orderMessage);
            params.addBodyParameter("productType", "1"); // 1为电影
            params.addBodyParameter("num", ticketNum + "");
            // The app's version code, sent as a decimal string.
            params.addBodyParameter("version", String.valueOf(ChannelUtil.getVersionCode(this.getApplicationContext())));
            params.addBodyParameter("customerPhone",""+phoneNumber);
            params.addBodyParameter("equipmentsystem", DialogUtils.getEquipmentSystem(this.getApplicationContext()));
            HttpManager.postWithDialog(this, ApiUrls.movieCreateOrderUrl, params, new OrderPayCallback(this));
        } else
            ToastUtil.showResource(R.string.network_not_connected);
    }

    /**
     * Each screen is finished only if its getInstance returns non-null, so screens that are
     * already gone are skipped.
     */
    final void finishRelatedActivities() {
        if (SelectFilmNumberActivity.getInstance() != null)
            SelectFilmNumberActivity.getInstance().finish();
        if (SelectFilmActivity.getInstance() != null)
            SelectFilmActivity.getInstance().finish();
        if (FilmDetailsActivity.getInstance() !=
                null)
            FilmDetailsActivity.getInstance().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page and session that onPause ends in the reverse order.
        MobclickAgent.onPageStart("com.caltevex.ticketapp.SubmitFilmOrderActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("com.caltevex.ticketapp.SubmitFilmOrderActivity");
    }

}
