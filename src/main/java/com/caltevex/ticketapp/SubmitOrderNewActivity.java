/*
 * Runs the order confirmation screen. It fetches a price quote for the chosen product, play and
 * ticket count, and lets the buyer choose delivery mode, e-ticket form, invoice, insurance,
 * coupon, promotion and payment channel. It then validates the input, creates the order and starts
 * payment. The amount fields baseAmount, favorableAmount, freightAmount and safeAmount come from
 * showOrderInfo. Every later recomputation combines them with couponPrice, favorableDiscount,
 * insuranceChecked and deliveryType into the productTotalPrice text, which formatTotalPrice then
 * rounds. That text is shared state: checkPayWay and payOrder treat the exact string "0" (with no
 * activityId) as a free order that needs no payment channel. Submitting posts a product check in
 * submitOrder, validateAndSubmit builds the create-order parameters, and onOrderCreated stores the
 * order id and calls payOrder, which picks the request by the checked payment radio.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.adapter.PreferentialAdapter;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.config.ApiVersion;
import com.caltevex.ticketapp.config.UserSession;
import com.caltevex.ticketapp.model.Address;
import com.caltevex.ticketapp.model.BySelfInfo;
import com.caltevex.ticketapp.model.CanBuyInfo;
import com.caltevex.ticketapp.model.CardInfo;
import com.caltevex.ticketapp.model.DeliveryInfo;
import com.caltevex.ticketapp.model.MoneyItem;
import com.caltevex.ticketapp.model.NoticeInfo;
import com.caltevex.ticketapp.model.OrderConfig;
import com.caltevex.ticketapp.model.OrderDetail;
import com.caltevex.ticketapp.model.OrderInfo;
import com.caltevex.ticketapp.model.OrderParams;
import com.caltevex.ticketapp.model.ProductDetail;
import com.caltevex.ticketapp.model.ProductPlay;
import com.caltevex.ticketapp.model.PromoItem;
import com.caltevex.ticketapp.model.TicketAvailability;
import com.caltevex.ticketapp.model.UserInfo;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.net.HttpXUtilsManager;
import com.caltevex.ticketapp.util.BitmapUtil;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.util.TicketHelper;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.ValidateUtils;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.widget.ListViewForScrollView;
import com.caltevex.ticketapp.widget.MyFontEditText;
import com.caltevex.ticketapp.widget.MyFontTextView;
import com.caltevex.ticketapp.widget.MyRadioButton;
import com.caltevex.ticketapp.widget.TabHorizontalScrollView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import symeto.appdataanalysis.entity.PassParameter;

/**
 * 订单提交页面
 */
