/*
 * An Android screen that lets each tourist in an order add two extra venue tickets, keeps a
 * running total, and then hands everything to PalaceOrderSubmitActivity. onCreate reads the order
 * from the launching intent and takes full and discount prices for venue types 2 and 4 from
 * extraList. It then builds the views and a PalaceExtraAdapter that calls back into this activity.
 * Count callbacks set the per-tourist flags in the shared userList, and select callbacks feed
 * priceMap, whose sum is the total. The order buttons pass userList and that total on.
 * loadIntentData must run before initViews, since the prices fill the price text and the adapter.
 */
package com.caltevex.ticketapp.palace;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.adapter.PalaceExtraAdapter;
import com.caltevex.ticketapp.base.BaseActivity;
import com.caltevex.ticketapp.model.ExtraItem;
import com.caltevex.ticketapp.model.OrderItem;
import com.caltevex.ticketapp.model.Tourist;
import com.caltevex.ticketapp.util.BitmapUtil;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.widget.ShareDialog2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PalaceExtraActivity extends BaseActivity implements View.OnClickListener, PalaceExtraAdapter.OnCountChangeListener,PalaceExtraAdapter.OnSelectChangeListener {
    private static PalaceExtraActivity currentInstance;
    private TextView priceInfoView;
    private TextView priceInfoLine;
    private TextView guanInfoView;
    private TextView guanInfoLine;
    private TextView totalPriceView;
    private ListView palaceListView;
    private PalaceExtraAdapter adapter;
    private ShareDialog2 shareDialog;
    private Bitmap shareIcon;
    ImageView bottomImage;
    private Context context;
    private RelativeLayout titleLayout;
    private ImageView backView;
    private TextView titleText;
    private ImageView shareButton;
    private TextView introduceText;
    private ImageView selectAllButton;
    /**
     * Full price (group_type 1) for venue type 2, set in loadIntentData; stays 0 if extraList has
     * no such item.
     */
    private int treasurePrice;
    /**
     * Holds the most recently created instance; stays null until the first onCreate, and is
     * cleared when that instance is destroyed.
     */
    private int clockPrice;
    /**
     * Tracks whether every tourist has both extras at 1; onClick uses it to choose between
     * selecting and clearing all, and onCountChanged recomputes it.
     */
    private boolean allSelected;
    private TextView cancelOrderView;
    private TextView nowOrderView;
    private String orderDate;
    private boolean isPm;
    private String phone;
    private TextView ticketPriceView;
    /**
     * Discount price (group_type 2); 0 means no discount item was found, and the price text then
     * shows the full price instead.
     */
    private int treasureDiscountPrice =0;
    private int clockDiscountPrice =0;
    private int groupType;
    private List<OrderItem> orderList = new ArrayList<OrderItem>();
    private List<Tourist> userList = new ArrayList<Tourist>();
    private List<ExtraItem> extraList = new ArrayList<ExtraItem>();
    private String shareTitle = "去故宫，用票达";
    private String shareContent = "不想淹没在故宫售票处的人海里？用票达APP购票轻松又便捷！小伙伴们都在用，就差你了。";
    private String shareUrl = "http://m.ticketshop.example/zhuanti/gugong/index.html";
    /**
     * Selected price per adapter row position; a new value for a position replaces the old one, so
     * each row is counted once in the total.
     */
    Map<Integer, Integer> priceMap = new HashMap<Integer, Integer>();
    /**
     * Last total computed by onSelectChanged, sent as "priceSum"; openOrderSubmit(0) resets it to
     * 0.
     */
    int totalPrice = 0;

    public static PalaceExtraActivity getInstance() {
        return currentInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_palace_extra);
        context = this;
        currentInstance = this;
        loadIntentData();
        initViews();
        initTitle();
        bindClickListeners();
    }

    /**
     * The intent must carry "extraList", because the loop below reads it with no null check;
     * absent boolean and int extras default to false and 0.
     */
    private void loadIntentData() {
        if (getIntent() != null) {
            userList =  (List<Tourist>)getIntent().getSerializableExtra("userList");
            extraList =(List<ExtraItem>)getIntent().getSerializableExtra("extraList");
            isPm = getIntent().getBooleanExtra("isPm",false);
            orderDate = getIntent().getStringExtra("date");
            orderList = (List<OrderItem>)getIntent().getSerializableExtra("orderList");
            phone = getIntent().getStringExtra("phone");
            groupType = getIntent().getIntExtra("groupType",0);
        }

        // Sorts extras by venue and group type; items with other types are ignored, and a later
        // duplicate overwrites an earlier price. Example: {type 2, group 1, 40} and {type 2, group
        // 2, 20} give treasurePrice 40 and treasureDiscountPrice 20.
        for(int i = 0;i <extraList.size();i++){
            if(extraList.get(i).getVenues_type() == 2){
                if(extraList.get(i).getGroup_type() == 1){
                treasurePrice = extraList.get(i).getPrice();
                }else if(extraList.get(i).getGroup_type() == 2){
                    treasureDiscountPrice =extraList.get(i).getPrice();
                    extraList.get(i).setId(extraList.get(i).getId());
                }
            }else if(extraList.get(i).getVenues_type() == 4) {
                if (extraList.get(i).getGroup_type() == 1) {
                clockPrice = extraList.get(i).getPrice();
                }else if(extraList.get(i).getGroup_type() == 2) {
                    clockDiscountPrice = extraList.get(i).getPrice();
                    extraList.get(i).setId(extraList.get(i).getId());
                }
            }
        }
    }

    @SuppressLint("ResourceAsColor")
    private void initTitle() {
        titleText.setText("珍宝馆 & 钟表馆");
        titleText.setVisibility(View.GONE);
        titleText.setTextColor(Color.WHITE);
        introduceText.setText(getString(R.string.palace_extra_introduce));
        introduceText.setVisibility(View.GONE);
    }

    private void bindClickListeners() {
        backView.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        cancelOrderView.setOnClickListener(this);
        nowOrderView.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        priceInfoView.setOnClickListener(this);
        guanInfoView.setOnClickListener(this);
    }

    private void initViews() {
        // Decoded once and reused by the share dialog on every share click.
        shareIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_palace_share);
        titleLayout = (RelativeLayout) findViewById(R.id.rLayout_palace_title);
        // Transparent, so the title bar shows the content behind it.
        titleLayout.setBackgroundColor(Color.TRANSPARENT);
        backView = (ImageView)findViewById(R.id.tv_palace_title_back);
        titleText = (TextView) findViewById(R.id.text_title_palace);
        shareButton = (ImageView) findViewById(R.id.img_palace_introduce_share);
        introduceText = (TextView) findViewById(R.id.tv_palace_extra_introduce);
        selectAllButton = (ImageView)findViewById(R.id.img_select_all);
        cancelOrderView  = (TextView)findViewById(R.id.tv_cancle_order);
        nowOrderView  = (TextView)findViewById(R.id.tv_now_order);
        ticketPriceView = (TextView)findViewById(R.id.tv_ticketPrice);
        totalPriceView = (TextView)findViewById(R.id.tv_total_price);
        priceInfoView = (TextView) findViewById(R.id.priceInfo);
        priceInfoLine = (TextView) findViewById(R.id.priceInfo_line);
        guanInfoView = (TextView) findViewById(R.id.guanInfo);
        guanInfoLine = (TextView) findViewById(R.id.guanInfo_line);

        bottomImage = (ImageView) findViewById(R.id.view_bottom);
        // Scales the decoded bottom image to the full screen width.
        bottomImage.setImageBitmap(BitmapUtil.scaleToWidth(ScreenUtil.getScreenWidth(context),
                BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.product_item_small_icon)));
        totalPriceView.setText("总计：￥0");
        // Senior and student prices fall back to the full price when no discount was found.
        // Example: treasurePrice 40 with treasureDiscountPrice 0 shows 40 for all three ticket
        // kinds.
        ticketPriceView.setText("\t\t珍宝馆门票：成人票"+treasurePrice+"元，"+
                "老人票"+(treasureDiscountPrice !=0?treasureDiscountPrice :treasurePrice)+"元，"+
                "学生票"+(treasureDiscountPrice !=0?treasureDiscountPrice :treasurePrice)+"元。\n"+
                "\t\t钟表馆门票：成人票"+clockPrice+"元，"+
                "老人票"+(clockDiscountPrice !=0?clockDiscountPrice:clockPrice)+"元，"+
                "学生票"+(clockDiscountPrice !=0?clockDiscountPrice:clockPrice)+"元。");
        palaceListView = (ListView)findViewById(R.id.lv_palace_extra);
        // This activity is passed as both the count listener and the select listener, so row
        // changes reach onCountChanged and onSelectChanged.
        adapter = new PalaceExtraAdapter(context,userList,treasurePrice,clockPrice,treasureDiscountPrice,clockDiscountPrice,this,this);
        palaceListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_now_order:
                MobclickAgent.onEvent(context,"gugong_extra_balance");
                // Type 1 keeps the chosen extras and the current total.
                openOrderSubmit(1);
                break;
            case R.id.tv_cancle_order:
                MobclickAgent.onEvent(context, "gugong_extra_noneed");
                // Type 0 clears every tourist's extras and sends a total of 0.
                openOrderSubmit(0);
                break;
            case R.id.priceInfo:
                selectTab(0);
                break;
            case R.id.guanInfo:
                selectTab(1);
                break;
            case R.id.img_select_all:
                MobclickAgent.onEvent(context, "gugong_extra_all");
                // Toggles all tourists between both extras off and both on, with the total, then
                // updates the adapter so its rows match the tourist data.
                if(allSelected){
                    // Each row gets a price of 0 through onSelectChanged, so the shown total drops
                    // to 0.
                    selectAllButton.setImageResource(R.drawable.safe_normal);
                    for (int i = 0; i < userList.size(); i++) {
                        userList.get(i).setTreasure(0);
                        userList.get(i).setClock(0);
                        onSelectChanged(i, 0);
                    }
                    adapter.deselectAll();
                    allSelected = false;
                }else{
                    selectAllButton.setImageResource(R.drawable.safe_selected);
                    for (int i = 0; i < userList.size(); i++) {
                        userList.get(i).setTreasure(1);
                        userList.get(i).setClock(1);
                        // The total takes every tourist's row price, also of rows not on screen,
                        // by the adapter's rule for senior and student tickets.
                        String type = userList.get(i).getTicketType();
                        // Needs a non-null ticket type. Example: full prices 40 and 50, discounts
                        // 20 and 25; a senior row gives 45 and an adult row gives 90, so the total
                        // is 135.
                        onSelectChanged(i, type.equals("老人票") || type.equals("学生票")
                                ? treasureDiscountPrice + clockDiscountPrice : treasurePrice + clockPrice);
                    }
                    adapter.selectAll();
                    allSelected = true;
                }
                break;
            case R.id.tv_palace_title_back:
                MobclickAgent.onEvent(context, "gugong_back");
                finish();
                break;
            case R.id.img_palace_introduce_share:
                MobclickAgent.onEvent(context, "gugong_share");
                // The dialog is built on the first share click and reused; its data is set again
                // on each show.
                if (null == shareDialog) {
                    shareDialog = new ShareDialog2(context, R.style.ListDialog);
                }
                if (null != shareDialog) {
                    shareDialog.setShareData(shareTitle, shareIcon, shareContent, 1, shareUrl);
                    shareDialog.showWithGravity(Gravity.BOTTOM);
                }
                break;
        }
    }

    /**
     * Copies the order, both price pairs, the lists and the total into the intent, then finishes
     * this screen, so leaving the submit screen does not come back here.
     */
    private void openOrderSubmit(int type) {
        Intent intent  = new Intent(context,PalaceOrderSubmitActivity.class);
        if(type ==0){
            for (int i = 0; i < userList.size(); i++) {
                userList.get(i).setClock(0);
                userList.get(i).setTreasure(0);
            }
            totalPrice = 0;
        }
        intent.putExtra("date", orderDate);
        intent.putExtra("isPm", isPm);
        intent.putExtra("phone", phone);
        intent.putExtra("treasurePrice", treasurePrice);
        intent.putExtra("clockPrice", clockPrice);
        intent.putExtra("half_treasurePrice", treasureDiscountPrice);
        intent.putExtra("half_clockPrice", clockDiscountPrice);
        intent.putExtra("userList", (Serializable)userList);
        intent.putExtra("orderList", (Serializable)orderList);
        intent.putExtra("extraList", (Serializable)extraList);
        intent.putExtra("priceSum", totalPrice);
        intent.putExtra("groupType",groupType);
        // Passes the chosen type on, so the submit screen knows whether extras were taken.
        intent.putExtra("isShow",type);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCountChanged(int position, int type, int count) {
        // Type 0 sets the treasure count and type 1 the clock count; any other type only rechecks
        // the select-all state.
        if(type ==0){
            MobclickAgent.onEvent(context, "gugong_tresure");
            userList.get(position).setTreasure(count);
        }else if(type ==1){
            MobclickAgent.onEvent(context,"gugong_clock");
            userList.get(position).setClock(count);
        }
        // A count of 0 clears the select-all icon at once, even before the scan below.
        if(count == 0){
            selectAllButton.setImageResource(R.drawable.safe_normal);
        }
        // Only an exact 1 for both extras counts as selected, so a count of 2 leaves allSelected
        // false. An empty userList makes allSelected true and shows the selected icon.
        boolean anyUnselected = false;
        for(int i = 0;i< userList.size();i++){
            if(userList.get(i).getClock() != 1 || userList.get(i).getTreasure() != 1){
                anyUnselected = true;
            }
        }
        allSelected = !anyUnselected;
        if(!anyUnselected){
            selectAllButton.setImageResource(R.drawable.safe_selected);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Begins analytics page tracking; onPause ends it with the same page name, so the two must
        // stay matched.
        MobclickAgent.onPageStart("com.caltevex.ticketapp.palace.PalaceExtraActivity"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("com.caltevex.ticketapp.palace.PalaceExtraActivity");
    }

    @Override
    public void onDestroy() {
        // Clears the static reference only if it still points here, so a newer instance created
        // before this one is destroyed stays reachable.
        if (currentInstance == this) {
            currentInstance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSelectChanged(int position, int selectPrice) {
        priceMap.put(position,selectPrice);
        int totalPrice = 0;
        if (priceMap.size() > 0) {
            for (Integer key : priceMap.keySet()) {
                int price = priceMap.get(key);
                totalPrice = totalPrice + price;
            }
        }
        totalPriceView.setText("总计：￥"+totalPrice);
        this.totalPrice = totalPrice;
    }

    private void selectTab(int type){
        // Tab 0 highlights the price tab and shows the ticket text, tab 1 shows the introduction
        // instead, and any other value changes nothing.
        if (type == 0) {
            priceInfoView.setTextColor(getResources().getColor(R.color.new_title_bg));
            priceInfoLine.setBackgroundColor(getResources().getColor(R.color.new_title_bg));

            guanInfoView.setTextColor(getResources().getColor(R.color.new_text_color09));
            guanInfoLine.setBackgroundColor(getResources().getColor(R.color.white));

            ticketPriceView.setVisibility(View.VISIBLE);
            introduceText.setVisibility(View.GONE);
        } else if (type == 1) {
            guanInfoView.setTextColor(getResources().getColor(R.color.new_title_bg));
            guanInfoLine.setBackgroundColor(getResources().getColor(R.color.new_title_bg));

            priceInfoView.setTextColor(getResources().getColor(R.color.new_text_color09));
            priceInfoLine.setBackgroundColor(getResources().getColor(R.color.white));

            ticketPriceView.setVisibility(View.GONE);
            introduceText.setVisibility(View.VISIBLE);
        }
    }


}
