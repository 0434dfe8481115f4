/*
 * Shows the outcome of a payment after a short wait during which the server is asked for the
 * order's status. onCreate reads the order data from the intent; for payType 0 it takes the saved
 * order id instead. startLoadingAnimation then plays the waiting animation and, when online, posts
 * PayResultPollRunnable to run after five seconds. The query methods send POST requests to the
 * payment or palace status endpoints with result listeners, and showResult switches between the
 * success and failure layouts. The back key and each leave button call backToOrderList, which
 * opens the order list and finishes this screen and any open order or palace booking screens.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.OrderDetail;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.palace.PalaceActivity;
import com.caltevex.ticketapp.palace.PalaceAddTouristInfoActivity;
import com.caltevex.ticketapp.palace.PalaceExtraActivity;
import com.caltevex.ticketapp.palace.PalaceOrderListActivity;
import com.caltevex.ticketapp.palace.PalaceSessionActivity;
import com.caltevex.ticketapp.palace.PalaceTouristEditInfoActivity;
import com.caltevex.ticketapp.palace.PalaceTouristInfoActivity;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.widget.PhoneDialog;

import java.util.ArrayList;

/**
 * 支付结果
 */
public class PayForResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * datas, seatList, icon and prices come from the intent and are only passed on to the share
     * screen.
     */
    private String datas;
    AnimationDrawable frameAnimation;
    @SuppressWarnings("unused")
    private TextView titleText, titleLeftView, resultText, // 支付结果
            knowButton,// 已知晓(按钮)
            resultWhyText, // 支付失败原因
            backText,// 返回订单列表
            tipTitleText, tipContentText,// 小提示：文本
            back2Text,// 返回订单列表2
            phoneText;// 咨询电话
    private ImageView resultImage, weixinButton, weixinFriendButton, weiboButton;
    private LinearLayout backLayout,// 返回按钮，支付失败时出现
            successLayout,// 支付成功布局
            failureLayout,// 支付失败布局
            shareLayout,// 分享按钮布局
            placeLayout;// 订单出现问题时布局

    /**
     * -1 means no order. For payType 0 it is replaced by the id saved in shared preferences.
     */
    private int orderId = -1;
    private TextView animText;
    int payType = -1;

    ArrayList<OrderDetail> seatList = null;

    private String icon = null;
    int prices = 0;
    private int shareWay = 0;// 分享平台，1微信好友,2朋友圈,3微博

    RelativeLayout noDataLayout;
    RelativeLayout loadingLayout;
    SharedPreferences prefs;

    /**
     * Static references let other screens reach the live instance. onDestroy clears instance.
     */
    private static OrderDetailActivity orderDetailActivity;
    private static PayForResultActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        this.setContentView(R.layout.activity_pay_result);

        titleText = (TextView) findViewById(R.id.titleText);

        titleLeftView = (TextView) findViewById(R.id.titleLeft);
        titleLeftView.setVisibility(View.GONE);

        resultText = (TextView) findViewById(R.id.tv_result);

        resultImage = (ImageView) findViewById(R.id.image_pay_result);

        knowButton = (TextView) findViewById(R.id.tv_know);

        resultWhyText = (TextView) findViewById(R.id.tv_result_why);

        backLayout = (LinearLayout) findViewById(R.id.ll_pay_result_back);

        weixinButton = (ImageView) findViewById(R.id.img_weix);

        weixinFriendButton = (ImageView) findViewById(R.id.img_weix_friend);

        successLayout = (LinearLayout) findViewById(R.id.ll_pay_successful);
        failureLayout = (LinearLayout) findViewById(R.id.ll_pay_failure);

        shareLayout = (LinearLayout) findViewById(R.id.ll_pay_result_share);

        backText = (TextView) findViewById(R.id.tv_back);
        placeLayout = (LinearLayout) findViewById(R.id.ll_pay_result_place);

        tipTitleText = (TextView) findViewById(R.id.tv_ts);
        tipContentText = (TextView) findViewById(R.id.tv_tsneir);
        back2Text = (TextView) findViewById(R.id.tv_back2);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        back2Text.setOnClickListener(this);
        phoneText.setOnClickListener(this);

        noDataLayout = (RelativeLayout) findViewById(R.id.bd_rl_notdate_layout);
        loadingLayout = (RelativeLayout) findViewById(R.id.bd_rl_loading_layout);
        noDataLayout.setOnClickListener(this);

        animText = (TextView) findViewById(R.id.tv_anim);
        weiboButton = (ImageView) findViewById(R.id.img_weibo);
        weiboButton.setOnClickListener(this);
        titleLeftView.setOnClickListener(this);
        titleText.setText("支付结果");

        knowButton.setOnClickListener(this);
        backText.setOnClickListener(this);

        weixinButton.setOnClickListener(this);
        weixinFriendButton.setOnClickListener(this);

        // Missing extras leave the defaults: -1 for type and orderId, 0 for prices, and null for
        // the strings and the seat list.
        if (getIntent() != null) {
            payType = getIntent().getIntExtra("type", -1);
            orderId = getIntent().getIntExtra("orderId", -1);
            datas = getIntent().getStringExtra("datas");
            seatList = (ArrayList<OrderDetail>) getIntent().getSerializableExtra("listSeat");
            icon = getIntent().getStringExtra("icon");
            prices = getIntent().getIntExtra("prices", 0);
        }

        // For payType 0, the id saved under "orderId" in the bask_single_data preferences
        // overrides the intent's id. It becomes -1 if nothing was saved.
        prefs = getSharedPreferences("bask_single_data", MODE_PRIVATE);
        if (payType == 0) {
            orderId = prefs.getInt("orderId", -1);// 获取保存的订单id
        }

        startLoadingAnimation();

    }

    private void startLoadingAnimation() {
        frameAnimation = (AnimationDrawable) animText.getBackground();
        // The animation loops until stopped and keeps running while the poll is pending.
        frameAnimation.setOneShot(false);
        frameAnimation.start();

        int duration = 0;
        for (int i = 0; i < frameAnimation.getNumberOfFrames(); i++) {
            duration += frameAnimation.getDuration(i);
        }

        // The status poll is scheduled only when online. Offline, the no-data layout appears, and
        // tapping it calls this method again.
        if (NetworkUtil.isNetworkConnected(this)) {
            loadingLayout.setVisibility(View.VISIBLE);

            // The Handler is created on the main thread, so the runnable runs there after 5000 ms.
            // Each call posts its own delayed runnable, so every retry schedules a separate poll.
            Handler orderStatusQueryTimer = new Handler();
            orderStatusQueryTimer.postDelayed(new PayResultPollRunnable(this), 5000);
        } else {
            loadingLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            if (frameAnimation != null) {
                frameAnimation.stop();
            }

        }
    }

    /**
     * Tip texts and the failure areas depend on payType: 0 and 2 each have their own, and other
     * values leave those views as the layout defines them.
     */
    final void showResult(boolean paySucc, String failMsg) {
        if (paySucc) {
            // 2--故宫支付
            resultText.setText("支付成功");
            resultText.setTextColor(getResources().getColor(R.color.new_title_bg));
            resultImage.setBackground(getResources().getDrawable(R.drawable.icon_zhifuwancheng));
            if (payType == 0) {
                tipTitleText.setText("《安全提示》");
                tipContentText.setText(R.string.pay_result_nrong);
            } else if (payType == 2) {
                tipTitleText.setText("《参观提示》");
                tipContentText.setText(R.string.pay_result_nrong_place);
            }
            successLayout.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.VISIBLE);
            failureLayout.setVisibility(View.GONE);
            backLayout.setVisibility(View.GONE);
        } else {
            successLayout.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
            resultImage.setBackground(getResources().getDrawable(R.drawable.icon_zhifushibai));
            resultText.setTextColor(getResources().getColor(R.color.text_blue_color01));
            // A null failMsg keeps the reason text from the layout.
            if (failMsg != null) {
                resultWhyText.setText(failMsg);
            }
            if (payType == 0) {
                resultText.setText("支付出现问题了");
                failureLayout.setVisibility(View.VISIBLE);
                backLayout.setVisibility(View.VISIBLE);
            } else if (payType == 2) {
                resultText.setText("呃...很抱歉，订单出现问题");
                placeLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeft:// 返回订单列表
                backToOrderList();
                break;
            case R.id.tv_know:// 已知晓，返回订单列表
                backToOrderList();
                break;
            case R.id.img_weix:// 微信好友
                // shareWay is set before shareToApp reads it: 1, 2 or 3 depending on the tapped
                // button.
                shareWay = 1;
                shareToApp();
                break;
            case R.id.img_weix_friend:// 微信朋友圈
                shareWay = 2;
                shareToApp();
                break;
            case R.id.img_weibo:
                shareWay = 3;
                shareToApp();
                break;
            case R.id.tv_back:// 返回订单列表
                backToOrderList();
                break;
            case R.id.tv_back2:// 返回订单列表2
                backToOrderList();
                break;
            case R.id.tv_phone:// 咨询电话
                new PhoneDialog(this).show();
                break;
            case R.id.bd_rl_notdate_layout:// 无网络情况
                // Tapping the offline layout restarts the animation. If the network is now up, it
                // also schedules the poll.
                startLoadingAnimation();
                break;
        }
    }

    /**
     * 跳转到晒一晒
     */
    private void shareToApp() {
        // Forwards everything this screen received from its intent plus the chosen platform, so
        // the share screen gets the same order data.
        Intent intent = new Intent(this, BaskSingleActivity.class);
        intent.putExtra("shareWay", shareWay);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", payType);
        intent.putExtra("datas", datas);
        intent.putExtra("listSeat", seatList);
        intent.putExtra("icon", icon);
        intent.putExtra("prices", prices);
        startActivity(intent);
    }

    public static OrderDetailActivity getOrderDetail() {
        return orderDetailActivity;
    }

    public static PayForResultActivity getInstance() {
        return instance;
    }


    /**
     * 轮询服务端查询支付结果
     */
    final void queryOrderStatus() {
        // Example: orderId 123 gives paymentOrderStatusUrl + "/123". No parameters are sent, and
        // PayResultListener handles the reply.
        HttpManager.post(ApiUrls.paymentOrderStatusUrl + "/" + orderId, null, new PayResultListener(this));
    }

    /**
     * 查询一个故宫的订单的状态
     */
    final void queryOrderDetail() {
        // Uses the same URL shape on the palace order status endpoint, and the reply goes to
        // PayResultSimpleListener.
        HttpManager.post(ApiUrls.imperialPalaceOrderStatusUrl + "/" + orderId, null, new PayResultSimpleListener(this));
    }

    public void backToOrderList() {
        Intent intent = new Intent(getApplicationContext(), OrderListActivity.class);
        // The index extra is added only for payType 2 (palace payment), with the value 2.
        if (payType == 2) {// 故宫支付
            intent.putExtra("index", payType);
        }
        startActivity(intent);
        // startActivity does not create the new list screen immediately, so the getInstance calls
        // below run before its onCreate and only see screens that already existed.
        finish();

        // Each static getter is checked for null because that screen may not be open. Finishing
        // them clears the order and booking screens below the new list.
        if (OrderListActivity.getInstance() != null) {
            OrderListActivity.getInstance().finish();
        }
        if (OrderDetailActivity.getInstance() != null) {
            OrderDetailActivity.getInstance().finish();
        }
        if (SubmitOrderNewActivity.getInstance() != null) {
            SubmitOrderNewActivity.getInstance().finish();
        }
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
        if (PuFaNotSignedActivity.getInstance() != null) {
            PuFaNotSignedActivity.getInstance().finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The reference is cleared only if it still points here, so destroying an older instance
        // does not drop a newer instance's reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key always leads to the order list and returns true to consume the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backToOrderList();
            return true;
        }
        return false;
    }

}