public class SubmitOrderNewActivity extends BaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener,
		RadioGroup.OnCheckedChangeListener, PreferentialAdapter.OnPreferentialSelectedListener {
	/**
	 * Assigned at the end of onCreate and handed out by getInstance so other screens can reach
	 * this one; nothing in this class resets it.
	 */
	static SubmitOrderNewActivity instance;
	@ViewInject(R.id.text_tiaok)
	TextView tiaokText;
	@ViewInject(R.id.view_message)
	View messageView;
	@ViewInject(R.id.rl_submit_order_preferential)
	RelativeLayout preferentialLayout;
	@ViewInject(R.id.submit_pre_num)
	TextView preferentialNum;
	@ViewInject(R.id.submit_pre_open)
	TextView preferentialOpen;
	@ViewInject(R.id.submit_pre_name)
	TextView preferentialName;
	@ViewInject(R.id.submit_pre_checkBox)
	CheckBox preferentialCheckBox;
	@ViewInject(R.id.tv_promot_price)
	TextView promotPrice;
	@ViewInject(R.id.view_preferential_line)
	View preferentialLine;
	/**
	 * Opened through TicketHelper when the insurance help icon or the terms text is tapped; if it
	 * is null or empty the tap only runs the animation.
	 */
	String insuranceUrl;
	String agreementUrl;
	/**
	 * Filled by onOrderCreated from the create-order response, then sent as order_id by every
	 * payment request and passed to the result, list and bank-card screens.
	 */
	public int orderId;
	/**
	 * Comes from the create-order response and is sent only by requestZhaoshangPay as payurl.
	 */
	String payUrl;
	private int screenWidth;
	/**
	 * Starts from the OrderNums extra (default 1); in NORMALVERSION showSeatList replaces it with
	 * the sum of the order details' counts.
	 */
	private int orderNums;
	/**
	 * Read from the ProuctId extra, -1 when absent; used in the pre-submit check URL, coupon and
	 * e-wallet screens and promotion recalculation.
	 */
	int productId;
	private int productPlayId;
	@ViewInject(R.id.explain_self_out_ticket_ll)
	private LinearLayout selfOutTicketLayout;
	@ViewInject(R.id.explain_self_out_ticket_image)
	private ImageView selfOutTicketImage;
	@ViewInject(R.id.ll_self_take_ticket_only_card)
	private LinearLayout selfTakeCardLayout;
	@ViewInject(R.id.wv)
	WebView webView;
	private int colorText;
	private int colorTitleBg;
	@ViewInject(R.id.rl_loading)
	RelativeLayout loadingLayout;
	@ViewInject(R.id.rl_nodata)
	RelativeLayout noDataLayout;
	@ViewInject(R.id.tv_coupon_num)
	TextView couponNum;
	@ViewInject(R.id.address_pick_up)
	private TextView pickUpAddress;
	@ViewInject(R.id.tv_order_title)
	private TextView orderTitle;
	@ViewInject(R.id.view_line2)
	private ImageView line2Image;
	@ViewInject(R.id.rg_submit_order_delivery_type)
	private RadioGroup deliveryTypeGroup;
	@ViewInject(R.id.rbtn_submit_order_express_delivery)
	private RadioButton expressRadio;
	@ViewInject(R.id.rbtn_submit_order_get_self)
	private RadioButton selfRadio;
	@ViewInject(R.id.rbtn_submit_order_e_ticket)
	private RadioButton eTicketRadio;
	@ViewInject(R.id.ll_submit_order_consignee_message)
	private LinearLayout consigneeLayout;
	@ViewInject(R.id.rg_submit_order_e_ticket)
	private RadioGroup eTicketGroup;
	@ViewInject(R.id.ll_submit_order_e_ticket)
	private LinearLayout eTicketLayout;
	@ViewInject(R.id.rbtn_submit_order_id)
	private RadioButton idRadio;
	@ViewInject(R.id.rbtn_submit_order_one_dimensional_code)
	private RadioButton oneDimRadio;
	@ViewInject(R.id.rbtn_submit_order_two_dimensional_code)
	private RadioButton twoDimRadio;
	@ViewInject(R.id.rbtn_submit_order_electronic_code)
	private RadioButton electronicRadio;
	@ViewInject(R.id.ll_submit_order_consignee_id)
	private LinearLayout consigneeIdLayout;
	@ViewInject(R.id.et_submit_order_consignee_name)
	private EditText consigneeNameEdit;
	@ViewInject(R.id.et_submit_order_consignee_no)
	private EditText consigneeNoEdit;
	@ViewInject(R.id.et_submit_order_consignee_id)
	private EditText consigneeIdEdit;
	@ViewInject(R.id.explain_self_out_ticket)
	private TextView selfOutTicketText;
	@ViewInject(R.id.ll_all_self_take)
	private LinearLayout allSelfTakeLayout;
	@ViewInject(R.id.et_input_card)
	private EditText cardEdit;
	@ViewInject(R.id.tv_change_card)
	TextView changeCardText;
	@ViewInject(R.id.order_address)
	private TextView orderAddress;
	@ViewInject(R.id.return_ticket_safe)
	private TextView returnTicketSafeText;
	@ViewInject(R.id.ticket_safe_status)
	private ImageView ticketSafeStatus;
	@ViewInject(R.id.tv_my_address)
	TextView myAddressText;
	@ViewInject(R.id.ll_fapiao_tiao)
	LinearLayout invoiceTiaoLayout;
	@ViewInject(R.id.name_piao)
	private MyFontTextView piaoNameText;
	@ViewInject(R.id.tell_piao)
	private MyFontTextView piaoPhoneText;
	@ViewInject(R.id.address_piao)
	private MyFontTextView piaoAddressText;
	@ViewInject(R.id.tv_product_price)
	private TextView productPrice;
	@ViewInject(R.id.tv_product_favorable_price)
	private TextView productFavorablePrice;
	@ViewInject(R.id.tv_invoice_mode)
	private MyFontTextView invoiceMode;
	@ViewInject(R.id.imv_wen)
	private ImageView helpIcon;
	@ViewInject(R.id.tv_product_freight)
	private TextView productFreight;
	@ViewInject(R.id.tv_product_safe)
	private TextView productSafe;
	@ViewInject(R.id.tv_product_total_price)
	private TextView productTotalPrice;
	@ViewInject(R.id.iv_invoice_status)
	private ImageView invoiceStatusIcon;
	@ViewInject(R.id.invoice_person)
	MyFontTextView invoicePersonText;
	@ViewInject(R.id.invoice_commpany)
	MyFontTextView invoiceCompanyText;
	@ViewInject(R.id.et_leave_msg)
	private EditText leaveMsgEdit;
	@ViewInject(R.id.sv_nav)
	private TabHorizontalScrollView navScrollView;
	@ViewInject(R.id.rl_nav)
	private RelativeLayout navLayout;
	@ViewInject(R.id.rg_nav)
	RadioGroup navGroup;
	@ViewInject(R.id.rb_pay_native)
	RadioButton payNativeRadio;
	@ViewInject(R.id.et_input_myself_phone)
	private EditText myselfPhoneEdit;
	@ViewInject(R.id.et_input_myself_email)
	private EditText myselfEmailEdit;
	@ViewInject(R.id.tv_my_name)
	private MyFontTextView myNameText;
	@ViewInject(R.id.tv_number)
	private MyFontTextView myNumberText;
	/**
	 * Invoice and self-pickup data; the invoice toggle, the card-type switch, showSelfPickup and
	 * validateAndSubmit all dereference it, so it must be set before those paths run.
	 */
	OrderConfig orderInfo;
	@ViewInject(R.id.image_more)
	private ImageView moreImage;
	@ViewInject(R.id.text_preferential_info)
	private TextView preferentialInfoText;
	@ViewInject(R.id.submit_order)
	TextView submitOrderButton;
	@ViewInject(R.id.order_price)
	private TextView orderPrice;
	@ViewInject(R.id.order_nums)
	private TextView orderNumsText;
	@ViewInject(R.id.order_nums_tips)
	private TextView orderNumsTips;
	@ViewInject(R.id.tv_door_must)
	private TextView doorMustText;
	@ViewInject(R.id.label3_tv)
	private TextView label3Text;
	@ViewInject(R.id.zs_pufa_native)
	private MyRadioButton zsPufaRadio;
	@ViewInject(R.id.zs_line)
	private View zsLine;
	@ViewInject(R.id.ll_seat_list)
	private LinearLayout seatListLayout;
	@ViewInject(R.id.txt_seatlist_title)
	private TextView seatListTitle;
	@ViewInject(R.id.order_time)
	private TextView orderTime;
	@ViewInject(R.id.ll_nanniu)
	LinearLayout invoiceButtonLayout;
	@ViewInject(R.id.rl_pufaDesc)
	RelativeLayout pufaDescLayout;
	@ViewInject(R.id.pufaWv)
	private WebView pufaWebView;
	@ViewInject(R.id.wv_close)
	private TextView webCloseText;
	private Address address;
	@ViewInject(R.id.ll_select_invoice_type)
	private LinearLayout invoiceTypeLayout;
	@ViewInject(R.id.rl_input_commpany_invoice)
	LinearLayout companyInvoiceLayout;
	@ViewInject(R.id.et_input_commpany_invoice)
	private EditText companyInvoiceEdit;
	private String orderAddressStr;
	private String orderTitleStr;
	private int addressId;
	@ViewInject(R.id.tv_favorable_promot)
	private TextView favorablePromotText;
	/**
	 * Amounts taken from moneyList positions 0 to 3 in showOrderInfo. favorableAmount is added
	 * as-is in every total, so a reduction has to arrive as a negative number; the screen shows
	 * its absolute value.
	 */
	private float baseAmount;
	private float favorableAmount;
	private float freightAmount;
	private float safeAmount;
	@ViewInject(R.id.ll_webview)
	private LinearLayout webViewLayout;
	@ViewInject(R.id.ll_submit_order_mail_id)
	private LinearLayout mailLayout;
	@ViewInject(R.id.et_submit_order_dizipiao_mail)
	private EditText mailEdit;
	/**
	 * Insured setting of the first order detail's product; 0 hides the insurance row, and in
	 * showOrderInfo it also decides whether safeAmount can enter the total.
	 */
	private int insuredFlag;
	@ViewInject(R.id.rl_invoice_promot)
	private LinearLayout invoicePromotLayout;
	@ViewInject(R.id.et_input_myself_name)
	private EditText myselfNameEdit;
	@ViewInject(R.id.line2)
	View line2View;
	/**
	 * Read only by showETicket when realNameFlag is set, to prefill and lock the name and card
	 * fields from the first entry.
	 */
	private List<CardInfo> userCardList;
	/**
	 * From the ShiMing extra; when true and a card is on file, the e-ticket fields become
	 * non-focusable.
	 */
	private boolean realNameFlag;
	private String myselfEmail;
	private ProductPlay productPlay;
	private ProductDetail productDetail;
	private RelativeLayout insuredLayout;
	private YongLeApplication application;
	/**
	 * Link shown behind the self-pickup explanation text; empty hides the arrow image instead of
	 * opening anything.
	 */
	private String selfTicketLink;
	Dialog preferentialDialog;
	/**
	 * Promotions from the quote, loaded into the adapter each time the promotion dialog opens.
	 */
	private PromoItem[] promoList;
	private boolean preferentialFlag;
	/**
	 * Last payment-type string from the quote, kept so restorePayWays plus filterPayWays can
	 * rebuild the channel list after a promotion changes or is cancelled.
	 */
	String paymentTypes;
	private String maskPasswordId;
	private String maskId;
	private String maskPasswordInfos;
	@ViewInject(R.id.rb_pufa_native)
	RadioButton pufaRadio;
	@ViewInject(R.id.rb_pay_wx)
	private RadioButton wxRadio;
	@ViewInject(R.id.horizontal_view_wx)
	private View wxLine;
	/**
	 * Invoice delivery id sent when the invoice list has four or fewer entries; showInvoiceInfo
	 * defaults it to the first entry's id.
	 */
	int deliveryId;
	/**
	 * 0 means the invoice is picked up (the pickup phone field supplies zqPhone), 1 means it is
	 * mailed (the invoice address phone supplies zqPhone). initViews sets 0; showInvoiceInfo sets
	 * 1 when the first invoice entry's type is 1.
	 */
	int pickUpType;
	/**
	 * Address id for a mailed invoice; set from the quote's address and replaced by the
	 * request-code 4 picker result.
	 */
	private int invoiceAddressId;
	/**
	 * Whole-unit coupon value subtracted in every total; 0 means no coupon, and the coupon number
	 * is cleared with it.
	 */
	private int couponPrice;
	/**
	 * From the address picker's isClick extra (default true); request code 3 reloads the quote
	 * only when it is true.
	 */
	private boolean clickAddress;
	/**
	 * Last quote, kept for the express message and the entry description page.
	 */
	private OrderInfo orderData;
	@ViewInject(R.id.rl_no_coupon)
	RelativeLayout noCouponLayout;
	@ViewInject(R.id.rl_diqb)
	RelativeLayout eWalletLayout;
	@ViewInject(R.id.ll_invoice_status)
	LinearLayout invoiceStatusLayout;
	@ViewInject(R.id.rg_pay)
	RadioGroup payGroup;
	@ViewInject(R.id.tv_product_xjq)
	TextView productCashText;
	@ViewInject(R.id.address_pick_up)
	MyFontTextView pickUpText;
	@ViewInject(R.id.invoice_is_invoice)
	TextView invoiceIsText;
	@ViewInject(R.id.deliverytypedesc)
	TextView deliveryTypeDesc;
	@ViewInject(R.id.phone_ziqu)
	MyFontEditText pickUpPhoneEdit;
	@ViewInject(R.id.tv_coupon_name)
	TextView couponNameText;
	@ViewInject(R.id.imgProduct)
	ImageView productImage;
	@ViewInject(R.id.ll_fapiao_taitou)
	LinearLayout invoiceHeadLayout;
	@ViewInject(R.id.iv_fapiao)
	ImageView invoiceHelpIcon;
	@ViewInject(R.id.ll_remark)
	RelativeLayout remarkLayout;
	@ViewInject(R.id.ll_line2)
	View line2;
	@ViewInject(R.id.info_seat)
	TextView seatInfoText;
	@ViewInject(R.id.ll_ziqu)
	LinearLayout pickUpLayout;
	@ViewInject(R.id.ll_view3)
	View view3;
	@ViewInject(R.id.cb_xieyi)
	CheckBox agreementCheckBox;
	@ViewInject(R.id.text_xieyi)
	TextView agreementText;

	/**
	 * insuranceChecked adds safeAmount to totals and sends insuranceFlag 1; invoiceChecked turns
	 * on invoice validation and parameters.
	 */
	private boolean insuranceChecked = false, invoiceChecked = false,
			optionFlag = false;
	/**
	 * Delivery mode: 1 express, 2 self pickup, 4 e-ticket. Only mode 1 adds freight to the total,
	 * and only mode 1 sends the address id when a promotion is recalculated.
	 */
	private int deliveryType = 1;
	/**
	 * Set to 1 when the mailed-invoice path forces a company title; the other invoice path shows
	 * the company title box only while this is 1.
	 */
	int invoiceTypeFlag = 0;
	// 判断电子票是哪种类型 1：身份证 0：一维条码 2：二维条码 30：电子凭证
	private int eTicketType = 1;
	int selfTicketFlag = 1;
	private String myName = "", myPhone = "", myAddress = "";
	/**
	 * Pickup address and opening hours from the quote's self-pickup info, shown when self pickup
	 * is chosen.
	 */
	private String addressBusinessTime = "", businessTime = "";
	boolean addressClicked = true;
	/**
	 * Replaced in onCreate by the enum_version extra; its value goes with the quote, order and
	 * promotion requests and decides how showSeatList counts tickets.
	 */
	private ApiVersion.VersionType ticketVersion = ApiVersion.VersionType.NORMALVERSION;
	/**
	 * Online seat selection result from the previous screen; non-empty makes the coupon screen
	 * receive playInfo instead of productPlayId^orderNums.
	 */
	private String seatResults = "";
	/**
	 * From the buyType extra; sent as buyButtonType, and value 1 preselects e-ticket for products
	 * that do not require special e-tickets.
	 */
	private int buyType = -1;
	/**
	 * Mirrors the terms checkbox; submit shows a toast and stops while it is false.
	 */
	private boolean agreementChecked = true;
	/**
	 * Index into navGroup's children. Its tag becomes deliveryId when the invoice list has more
	 * than four entries.
	 */
	int selectedDelivery = 0;
	/**
	 * Chosen identity type for self pickup; its id decides in validateAndSubmit whether the typed
	 * number is checked as an ID card.
	 */
	CanBuyInfo selfTicketAuth = new CanBuyInfo();
	int trueNamesFlag = 0;
	String trueNames = "";
	/**
	 * Invoice entries keyed by button index (0, 1, ...), each holding DeliveryType, Deliveryid and
	 * deliveryTypeDesc; the invoice toggle reads entry 0.
	 */
	HashMap<Integer, HashMap<String, Object>> invoiceInfoMap = new HashMap<Integer, HashMap<String, Object>>();
	private int orderType = 0;
	/**
	 * Receives messages from payment flows and forwards them to PaymentResultHandler, which holds
	 * this activity.
	 */
	Handler uiHandler = new PaymentResultHandler(this);
	/**
	 * Payment channel code and protocol version sent with payment requests. payOrder sets them per
	 * channel: 4 for WeChat, 1 for the native channel, 6 for Pufa, 8 for Zhaoshang, all with
	 * version 2.
	 */
	int payMethod = 1, payVersion = 1;
	/**
	 * Selected coupon number, sent as cashid with the order and as cashcouponinfo_id with payment;
	 * empty when no coupon.
	 */
	private String couponNo = "";
	String productImg = "";
	/**
	 * Order details rebuilt by showSeatList on each quote and passed as listSeat to the result and
	 * Pufa screens.
	 */
	ArrayList<OrderDetail> orderDetailList = new ArrayList<OrderDetail>();
	private boolean seatSelected = false;
	/**
	 * Set as soon as payOrder starts; afterwards the back key opens the order list instead of just
	 * closing.
	 */
	boolean payStarted = false;
	/** Step to repeat after login: 1 reloads the order info, 2 submits again. */
	int loginRetryStep = 0;
	/**
	 * couponName is shown in the coupon row; playInfo is the "ids^counts" string built by
	 * showSeatList for the coupon screen.
	 */
	private String couponName = "", playInfo = "";
	private int couponPosition = -1;
	/**
	 * Sent unchanged as verifycode with the create-order request.
	 */
	private String verifyCode = "";
	/**
	 * Promotion reduction from the recalculation response; every total subtracts it and
	 * cancelPreferential sets it back to 0.
	 */
	double favorableDiscount = 0.0;

	/**
	 * Builds one tab per invoice delivery entry inside navGroup when there are more than four
	 * entries. Each tab carries its delivery id as its tag, which validateAndSubmit later sends as
	 * deliveryId.
	 */
	private void setupDeliveryButtons(DeliveryInfo[] list) {
		//获得屏幕的相关参数
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 计算每个RediaButton的宽度
		int width = dm.widthPixels / 4;
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Clears tabs from a previous quote so reloading does not append duplicates.
		navGroup.removeAllViews();
		for (int i = 0, len = list.length; i < len; i++) {
			TextView navTextView = (TextView) inflater.inflate(R.layout.fapiao_button, null);
			navTextView.setLayoutParams(new LinearLayout.LayoutParams(width,
					LayoutParams.MATCH_PARENT));
			navTextView.setTag(list[i].getDeliveryid());
			// Only the first tab keeps the default background here; selectDeliveryTab repaints
			// every tab once a selection is made.
			if (i != 0) {
				navTextView
						.setBackground(getResources()
								.getDrawable(
										R.drawable.border_submit_choice_shouhuo2));
			}
			navTextView.setText(list[i].getDeliveryname());
			navGroup.addView(navTextView);
		}

		navScrollView.bind(navLayout, this);
		// The first entry's type decides the initial layout: type 0 shows the pickup phone block,
		// type 1 shows the invoice address block.
		if(list[0].getDeliveryType() == 0){
			pickUpLayout.setVisibility(View.VISIBLE);
			invoiceTiaoLayout.setVisibility(View.GONE);
		}
		else if(1 == list[0].getDeliveryType()){
			pickUpLayout.setVisibility(View.GONE);
			invoiceTiaoLayout.setVisibility(View.VISIBLE);
		}

	}
	
	/**
	 * Routes navGroup check changes to selectDeliveryTab by child index, then clicks the first tab
	 * so index 0 is selected and painted from the start.
	 */
	private void initDeliveryTabs() {
		navGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				selectDeliveryTab(group.indexOfChild(group.findViewById(checkedId)));
			}
		});
		if (navGroup != null)
			navGroup.getChildAt(0).performClick();
	}

	/**
	 * Checks the tab at index, records it in selectedDelivery, repaints all tabs so only that one
	 * has the selected background, and scrolls the strip. It reads navGroup's child 1, so it needs
	 * at least two tabs, which the more-than-four rule guarantees.
	 */
	public void selectDeliveryTab(int index) {
		selectedDelivery = index;
		navGroup.check(navGroup.getChildAt(index).getId());
		// Builds a slide from the previous tab's left edge to the new one; navOffset is updated
		// below so the next slide starts here.
		navAnimation = new TranslateAnimation(navOffset,
				((MyRadioButton) navGroup.getChildAt(index)).getLeft(), 0, 0);
		navAnimation.setInterpolator(new LinearInterpolator());
		navAnimation.setDuration(300);
		// true:图片停在动画结束位置
		navAnimation.setFillAfter(true);
		navGroup.getChildAt(index).setBackground(
				getResources().getDrawable(
						R.drawable.border_submit_choice_shouhuo2));
		for (int i = 0; i < navGroup.getChildCount(); i++) {
			if (i == index) {
				navGroup.getChildAt(i).setBackground(
						getResources().getDrawable(
								R.drawable.border_submit_choice_shouhuo2));
			} else {
				navGroup.getChildAt(i).setBackground(
						getResources().getDrawable(
								R.drawable.border_submit_choice_shouhuo1));
			}
		}
		navOffset = navGroup.getChildAt(index).getLeft();

		// The scroll target is the selected tab's left edge minus the second tab's left edge. With
		// 270 px tabs, index 3 gives 810 - 270 = 540; index 0 keeps 0 and gives -270.
		int scroll = 0;
		if (index > 0) {
			scroll = ((MyRadioButton) navGroup.getChildAt(index)).getLeft();
		}
		scroll = scroll - ((MyRadioButton) navGroup.getChildAt(1)).getLeft();
		navScrollView.smoothScrollTo(scroll, 0);
	}

	/**
	 * Request code for the coupon screen; request code 7 also falls through into its handling.
	 */
	private static final int NEW_COUPON = 10;
	String activityId = null;// 优惠活动id

	/**
	 * Request code for the e-wallet screen; onActivityResult has no case for it, so its result
	 * takes the default branch.
	 */
	private static final int EWALLET_REQUEST = 11;

	private TranslateAnimation navAnimation;
	private int navOffset = 0;
	public static SubmitOrderNewActivity getInstance() {
		return instance;
	}

	/**
	 * Analytics page tracking uses a fixed page name, paired with onPageEnd in onPause.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.SubmitOrderActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.SubmitOrderActivity");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Reads the purchase from the intent extras, wires views and listeners, restores the last
	 * payment choice, creates the reusable promotion dialog and starts loading the quote.
	 * initViews must run before the extras are shown, since ViewUtils.inject has only just bound
	 * the fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_submit_new);
		com.lidroid.xutils.ViewUtils.inject(this);
		application = (YongLeApplication) getApplication();
		// 设置屏幕宽度
		screenWidth = ScreenUtil.getScreenWidth(this);
		colorText = getResources().getColor(R.color.new_text_color01);
		colorTitleBg = getResources().getColor(R.color.new_title_bg);
		Intent passedIntent = getIntent();
		realNameFlag = passedIntent.getBooleanExtra("ShiMing", false);
		productId = passedIntent.getIntExtra("ProuctId", -1);
		productPlayId = passedIntent.getIntExtra("ProuctPlayId", 0);
		// Product detail whose online seat URL decides whether Hong Kong, Macau and Taiwan phone
		// numbers are refused at submit.
		productDetail = (ProductDetail) passedIntent.getExtras().getSerializable(
				"Tproducts");
		orderNums = passedIntent.getIntExtra("OrderNums", 1);
		buyType = passedIntent.getIntExtra("buyType", -1);
		// Passed through unchanged as maskpasswordid, maskid and maskPasswordInfos in the
		// create-order parameters.
		maskPasswordId = passedIntent.getExtras().getString("maskpasswordid");
		maskId = passedIntent.getExtras().getString("maskid");
		maskPasswordInfos = passedIntent.getExtras().getString("maskPasswordInfos");
		seatResults = passedIntent.getStringExtra("onlineseat_results");
		ticketVersion = (ApiVersion.VersionType) passedIntent
				.getSerializableExtra("enum_version");
		// Real-name buyer JSON, kept as "" when the extra is absent so the order and quote
		// parameters never carry null.
		if (passedIntent.getStringExtra("trueNames") != null)
			trueNames = passedIntent.getStringExtra("trueNames");

		initViews();
		orderAddress.setText(orderAddressStr);
		orderTitle.setText(orderTitleStr);
		// Last payment channel stored by payOrder; only values 1 and 2 are restored here, so 3, 8
		// or none leave the radios unchecked.
		payType = YongLeApplication.getAppInstance().getCachedIntOrZero("OrderPayType");
		// The WeChat API instance is registered before payOrder can query it for an installed
		// client.
		wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
		wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
		switch (payType) {
			case 1:
				payNativeRadio.setChecked(true);
				break;
			case 2:
				wxRadio.setChecked(true);
				break;
			default:
				break;
		}

		noCouponLayout.setOnClickListener(this);
		eWalletLayout.setOnClickListener(this);
		agreementCheckBox.setOnClickListener(this);
		agreementCheckBox.setOnCheckedChangeListener(this);
		agreementText.setOnClickListener(this);
		tiaokText.setOnClickListener(this);
		instance = this;
		// Handler for choices made in dialogs of the base activity, given this screen so it can
		// call back into it.
		setChoiceListener(new SubmitOrderDialogListener(this));
		// One dialog is built here and reused by showPreferential, which replaces its content each
		// time it opens.
		preferentialDialog = new Dialog(this, R.style.ListDialog);
		// Loading runs last, after every view and listener it touches has been set up.
		loadData();
	}

	/**
	 * Binds click listeners for all interactive views and resets the insurance and invoice icons
	 * to unselected. It also preloads the local help page, sets pickUpType to 0 and wires the
	 * payment radio group to PayTypeCheckedListener.
	 */
	private void initViews() {
		findViewById(R.id.titleLeft).setOnClickListener(this);
		TextView titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText("确认订单");
		orderNumsText.setText(""+orderNums);
		expressRadio.setOnClickListener(this);
		selfRadio.setOnClickListener(this);
		eTicketRadio.setOnClickListener(this);
		deliveryTypeGroup.setOnCheckedChangeListener(this);
		eTicketGroup.setOnCheckedChangeListener(this);
		findViewById(R.id.ll_my_address).setOnClickListener(this);
		invoicePersonText.setOnClickListener(this);
		invoiceCompanyText.setOnClickListener(this);
		submitOrderButton.setOnClickListener(this);
		findViewById(R.id.safe).setOnClickListener(this);
		ticketSafeStatus.setOnClickListener(this);
		ticketSafeStatus.setBackgroundResource(R.drawable.safe_normal);
		invoiceStatusIcon.setBackgroundResource(R.drawable.safe_normal);
		noDataLayout.setOnClickListener(this);
		helpIcon.setOnClickListener(this);
		invoiceHelpIcon.setOnClickListener(this);
		invoiceStatusIcon.setOnClickListener(this);
		label3Text.setOnClickListener(this);
		changeCardText.setOnClickListener(this);
		selfOutTicketText.setOnClickListener(this);
		preferentialCheckBox.setOnCheckedChangeListener(this);

		preferentialLayout.setOnClickListener(this);
		// Overview mode with a wide viewport fits the local help page to the screen width.
		WebSettings settings = webView.getSettings();
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		webView.loadUrl("file:///android_asset/help/help-pxwy.html");
		pickUpType = 0;
		webView.setWebViewClient(new PayWebViewClient22(this));
		findViewById(R.id.webview_cancle).setOnClickListener(this);

		// This layout is not injected, so it is looked up by hand; the show methods toggle it from
		// insuredFlag.
		insuredLayout = (RelativeLayout) findViewById(R.id.rl_safe);

		payGroup.setOnCheckedChangeListener(new PayTypeCheckedListener(this));
		invoiceTiaoLayout.setOnClickListener(this);

		// The sawtooth divider image is scaled to the screen width before display.
		line2Image.setImageBitmap(BitmapUtil.scaleToWidth(ScreenUtil.getScreenWidth(this), BitmapFactory.decodeResource(getResources(), R.drawable.bg_sawtooth)));
	}

	/**
	 * Without a network the retry layout is shown instead; tapping it hides itself and calls this
	 * again.
	 */
	final void loadData() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			requestOrderInfo();
		} else {
			noDataLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Handles results from address, invoice address and coupon screens by request code: 1, 2, 3
	 * and 7 are the delivery address, 4 is the invoice address and NEW_COUPON is the coupon.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// The address is cleared before the result is checked, so any returned intent with another
		// result code leaves no address selected and the submit check then refuses the order.
		case 1:
			if (data != null) {
				clearAddressInfo();
				myAddressText.setText(R.string.no_address);
				if (resultCode == 2) {
					applyAddressIntent(data);
					loadData();
				}
			}
			break;
		// An empty result for request code 2 closes this screen with RESULT_OK instead of waiting
		// for an address.
		case 2:
			if (data != null) {
				clearAddressInfo();
				myAddressText.setText(R.string.no_address);
				if (resultCode == RESULT_OK) {
					applyAddressIntent(data);
					loadData();
				}
			} else {
				setResult(RESULT_OK);
				finish();
			}
			break;
		// For request code 3 the quote is reloaded only if the picker reported isClick, which
		// applyAddressIntent stores in clickAddress.
		case 3:
			if (data != null) {
				clearAddressInfo();
				myAddressText.setText(R.string.no_address);
				if (resultCode == RESULT_OK) {
					applyAddressIntent(data);
					if (clickAddress) {
						loadData();
					}
				}
			}
			break;
		// Request code 4 fills the invoice address block; each field is updated only when
		// non-empty, so a partial result keeps the old values.
		case 4:
			if (data != null) {
				String piaoCity = data.getStringExtra("City");
				String piaoName = data.getStringExtra("Name");
				String piaoPhone = data.getStringExtra("Phone");
				String piaoStreet = data.getStringExtra("Street");
				invoiceAddressId = data.getIntExtra("AddressID", 0);
				String piaoAddress = piaoCity + piaoStreet;
				if (!StringUtils.isEmpty(piaoName)) {
					piaoNameText.setText(piaoName);
				}
				if (!StringUtils.isEmpty(piaoPhone)) {
					piaoPhoneText.setText(piaoPhone);
				}
				if (!StringUtils.isEmpty(piaoAddress)) {
					piaoAddressText.setText(piaoAddress);
				}
			}
			break;
		// Request code 7 returns early only when data is present and the result is not OK;
		// otherwise control falls into the coupon branch, which acts only on RESULT_OK with data.
		case 7:
			if (data != null) {
				clearAddressInfo();
				myAddressText.setText(R.string.no_address);
				if (resultCode == RESULT_OK) {
					applyAddressIntent(data);
					loadData();
				} else {
					return;
				}
			}
			// 继续执行现金券的处理
		case NEW_COUPON:
			if (resultCode == RESULT_OK&&data!=null) {
				couponPrice = data.getIntExtra("price", 0);
				couponPosition = data.getIntExtra("mPosition", -1);
				couponName = data.getStringExtra("cashcouponName");
				couponNameText.setText(couponName);
				// A positive coupon value hides the coupon count hint and shows the value; 0 or a
				// missing price clears the coupon number and shows 0.0. Both paths recompute the
				// total.
				if (couponPrice > 0) {
					couponNum.setVisibility(View.GONE);
					productCashText.setText("" + couponPrice);
					refreshAmount();
					try {
						couponNo = data.getStringExtra("cashcouponno");
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					couponNum.setVisibility(View.VISIBLE);
					couponNo = "";
					productCashText.setText("0.0");
					refreshAmount();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Copies name, phone, id and city plus street from an address picker result into the fields
	 * and labels used by validateAndSubmit and the delivery views. A null intent changes nothing.
	 */
	private void applyAddressIntent(Intent data) {
		if (data != null) {
			myName = data.getStringExtra("Name");
			String myCity = data.getStringExtra("City");
			myPhone = data.getStringExtra("Phone");
			String myStreet = data.getStringExtra("Street");
			addressId = data.getIntExtra("AddressID", 0);
			myAddress = myCity + myStreet;
			myNameText.setText(myName);
			myNumberText.setText("" + myPhone);
			myAddressText.setText(myCity + myStreet);
			clickAddress = data.getBooleanExtra("isClick", true);
		}
	}

	/**
	 * Resets the delivery contact; addressId 0 makes validateAndSubmit refuse the order until an
	 * address is chosen again.
	 */
	final void clearAddressInfo() {
		myName = "";
		myPhone = "";
		myAddress = "";
		addressId = 0;
	}

	/**
	 * Flips insuranceChecked and rewrites the insurance amount and total. Example with base 200,
	 * freight 10, favorable -20, safe 5, coupon 15 and no promotion, express delivery: turning it
	 * on gives 200 + 10 + 5 - 20 - 15 = 180.0, and turning it off gives 175.0.
	 */
	private void toggleInsurance() {
		if (insuranceChecked) {
			productSafe.setText("0");
			insuranceChecked = false;
			ticketSafeStatus.setBackgroundResource(R.drawable.safe_normal);
			if (deliveryType == 1) {
				productTotalPrice.setText(""
						+ (baseAmount + freightAmount + favorableAmount
								- couponPrice-favorableDiscount));
			} else {
				productTotalPrice.setText(""
						+ (baseAmount+ favorableAmount - couponPrice-favorableDiscount));
			}
		} else {
			productSafe.setText("" + safeAmount);
			insuranceChecked = true;
			ticketSafeStatus.setBackgroundResource(R.drawable.safe_selected);
			if (deliveryType == 1) {
				productTotalPrice
						.setText(""
								+ (baseAmount + freightAmount + safeAmount + favorableAmount - couponPrice-favorableDiscount));
			} else {
				productTotalPrice.setText(""
						+ (baseAmount + safeAmount+favorableAmount - couponPrice-favorableDiscount));
			}
		}
		formatTotalPrice();
	}

	/**
	 * Recomputes the total from the current flags and amounts, and also refreshes the coupon name
	 * label; it is used after a coupon result.
	 */
	private void refreshAmount() {
		couponNameText.setText(couponName);
		if (!insuranceChecked)
			if (deliveryType == 1) {
				productTotalPrice.setText(""
						+ (baseAmount + freightAmount + favorableAmount
								- couponPrice-favorableDiscount));
			} else {
				productTotalPrice.setText(""
						+ (baseAmount + favorableAmount - couponPrice-favorableDiscount));
			}
		else if (deliveryType == 1) {
			productTotalPrice
					.setText(""
							+ (baseAmount + freightAmount + safeAmount+ favorableAmount- couponPrice-favorableDiscount));
		} else {
			productTotalPrice.setText(""
					+ (baseAmount + safeAmount + favorableAmount - couponPrice-favorableDiscount));
		}
		formatTotalPrice();
	}

	/**
	 * Same total formula as refreshAmount without touching the coupon label; cancelPreferential
	 * uses it after zeroing favorableDiscount.
	 */
	final void recalcAmount() {
		if (!insuranceChecked)
			if (deliveryType == 1) {
				productTotalPrice.setText(""
						+ (baseAmount + freightAmount + favorableAmount
								- couponPrice-favorableDiscount));
			} else {
				productTotalPrice.setText(""
						+ (baseAmount + favorableAmount - couponPrice-favorableDiscount));
			}
		else if (deliveryType == 1) {
			productTotalPrice
					.setText(""
							+ (baseAmount + freightAmount + safeAmount+ favorableAmount - couponPrice-favorableDiscount));
		} else {
			productTotalPrice.setText(""
					+ (baseAmount + safeAmount +favorableAmount - couponPrice-favorableDiscount));
		}
		formatTotalPrice();
	}

	/**
	 * Rounds the text of the total to two decimals with half-up rounding through BigDecimal and
	 * writes it back. For example "37.455" becomes 37.46, and any result of 0 or below becomes the
	 * exact string "0", which checkPayWay and payOrder test for. Text that does not parse is left
	 * unchanged.
	 */
	private void formatTotalPrice() {
		try {
			float total = (float) new BigDecimal(productTotalPrice.getText()
					.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
					.doubleValue();
			productTotalPrice.setText("" + total);
			if (total <= 0) {
				productTotalPrice.setText("0");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * One handler for every clickable view registered in initViews and onCreate, dispatched by
	 * view id.
	 */
	@Override
	public void onClick(View v) {
		// 防止连续点击
		if (DialogUtils.isFastClick(SubmitOrderNewActivity.this))
			return;
		switch (v.getId()) {
			case R.id.titleLeft:
				setResult(RESULT_OK);
				finish();
				break;
			case R.id.webview_cancle:
				webViewLayout.setVisibility(View.GONE);
				webView.loadUrl("file:///android_asset/help/help-pxwy.html");
				webViewLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_bottom_out));
				break;
			// The coupon screen gets the current coupon (when a name is shown), its list position
			// and a play description: playInfo for seat-selected orders, otherwise
			// productPlayId^orderNums, such as "123^2".
			case R.id.rl_no_coupon:
				MobclickAgent.onEvent(this, "dingdanqueren_shiyongxianjinquan");
				String mycouponName = couponNameText.getText().toString();
				Intent couponIntent = new Intent(SubmitOrderNewActivity.this,
						CouponActivity.class);
				if (!mycouponName.equals("")) {
					couponIntent.putExtra("cashcouponName", mycouponName);
					couponIntent.putExtra("price", couponPrice);
					couponIntent.putExtra("cashcouponno", couponNo);
				}
				couponIntent.putExtra("prouctId", productId);
				couponIntent.putExtra("mPosition", couponPosition);
				if (seatResults != null && !seatResults.equals(""))
					couponIntent.putExtra("productPalyIndfo", playInfo);
				else
					couponIntent.putExtra("productPalyIndfo", productPlayId
							+ "^" + orderNums);
				startActivityForResult(couponIntent, NEW_COUPON);
				break;
			case R.id.submit_order:
				MobclickAgent.onEvent(this, "dingdanqueren_tijiaodingdan");
				// Submit needs a payment channel first, unless the order is free, and then the
				// accepted terms; only then does submitOrder post its pre-check.
				if (checkPayWay()) {
					if(!agreementChecked){
						ToastUtil.showLong("请确认服务服务条款后提交订单。");
					}
					else {
						submitOrder();
					}
				}
				break;
			case R.id.explain_self_out_ticket:
				if (!StringUtils.isEmpty(selfTicketLink)) {
					TicketHelper.showRefundInsurance(SubmitOrderNewActivity.this,
							selfTicketLink);
				} else {
					selfOutTicketImage.setVisibility(View.GONE);
				}
				break;
			case R.id.rl_nodata:
				noDataLayout.setVisibility(View.GONE);
				loadData();
				break;
			case R.id.ll_my_address:
				MobclickAgent.onEvent(this, "dingdanqueren_xuanzeshouhuodizhi");
				// The address picker opens only in express mode; in other modes the tap only
				// records the flag and the analytics event.
				addressClicked = false;
				if (deliveryType == 1) {
					Intent addressIntent = new Intent(
							SubmitOrderNewActivity.this,
							SelectAddressListActivity.class);
					addressIntent.putExtra("AddressID", addressId);
					addressIntent.putExtra("selectAddress", 1);
					startActivityForResult(addressIntent, 3);
				}
				break;
			case R.id.ticket_safe_status:
				toggleInsurance();
				break;
			case R.id.rbtn_submit_order_express_delivery:
				MobclickAgent.onEvent(this, "dingdanqueren_kuaidipeisong");
				showExpressDelivery();
				break;
			case R.id.rbtn_submit_order_get_self:
				MobclickAgent.onEvent(this, "dingdanqueren_shangmenziqu");
				showSelfPickup();
				break;
			case R.id.rbtn_submit_order_e_ticket:
				MobclickAgent.onEvent(this, "dingdanqueren_dianzipiao");
				// deliveryType is set here and again inside showETicket, so the mode is 4
				// whichever path calls it.
				deliveryType = 4;
				showETicket();
				break;
			case R.id.iv_invoice_status:
				MobclickAgent.onEvent(this, "dingdanqueren_kaifapiao");
				// Toggles the invoice. When the quote marks the product as sold with an invoice
				// (isSoldIsInvoice), only the status text and icon change. Otherwise the invoice
				// type, title, button and pickup views are shown or hidden.
				if (invoiceChecked) {
					invoiceChecked = false;
					if (orderInfo.isSoldIsInvoice()) {
						invoiceIsText.setText("");
						invoiceStatusIcon
								.setBackgroundResource(R.drawable.safe_normal);
					} else {
						invoiceStatusIcon
								.setBackgroundResource(R.drawable.safe_normal);
						invoiceTypeLayout.setVisibility(View.GONE);

						companyInvoiceLayout.setVisibility(View.GONE);
						
						invoicePromotLayout.setVisibility(View.GONE);
						invoiceButtonLayout.setVisibility(View.GONE);
						
						invoiceMode.setVisibility(View.GONE);
						pickUpText.setVisibility(View.GONE);
						invoiceHeadLayout.setVisibility(View.GONE);

					}
				} else {
					invoiceChecked = true;
					if (orderInfo.isSoldIsInvoice()) {
						invoiceIsText.setVisibility(View.VISIBLE);
						invoiceIsText.setText(orderInfo.getSoldIsInvoiceText());
						invoiceStatusIcon
								.setBackgroundResource(R.drawable.img_city_selected);
					} else {
						// When the invoice is mailed (pickUpType 1), the pickup block and pickup
						// address are hidden and the company title is forced on, with the company
						// option selected.
						if (pickUpType == 1) {
							invoiceStatusIcon
									.setBackgroundResource(R.drawable.img_city_selected);
							pickUpLayout.setVisibility(View.GONE);
							invoiceTypeFlag = 1;
							invoiceTypeLayout.setVisibility(View.VISIBLE);
							
							invoicePromotLayout.setVisibility(View.VISIBLE);
							invoiceButtonLayout.setVisibility(View.VISIBLE);
							
							invoiceMode.setVisibility(View.VISIBLE);
							pickUpText.setVisibility(View.VISIBLE);
							invoiceHeadLayout.setVisibility(View.VISIBLE);

							companyInvoiceLayout.setVisibility(View.VISIBLE);
							pickUpText.setVisibility(View.GONE);
							invoicePersonText.setSelected(false);
							invoiceCompanyText.setSelected(true);
						} else {
							invoiceStatusIcon
									.setBackgroundResource(R.drawable.img_city_selected);
							invoiceTypeLayout.setVisibility(View.VISIBLE);
							
							invoicePromotLayout.setVisibility(View.VISIBLE);
							invoiceButtonLayout.setVisibility(View.VISIBLE);
							
							invoiceMode.setVisibility(View.VISIBLE);
							pickUpText.setVisibility(View.VISIBLE);
							if (invoiceTypeFlag == 1) {
								companyInvoiceLayout.setVisibility(View.VISIBLE);
							}
							invoiceHeadLayout.setVisibility(View.VISIBLE);

						}

						// Reads invoice entry 0, which showInvoiceInfo stores for each invoice
						// button, to show its delivery description or hide the label when there is
						// none.
						Object obj = invoiceInfoMap.get(0).get("deliveryTypeDesc");
						if (obj != null) {
							String deliveryTypeText = obj.toString();
							deliveryTypeDesc.setVisibility(View.VISIBLE);
							deliveryTypeDesc.setText(deliveryTypeText);
						}else {
							deliveryTypeDesc.setVisibility(View.GONE);
						}
					}
				}
				break;
			case R.id.tv_change_card:
				// The card-type dialog reads the first two entries, so it opens only when at least
				// two identity types are offered.
				if (orderInfo.getSelfTicketsDatas().getCanBuyDatas().length >= 2) {
					showCardTypeDialog(orderInfo.getSelfTicketsDatas().getCanBuyDatas());
				}
				break;
			case R.id.imv_wen:
				webViewLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_bottom_in));
				if (!StringUtils.isEmpty(insuranceUrl)) {
					TicketHelper.showRefundInsurance(this, insuranceUrl);
				}
				break;
			case R.id.rl_diqb:
				// The e-wallet screen gets the current total text as shown, plus product, play and
				// count.
				String totalPrice = productTotalPrice.getText().toString();
				Intent ewalletIntent = new Intent(this, UseEwalletActivity.class);
				ewalletIntent.putExtra("prouctId",productId);
				ewalletIntent.putExtra("totalPrice",totalPrice);
				ewalletIntent.putExtra("productPlayId",productPlayId);
				ewalletIntent.putExtra("num",orderNums);
				startActivityForResult(ewalletIntent, EWALLET_REQUEST);
				break;
			case R.id.rl_submit_order_preferential:
				showPreferential();
				break;
			case R.id.iv_fapiao:
				TicketHelper.showTicketInfo(this);
				break;
			// Request code 4 returns the invoice mailing address, handled in onActivityResult.
			case R.id.ll_fapiao_tiao:
				Intent piaoIntent = new Intent(SubmitOrderNewActivity.this,
						SelectAddressListActivity.class);
				piaoIntent.putExtra("AddressID", invoiceAddressId);
				piaoIntent.putExtra("isTJ", "isTJ");
				startActivityForResult(piaoIntent, 4);
				break;
			case R.id.text_xieyi:
				webViewLayout.setVisibility(View.GONE);
				webViewLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_bottom_in));
				if (!StringUtils.isEmpty(agreementUrl)) {
					TicketHelper.showUserAgreement(this, agreementUrl);
				}
				break;
			case R.id.text_tiaok:
				MobclickAgent.onEvent(this, "dingdanqueren_piaoxiangwuyou");
				webViewLayout.setVisibility(View.GONE);
				webViewLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_bottom_in));
				if (!StringUtils.isEmpty(insuranceUrl)) {
					TicketHelper.showRefundInsurance(this, insuranceUrl);
				}
				break;
		}
	}

	/**
	 * Bottom sheet offering the first two identity types for self pickup. An empty type name falls
	 * back to an ID card label for the first and a passport label for the second. The listeners
	 * get the list and dialog to store the choice and close it.
	 */
	private void showCardTypeDialog(CanBuyInfo[] list) {
		Dialog dialog = new Dialog(this, R.style.ListDialog);
		dialog.setContentView(R.layout.dialog_user_center);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setGravity(Gravity.BOTTOM);

		MyFontTextView one = (MyFontTextView) dialog.findViewById(R.id.tv_dialog_user_center_one);
		String canBuy = list[0].getCanBuyName();
		if(StringUtils.isEmpty(canBuy)) {
			one.setText("身份证 ");
		}else {
			one.setText(canBuy+" ");
		}
		MyFontTextView two = (MyFontTextView) dialog.findViewById(R.id.tv_dialog_user_center_two);
		String canBuyTwo = list[1].getCanBuyName();
		if(StringUtils.isEmpty(canBuyTwo)) {
			two.setText("护照 ");
		}else {
			two.setText(canBuyTwo+" ");
		}
		dialog.show();

		one.setOnClickListener(new CanBuyFirstClickListener(this,list,dialog));
		two.setOnClickListener(new CanBuySecondClickListener(this,list,dialog));
		dialog.findViewById(R.id.tv_dialog_user_center_cancel).setOnClickListener(new CancelDialogClickListener2(this,dialog));
	}


	/**
	 * Only posts a check for the product id; the order itself is created by validateAndSubmit, not
	 * here.
	 */
	private void submitOrder() {
		HttpManager.post(ApiUrls.repeatVotePidUrl + productId, null,
				new SubmitOrderCallback(this));
	}

	/**
	 * Switches the form to express delivery: contact labels and the address arrow are shown,
	 * self-pickup and e-ticket inputs are hidden, and the total includes freight. Showing the
	 * insurance row follows insuredFlag.
	 */
	private void showExpressDelivery() {
		myNameText.setVisibility(View.VISIBLE);
		myNumberText.setVisibility(View.VISIBLE);
		if (insuredFlag == 0) {
			insuredLayout.setVisibility(View.GONE);
			view3.setVisibility(View.GONE);
		} else {
			insuredLayout.setVisibility(View.VISIBLE);
			view3.setVisibility(View.VISIBLE);
		}

		myselfEmailEdit.setVisibility(View.GONE);
		doorMustText.setVisibility(View.GONE);
		moreImage.setVisibility(View.VISIBLE);
		deliveryType = 1;
		if (insuranceChecked) {
			productTotalPrice
					.setText(""
							+ (baseAmount + freightAmount + safeAmount + favorableAmount - couponPrice-favorableDiscount));
		} else {
			productTotalPrice.setText(""
					+ (baseAmount + freightAmount+ favorableAmount - couponPrice-favorableDiscount));
		}
		myselfNameEdit.setVisibility(View.GONE);
		myselfPhoneEdit.setVisibility(View.GONE);

		changeCardText.setVisibility(View.GONE);
		cardEdit.setVisibility(View.GONE);
		allSelfTakeLayout.setVisibility(View.GONE);
		eTicketLayout.setVisibility(View.GONE);
		consigneeLayout.setVisibility(View.VISIBLE);
		// Freight is written only when positive; otherwise the label keeps its previous text.
		if (freightAmount>0)
			productFreight.setText("" + freightAmount);
		// With no saved address the placeholder text is shown instead of stale contact details.
		if (addressId == 0) {
			myAddressText.setText(R.string.no_address);
		} else {
			myNameText.setText(myName);
			myNumberText.setText("" + myPhone);
			myAddressText.setText(myAddress);
		}
		if(orderData!=null&&orderData.getExpress_message()!=null){
			preferentialInfoText.setText(orderData.getExpress_message());
		}
		formatTotalPrice();
	}

	/**
	 * Switches the form to self pickup: name, phone and identity fields are shown, freight is
	 * shown as 0.0 and left out of the total, and the address line shows the pickup address and
	 * hours. When identity types are offered, the first one becomes the default in selfTicketAuth;
	 * the card label reads entry 0, so the array must not be empty.
	 */
	private void showSelfPickup() {
		if (insuredFlag == 0) {
			insuredLayout.setVisibility(View.GONE);
			view3.setVisibility(View.GONE);
		} else {
			insuredLayout.setVisibility(View.VISIBLE);
			view3.setVisibility(View.VISIBLE);
		}
		myNameText.setVisibility(View.GONE);
		myNumberText.setVisibility(View.GONE);
		doorMustText.setVisibility(View.VISIBLE);
		moreImage.setVisibility(View.GONE);
		eTicketLayout.setVisibility(View.GONE);
		consigneeLayout.setVisibility(View.VISIBLE);
		deliveryType = 2;
		myselfNameEdit.setVisibility(View.VISIBLE);
		myselfPhoneEdit.setVisibility(View.VISIBLE);
		
		changeCardText.setVisibility(View.VISIBLE);
		cardEdit.setVisibility(View.VISIBLE);
		allSelfTakeLayout.setVisibility(View.VISIBLE);
		TicketAvailability selfTicketInfo = orderInfo.getSelfTicketsDatas();
		if (null != selfTicketInfo) {
			selfTakeCardLayout.setVisibility(View.VISIBLE);
			changeCardText.setText(selfTicketInfo.getCanBuyDatas()[0]
					.getCanBuyName());
			selfTicketAuth.setCanBuyId(selfTicketInfo.getCanBuyDatas()[0]
					.getCanBuyId());
			selfTicketAuth.setCanBuyName(selfTicketInfo.getCanBuyDatas()[0]
					.getCanBuyName());

			// The explanation row appears only with text; its arrow image appears only when a link
			// is also present.
			if (!StringUtils.isEmpty(selfTicketInfo.getSelfTicketsText())) {
				selfOutTicketLayout.setVisibility(View.VISIBLE);
				selfOutTicketText.setText(selfTicketInfo.getSelfTicketsText());
				selfTicketLink = selfTicketInfo.getSelfTicketsLink();
				if (!StringUtils.isEmpty(selfTicketLink)) {
					selfOutTicketImage.setVisibility(View.VISIBLE);
				} else {
					selfOutTicketImage.setVisibility(View.GONE);
				}
			} else {
				selfOutTicketLayout.setVisibility(View.GONE);
			}
		} else {
			selfTakeCardLayout.setVisibility(View.GONE);
		}

		productFreight.setText("0.0");
		if (insuranceChecked) {
			productTotalPrice.setText("" + (baseAmount + safeAmount + favorableAmount- couponPrice-favorableDiscount));
		} else {
			productTotalPrice.setText(""+ (baseAmount + favorableAmount - couponPrice - favorableDiscount));
		}
		myAddressText.setText("取票地址: " + addressBusinessTime);
		preferentialInfoText.setText("营业时间: " + businessTime);
		// The email field is shown when the typed phone already looks like a Hong Kong, Macau or
		// Taiwan number, since those numbers need an email at submit.
		if(ValidateUtils.isHkMoTwPhone(myselfPhoneEdit.getText().toString())){
			myselfEmailEdit.setVisibility(View.VISIBLE);
		}

		
		formatTotalPrice();
	}

	/**
	 * Switches the form to e-ticket: the insurance row is hidden, freight is dropped, and the
	 * name, phone and ID fields are prefilled.
	 */
	private void showETicket() {
		insuredLayout.setVisibility(View.GONE);
		view3.setVisibility(View.GONE);
		// Setting the flag to true and then toggling always leaves insurance off with the total
		// recomputed, since the row is hidden in this mode.
		insuranceChecked = true;
		toggleInsurance();
		doorMustText.setVisibility(View.GONE);
		eTicketLayout.setVisibility(View.VISIBLE);
		consigneeLayout.setVisibility(View.GONE);
		myselfNameEdit.setVisibility(View.GONE);
		myselfPhoneEdit.setVisibility(View.GONE);
		changeCardText.setVisibility(View.GONE);
		cardEdit.setVisibility(View.GONE);
		allSelfTakeLayout.setVisibility(View.GONE);
		deliveryType = 4;
		// Prefill happens only with a logged-in user: name and phone come from the current
		// contact, the ID number from the user record.
		UserInfo user = UserSession.getUser();
		if (user != null) {
			consigneeNameEdit.setText(myName);
			consigneeNoEdit.setText(myPhone);

			consigneeIdEdit.setText(user.getCard());
		}
		// For real-name buyers, the first stored card replaces the name and ID and the three
		// fields are locked against editing.
		if (realNameFlag) {// 已实名认证
			if (userCardList != null && userCardList.size() > 0
					&& userCardList.get(0) != null) {
				CardInfo info = userCardList.get(0);
				consigneeNameEdit.setText(info.getUserName());
				consigneeIdEdit.setText(info.getCardNo());

				consigneeNameEdit.setFocusable(false);
				consigneeIdEdit.setFocusable(false);
				consigneeNoEdit.setFocusable(false);
			}
		}
		productFreight.setText("0.0");
		if (insuranceChecked)
			productTotalPrice.setText(""
					+ (baseAmount + safeAmount + favorableAmount - couponPrice-favorableDiscount));
		else
			productTotalPrice.setText("" + (baseAmount + favorableAmount - couponPrice-favorableDiscount));
		formatTotalPrice();
	}

	/**
	 * Validates the form for the current delivery mode and builds the create-order parameters,
	 * showing a toast and stopping at the first failure. On success and with a network it posts
	 * them through postOrder. Parameters are added as checks pass, so nothing is sent until every
	 * check for the mode has passed.
	 */
	final void validateAndSubmit() {
		String message = leaveMsgEdit.getText().toString().trim();
		// The buyer's note is checked first; any symbol refused by hasNoStrictSymbols stops
		// submission with its own toast.
		if (StringUtils.hasNoStrictSymbols(message)) {
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("trueNameBuyJson", trueNames);
			param.put("productPlayId", productPlayId);
			param.put("num", orderNums);
			param.put("results", seatResults);
			param.put("version", ticketVersion.getValue());
			param.put("eticketType", eTicketType);
			param.put("maskpasswordid", maskPasswordId);
			param.put("maskid", maskId);
			param.put("maskPasswordInfos", maskPasswordInfos);
			param.put("activityId", activityId);
			String name, phoneNo, email, idNo;
			// An address id is required in every mode, including self pickup and e-ticket.
			if (addressId == 0) {
				ToastUtil.showLong(R.string.no_address);
			} else {
				String myPhone = null;
				// In express mode the address phone is sent. A Hong Kong, Macau or Taiwan number
				// is refused when the product's online seat URL contains "kaixin".
				if (deliveryType == 1) {
					myPhone = this.myPhone;
					param.put("customerPhone", myPhone);
					if(ValidateUtils.isHkMoTwPhone(myPhone)){
						String onlineSeatUrl = productDetail.getProduct().getOnlineSeatUrl();
						if(onlineSeatUrl != null && onlineSeatUrl.contains("kaixin")){
							ToastUtil.show("抱歉 该项目不支持港澳台手机购买");
							return;
						}
					}
				}
				// Invoice title checks apply only when the buyer asked for an invoice and the
				// product is not already sold with one. The trimmed title must be non-empty, must
				// not be a generic word, and must be at least 2 and at most 29 characters long.
				if(invoiceChecked&&!orderInfo.isSoldIsInvoice()) {
					if(TextUtils.isEmpty(companyInvoiceEdit.getText().toString().trim())){
						ToastUtil.show("请输入公司抬头");
						return;
					}
					if(("公司").equals(companyInvoiceEdit.getText().toString().trim()) ||
							("北京").equals(companyInvoiceEdit.getText().toString().trim())){
						ToastUtil.show("您的发票抬头有误");
						return;
					}
					int len = companyInvoiceEdit.getText().toString().trim().length();
					if(len < 2){
						ToastUtil.show("发票抬头不能小于2个字");
						return;
					}                                                           
					if(len >= 30){
						ToastUtil.show("发票抬头不能大于30个字");
						return;
					}
					if(("公司").equals(companyInvoiceEdit.getText().toString().trim())){
						ToastUtil.show("发票抬头不能是地名、公司等泛名称");
						return;
					}
				}
				// Self pickup reads the name, phone and email fields; the email is kept in
				// myselfEmail for the request.
				if (deliveryType == 2) {
					name = myselfNameEdit.getText().toString().trim();
					phoneNo = myselfPhoneEdit.getText().toString().trim();
					email = myselfEmailEdit.getText().toString().trim();
					myselfEmail = email;
					if (TextUtils.isEmpty(name)) {
						ToastUtil.show("请输入上门自取姓名");
						return;
					}
					if (!StringUtils.hasNoSymbols(name)) {
						ToastUtil.show("有非法字符");
						return;
					}
					if (!StringUtils.hasNoDigits(name)){
						ToastUtil.show("姓名不能包含数字");
						return;
					}
					// Each character is tested with isChineseChar; anything else counts as
					// English. All-Chinese names need 2 to 10 characters and all-English names 2
					// to 20; a mix is rejected. For example a three-character Chinese name passes,
					// and one Chinese character plus one letter fails as mixed.
					boolean hasCn = false;//检测是否有中文
					boolean hasEn = false;//检测是否有英文字母
					for (int j = 0; j < name.length(); j++) { 
							if (!StringUtils.isChineseChar(name.charAt(j))) {  
								hasEn = true;
							} else {  
								hasCn = true;
							}  
						}
					if(hasCn == true && hasEn == false){//检测有中文，没有英文
						if(name.length() < 2 || name.length() > 10){
							 ToastUtil.show("中文姓名在2-10位"); 
							 return;
						}
					}
					else if(hasEn == true && hasCn ==false){//有英文，没有中文
						if(name.length() < 2 || name.length() > 20){
							 ToastUtil.show("英文姓名在2-20位之间"); 
							 return;
						}
					}
					else{
						ToastUtil.show("中英文不能混合输入");
						return;
					}
					if (TextUtils.isEmpty(phoneNo)) {
						ToastUtil.show("请输入注册的手机号");
						return;
					}
					// Hong Kong, Macau and Taiwan numbers skip the 11-digit mainland check but
					// require a valid email, which is sent as email. Other numbers must be exactly
					// 11 characters and pass isMobileNumber.
					if(ValidateUtils.isHkMoTwPhone(phoneNo)){
						String onlineSeatUrl = productDetail.getProduct().getOnlineSeatUrl();
						if(onlineSeatUrl != null && onlineSeatUrl.contains("kaixin")){
							ToastUtil.show("抱歉 该项目不支持港澳台手机购买");
							return;
						}
						myselfEmailEdit.setVisibility(View.VISIBLE);
						if(TextUtils.isEmpty(myselfEmail))
						{
							ToastUtil.show("请输入电子邮箱，以便我们联系您");
							return;
						}
						else if (!ValidateUtils.isEmail(myselfEmail)) {
							ToastUtil.show("邮箱格式不正确，请核对");
							return;
						}
						param.put("email", myselfEmail);
					}
					else{
						myselfEmailEdit.setVisibility(View.GONE);
						if (phoneNo.length() != 11) {
							ToastUtil.show("手机号码不足11位");
							return;
						}
						if (!ValidateUtils.isMobileNumber(phoneNo)) {
							ToastUtil.show("手机号码格式不正确");
							return;
						}
					}

					param.put("customerName", name);
					param.put("customerPhone", phoneNo);
				} else if (deliveryType == 4) {
					name = consigneeNameEdit.getText().toString();
					phoneNo = consigneeNoEdit.getText().toString();
					idNo = consigneeIdEdit.getText().toString();
					String ticketEmail=mailEdit.getText().toString();
					if (TextUtils.isEmpty(name)) {
						ToastUtil.show("请输入上门自取姓名");
						return;
					}
					if (!StringUtils.hasNoSymbols(name)) {
						ToastUtil.show("有非法字符");
						return;
					}
					if (!StringUtils.hasNoDigits(name)){
						ToastUtil.show("姓名不能包含数字");
						return;
					}
					boolean hasCn2 = false;//检测是否有中文
					boolean hasEn2 =false;//检测是否有英文字母
					for (int j = 0; j < name.length(); j++) { 
							if (!StringUtils.isChineseChar(name.charAt(j))) {  
								hasEn2 =true;
							} else {  
								hasCn2 =true;  
							}  
						}
					if(hasCn2 == true && hasEn2 == false){//检测有中文，没有英文
						if(name.length() < 2 || name.length() > 10){ 
							 ToastUtil.show("中文姓名在2-10位"); 
							 return;
						}
					}
					else if(hasEn2 == true && hasCn2 ==false){//有英文，没有中文
						if(name.length() < 2 || name.length() > 20){ 
							 ToastUtil.show("英文姓名在2-20位之间"); 
							 return;
						}
					}
					else{
						ToastUtil.show("中英文不能混合输入");
						return;
					}
					if (TextUtils.isEmpty(phoneNo)) {
						ToastUtil.show("请输入注册的手机号");
						return;
					}
					if(ValidateUtils.isHkMoTwPhone(phoneNo)){
						String onlineSeatUrl = productDetail.getProduct().getOnlineSeatUrl();
						if(onlineSeatUrl != null && onlineSeatUrl.contains("kaixin")){
							ToastUtil.show("抱歉 该项目不支持港澳台手机购买");
							return;
						}
						mailLayout.setVisibility(View.VISIBLE);
						if(TextUtils.isEmpty(ticketEmail))
						{
							ToastUtil.show("请输入电子邮箱，以便我们联系您");
							return;
						}
						else if (!ValidateUtils.isEmail(ticketEmail)) {
							ToastUtil.show("邮箱格式不正确，请核对");
							return;
						}
						param.put("email", ticketEmail);
					}
					else{
						mailLayout.setVisibility(View.GONE);
						if (phoneNo.length() != 11) {
							ToastUtil.show("手机号码不足11位");
							return;
						}
						if (!ValidateUtils.isMobileNumber(phoneNo)) {
							ToastUtil.show("手机号码格式不正确");
							return;
						}
					}

					param.put("customerName", name);
					param.put("customerPhone", phoneNo);
					// Only the ID-card e-ticket form (type 1) requires and sends a valid ID
					// number; the code forms do not.
					if (eTicketType == 1) {
						if (TextUtils.isEmpty(idNo)) {
							ToastUtil.show("请输入取票人身份证号");
							return;
						}
						if (!ValidateUtils.isIdCard(idNo)) {
							ToastUtil.show("取票人身份证号不合法");
							return;
						}
						param.put("idCard", idNo);
					}
				}
				// Address, delivery mode and send-date type are added for every mode once the mode
				// checks pass.
				param.put("addressId", addressId);
				param.put("delivery", deliveryType);
				param.put("sendDateType", "1");
				Integer.valueOf(1000);

				// Invoice delivery parameters are sent only when an invoice was requested, the
				// product is not sold with one, and the quote offers the invoice button.
				if (invoiceChecked&&!orderInfo.isSoldIsInvoice()&&orderInfo.isIfInvoiceButton()) {
					// With more than four invoice entries, the delivery id comes from the selected
					// tab's tag. Otherwise the first entry's id is used.
					if(orderInfo.getInvoiceInfo().length > 4) {
						param.put("deliveryId", navGroup.getChildAt(selectedDelivery).getTag());
					} else {
						param.put("deliveryId", deliveryId);
					}

					// A mailed invoice uses the invoice address phone; pickup requires a valid
					// mobile number typed in the pickup phone field.
					if (pickUpType == 1) {
						param.put("zqPhone", piaoPhoneText.getText().toString()
								.trim());
					} else if(pickUpType == 0){
						if(TextUtils.isEmpty(pickUpPhoneEdit.getText().toString().trim()))
						{
							ToastUtil.show("请输入上门自取的手机号");
							return;
						}
						 if (!ValidateUtils.isMobileNumber(pickUpPhoneEdit.getText().toString().trim())) {
							ToastUtil.show("手机号码格式不正确");
							return;
						}
						param.put("zqPhone", pickUpPhoneEdit.getText().toString()
								.trim());
					}
					param.put("invoiceAddressId", invoiceAddressId);
					param.put("receiptTitle", companyInvoiceEdit.getText()
							.toString().trim());
				}

				// Insurance is sent as the string "1" or "0" from the current toggle.
				if (insuranceChecked) {
					param.put("insuranceFlag", "1");
				} else {
					param.put("insuranceFlag", "0");
				}
				param.put("customerNote", leaveMsgEdit.getText().toString()
						.trim());
				param.put("equipmentsystem", DialogUtils.getEquipmentSystem(this));
				param.put("verifycode", verifyCode);
				param.put("cashid", couponNo);
				// With identity types on offer and self-pickup mode, the chosen type id is sent.
				// Type "0" must carry a valid ID card number; any other type needs only a
				// non-empty value.
				if(orderInfo.getSelfTicketsDatas() != null){
					if(deliveryType == 2) {
						param.put("seltTicketsAuthType",selfTicketAuth.getCanBuyId());
						String authInfo = cardEdit.getText().toString().trim();
						if("0".equals(selfTicketAuth.getCanBuyId())) {
							if(TextUtils.isEmpty(authInfo)) {
								ToastUtil.show("身份证证号不能为空");
								return;
							}

							if(!TextUtils.isEmpty(authInfo) && !ValidateUtils.isIdCard(authInfo)){
								ToastUtil.show("身份证号不合法");
								return;
							}

							param.put("seltTicketsAuthInfo",authInfo);
						} else {
							if(TextUtils.isEmpty(authInfo)) {
								ToastUtil.show("护照内容不能为空");
								return;
							}
							param.put("seltTicketsAuthInfo",authInfo);
						}
					}
				}
				// The network is checked again at the end, so a connection lost after the quote
				// stops with a toast instead of posting.
				if (NetworkUtil.isNetworkAvailable(this)) {
					postOrder(param);
				} else
					ToastUtil.show(R.string.checknetwork);
			}
		} else {
			ToastUtil.show("留言不能包含特殊字符");
		}
	}

	/**
	 * Posts the quote request with all values as strings; address_id is "0" until an address is
	 * known. The response goes to SubmitOrderDetailCallback while the loading layout is shown.
	 */
	private void requestOrderInfo() {
		loadingLayout.setVisibility(View.VISIBLE);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("product_id", "" + productId);
		params.put("product_play_id", productPlayId + "");
		params.put("num", "" + orderNums);
		params.put("address_id", "" + addressId);
		params.put("results", seatResults);
		params.put("buyButtonType", "" + buyType);
		params.put("version", ticketVersion.getValue() + "");
		params.put("idCardJson", trueNames);
		HttpXUtilsManager.post(ApiUrls.calculateOrderUrl, params,
				new SubmitOrderDetailCallback(this));
	}

	/**
	 * 显示开发票信息
	 */
	protected void showInvoiceInfo(OrderConfig orderInfo) {
		// Shows invoice delivery choices from the quote. One button per entry is filled, up to the
		// number of buttons in the layout, and the first is highlighted. With more than four
		// entries the fixed buttons are hidden and a scrollable tab strip built by
		// setupDeliveryButtons is used instead.
		if (orderInfo.isIfInvoiceButton()) {
			invoiceStatusLayout.setVisibility(View.VISIBLE);
			line2View.setVisibility(View.VISIBLE);
			DeliveryInfo[] invoices = orderInfo.getInvoiceInfo();
			if (invoices != null) {
				// Entries beyond the number of fixed buttons are not stored in invoiceInfoMap.
				for (int i = 0, len = Math.min(invoices.length, invoiceButtonLayout.getChildCount()); i < len; i++) {
					MyFontTextView btn = (MyFontTextView) invoiceButtonLayout.getChildAt(i);
					btn.setVisibility(View.VISIBLE);
					if (i == 0) {
						btn.setTextColor(getResources().getColor(R.color.white));
						btn.setBackground(getResources().getDrawable(
								R.drawable.border_submit_choice_shouhuo1));
					} else {
						btn.setTextColor(getResources().getColor(R.color.black));
						btn.setBackground(getResources().getDrawable(
								R.drawable.border_submit_choice_shouhuo2));
					}

					btn.setText(invoices[i].getDeliveryname());
					HashMap<String, Object> item = new HashMap<String, Object>();
					item.put("DeliveryType", invoices[i].getDeliveryType());
					item.put("Deliveryid", invoices[i].getDeliveryid());
					item.put("deliveryTypeDesc", invoices[i].getDeliveryTypeDesc());
					invoiceInfoMap.put(i, item);
					// The button's tag is its index, which maps it back to its invoiceInfoMap
					// entry.
					btn.setTag(i);
					btn.setOnClickListener(new DeliveryTypeClickListener(this, btn, invoices));
				}

				if(invoiceCompanyText.getVisibility() == View.VISIBLE && invoicePersonText.getVisibility() == View.GONE){
					invoiceCompanyText.setBackground(getResources().getDrawable(
							R.drawable.border_submit_choice_shouhuo1));
				}
				
				// Defaults the delivery id to the first entry so an invoice can be submitted
				// before any button is tapped.
				deliveryId = invoices[0].getDeliveryid();
				
				if (invoices.length > 4) {
					invoiceButtonLayout.setVisibility(View.GONE);
					setupDeliveryButtons(invoices);
					initDeliveryTabs();
				} else {
					navScrollView.setVisibility(View.GONE);
				}
				
				pickUpAddress.setText("自取地址：" + orderInfo.getInvoiceZQAddress());
				// A first entry of type 1 switches pickUpType to the mailed-invoice path; type 0
				// leaves the pickup default set in initViews.
				if (invoices[0].getDeliveryType() == 1) {
					pickUpType = 1;
				}
			}
		} else {
			invoiceStatusLayout.setVisibility(View.GONE);
			line2View.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens the order list with this order's id and order type, closes this screen, and finishes
	 * any open order list or order detail screen through their static instances.
	 */
	public void goToOrderList() {
		Intent intent = new Intent(getApplicationContext(),
				OrderListActivity.class);
		intent.putExtra("filmOrYongLe", orderType);
		intent.putExtra("orderID", orderId);
		startActivity(intent);
		finish();

		if (OrderListActivity.getInstance() != null)
			OrderListActivity.getInstance().finish();
		if (OrderDetailActivity.getInstance() != null)
			OrderDetailActivity.getInstance().finish();

	}

	IWXAPI wxApi;
	private int payType;
	/**
	 * Runs PayRunnable with the given message on a new plain thread so the payment call stays off
	 * the main thread.
	 */
	public void runInBackground(String message) {
		Runnable alipayTask = new PayRunnable(this,message);
		new Thread(alipayTask).start();
	}

	/**
	 * The payment requests (this one, requestZhaoshangPay and requestWxPay) send the same order
	 * id, coupon, method and version. They differ only in their callback, and the Zhaoshang one
	 * adds payurl; each shows a progress dialog while posting.
	 */
	private void requestAlipayPay() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("order_id", orderId);
		params.put("cashcouponinfo_id", couponNo);
		params.put("pay_method", payMethod);
		params.put("version", payVersion);
		HttpXUtilsManager.postWithDialog(this, ApiUrls.paymentPayUrl, params,
				new OrderSignCallback2(this));
	}

	/**
	 * Opens the result screen directly with the seat list; payOrder uses it for free orders.
	 */
	final void openPayResult() {
		Intent intent = new Intent(this, PayForResultActivity.class);
		intent.putExtra("type", 0);
		intent.putExtra("orderId", orderId);
		intent.putExtra("listSeat", orderDetailList);
		startActivity(intent);
	}

	private void requestZhaoshangPay() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("order_id", orderId);
		params.put("cashcouponinfo_id", couponNo);
		params.put("pay_method", payMethod);
		params.put("version", payVersion);
		params.put("payurl", payUrl);
		HttpXUtilsManager
				.postWithDialog(this, ApiUrls.paymentPayUrl, params,
						new OrderPayCallback2(this));
	}

	private void requestWxPay() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("order_id", orderId);
		params.put("cashcouponinfo_id", couponNo);
		params.put("pay_method", payMethod);
		params.put("version", payVersion);
		HttpXUtilsManager.postWithDialog(this, ApiUrls.paymentPayUrl, params,
				new WxPayCallback(this));
	}

	/**
	 * Starts payment after the order exists. A total of exactly "0" with no promotion goes
	 * straight to the result screen; otherwise the checked payment radio picks the channel and its
	 * method and version codes, and the choice is cached under OrderPayType. Afterwards the
	 * rounded total, order id and seat list are written to the bask_single_data preferences.
	 */
	final void payOrder() {

		// Set before any branch, so even a blocked WeChat attempt makes the back key lead to the
		// order list.
		payStarted = true;
		if (productTotalPrice.getText().toString().equals("0")&&activityId==null) {
			openPayResult();
		} else {
			switch (payGroup.getCheckedRadioButtonId()) {
			case R.id.rb_pay_wx:
				MobclickAgent.onEvent(this, "dingdanqueren_weixinzhifu");
				YongLeApplication.getAppInstance().putCachedInt("OrderPayType", 2);
					// WeChat needs the installed client; without it only a toast is shown and no
					// request is sent.
					if (!wxApi.isWXAppInstalled()) {
						//提醒用户没有安装微信客户端
						ToastUtil.show("抱歉 您没有安装微信客户端");
						return;
					} else {
						// 发送支付请求
						payMethod = 4;
						payVersion = 2;
						requestWxPay();
						Map<String, String> hashMap = new HashMap<>();
						hashMap.put("name", "微信支付");
						MobclickAgent.onEventValue(this,"JS_Payment_submit",hashMap, 0);
					}
				break;
			case R.id.rb_pay_native:
				YongLeApplication.getAppInstance().putCachedInt("OrderPayType", 1);
				MobclickAgent.onEvent(this, "dingdanqueren_zhifubaozhifu");
				payMethod = 1;
				payVersion = 2;
				requestAlipayPay();
				HashMap<String, String> hashMap = new HashMap<>();
				hashMap.put("name", "支付宝支付");
				MobclickAgent.onEventValue(this,"JS_Payment_submit",hashMap, 0);
				break;
			// Pufa payment continues on its own screen, which receives order, coupon, price, seat
			// list and promotion instead of a request from here.
			case R.id.rb_pufa_native:
				MobclickAgent.onEvent(this, "dingdanqueren_xiaopuzhifu");
				YongLeApplication.getAppInstance().putCachedInt("OrderPayType", 3);
				payVersion = 2;
				payMethod = 6;
				String price = productTotalPrice.getText().toString().trim();
				Intent intent = new Intent(SubmitOrderNewActivity.this,
						PuFaNotSignedActivity.class);
				// 支付类型(渠道)
				intent.putExtra("cashcouponId", couponNo);
				intent.putExtra("payMethod", payMethod);
				intent.putExtra("payVersion", payVersion);
				intent.putExtra("orderID", orderId);
				intent.putExtra("prouctId", productId);
				intent.putExtra("price", price);
				intent.putExtra("listSeat", orderDetailList);
				intent.putExtra("activityId", activityId);
				startActivity(intent);
				HashMap<String, String> map = new HashMap<>();
				map.put("name", "浦发银行信用卡");
				MobclickAgent.onEventValue(this,"JS_Payment_submit",map, 0);
				break;
			case R.id.rb_bdpay_native:
				break;
				case R.id.zs_pufa_native:
				MobclickAgent.onEvent(this, "dingdanqueren_zhaoshang");
				YongLeApplication.getAppInstance().putCachedInt("OrderPayType", 8);
				payVersion = 2;
				payMethod = 8;
				requestZhaoshangPay();
				HashMap<String, String> zsMap = new HashMap<>();
				zsMap.put("name", "一网通银行卡支付");
				MobclickAgent.onEventValue(this,"JS_Payment_submit",zsMap, 0);
				break;

				default:
				ToastUtil.show(R.string.text_select_payway);
			}
		}
		// The total text is rounded to a whole number by adding 0.5 and truncating, so "174.5"
		// stores 175.
		int prices = (int) (Double.parseDouble(productTotalPrice.getText().toString()) + 0.5);
		SharedPreferences.Editor edit = getSharedPreferences("bask_single_data", MODE_PRIVATE).edit();
		if (orderDetailList != null || orderDetailList.size() > 0) {
			edit.putInt("bask_listseatsize", orderDetailList.size());
			for (int j = 0; j < orderDetailList.size(); j++) {
				String liseJson = com.alibaba.fastjson.JSON.toJSONString(orderDetailList.get(j));
				edit.putString("bask_listseat" + j, liseJson);
			}
		}
		edit.putInt("prices", prices);
		edit.putInt("orderId", orderId);
		// SharedPreferences.Editor applies clear before the puts at commit time, so the file keeps
		// only the keys put above.
		edit.clear();
		edit.commit();
	}

	/**
	 * A channel is required unless the total is exactly "0" with no promotion; only the four
	 * listed radios count as a choice.
	 */
	private boolean checkPayWay() {
		boolean checked = true;
		if (!productTotalPrice.getText().toString().equals("0")||activityId!=null)
			switch (payGroup.getCheckedRadioButtonId()) {
				case R.id.zs_pufa_native:
				case R.id.rb_pufa_native:
				case R.id.rb_pay_native:
				case R.id.rb_pay_wx:
					break;
				default:
					ToastUtil.show(R.string.text_select_payway);
					checked = false;
					break;
			}
		return checked;
	}

	/**
	 * Shows or hides channels by substring test on the server's type string: 1 native, 4 WeChat, 5
	 * e-wallet, 6 Pufa, 8 Zhaoshang, 3 coupon row. For example "1,4" hides e-wallet, Pufa,
	 * Zhaoshang and the coupon row. An empty string hides the payment group and coupon row and
	 * greys out submit.
	 */
	private void filterPayWays(String paymentTypes) {
		if (TextUtils.isEmpty(paymentTypes)) {
			noCouponLayout.setVisibility(View.GONE);
			payGroup.setVisibility(View.GONE);
			submitOrderButton.setClickable(false);
			submitOrderButton.setBackgroundColor(getResources().getColor(R.color.new_text_color03));
		} else {
			if(!paymentTypes.contains("1")) { payNativeRadio.setVisibility(View.GONE); }

			if(!paymentTypes.contains("4")) { wxRadio.setVisibility(View.GONE);	}

			if(!paymentTypes.contains("5")) { eWalletLayout.setVisibility(View.GONE); }

			if(!paymentTypes.contains("6")) { pufaRadio.setVisibility(View.GONE); wxLine.setVisibility(View.GONE);}

			if(!paymentTypes.contains("8")) { zsPufaRadio.setVisibility(View.GONE); zsLine.setVisibility(View.GONE);}

			if(!paymentTypes.contains("3")) { noCouponLayout.setVisibility(View.GONE); }
		}

	}

	/**
	 * Applies a quote to the whole form: payment channels, contact and address, seat list,
	 * amounts, delivery radios, e-ticket forms, total and promotions. The money list must have at
	 * least five entries or the amounts, delivery choice and promotions are left as they were.
	 */
	void showOrderInfo(OrderInfo item) {
		couponNameText.setText(couponName);
		if (item.getPaymentType() != null) {
			filterPayWays(item.getPaymentType());
			paymentTypes = item.getPaymentType();
		}
		orderData = item;
		if (orderData != null && orderData.getExpress_message() != null) {
			preferentialInfoText.setText(orderData.getExpress_message());
		}
		if (insuranceChecked) {
			ticketSafeStatus.setBackgroundResource(R.drawable.safe_selected);
		} else {
			ticketSafeStatus.setBackgroundResource(R.drawable.safe_normal);
		}
		if (item != null) {
			showSeatList(item);

			// The quote's address becomes both the delivery address and the default invoice
			// address, and prefills the self-pickup and invoice contact fields.
			address = item.getAddress();
			if (address != null) {
				addressId = address.getAddressId();
				invoiceAddressId = addressId;
				if (address.getUsername() != null) {
					myName = address.getUsername();
					myselfNameEdit.setText(myName);
					piaoNameText.setText(myName);
				}
				if (address.getPhone() != null) {
					myPhone = address.getPhone();
					piaoPhoneText.setText(myPhone);
				}
				if (address.getEmail() != null) {
					myselfEmailEdit.setText(address.getEmail());
				}
				myselfPhoneEdit.setText(myPhone);
				if (address.getName() != null) {
					myAddress = address.getName();
					piaoAddressText.setText(myAddress);
				}
				myNameText.setText(myName);
				myNumberText.setText("" + myPhone);
				myAddressText.setText( myAddress);
				// The self-pickup radio is shown only when the address carries pickup info, which
				// also supplies the pickup address and hours.
				if (address.getExpress() != null) {
					BySelfInfo selfInfo = address.getExpress().getBySelf();
					if (selfInfo != null) {
						selfRadio.setVisibility(View.VISIBLE);
						addressBusinessTime = selfInfo.getAddress();
						businessTime = selfInfo.getTime();
					} else {
						selfRadio.setVisibility(View.GONE);
					}
				} else {
					selfRadio.setVisibility(View.GONE);
				}
			}

			// Entries are read by position: 0 base price, 1 promotion, 2 freight, 3 insurance, 4
			// writes the first total as base + freight + promotion.
			MoneyItem[] moneyItems = item.getMoneyList();
			if (moneyItems != null && moneyItems.length >= 5) {
				for (int i = 0, len = moneyItems.length; i < len; i++) {
					switch (i) {
					case 0:
						baseAmount = moneyItems[i].getAmount();
						productPrice.setText(moneyItems[i].getAmount() + "");
						break;
					case 1:
						favorableAmount = moneyItems[i].getAmount();
						favorablePromotText.setText(moneyItems[i].getDesc());
						if (moneyItems[i].getAmount() == 0) {
							productFavorablePrice.setText("0.0");
						} else {
							productFavorablePrice.setText(Math.abs(moneyItems[i].getAmount()) + "");
						}
						break;
					case 2:
						freightAmount = moneyItems[i].getAmount();
						productFreight.setText("0.0");
						if (freightAmount >= 0)
							productFreight
									.setText(freightAmount + "");
						break;
					case 3:
						returnTicketSafeText.setText(moneyItems[i].getAmount() + "元");
						safeAmount = moneyItems[i].getAmount();
						if (insuranceChecked) {
							productSafe.setText("" + safeAmount);
						} else {
							productSafe.setText("0.0");
						}
						break;
					case 4:
						productTotalPrice.setText(""
								+ (moneyItems[0].getAmount()
										+ moneyItems[2].getAmount()
										+ moneyItems[1].getAmount()));
						break;
					default:
						break;
					}
				}

				// The delivery radios are set in several passes. The support flag and the show
				// flags first decide visibility and a provisional check. Then express is preferred
				// when supported, else self pickup, else e-ticket. The later blocks can switch
				// again when only one mode is offered.
				orderPrice.setText(String.valueOf(baseAmount));
				if(item.getSupportDilvery() == 1){
					expressRadio.setChecked(true);
					expressRadio.setVisibility(View.VISIBLE);
				}else{
					expressRadio.setVisibility(View.GONE);
				}
				
				if (item.getIsShowExpressButton()) {
					expressRadio.setChecked(true);
					expressRadio.setVisibility(View.VISIBLE);
				} else {
					expressRadio.setVisibility(View.GONE);
				}
				if (item.getIsShowSelfButton()) {
					if (!item.getIsShowExpressButton())
						selfRadio.setChecked(true);
					selfRadio.setVisibility(View.VISIBLE);
				} else {
					selfRadio.setVisibility(View.GONE);
				}
				
				if(item.getSupportDilvery() == 1){
					expressRadio.setChecked(true);
					showExpressDelivery();
				}else if (item.getIsShowSelfButton()){
					selfRadio.setChecked(true);
					showSelfPickup();
				}else if (item.getIsShowEticketButton()){
					eTicketRadio.setChecked(true);
					showETicket();
				}
				// Product facts come from the first order detail: insuredFlag, title, image, play
				// time, venue and e-ticket forms.
				OrderDetail[] details = item.getOrderDetails();
				if(details!=null&&details.length>0){
					productPlay = details[0].getProductPlay();
					insuredFlag = productPlay.getProduct().getInsured();
					orderTitle.setText(productPlay.getProduct().getName());
					if(productPlay.getProduct().getImg()!=null){
						productImg = productPlay.getProduct().getImg();
						com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(ApiUrls.cdnBaseUrl+productPlay.getProduct().getImg(), productImage);
					}
					if(productPlay.getPlaydate()!=null&&productPlay.getTime()!=null){
						orderTime.setText(productPlay.getPlaydate()+"  "+productPlay.getTime());
					}
					else if(productPlay.getPlaydate()!=null){
						orderTime.setText(productPlay.getPlaydate());
					}
					else if(productPlay.getTime()!=null){
						orderTime.setText(productPlay.getTime());
					}

					orderAddress.setText(productPlay.getProduct().getVenue().getName());

					if (!productPlay.getProduct().getIsSpeciateEticket() && item.getIsShowEticketButton()&&buyType == 1) {
						eTicketRadio.setChecked(true);
					}

					String dztype = productPlay.getProduct().getDztype();
					if (!TextUtils.isEmpty(dztype)) {
						// "30" is rewritten as "33" so the later contains("0") test matches only
						// the one-dimensional code, not the electronic one. For example "1,30"
						// becomes "1,33": the ID and electronic options stay, the barcode options
						// hide, and ID remains the default since "1" is present.
						dztype = dztype.replace("30","33");
						if(!TextUtils.isEmpty(dztype)){
						if(!dztype.contains("1")) {
							idRadio.setVisibility(View.GONE);
						}
						if(!dztype.contains("0")) {
							oneDimRadio.setVisibility(View.GONE);
						}else if (!dztype.contains("1")){
							oneDimRadio.setChecked(true);
						}
						if(!dztype.contains("2")) {
							twoDimRadio.setVisibility(View.GONE);
						}else if (!dztype.contains("1") && !dztype.contains("0")){
							twoDimRadio.setChecked(true);
						}
						if(!dztype.contains("33")) {
							electronicRadio.setVisibility(View.GONE);
						}else if (!dztype.contains("1") && !dztype.contains("0") && !dztype.contains("2")){
							electronicRadio.setChecked(true);
						}
						}

					}
				}
				// With no delivery mode visible there is nothing valid to submit, so the button is
				// disabled.
				if(expressRadio.getVisibility()==View.GONE&&selfRadio.getVisibility()==View.GONE&&eTicketRadio.getVisibility()==View.GONE){
					submitOrderButton.setEnabled(false);
				}
				else{
					submitOrderButton.setEnabled(true);
				}
				// The total is rebuilt from the money list, and safeAmount is added only when the
				// product allows insurance and it is switched on.
				if (insuredFlag != 0) {
					if (insuranceChecked) {
						productTotalPrice
								.setText(""
										+ (moneyItems[0]
												.getAmount()
												+ moneyItems[2]
														.getAmount()
												+ moneyItems[1]
														.getAmount()
												+ safeAmount - couponPrice-favorableDiscount));
					} else {
						productTotalPrice
								.setText(""
										+ (moneyItems[0]
												.getAmount()
												+ moneyItems[2].getAmount()
												+ moneyItems[1].getAmount() - couponPrice-favorableDiscount));
					}
				} else {
					productTotalPrice.setText(""
							+ (moneyItems[0].getAmount()
									+ moneyItems[2].getAmount()
									+ moneyItems[1].getAmount() - couponPrice-favorableDiscount));
				}
				formatTotalPrice();
				if (insuredFlag == 0) {
					insuredLayout.setVisibility(View.GONE);
					view3.setVisibility(View.GONE);
				} else {
					insuredLayout.setVisibility(View.VISIBLE);
					view3.setVisibility(View.VISIBLE);
				}
				if (item.getIsShowEticketButton()) {
					if (!item.getIsShowExpressButton()
							&& !item.getIsShowSelfButton()) {
						eTicketRadio.setChecked(true);
						showETicket();
					}
					eTicketRadio.setVisibility(View.VISIBLE);
				} else {
					eTicketRadio.setVisibility(View.GONE);
				}
				if (item.getIsShowSelfButton()) {
					if (!item.getIsShowExpressButton()
							&& !item.getIsShowEticketButton()) {
						selfRadio.setChecked(true);
						showSelfPickup();
					}
					selfRadio.setVisibility(View.VISIBLE);
				} else {
					selfRadio.setVisibility(View.GONE);
				}
				// Express is selected again here only when both other modes are also offered.
				if (item.getIsShowExpressButton()) {
					if (item.getIsShowSelfButton()
							&& item.getIsShowEticketButton()) {
						expressRadio.setChecked(true);
						showExpressDelivery();
					}
					expressRadio.setVisibility(View.VISIBLE);
				} else {
					expressRadio.setVisibility(View.GONE);
				}

				// The promotion row shows the usable count; a negative count makes it
				// non-clickable, and a quote without promotion data hides the row and its line.
				if(item.getPromoData()!=null){
					if(item.getPromoData().getCanUseCout()>0){
						preferentialNum.setText(item.getPromoData().getCanUseCout()+"个优惠可用");
						preferentialLayout.setClickable(true);
					}
					else if(item.getPromoData().getCanUseCout()==0){
						preferentialNum.setText(item.getPromoData().getCanUseCout()+"个优惠可用");
					}
					else{
						preferentialLayout.setClickable(false);
					}
					if(item.getPromoData().getPromoList()!=null&&item.getPromoData().getPromoList().length>0){
						promoList = item.getPromoData().getPromoList();
					}

				}
				else{
					preferentialLayout.setVisibility(View.GONE);
					preferentialLine.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Rebuilds the seat section from the order details and refreshes orderDetailList, playInfo and
	 * the ticket count. Seats come from each detail's seat string, split on "^" and then on ",";
	 * row numbers run across all details.
	 */
	private void showSeatList(OrderInfo item) {
		if (item != null) {
			seatListLayout.removeAllViews();
			seatListLayout.addView(seatListTitle);

			List<Map<String, Object>> seatList = new ArrayList<Map<String, Object>>();
			List<Integer> countList = new ArrayList<Integer>();
			OrderDetail[] detailList = item.getOrderDetails();
			orderDetailList.clear();
			StringBuffer play_id = new StringBuffer("");
			StringBuffer play_num = new StringBuffer("");
			int seatIndex = 1;
			int seatSize = 0;
			for (int i = 0; i < detailList.length; i++) {
				StringBuffer seat = new StringBuffer("");
				orderDetailList.add(detailList[i]);
				if (detailList[i] != null) {
					if (detailList[i].getProductPlay() != null)
						play_id.append(detailList[i].getProductPlay()
								.getProductPlayId() + ",");
					play_num.append(detailList[i].getNum() + ",");
					seat.append(detailList[i].getNum() + ",");
				}
				int count = detailList[i].getNum();
				countList.add(count);
				seatSize = seatSize + count;
				if (detailList[i].getSeat() != null) {
					// For example "A1^B2,B3" yields three rows A1, B2 and B3, even if the detail's
					// count is 2.
					String[] seats = detailList[i].getSeat().split("\\^");
					List<Map<String, Object>> detailSeats = new ArrayList<Map<String, Object>>();
					for (int k = 0; k < seats.length; k++) {
						String[] strs = seats[k].split(",");
						for (int j = 0; j < strs.length; j++) {
							Map<String, Object> seatRow = new HashMap<String, Object>();
							seatRow.put("row", seatIndex);
							seatRow.put("seat", strs[j]);
							detailSeats.add(seatRow);
							seatList.add(seatRow);
							seatIndex++;

						}
					}
					int total = detailSeats.size();
					boolean isNotSame = total != count;
					NoticeInfo noticeInfo = item.getSeatinfo();
					// A block for a detail is added only when the quote asks for seat info and the
					// detail has at least one seat.
					if (noticeInfo.isNeedSeatinfo() && detailSeats.size() > 0) {
						seatListLayout.setVisibility(View.VISIBLE);
						seatListTitle.setText("" + noticeInfo.getTitle());
						View view = getLayoutInflater().inflate(
								R.layout.new_order_seat_list, null);
						TextView moneyText = (TextView) view
								.findViewById(R.id.text_list_money);
						TextView priceNumTextView = (TextView) view
								.findViewById(R.id.price_num);
						int priceNum = detailSeats.size();
						priceNumTextView.setText("(" + priceNum + "张)");
						if (!isNotSame) {
							moneyText.setText(StringUtils.formatPrice(String
									.valueOf(detailList[i].getPrice())));
						} else {
							moneyText.setText(StringUtils.formatPrice(String
									.valueOf(detailList[i].getPrice())));
						}

						ListViewForScrollView lv = (ListViewForScrollView) view
								.findViewById(R.id.lv_seat_list);
						lv.setFooterDividersEnabled(false);
						SimpleAdapter adapter = new SimpleAdapter(this, detailSeats,
								R.layout.seat_list_item, new String[] { "seat" },
								new int[] { R.id.row });
						lv.setAdapter(adapter);
						lv.setEnabled(false);
						seatListLayout.addView(view);
						if (!StringUtils.isEmpty(noticeInfo.getInfo())) {
							seatInfoText.setVisibility(View.VISIBLE);
							seatInfoText.setText(noticeInfo.getInfo());
							// The note and divider are removed and added again after each block so
							// they always end up below the last seat list.
							for (int m = 0; m < seatListLayout.getChildCount(); m++) {
								if (seatListLayout.getChildAt(m).getId() == seatInfoText
										.getId()) {
									seatListLayout.removeView(
											seatInfoText);
								}
							}
							seatListLayout.addView(seatInfoText);
						}
						for (int n = 0; n < seatListLayout.getChildCount(); n++) {
							if (seatListLayout.getChildAt(n).getId() == line2
									.getId()) {
								seatListLayout.removeView(line2);
							}
						}

						line2.setVisibility(View.VISIBLE);
						seatListLayout.addView(line2);
					}

				}
			}
			// Trailing commas are cut and ids and counts are joined with "^", for example ids
			// "11,12," and counts "2,1," give "11,12^2,1".
			if (play_id.length() > 1 && play_id.indexOf(",") > 0
					&& play_num.length() > 1 && play_num.indexOf(",") > 0) {
				playInfo = play_id.substring(0, play_id.length() - 1) + "^"
						+ play_num.substring(0, play_num.length() - 1);
			}

			int totoalSize = seatList.size();
			int totalCount = 0;
			for (int i = 0; i < countList.size(); i++) {
				totalCount = totalCount + countList.get(i);
			}
			// NORMALVERSION makes the summed counts the new orderNums; NEWVERSION only displays
			// the sum.
			if (ticketVersion == ApiVersion.VersionType.NORMALVERSION) {
				orderNums = seatSize;
				orderNumsText.setText(String.valueOf(orderNums));
			} else if (ticketVersion == ApiVersion.VersionType.NEWVERSION) {
				orderNumsText.setText(String.valueOf(totalCount));
			}	
			if(item.isExistsTaoPiao()){
				orderNumsTips.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The create-order response goes to CouponCallback while a progress dialog is shown.
	 */
	private void postOrder(Map<String, Object> params) {
		HttpXUtilsManager.postWithDialog(this, ApiUrls.createOrderUrl, params, new CouponCallback(this));
	}

	/**
	 * Takes the created order: stores its id and payment URL, reports order details through
	 * HttpManager.postOrderInfo, and closes the product, seat and earlier order screens still
	 * open. It then logs the order for analytics and calls payOrder. A null result does nothing.
	 */
	final void onOrderCreated(OrderInfo result) {
		if (result != null) {
			orderId = result.getOrderId();
			payUrl = result.getPayurl();
			Log.i("submit_order", orderId+"SubmitOrderNewActivity");

			OrderParams orderParams=new OrderParams();
			orderParams.setCustomersId(""+application.getUserCustomId());
			orderParams.setDriverToken(application.getLoginString("user_token"));
			orderParams.setLocationCityName(application.getCity());
			orderParams.setSelectCityId(application.getHostInt("SiteID")+"");
			orderParams.setSendType("3");
			orderParams.setAddressDetail(application.getFullAddress());
			orderParams.setLastSelectCityId("");
			orderParams.setLoginType("");
			orderParams.setOrdersId(orderId+"");
			orderParams.setOrdersIdForPay("");
			orderParams.setPayType("");
			orderParams.setSuccess(false);
			orderParams.setOrdersIdForPayEnd("");
			orderParams.setPayTypeForPayEnd("");
			orderParams.setEnterCity(null);
			orderParams.setEnterPhone(null);
			orderParams.setEnterStarName(null);
			orderParams.setEnterUserName(null);
			HttpManager.postOrderInfo(orderParams);
			if (ProductActivity.getInstance() != null) {
				ProductActivity.getInstance().finish();
			}

			if (ProductIntroductionActivity.getInstance() != null) {
				ProductIntroductionActivity.getInstance().finish();
			}

			if (ProductNumSelectActivity.getInstance() != null) {
				ProductNumSelectActivity.getInstance().finish();
			}

			if (IdCardActivity.getInstance() != null) {
				IdCardActivity.getInstance().finish();
			}
			if (OrderListActivity.getInstance() != null) {
				OrderListActivity.getInstance().finish();
			}
			if (OrderDetailActivity.getInstance() != null) {
				OrderDetailActivity.getInstance().finish();
			}


			if(SelectSeatActivity.getInstance()!=null){
				SelectSeatActivity.getInstance().finish();
			}

			new PassParameter(this).appAddorder(orderId + "",
					orderPrice.getText().toString(),"", "", orderNums+"",myPhone,"");
			payOrder();
		}

	}

	/**
	 * Back first closes the embedded page (or steps back in its history); otherwise, once payment
	 * has started, it opens the order list, then closes with RESULT_OK and a slide animation.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (webViewLayout.getVisibility() == View.VISIBLE) {
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					webViewLayout.setVisibility(View.GONE);
					webViewLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_bottom_out));
				}
				return true;
			}
			if (payStarted) {
				goToOrderList();
			}
			setResult(RESULT_OK);
			finish();
			overridePendingTransition(R.anim.activity_left_in,
					R.anim.activity_left_out);
			break;
		}
		return false;
	}

	/**
	 * Shared by the delivery group and the e-ticket form group; the ids do not overlap. A delivery
	 * radio tap reaches onClick as well, so its show method can run twice, which rewrites the same
	 * views and total.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rbtn_submit_order_express_delivery:
			showExpressDelivery();
			break;
		case R.id.rbtn_submit_order_get_self:
			showSelfPickup();
			break;
		case R.id.rbtn_submit_order_e_ticket:
			showETicket();
			break;
		// eTicketType is sent as eticketType; only type 1 (ID card) shows and later checks the ID
		// field.
		case R.id.rbtn_submit_order_id:
			eTicketType = 1;
			consigneeIdLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.rbtn_submit_order_one_dimensional_code:
			eTicketType = 0;
			consigneeIdLayout.setVisibility(View.GONE);
			break;
		case R.id.rbtn_submit_order_two_dimensional_code:
			eTicketType = 2;
			consigneeIdLayout.setVisibility(View.GONE);
			break;
		case R.id.rbtn_submit_order_electronic_code:
			eTicketType = 30;
			consigneeIdLayout.setVisibility(View.GONE);
			break;
		}
	}
	/**
	 * Unchecking the promotion box cancels the promotion; the terms box only mirrors its state
	 * into agreementChecked.
	 */
	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
		switch (arg0.getId()) {
		case R.id.submit_pre_checkBox:
			if (!isChecked) {
				cancelPreferential();
			}
			break;
		case R.id.cb_xieyi:
			if (isChecked) {
				agreementChecked = true;
			} else {
				agreementChecked = false;
			}
			break;
		}
	}

	ListView preferentialListView;

	/**
	 * 展示入场信息的界面
	 */
	final void showDescWeb() {
		// The entry description page is shown only when the quote asks for it and supplies HTML,
		// which is loaded with JavaScript enabled and no base URL.
		if (orderData != null && orderData.isShowDesc()
				&& orderData.getDescText() != null) {
			pufaDescLayout.setVisibility(View.VISIBLE);
			WebSettings webSettings = pufaWebView.getSettings();
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
			webSettings.setJavaScriptEnabled(true);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setPluginState(WebSettings.PluginState.ON);
			pufaWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
			pufaWebView.requestFocus();
			pufaWebView.setWebChromeClient(new WebChromeClient());
			pufaWebView.setWebViewClient(new PayWebViewClient3(this));
			pufaWebView.loadDataWithBaseURL(null,orderData.getDescText(), "text/html", "utf-8",null);
		}
		// The close listener is attached even when the page was not shown.
		webCloseText.setOnClickListener(new DismissBannerClickListener(this));
	}

	/**
	 * 优惠对话框
	 */
	PreferentialAdapter preferentialAdapter = new PreferentialAdapter(this, this);
	/**
	 * Position of the promotion last chosen, -1 when none, used to restore the highlight and
	 * scroll position when the dialog opens again.
	 */
	int preferentialSelection = -1;
	/**
	 * Refills and shows the reusable promotion dialog from promoList, restoring the previous
	 * selection. Picking an item goes through CouponItemClickListener and the clear text through
	 * HelpClickListener.
	 */
	private void showPreferential() {
		preferentialAdapter.clear();
		preferentialDialog.setContentView(R.layout.dialog_submit_order_preferential);
		preferentialDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		preferentialDialog.getWindow().setGravity(Gravity.BOTTOM);
		preferentialDialog.show();
		preferentialListView = (ListView)preferentialDialog.findViewById(R.id.order_pre_lv);
		TextView preferentialClearText = (TextView)preferentialDialog.findViewById(R.id.order_pre_clear);

		preferentialListView.setAdapter(preferentialAdapter);
		if(promoList != null && promoList.length > 0 ) {
			preferentialAdapter.addItems(promoList);
		}

		preferentialClearText.setOnClickListener(new HelpClickListener(this));
		preferentialAdapter.setSelection(preferentialSelection, preferentialFlag,false);
        if(preferentialSelection!=-1){
			preferentialListView.setSelection(preferentialSelection);
		}
		preferentialListView.setOnItemClickListener(new CouponItemClickListener(this));
	}

	/**
	 * Shows a custom alert. type 1 hides the cancel button; confirmType is passed to the confirm
	 * handler. A message of the form "<tips>A</tips>#message#B#message#C" puts A in the tip line
	 * and B and C on separate lines below; without "</tips>" each "#message#" becomes a line
	 * break.
	 */
	final void showAlertDialog(String info, int type, String cancelText,
	String confirmText, int confirmType) {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.delete_dialog);
		MyFontTextView text = ((MyFontTextView) window
				.findViewById(R.id.tv_title));
		MyFontTextView tvCancel = ((MyFontTextView) window
				.findViewById(R.id.tv_dialog_cancle));
		MyFontTextView tvConfirm = ((MyFontTextView) window
				.findViewById(R.id.tv_dialog_ok));
		MyFontTextView tvTipsTitle = (MyFontTextView) window.findViewById(R.id.tv_tips_title);
		final MyFontTextView tvTips = (MyFontTextView) window.findViewById(R.id.tv_tips);



		//type为1时隐藏取消按钮
		if (type == 1) {
			tvCancel.setVisibility(View.GONE);
		}
		if(info.contains("</tips>")){
			String[] textStr=info.split("</tips>#message#");
			tvTips.setVisibility(View.VISIBLE);
			tvTips.setText(textStr[0].replace("<tips>",""));
			//用#message#分割，用.replace("#message#","\n")换行
			text.setText(textStr[1].replaceAll("#message#","\n"));
		}
		else{
			text.setText(info.replaceAll("#message#","\n"));
		}
		tvCancel.setText(cancelText);
		tvConfirm.setText(confirmText);
		tvTipsTitle.setVisibility(View.VISIBLE);
		//确定
		window.findViewById(R.id.tv_dialog_ok).setOnClickListener(new DialogButtonClickListener(this,confirmType,dialog));
		window.findViewById(R.id.tv_dialog_cancle).setOnClickListener(new DialogCancelClickListener3(this,dialog));
	}

	/**
	 * Narrows the payment channels to the one a promotion requires: 1 WeChat, 2 native, 3 Pufa, 4
	 * Zhaoshang, 0 keeps every channel the quote allows. Channels are first restored and
	 * refiltered, so a required channel hidden by the quote's types triggers the "not supported"
	 * dialog instead.
	 */
	void applyPreferentialPay(int position){
		if(!TextUtils.isEmpty(paymentTypes)){
			restorePayWays();
			filterPayWays(paymentTypes);

			switch (position) {
				case 0:
					if(!TextUtils.isEmpty(paymentTypes)) {
						restorePayWays();
						filterPayWays(paymentTypes);
					}
					break;
				case 1:
					if(wxRadio.getVisibility() == View.VISIBLE) {
						hidePayWays();
						wxRadio.setChecked(true);
						wxRadio.setVisibility(View.VISIBLE);
					} else {
						showAlertDialog("本商品不支持此支付优惠", 1, "", "知道了", 2);
					}
					break;
				case 2:
					if(payNativeRadio.getVisibility() == View.VISIBLE) {
						hidePayWays();
						payNativeRadio.setChecked(true);
						payNativeRadio.setVisibility(View.VISIBLE);
					} else {
						showAlertDialog("本商品不支持此支付优惠", 1, "", "知道了", 2);
					}
					break;
				case 3:
					if(pufaRadio.getVisibility() == View.VISIBLE) {
						hidePayWays();
						pufaRadio.setChecked(true);
						pufaRadio.setVisibility(View.VISIBLE);
					} else {
						showAlertDialog("本商品不支持此支付优惠", 1, "", "知道了", 2);
					}
					break;case 4:
					if(zsPufaRadio.getVisibility() == View.VISIBLE) {
						hidePayWays();
						zsPufaRadio.setChecked(true);
						zsPufaRadio.setVisibility(View.VISIBLE);
					} else {
						showAlertDialog("本商品不支持此支付优惠", 1, "", "知道了", 2);
					}
					break;
			}
	}

	}
	/**
	 * Only usable promotions trigger a recalculation; the dialog closes right after the request is
	 * sent.
	 */
	@Override	public void onPreferentialSelected(PromoItem preferential) {
		if (preferential != null&&preferential.isCanUse()) {
			requestPreferential(preferential);

			DialogUtils.dismissDialog(preferentialDialog);
		}
	}

	/**
	 * Asks the server to recalculate with the chosen promotion's activity id. The address id is
	 * sent only in express mode and as an empty string otherwise; the response goes to
	 * PromoCallback together with the promotion.
	 */
	private void requestPreferential(final PromoItem preferential) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("productId", productId );
		params.put("productPlayId", productPlayId);
		if(deliveryType !=1) {
			params.put("addressId", "");
		} else {
			params.put("addressId", addressId);
		}
		params.put("num", orderNums);
		params.put("seatResult", seatResults);
		params.put("couponId",couponNo);
		params.put("choiceInsurance", insuranceChecked+"");
		params.put("buyType", ticketVersion.getValue());
		params.put("activityId",preferential.getActId());
		HttpXUtilsManager.postWithDialog(this, ApiUrls.reCalculateOrderUrl, params, new PromoCallback(this, preferential));
	}

	/**
	 * Undoes a promotion: drops the discount, recomputes and rounds the total, restores the
	 * allowed channels and clears the channel choice. It also forgets activityId, so a zero total
	 * once again skips payment, and puts the promotion row back to its unselected look.
	 */
	final void cancelPreferential() {
		ToastUtil.show("优惠已取消");
		favorableDiscount=0.0;
		recalcAmount();
		promotPrice.setText("0.0");
		if(!TextUtils.isEmpty(paymentTypes)) {
			restorePayWays();
			filterPayWays(paymentTypes);
		}
		activityId = null;
		payGroup.clearCheck();
		preferentialNum.setVisibility(View.VISIBLE);
		preferentialOpen.setVisibility(View.VISIBLE);
		preferentialName.setVisibility(View.GONE);
		preferentialCheckBox.setVisibility(View.GONE);
		preferentialName.setText("");
		preferentialLayout.setClickable(true);
	}

	/**
	 * Hides the four main channel radios; callers then show only the required one again.
	 */
	void hidePayWays() {
		wxRadio.setVisibility(View.GONE);
		payNativeRadio.setVisibility(View.GONE);
		zsPufaRadio.setVisibility(View.GONE);
		pufaRadio.setVisibility(View.GONE);
	}

	/**
	 * Shows all four main channel radios; filterPayWays is called afterwards to hide the ones the
	 * quote does not allow.
	 */
	void restorePayWays() {
		wxRadio.setVisibility(View.VISIBLE);
		payNativeRadio.setVisibility(View.VISIBLE);
		zsPufaRadio.setVisibility(View.VISIBLE);
		pufaRadio.setVisibility(View.VISIBLE);
	}

	/**
	 * Dialog shown when the pre-submit check needs a picture verification code or a message.
	 * setDialogData must be called before the first show, because onCreate reads dialogType and
	 * message.
	 */
	class VerifyCodeDialog extends Dialog {
		String enteredCode;
		String codeImageBase64;
		private int productId;
		private String message;
		private Integer dialogType;
		private int retryCount = 0;
		final SubmitOrderNewActivity detailActivity = SubmitOrderNewActivity.this;
		private Context context;

		public VerifyCodeDialog(Context context, int theme) {
			super(context, theme);
			this.context = context;
			setCanceledOnTouchOutside(false);
		}

		public void showWithGravity(int gravity) {
			getWindow().setGravity(gravity);
			this.show();
		}

		public void setDialogData(String codeImageBase64, int productId, String message,
				Integer dialogType) {

			this.codeImageBase64 = codeImageBase64;
			this.productId = productId;
			this.message = message;
			this.dialogType = dialogType;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.dialog);
			final ImageView imgYzm = (ImageView) findViewById(R.id.dialog_imageView_yzm);
			final EditText editTextYzm = (EditText) findViewById(R.id.dialog_et_yzm);
			final TextView txtChange = (TextView) findViewById(R.id.dialog_text_xs);
			ImageView cancelImage = (ImageView) findViewById(R.id.dialog_imageView_xx);
			TextView tips = (TextView) findViewById(R.id.dialog_text_ts);
			TextView text = (TextView) findViewById(R.id.dialog_text_zdl);

			// 判断是图片验证码还是弹出框
			if (dialogType.intValue() == 20160322) {
				editTextYzm.setVisibility(View.VISIBLE);
				txtChange.setVisibility(View.VISIBLE);
				cancelImage.setVisibility(View.VISIBLE);

				editTextYzm.addTextChangedListener(new VerifyCodeTextWatcher(this,
						editTextYzm, imgYzm, txtChange));

				txtChange
						.setOnClickListener(new VerifyImageClickListener(this,
								txtChange, imgYzm));

				cancelImage.setOnClickListener(new DismissClickListener5(this));

			} else {
				tips.setVisibility(View.VISIBLE);
				text.setVisibility(View.VISIBLE);
				tips.setText(message);
				text.setOnClickListener(new DismissAndOpenOrdersClickListener(this));
			}
		}

		/**
		 * Posts the typed code with the product id as query parameters to the repeat-vote code
		 * URL; the outcome goes to VerifyCodeCallback.
		 */
		void validateCode(String code) {
			HttpManager.post(ApiUrls.repeatVoteCodeUrl + "?" + "validateCode="
					+ code + "&pid=" + productId, null,
					new VerifyCodeCallback(this));
		}
	}
}
