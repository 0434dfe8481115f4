/*
 * Lets the user choose a ticket price for one show and a ticket count, then opens either the
 * real-name ID screen or the order screen, or the stock-out registration screen. onCreate reads
 * the show's details from the launching intent, and refreshData requests the show's plays through
 * HttpManager with a callback bound to this activity. showProduct makes a price current, and the
 * quick 3/4/5 buttons, the press-and-hold +/- threads and the next button all read and change the
 * shared selectedProduct and orderCount. updateCountButtons and updateTicketCountButtons read
 * selectedProduct directly, so showProduct has to run before the count controls are used.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.config.ApiVersion;
import com.caltevex.ticketapp.model.PerformanceInfo;
import com.caltevex.ticketapp.model.PlayPriceInfo;
import com.caltevex.ticketapp.model.ProductDetail;
import com.caltevex.ticketapp.model.TicketBuyStatus;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.DateUtil;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.adapter.SessionAdapter;

import java.util.Timer;

public class ProductNumSelectActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener{
    /**
     * Status code 4 counts as sellable, like the on-sale code 1, in showProduct and in the
     * quick-choose checks; the next button then shows either label depending on stock.
     */
    private static final int STATUS_QUEHUODINGGI = 4;    //缺货登记
    private static final int TICKET_STATUS_ONSALE = 1;    //在售
    /**
     * updateTicketCountButtons sets these three flags, and onClick reads them to ignore taps on
     * quick buttons that are disabled.
     */
    private boolean canBuyFive = false;
    private boolean canBuyFour = false;
    private boolean canBuyThree = false;
    /**
     * Request code for the registration result; a RESULT_OK with this code reloads the price data
     * in onActivityResult.
     */
    private static final int QUEHUODENGJI_FINISH = 20001;
    
    /**
     * Ticket count for the order. It starts at 1, showProduct resets it to 1 and the quick buttons
     * set it to 3, 4 or 5. It is multiplied by the unit price for the total and sent on as
     * OrderNums.
     */
    int orderCount = 1;
    private int productId; //演出ID
    private Intent nextIntent;
    private boolean specialETicket;//是否特殊电子票
    /**
     * -1 when the extra is absent; startOrder forwards it unchanged.
     */
    private int buyType = -1;//取票方式
    private ProductDetail productsInfo;
    private String productName;
    private String maskPasswordId;//脱敏模板id
    private String maskId;
    private int insured;
    private String maskPasswordInfos;//脱敏信息Json
    private boolean trueBuy;//是否真实姓名购买
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null when no live instance
     * exists.
     */
    private static ProductNumSelectActivity instance;
    
    @ViewInject(R.id.titleLeft) TextView titleLeft;
    @ViewInject(R.id.titleText) TextView titleText;
    @ViewInject(R.id.ticketPriceListView) ExpandableListView ticketPriceListView;
    @ViewInject(R.id.tvPurchasingOrRealname) TextView tvPurchasingOrRealname;
    @ViewInject(R.id.rgQuicklyChoose) RadioGroup rgQuicklyChoose;
    @ViewInject(R.id.tvThree) RadioButton tvThree;
    @ViewInject(R.id.tvFour) RadioButton tvFour;
    @ViewInject(R.id.tvFive) RadioButton tvFive;
    @ViewInject(R.id.tvNum) TextView tvNum;
    @ViewInject(R.id.tvInstructions) TextView tvInstructions;
    @ViewInject(R.id.imgReduction) ImageView imgReduction;
    @ViewInject(R.id.imgAdd) ImageView imgAdd;
    @ViewInject(R.id.tvPrices) TextView tvPrices;
    @ViewInject(R.id.tvNext) TextView tvNext;
    @ViewInject(R.id.rl_loading) RelativeLayout rlLoading;
    @ViewInject(R.id.rl_nodata) RelativeLayout rlNodata;
    @ViewInject(R.id.llQuicklyChoose)LinearLayout llQuicklyChoose;
    @ViewInject(R.id.ll_pricess)LinearLayout llPricess;
    
    /**
     * Volatile so that the worker's identity check sees a replacement thread assigned from the UI
     * thread.
     */
    volatile ReduceCountThread reduceThread;
    
    /**
     * While the reduce button is held, posts message 1 to the handler every 300 ms. The loop reads
     * the shared running flag, so it stops once the flag is cleared or a newer thread replaces it,
     * and at most one more message follows.
     */
    class ReduceCountThread extends Thread {
        @Override
        public void run() {
            while (running && reduceThread == this) {
                try {
                    // Sleeps before sending, so the first repeat arrives 300 ms after the press;
                    // an interrupt skips that message but the loop keeps checking its condition.
                    Thread.sleep(300);
                    handler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                super.run();
            }
        }
    }
    
    /**
     * Add-side counterpart of reduceThread. Replacing it on each press ends the loop of the older
     * thread.
     */
    volatile AddCountThread addThread;
    
    /**
     * Same loop as ReduceCountThread but sends message 2, and it runs only while it is still the
     * current addThread.
     */
    class AddCountThread extends Thread {
        @Override
        public void run() {
            while (running && addThread == this) {
                try {
                    Thread.sleep(300);
                    handler.sendEmptyMessage(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                super.run();
            }
        }
    }

    /**
     * Price groups from the load callback; setupPriceList hands them to the adapter.
     */
    PerformanceInfo[] ticketPrices;
    
    int tempCount = 0;
    /**
     * Passed to the adapter and used in startOrder as the current time that the ticket-opening
     * time is compared against.
     */
    long currentTime = 0;
    int selectableCount = 0;
    
    /**
     * 0 skips the per-user purchase check in checkAndPurchase. Any other value makes
     * checkAndPurchase read canBuyStatus, which must then be set.
     */
    int buyLimitMode;
    
    /**
     * Passed to the adapter as its initially selected group; -1 until set elsewhere.
     */
    int selectedGroup = -1;
    
    TicketBuyStatus canBuyStatus;
    
    SessionAdapter ticketPriceAdapter;
    PlayPriceInfo selectedProduct;
    String limitHint;
    String limitHintText;
    
    private Timer timer;
    /**
     * One flag shared by both hold threads. Clearing it after releasing either button stops
     * whichever loop is running.
     */
    private volatile boolean running;
    float unitPrice;
    
    /**
     * Receives message 1 from the reduce thread and message 2 from the add thread.
     */
    Handler handler = new NumSelectHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_num_select_two2);
        ViewUtils.inject(this);
        instance = this;
        Intent i = getIntent();
        // The extra keys are read exactly as spelled and must match what the launching screen puts
        // in; missing ints default to 0 and missing booleans to false.
        productId = i.getIntExtra("ProductId", 0);
        insured = i.getIntExtra("Insured",0);
        productName = i.getStringExtra("ProductName");
        specialETicket = i.getBooleanExtra("speciatEticket",false);
        buyType = i.getIntExtra("buyType",-1);
        maskPasswordId = i.getStringExtra("maskpasswordid");
        maskId = i.getStringExtra("maskid");
        maskPasswordInfos = i.getStringExtra("maskPasswordInfos");
        trueBuy = i.getBooleanExtra("truebuy",false);
        // getExtras() is dereferenced directly, so the launching intent must carry a bundle. The
        // product detail is passed on unchanged under the same key in startOrder.
        productsInfo = (ProductDetail) i.getExtras().getSerializable("Tproducts");
        setChoiceListener(new NumSelectDialogListener(this));
        rlNodata.setOnClickListener(this);
        titleLeft.setOnClickListener(this);
        tvThree.setOnClickListener(this);
        tvFour.setOnClickListener(this);
        tvFive.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        // Touch listeners rather than click listeners, so that holding +/- can start and stop the
        // repeat threads.
        imgReduction.setOnTouchListener(this);
        imgAdd.setOnTouchListener(this);
        titleText.setText(productName);
        // Starts the first load; the loading and no-data panels switch in refreshData.
        refreshData();
    }

    /**
     * Builds a new adapter each time, wiring in the price and count change listeners with the
     * current selectedGroup and currentTime. It then hides the group indicator and opens the first
     * group.
     */
    final void setupPriceList(){
        ProductPriceChangeListener priceChangeListener = new ProductPriceChangeListener(this);
        ProductNumChangeListener numChangeListener = new ProductNumChangeListener(this);
        ticketPriceAdapter =  new SessionAdapter(this, priceChangeListener, selectedGroup, currentTime,numChangeListener);
        ticketPriceAdapter.setGroups(ticketPrices);
        ticketPriceListView.setAdapter(ticketPriceAdapter);
        ticketPriceListView.setGroupIndicator(null);
        ticketPriceListView.expandGroup(0);
    }

    // 显示所选票价：重置数量为1，更新总价、说明、限购提示和按钮状态
    void showProduct(PlayPriceInfo price) {
        selectedProduct = price;
        orderCount = 1;
        tvNum.setText(orderCount + "");
        // Total = count × unit price, converted to text and then formatted by StringUtils; with
        // count 1 it is just the unit price.
        String priceString = StringUtils.formatPrice(orderCount * price.getPrice() + "");
        tvPrices.setText(priceString);
        // Count 1 greys out the minus button.
        updateCountButtons(1);
        
        if (price.getTpExplanation() != null && !"".equals(price.getTpExplanation())) {
            tvInstructions.setText(price.getTpExplanation());
        } else {
            tvInstructions.setText("");
        }
        
        // A non-null limitHint takes priority, but the text shown is limitHintText. Without it, a
        // positive per-play limit such as 6 produces the "limit 6 per user" notice.
        if (limitHint != null) {
            tvPurchasingOrRealname.setVisibility(View.VISIBLE);
            tvPurchasingOrRealname.setText(limitHintText);
        } else if(price.getProductPlayBuyLimitNum() > 0) {
            tvPurchasingOrRealname.setVisibility(View.VISIBLE);
            tvPurchasingOrRealname.setText("此商品为限购商品，每个用户限购" + price.getProductPlayBuyLimitNum() + "张");
        } else {
            tvPurchasingOrRealname.setVisibility(View.GONE);
        }
        
        // Clears any quick-choice selection carried over from the previous price.
        rgQuicklyChoose.clearCheck();
        updateTicketCountButtons(price);
        // The label decides what tvNext does in onClick. "下一步" appears only for status 1 or 4 with
        // stock other than 0, including -1; stock 0 or any other status gives the registration
        // label.
        if (price.getStatus() == TICKET_STATUS_ONSALE || price.getStatus() == STATUS_QUEHUODINGGI) {
            if (price.getNum() == 0) {
                tvNext.setText("缺货登记");
            } else {
                tvNext.setText("下一步");
            }
        } else {
            tvNext.setText("缺货登记");
        }
    }

    /**
     * @param price
     * 显示快速选票布局
     */
    private void updateTicketCountButtons(PlayPriceInfo price) {
        // Five is enabled only when the limit is at least 5 and one of these holds: stock is at
        // least 5, stock is -1 while on sale, or the status is 4. Example: stock 4, limit 6, on
        // sale: five is disabled, and four and three are enabled by the blocks below.
        if ((price.getNum() >= 5 || (price.getNum() == -1 && price.getStatus() == TICKET_STATUS_ONSALE)
                || (price.getStatus() == STATUS_QUEHUODINGGI && price.getBuylimit() >= 5))) {
            if (price.getBuylimit() >= 5) {
                canBuyFive = true;
                tvFive.setEnabled(true);
                tvFive.setTextColor(getResources().getColor(R.color.new_text_color01));
                tvFive.setBackgroundResource(R.drawable.quickly_choose_selecter_three);
            } else {
                canBuyFive = false;
                tvFive.setEnabled(false);
                tvFive.setTextColor(getResources().getColor(R.color.calender_bg));
                tvFive.setBackgroundResource(R.drawable.icon_kuaisuxuanpiao_notused);
            }
        } else {
            canBuyFive = false;
            tvFive.setEnabled(false);
            tvFive.setTextColor(getResources().getColor(R.color.calender_bg));
            tvFive.setBackgroundResource(R.drawable.icon_kuaisuxuanpiao_notused);
        }
        
        // Unlike the five case, status 4 alone passes the outer test here, so the limit check
        // below decides.
        if ((price.getNum() >= 4 || (price.getNum() == -1 && price.getStatus() == TICKET_STATUS_ONSALE)
                || price.getStatus() == STATUS_QUEHUODINGGI)) {
            if (price.getBuylimit() >= 4) {
                canBuyFour = true;
                tvFour.setEnabled(true);
                tvFour.setTextColor(getResources().getColor(R.color.new_text_color01));
                tvFour.setBackgroundResource(R.drawable.quickly_choose_selecter_three);
            } else {
                canBuyFour = false;
                tvFour.setEnabled(false);
                tvFour.setTextColor(getResources().getColor(R.color.calender_bg));
                tvFour.setBackgroundResource(R.drawable.icon_kuaisuxuanpiao_notused);
            }
        } else {
            canBuyFour = false;
            tvFour.setEnabled(false);
            tvFour.setTextColor(getResources().getColor(R.color.calender_bg));
            tvFour.setBackgroundResource(R.drawable.icon_kuaisuxuanpiao_notused);
        }
        
        if ((price.getNum() >= 3 || (price.getNum() == -1 && price.getStatus() == TICKET_STATUS_ONSALE)
                || price.getStatus() == STATUS_QUEHUODINGGI)) {
            if (price.getBuylimit() >= 3) {
                canBuyThree = true;
                tvThree.setEnabled(true);
                tvThree.setTextColor(getResources().getColor(R.color.new_text_color01));
                tvThree.setBackgroundResource(R.drawable.quickly_choose_selecter_three);
            } else {
                canBuyThree = false;
               tvThree.setEnabled(false);
               tvThree.setTextColor(getResources().getColor(R.color.calender_bg));
               tvThree.setBackgroundResource(R.drawable.icon_kuaisuxuanpiao_notused);
            }
        } else {
            canBuyThree = false;
            tvThree.setEnabled(false);
            tvThree.setTextColor(getResources().getColor(R.color.calender_bg));
            tvThree.setBackgroundResource(R.drawable.icon_kuaisuxuanpiao_notused);
        }
        
        // Panel visibility is decided separately from the buttons. It is hidden for non-sellable
        // statuses, shown for stock -1 when the limit is at least 3, and otherwise needs both
        // stock and limit at least 3. For example, status 4 with stock 0 and limit 5 enables the
        // buttons but hides the panel.
        if (price.getStatus() != TICKET_STATUS_ONSALE && price.getStatus() != STATUS_QUEHUODINGGI) {
            llQuicklyChoose.setVisibility(View.GONE);
        } else if (price.getNum() == -1) {
            if (price.getBuylimit() < 3) {
                llQuicklyChoose.setVisibility(View.GONE);
            } else {
                llQuicklyChoose.setVisibility(View.VISIBLE);
            }
        } else {
            if (price.getNum() < 3) {
                llQuicklyChoose.setVisibility(View.GONE);
            } else {
                if (price.getBuylimit() < 3) {
                    llQuicklyChoose.setVisibility(View.GONE);
                } else {
                    llQuicklyChoose.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Shows the loading panel first. When offline it shows the no-data panel instead, and tapping
     * that panel calls this again.
     */
    final void refreshData() {
        rlNodata.setVisibility(View.GONE);
        rlLoading.setVisibility(View.VISIBLE);
        if (NetworkUtil.isNetworkConnected(ProductNumSelectActivity.this)) {
            requestProductDetail();
        } else {
            ToastUtil.show( R.string.checknetwork);
            rlLoading.setVisibility(View.GONE);
            rlNodata.setVisibility(View.VISIBLE);
        }
    }
    
    private void requestProductDetail() {
        RequestParams rp = new RequestParams();
        rp.addBodyParameter( "product_id", productId+"");//演出ID
        rp.addBodyParameter("nc","5");
        // The request is asynchronous; results are handled later by the callback, not by this
        // method.
        HttpManager.get(ApiUrls.productPlaysByProductUrl, rp, new ProductNumSelectLoadCallback(this));
    }

    /**
     * Cancels any earlier timer so only one countdown task is ever scheduled. The new task runs
     * immediately and then every 1000 ms until onDestroy cancels it.
     */
    final void startTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        ProductCountdownTask task = new ProductCountdownTask(this);
        timer.schedule(task, 0, 1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.titleLeft:
            onBackPressed();
            break;
        case R.id.rl_nodata://加载失败数据
            refreshData();
            break;
        case R.id.tvThree:
            // A disabled quick button returns early, which also skips the total update at the end
            // of onClick.
            if (canBuyThree) {
                updateCountButtons(3);
                tvNum.setText(3+"");
                orderCount = 3;
                // Re-applies the enabled and disabled styling, which resets text colours, before
                // the checked button is highlighted.
                updateTicketCountButtons(selectedProduct);
                if (tvThree.isChecked()) {
                    tvThree.setTextColor(getResources().getColor(R.color.new_title_bg));
                }
            } else {
                return;
            }
            break;
        case R.id.tvFour:
            if (canBuyFour) {
                updateCountButtons(4);
                tvNum.setText(4+"");
                orderCount = 4;
                updateTicketCountButtons(selectedProduct);
                if (tvFour.isChecked()) {
                    tvFour.setTextColor(getResources().getColor(R.color.new_title_bg));
                }
            } else {
                return;
            }
            break;
        case R.id.tvFive:
            if (canBuyFive) {//5张可以，3，4张一定可以
                updateCountButtons(5);
                tvNum.setText(5+"");
                orderCount = 5;
                updateTicketCountButtons(selectedProduct);
                if (tvFive.isChecked()) {
                    tvFive.setTextColor(getResources().getColor(R.color.new_title_bg));
                }
            } else {
                return;
            }
            break;
        case R.id.tvNext:
            // Ignores repeated taps that come within DialogUtils' fast-click window.
            if (DialogUtils.isFastClick(ProductNumSelectActivity.this)) {
                return;
            }
            if (selectedProduct != null) {//所选票价有效
                // A price with status 5 is refused with a toast before any label check.
                if(selectedProduct.getStatus() == 5){//票价状态失效
                    ToastUtil.show("请选择有效的票价");
                    return;
                }
                // Compares against the exact label set in showProduct; any other label sends the
                // user to registration.
                if(tvNext.getText().toString().equals("下一步")){
                    checkAndPurchase(selectedProduct, selectedProduct.getPlaydate(), selectedProduct.getTime());
                    MobclickAgent.onEvent(ProductNumSelectActivity.this, "dingdan_xiayibu");
                   

                } else {
                    MobclickAgent.onEvent(ProductNumSelectActivity.this, "dingdan_quehuodingji");
                    startRegisterActivity(selectedProduct);
                }
            } else {//所选票价无效
                return;
            }
            break;
        }
        // Shared tail for every case that breaks rather than returns, including back and retry: it
        // recomputes the total from orderCount.
        if (selectedProduct != null) {//所选票价有效
            String priceString = StringUtils.formatPrice(orderCount * selectedProduct.getPrice() + "");
            tvPrices.setText(priceString);
        }
    }
    

    /**
     * 更新screen上的"+-"按钮图片，num==1 时减号设为灰色 ；当库存或限购数量不大于当前数量的时候  加号设为灰色
     */
    public void updateCountButtons(int num) {
        // Minus is grey only at 1. Plus is active when stock exceeds num (or is -1) and the limit
        // also exceeds num. Examples: stock 10, limit 4, num 4 gives a grey plus; stock 3, limit
        // 5, num 3 gives a grey plus. When stock does not exceed num, plus stays active only for
        // stock 0.
        if ((selectedProduct.getNum() > num) || (selectedProduct.getNum() == -1)) {//库存多于当前数量，或者库存不可查询
            if(selectedProduct.getBuylimit()>num){//选择数量小于限购数量
                if (num == 1) {
                    imgReduction.setBackgroundResource(R.drawable.btn_changcipiao_jia_not_selected);
                } else {
                    imgReduction.setBackgroundResource(R.drawable.product_num_reduction_selected);
                }
                imgAdd.setBackgroundResource(R.drawable.product_num_adds_selected);
            }else{
                if (num == 1) {//1张不能再减了
                    imgReduction.setBackgroundResource(R.drawable.btn_changcipiao_jia_not_selected);
                } else {
                    imgReduction.setBackgroundResource(R.drawable.product_num_reduction_selected);
                }
                imgAdd.setBackgroundResource(R.drawable.btn_changcipiaojia_add_not_selected);
            }
        } else {
            if (num == 1) {
                imgReduction.setBackgroundResource(R.drawable.btn_changcipiao_jia_not_selected);
            } else {
                imgReduction.setBackgroundResource(R.drawable.product_num_reduction_selected);
            }
            if(selectedProduct.getNum() == 0){
                imgAdd.setBackgroundResource(R.drawable.product_num_adds_selected);
            } else {
                imgAdd.setBackgroundResource(R.drawable.btn_changcipiaojia_add_not_selected);
            }
        }
    }

    private void checkAndPurchase(PlayPriceInfo price, String playDate, String playTime) {
        // Checks run in order: app purchase allowed, nonzero count, count within the limit, then
        // the per-user status when buyLimitMode is not 0. The first failure shows its message and
        // stops.
        if (!price.getIfCanBuyByApp()) {
            ToastUtil.showMessage(price.getOnlyPriceMessage());
        } else if (orderCount == 0) {
            ToastUtil.show( R.string.text_num_limit);
        } else if (price.getBuylimit() < orderCount) {
            ToastUtil.show(R.string.text_product_num_limit);
        } else {
            if (buyLimitMode == 0) {
                startOrder(price, playDate, playTime);
            } else {
                // Both the can-buy flag and the remaining count must be positive; otherwise the
                // server's message is shown.
                if (canBuyStatus.getIsCanBuy() > 0
                        && canBuyStatus.getCanBuyCount() > 0) {
                    startOrder(price, playDate, playTime);
                } else {
                    ToastUtil.showMessage(canBuyStatus.getBuyMessage());
                }
            }
        }
    }

    private void startRegisterActivity(PlayPriceInfo price) {
        Intent intent = new Intent(this, ShortProductRegisteActivity.class);
        intent.putExtra("product_name", productName);
        //防止时间段为空
        if(price.getTime()!=null){
        	intent.putExtra("product_session",TextUtils.isEmpty(price.getPlaydate())?price.getTime():price.getPlaydate()+ " "+price.getTime());
        } else {
        	intent.putExtra("product_session",TextUtils.isEmpty(price.getPlaydate())?price.getTime():price.getPlaydate()+ " ");
        }
        intent.putExtra("product_price", price.getPrice() + "");
        // Key spelled "ProuctId" here and in startOrder; the receiving screens read that spelling.
        intent.putExtra("ProuctId", price.getProductId());
        intent.putExtra("product_play_id", price.getProductPlayId());
        // The count is taken from the displayed text rather than from orderCount.
        intent.putExtra("product_num", tvNum.getText().toString());
        startActivity(intent);
    }

    private void startOrder(PlayPriceInfo price, String playDate, String playTime) {
        if (price.getIsOpenTicket() != null) {
            // Difference between the opening time and currentTime. Zero or more means tickets have
            // not opened: the method marks the price 1, shows the formatted wait and stops.
            // Example: begin 1000 and current 400 show a wait of 600 in the same units. A negative
            // difference marks it 0 and goes on.
            long timeDiff = price.getBegin_ticketti_time() - currentTime;
            if (timeDiff >= 0) {//未到取票时间
                price.setIsOpenTicket(1);
                String timeString = DateUtil.formatTime(timeDiff);
                DialogUtils.showAlertDialog(ProductNumSelectActivity.this, 
                        String.format(getString(R.string.text_distance_openticket), timeString), 
                        getString(R.string.text_know_message));
                return;
            } else {
                price.setIsOpenTicket(0);
            }
        }
        
        // Real-name purchase goes through the ID screen and carries the displayed limit or
        // real-name notice; otherwise the order is submitted directly.
        if(trueBuy){//真实姓名，需要输入身份证
        	nextIntent = new Intent(this, IdCardActivity.class);
            nextIntent.putExtra("ShiMingInfo",tvPurchasingOrRealname.getText().toString().trim());
        }else {//不需要输入身份证
        	nextIntent = new Intent(this, SubmitOrderNewActivity.class);
        }
        
        nextIntent.putExtra("Insured", insured);//保险
        // Chooses the version enum that the next screen receives from the special e-ticket extra
        // read in onCreate.
        if(specialETicket){//特殊电子票
        	nextIntent.putExtra("enum_version", ApiVersion.VersionType.UNUSUAL_ETICKET);
        }else{//非特殊电子票
        	nextIntent.putExtra("enum_version", ApiVersion.VersionType.NORMALVERSION);
        }
		nextIntent.putExtra("OrderNums", orderCount);
		nextIntent.putExtra("PlayDates", playDate);
		nextIntent.putExtra("PlayTimes", playTime);
		nextIntent.putExtra("OrderPrice", price.getPrice());
		nextIntent.putExtra("ProuctId", price.getProductId());
		nextIntent.putExtra("ProuctPlayId", price.getProductPlayId());
		nextIntent.putExtra("productName", productName);
		nextIntent.putExtra("buyType",buyType);//取票方式
		nextIntent.putExtra("maskpasswordid",maskPasswordId);
		nextIntent.putExtra("maskid",maskId);
		nextIntent.putExtra("maskPasswordInfos",maskPasswordInfos);
		// Passes the product detail on as a Serializable under the same key it arrived with.
		Bundle extras = new Bundle();
		extras.putSerializable("Tproducts", productsInfo);
		nextIntent.putExtras(extras);
		startActivity(nextIntent);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
        case R.id.imgReduction:
            handleCountTouch("reduce", event.getAction());
            rgQuicklyChoose.clearCheck();
            updateTicketCountButtons(selectedProduct);
            break;
        case R.id.imgAdd:
            handleCountTouch("add", event.getAction());
            rgQuicklyChoose.clearCheck();
            updateTicketCountButtons(selectedProduct);
            break;
        }
        return true;
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled, and the superclass is called only in that case.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 7:
				// Request code 7 reloads only when a per-user limit applies and no purchase status
				// is held yet.
				if (buyLimitMode == 1 && canBuyStatus == null) {
					refreshData();
				}
				break;
			case QUEHUODENGJI_FINISH:
				refreshData();
				break;	
				
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to the calling screen before finishing with the slide-out animation.
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
        super.onBackPressed();
    }
    
    private void handleCountTouch(String type, int rawAction) {
        int action = rawAction;
        if ("add".equals(type)) {
            // ACTION_DOWN starts a new thread. ACTION_UP or ACTION_CANCEL clears the shared flag. ACTION_MOVE sets
            // it again only if a thread was ever created.
            if (action == MotionEvent.ACTION_DOWN) {
                // Assigning a new thread makes any older add thread fail its identity check and
                // exit.
                addThread = new AddCountThread();
                running = true;
                addThread.start();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (addThread != null) {
                    // Releasing clears the shared flag even when this thread was never started for
                    // the current gesture.
                    running = false;
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (addThread != null) {
                    running = true;
                }
            }
        } else if ("reduce".equals(type)) {
            if (action == MotionEvent.ACTION_DOWN) {
                // Same rules as the add branch, applied to the reduce thread.
                reduceThread = new ReduceCountThread();
                running = true;
                reduceThread.start();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (reduceThread != null) {
                    running = false;
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (reduceThread != null) {
                    running = true;
                }
            }
        }
    }
    /**
     * Returns null before onCreate or after onDestroy.
     */
    public static ProductNumSelectActivity getInstance(){
        return instance;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Page name and session tracking for analytics, paired with the end calls in onPause.
        MobclickAgent.onPageStart("com.caltevex.ticketapp.ProductNumSelectActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("com.caltevex.ticketapp.ProductNumSelectActivity");
    }

    /**
     * Clears the static instance, stops both hold loops through the shared flag and cancels the
     * countdown timer, so no timer task runs after the activity is destroyed.
     */
    @Override protected void onDestroy(){
        instance = null;
        running = false;
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
