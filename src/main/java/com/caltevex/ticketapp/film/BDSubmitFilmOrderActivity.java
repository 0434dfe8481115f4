/*
 * Confirm-and-pay screen for a film ticket order. onCreate reads the order message, cinema name,
 * film, sequence number and language from the launching intent, builds the views, and posts the
 * message to the order-calculation endpoint; SubmitFilmOrderRequestCallback handles the reply. The
 * order button validates the phone number and then posts a create-order request, answered by
 * SubmitFilmOrderPayCallback. That request is built from the message and from package-visible
 * fields that must be filled first. closePreviousPages lets other classes finish the earlier
 * booking screens, and onResume and onPause pair the page analytics events.
 */
package com.caltevex.ticketapp.film;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.BaseActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.FilmInfo;
import com.caltevex.ticketapp.model.TicketOrderInfo;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.ChannelUtil;
import com.caltevex.ticketapp.util.BitmapUtil;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.ValidateUtils;

/**
 * @Description:提交订单页
 *
 */
public class BDSubmitFilmOrderActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout loadingLayout;
    /**
     * Shown when the network is unavailable. Tapping it hides it again and repeats loadData.
     */
    RelativeLayout noDataLayout;
    TicketOrderInfo orderInfo;
    TextView languageText;
    String language;
    private ImageView juciImage;
    private ImageView lineImage;

    private String cinemaName;
    private String message;
    private String seqNo;
    private String phone;
    private FilmInfo filmInfo;

    ImageView productImage;
    private TextView filmNameText;
    TextView deliveryText;
    TextView ccText;
    TextView tvFilmTing;
    EditText phoneInput;
    TextView priceText;
    private TextView seatText;

    /**
     * These four values go straight into the create-order request. This class never assigns them,
     * so they must be set before the order button is pressed.
     */
    String ticketNum;
    String productPlayId;
    String results;
    String seatStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取上个界面传过来的值
        message = getIntent().getStringExtra("message");
        // Extras are read with the keys exactly as spelled here, and these must match the keys the
        // launching screen put in the intent.
        cinemaName = getIntent().getStringExtra("cineamaName");
        filmInfo = (FilmInfo) getIntent().getSerializableExtra("filmList");
        seqNo = getIntent().getStringExtra("seqNo");
        language = getIntent().getStringExtra("lanuage");

        // The layout must be set before initViews, because findViewById needs it. initViews must
        // run before loadData, because loadData may show noDataLayout.
        setContentView(R.layout.activity_submit_bdfilmorder);

        initViews();
        loadData();

        setChoiceListener(new SubmitFilmOrderDialogListener(this));
    }

    /**
     * 显示布局控件
     */
    private void initViews() {
        findViewById(R.id.titleLeft).setOnClickListener(this);

        findViewById(R.id.tv_now_order).setOnClickListener(this);

        TextView titleTextView = (TextView) findViewById(R.id.titleText);

        productImage = (ImageView) findViewById(R.id.imgProduct);
        languageText = (TextView) findViewById(R.id.tv_film_yuyan);
        tvFilmTing = (TextView) findViewById(R.id.tv_film_ting);
        deliveryText = (TextView) findViewById(R.id.txtPSFS);

        ccText = (TextView) findViewById(R.id.txt_cc);
        filmNameText = (TextView) findViewById(R.id.txt_film_name);
        priceText = (TextView) findViewById(R.id.tv_price);

        titleTextView.setText(cinemaName);

        filmNameText.setText(cinemaName);

        // 初始化各个控件对象
        noDataLayout = (RelativeLayout) findViewById(R.id.nodatas);
        noDataLayout.setOnClickListener(this);

        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        phoneInput = (EditText) findViewById(R.id.et_input_myself_phone);

        seatText = (TextView) findViewById(R.id.gv_films_zuowei);

        lineImage = (ImageView) findViewById(R.id.line_image);
        // Both decorative images are decoded from drawables and passed through
        // BitmapUtil.resizeBitmap with the screen width from ScreenUtil.
        lineImage.setImageBitmap(BitmapUtil.resizeBitmap(ScreenUtil.getScreenWidth(this), BitmapFactory.decodeResource(
                this.getResources(), R.drawable.coupon_horicontal_line)));

        juciImage = (ImageView) findViewById(R.id.juci_image);
        juciImage.setImageBitmap(BitmapUtil.resizeBitmap(ScreenUtil.getScreenWidth(this), BitmapFactory
                .decodeResource(this.getResources(), R.drawable.product_item_small_icon)));

    }

    /**
     * Shows the seat string with each "|" separator turned into a space, so "A1|A2" becomes "A1
     * A2". The second log line records how many "#"-separated parts the text has. seats must be
     * non-null, because it is dereferenced directly.
     */
    void showSeats(String seats) {
        Log.i("SubmitFilmOrderActivity", seats);
        String spacedSeats = seats.toString().replace("|", " ");
        Log.i("SubmitFilmOrderActivity", spacedSeats.toString().split("#").length + "");

        seatText.setText(spacedSeats);
    }

    /**
     * 加载数据
     */
    final void loadData() {
        // When offline, a toast and the no-data layout appear; tapping that layout calls this
        // method again. When online, the calculation request is sent.
        if (!NetworkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.checknetwork);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            requestOrderInfo();
        }
    }

    private void requestOrderInfo() {
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        // The whole order message from the previous screen is sent as the single "data" body
        // field.
        params.addBodyParameter("data", message);
        HttpManager.postWithDialog(this, ApiUrls.movieCalculateOrderUrl, params,
                new SubmitFilmOrderRequestCallback(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 按钮点击事件相关处理
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeft: // 返回
                finish();
                break;
            case R.id.nodatas: // 重新加载
                noDataLayout.setVisibility(View.GONE);
                loadData();
                break;
            case R.id.tv_now_order://跳转页面
                MobclickAgent.onEvent(this, "film_Seat_order");
                // The phone number is stored in the field because submitOrder reads it from there.
                // Empty and invalid numbers get different toasts, and only a valid number reaches
                // submitOrder.
                phone = phoneInput.getText().toString();

                if (TextUtils.isEmpty(phone)) {

                    ToastUtil.showToast("亲 请输入你的手机号码");
                } else if (!ValidateUtils.isValidPhone(phone)) {

                    ToastUtil.showToast("亲 请输入有效的手机号码");

                } else {
                    submitOrder();
                }
                break;

            default:
                break;
        }
    }

    private void submitOrder() {

        // Connectivity is checked again at submit time, separately from loadData's earlier check.
        if (!NetworkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_not_connected);
        } else {
            com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
            params.addBodyParameter("productPlayId", productPlayId);
            params.addBodyParameter("results", results);
            params.addBodyParameter("seatStr", seatStr);
            params.addBodyParameter("seatInfo", message);
            // productType is always the fixed value "1", and version is the app's numeric version
            // code as decimal text.
            params.addBodyParameter("productType", "1");
            // Concatenating with "" turns a null ticketNum into the text "null" instead of a null
            // parameter.
            params.addBodyParameter("num", "" + ticketNum);
            params.addBodyParameter("version", String.valueOf(ChannelUtil.getVersionCode(getApplicationContext())));
            params.addBodyParameter("customerPhone", "" + phone);
            params.addBodyParameter("equipmentsystem", DialogUtils.getEquipmentSystem(getApplicationContext()));
            HttpManager.postWithDialog(this, ApiUrls.movieCreateOrderUrl, params, new SubmitFilmOrderPayCallback(this));
        }
    }

    /**
     * 关闭前一个页面
     */
    final void closePreviousPages() {
        // 关闭之前点的选择张数界面
        if (BDSelectFilmNumberActivity.getInstance() != null) {
            // Each earlier booking screen is finished only if its static getInstance currently
            // returns an instance; screens that return null are skipped.
            BDSelectFilmNumberActivity.getInstance().finish();
        }

        if (BDSelectFilmActivity.getInstance() != null) {
            BDSelectFilmActivity.getInstance().finish();
        }
        if (BDFilmDetailsActivity.getInstance() != null) {
            BDFilmDetailsActivity.getInstance().finish();
        }

        if (BDFilmSelectSeatActivity.getInstance() != null) {
            BDFilmSelectSeatActivity.getInstance().finish();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name given to onPageStart must equal the one given to onPageEnd in onPause, so
        // the two events pair up.
        MobclickAgent.onPageStart("com.caltevex.ticketapp.film.SubmitFilmOrderActivity"); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("com.caltevex.ticketapp.film.SubmitFilmOrderActivity");
    }
}
