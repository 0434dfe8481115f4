/*
 * Shows the result of a seat-grab attempt passed in by the previous page and routes the user
 * onward. onCreate injects the annotated views and reads the SeatLockInfo and order details from
 * the intent. updateResultView then switches between the success and failure layouts. The go-seat
 * button's label records which case applied, and onClick reads it back to choose between reopening
 * the product page and opening seat selection for the same order. Either order button opens the
 * order list and closes the product and seat pages.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.custom.vg.list.CustomListView;
import com.caltevex.ticketapp.model.SeatLockInfo;

public class XFXQResultPageActivity extends Activity implements View.OnClickListener {
    @com.lidroid.xutils.view.annotation.ViewInject(R.id.titleText)
    private TextView titleText;//标题

    @com.lidroid.xutils.view.annotation.ViewInject(R.id.titleLeft)//返回
    private TextView backButton;

    @com.lidroid.xutils.view.annotation.ViewInject(R.id.linear_layout)//普通布局
    private LinearLayout resultLayout;
    @com.lidroid.xutils.view.annotation.ViewInject(R.id.xfxq_look_order)
    private TextView lookOrderButton;//查看订单

    @com.lidroid.xutils.view.annotation.ViewInject(R.id.xfxq_go_seat)
    private TextView goSeatButton;

    @com.lidroid.xutils.view.annotation.ViewInject(R.id.xfxq_look_order1)
    private TextView lookOrderButton1;//查看订单

    @com.lidroid.xutils.view.annotation.ViewInject(R.id.image_result_icon)
    private ImageView resultIcon;//抢座成功||抢座失败 图标

    @com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_result_state)
    private TextView resultStateText;//抢座成功||抢座失败 文字

    @com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_suc_prompt)//抢座成功后 提示
    private LinearLayout successPromptLayout;
    @com.lidroid.xutils.view.annotation.ViewInject(R.id.suc_order_id)
    private TextView successOrderIdText;//订单号
    @com.lidroid.xutils.view.annotation.ViewInject(R.id.suc_product_name)
    private TextView successProductNameText;//影片名称

    @com.lidroid.xutils.view.annotation.ViewInject(R.id.listview_suc)
    private CustomListView seatListView;
    /**
     * Created only on the success path, and attached to the list only when seat info is non-empty.
     */
    private SeatResultAdapter seatAdapter;
    String[] seatArray;

    @com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_fail_prompt)
    private LinearLayout failPromptLayout;//抢座失败后 提示
    @com.lidroid.xutils.view.annotation.ViewInject(R.id.error_order_id)
    private TextView errorOrderIdText;
    @com.lidroid.xutils.view.annotation.ViewInject(R.id.error_product_name)
    private TextView errorProductNameText;
    @com.lidroid.xutils.view.annotation.ViewInject(R.id.error_message_tv)
    private TextView errorMessageText;

    /**
     * Read from the "XfxqXZResult" extra; every branch of updateResultView depends on it.
     */
    private SeatLockInfo lockResult;
    /**
     * maxTickets, qzPrice and productId are passed on unchanged to SelectSeatActivity or
     * ProductActivity when the user continues.
     */
    private int maxTickets;
    private float qzPrice;
    private String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xfxq_result_page);
        // Must run after setContentView, because it fills the annotated fields from the inflated
        // layout. Every field access below depends on it.
        com.lidroid.xutils.ViewUtils.inject(this);
        titleText.setText("抢座结果页");
        if (getIntent() != null) {
            lockResult = (SeatLockInfo) ((getIntent().getExtras()).getSerializable("XfxqXZResult"));
            maxTickets = getIntent().getIntExtra("maxTickets", 0);
            // The extra key is spelled "ProuctId" both here and where the id is passed on.
            productId = getIntent().getStringExtra("ProuctId");
            qzPrice = getIntent().getFloatExtra("qzPrice", 0);
        }

        backButton.setOnClickListener(this);
        lookOrderButton.setOnClickListener(this);
        goSeatButton.setOnClickListener(this);
        lookOrderButton1.setOnClickListener(this);

        updateResultView();
    }

    /**
     * On success it shows the order, film and seats, then offers either another grab or the order
     * list, depending on getNeedRushSeat. On failure it shows the order, film and server message,
     * and always offers another try.
     */
    private void updateResultView() {
        if (lockResult.getLockStatus()) {
            successPromptLayout.setVisibility(View.VISIBLE);
            failPromptLayout.setVisibility(View.GONE);
            seatAdapter = new SeatResultAdapter(this);
            resultIcon.setBackgroundResource(R.drawable.icon_xfxq_result_successful);
            resultStateText.setText(R.string.xfxq_qz_success);
            successOrderIdText.setText(lockResult.getOrderid());
            successProductNameText.setText(lockResult.getProductName());
            // Seat info is a comma-separated string: "A1,A2" becomes two entries. When it is null
            // or empty, the list gets no adapter.
            if (lockResult.getSeatInfo() != null && !"".equals(lockResult.getSeatInfo())) {
                seatArray = lockResult.getSeatInfo().split(",");
                seatAdapter.setSeats(seatArray);
                seatListView.setAdapter(seatAdapter);
            }
            // Only the value 1 keeps the retry row. Any other value hides it and shows the second
            // order button instead.
            if (lockResult.getNeedRushSeat() == 1) {//需要继续抢座
                lookOrderButton1.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);
                // onClick compares against this exact label, so a change to the text here must be
                // matched there.
                goSeatButton.setText("继续抢座");
            } else {
                resultLayout.setVisibility(View.GONE);
                lookOrderButton1.setVisibility(View.VISIBLE);
            }
        } else {//抢座失败
            successPromptLayout.setVisibility(View.GONE);
            failPromptLayout.setVisibility(View.VISIBLE);
            resultIcon.setBackgroundResource(R.drawable.icon_xfxq_result_failed);
            resultStateText.setText("抢座失败！");
            errorOrderIdText.setText(lockResult.getOrderid());
            errorProductNameText.setText(lockResult.getProductName());
            errorMessageText.setText(lockResult.getLockMsg());
            lookOrderButton1.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            goSeatButton.setText("再试试");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeft:
                finish();
                break;
            case R.id.xfxq_look_order://查看订单
                openOrderList();
                break;
            case R.id.xfxq_go_seat://继续选座
                // The label tells apart the two states set by updateResultView. After a partial
                // success it reopens the product page; after a failure it reopens seat selection
                // for the same order.
                if (goSeatButton.getText().toString().equals("继续抢座")) {
                    openProductPage();
                    finish();
                } else {
                    Intent intent = new Intent(XFXQResultPageActivity.this, SelectSeatActivity.class);
                    intent.putExtra("orderId", lockResult.getOrderid());//携带订单ID
                    intent.putExtra("maxTickets", maxTickets);
                    intent.putExtra("qzPrice", qzPrice);
                    intent.putExtra("isQZ", true);
                    // Concatenating with "" turns a null id into the text "null" rather than
                    // leaving the extra missing.
                    intent.putExtra("ProuctId", "" + productId);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.xfxq_look_order1://查看订单
                openOrderList();
                break;
        }
    }

    private void openProductPage() {
        Intent intent = new Intent(XFXQResultPageActivity.this, ProductActivity.class);
        intent.putExtra("product_id", "" + productId);
        this.startActivity(intent);
    }

    /**
     * 进入订单列表
     */
    private void openOrderList() {
        // The order list is started and then the product and seat pages are finished, so backing
        // out of the order list does not return to them.
        startActivity(new Intent(this, OrderListActivity.class));
        if (ProductActivity.getInstance() != null) {
            ProductActivity.getInstance().finish();
        }
        if (SelectSeatActivity.getInstance() != null) {
            SelectSeatActivity.getInstance().finish();
        }
        finish();
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
