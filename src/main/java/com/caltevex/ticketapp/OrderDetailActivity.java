/*
 * An Android screen that shows one ticket order and lets the user act on it. It reads the order id
 * from the launching intent and fetches the order. Response handling lives in callback classes
 * that receive this activity, and showOrderDetails, fillSeatInfo, showInvoiceInfo,
 * updateOrderButtons, updateCountdownState and updateSeatGrabInfo then fill the panels. Most work
 * hangs off orderInfo, which showOrderDetails caches, and off detailOrderInfo, which the invoice
 * taps and the payment requests read. Both must be set before the pay button, invoice options or
 * self-ticket link are tapped. From here the user can pay through the checked radio button, cancel
 * or delete the order, share a red envelope to WeChat, open Baidu map navigation to a pickup
 * address, or start seat selection.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviPara;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.caltevex.ticketapp.adapter.PassengerAdapter;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.Address;
import com.caltevex.ticketapp.model.Coupon;
import com.caltevex.ticketapp.model.DeliveryInvoiceInfo;
import com.caltevex.ticketapp.model.ExpressInfo;
import com.caltevex.ticketapp.model.GrabOrder;
import com.caltevex.ticketapp.model.InvoiceAddress;
import com.caltevex.ticketapp.model.MoneyItem;
import com.caltevex.ticketapp.model.NoticeInfo;
import com.caltevex.ticketapp.model.OrderConfig;
import com.caltevex.ticketapp.model.OrderDetail;
import com.caltevex.ticketapp.model.OrderInfo;
import com.caltevex.ticketapp.model.PaperworkInfo;
import com.caltevex.ticketapp.model.PassengerTicket;
import com.caltevex.ticketapp.model.PassengerTicketList;
import com.caltevex.ticketapp.model.Product;
import com.caltevex.ticketapp.model.ProductPlay;
import com.caltevex.ticketapp.model.Venue;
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
import com.caltevex.ticketapp.widget.AlwaysMarqueeTextView;
import com.caltevex.ticketapp.widget.HorizontalLineView;
import com.caltevex.ticketapp.widget.ListViewForScrollView;
import com.caltevex.ticketapp.widget.MyFontTextView;
import com.caltevex.ticketapp.widget.MyScrollView;
import com.caltevex.ticketapp.widget.RealNameDialog;
import com.caltevex.ticketapp.widget.ShareDialog2;
import com.caltevex.ticketapp.widget.WaitDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import symeto.appdataanalysis.entity.PassParameter;

/**
 * 订单详情页面
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener, OnGetGeoCoderResultListener {

	/**
	 * Holds the most recently created screen. onCreate sets it and onDestroy clears it;
	 * navigateToOrderList reads it through getInstance to finish this screen.
	 */
	private static OrderDetailActivity instance;

	/**
	 * Comes from the "order_id" extra and stays 0 when the intent has no extras. It is appended to
	 * ordersUrl for the detail GET, and sent as a body or query parameter for the status, delete
	 * and red envelope requests.
	 */
	int orderId;
	/**
	 * The "order_icon" extra. When it is non-null it is loaded from cdnBaseUrl plus this path, and
	 * it is passed on to the pay screens and stored by saveBaskData.
	 */
	private String orderIcon;
	/**
	 * Copied from the first order detail's product only when that id is nonzero, so an earlier
	 * value survives a reload that carries 0. It is used by sharing, the product screen, seat
	 * grabbing and the card payment screen.
	 */
	int productId;
	private String productName;
	private String productIntroduction;

	@ViewInject(R.id.rl_loading)
	RelativeLayout loadingLayout;
	@ViewInject(R.id.rl_nodata)
	RelativeLayout noDataLayout;

	@ViewInject(R.id.ll_ziqu)
	LinearLayout ziquLayout;

	// 导航需要添加
	private Double startLat;
	/**
	 * Together with startLat, the start point for both navigation modes. Both are read from the
	 * application object once in onCreate, so they do not follow later location changes.
	 */
	private Double startLng;
	/**
	 * Created in onCreate with this activity as its result listener and destroyed in onDestroy.
	 * Forward geocode results arrive in onGetGeoCodeResult.
	 */
	GeoCoder geoCoder = null;
	/**
	 * latitude and longitude hold the end point from the last successful geocode result and are
	 * read by both navigate methods.
	 */
	private double latitude;
	private double longitude;
	/**
	 * The pickup city, set in the self-pickup branch of showOrderDetails through this.cityName,
	 * because that method declares a local of the same name. The address tap opens the map dialog
	 * only when this is non-null.
	 */
	String cityName;
	/**
	 * 现金券对象
	 */
	Coupon cashCouponInfo;

	/**
	 * Set true after a WeChat share request is sent and reset to false each time the share dialog
	 * opens. cancelRedEnvelopeShare reports state 0 only while it is true.
	 */
	private boolean wxShared = false;

	private OrderDetailActivity activityRef = null;
	/**
	 * deliveryType and deliveryId are copied from the invoiceTypeMap entry on each personal or
	 * company invoice tap.
	 */
	private int deliveryType;
	private int deliveryId;
	/**
	 * Remembers the last invoice choice: 0 for the personal or pickup look, 1 for the company
	 * look. Re-opening the invoice panel shows the company address block only when this is 1.
	 */
	private int invoiceDeliveryType = 0;
	/**
	 * Tracks whether the invoice options are open. Each tap on iv_invoice_status flips it and
	 * picks the matching icon.
	 */
	private boolean invoiceShown = false;

	/**
	 * Extra key for the order id, read in onCreate with a default of 0.
	 */
	public final String orderIdKey = "order_id";

	/**
	 * Request code for the address list started by the invoice title row. The value 8 matches the
	 * case 8 branch of onActivityResult that fills the pickup person fields.
	 */
	private int addressRequestCode = 8;

	// 是否同意服务协议
	private boolean agreeProtocol = true;

	// 支付版本
	int payVersion = 1;
	// 支付类型，默认为支付宝支付
	int payMethod = 1;

	/**
	 * Picks the request style in handlePayMethod: 1 uses the form-body requests, any other value
	 * uses the map-based ones. It is also passed as "index" or "type" to the next screen.
	 */
	public int payMode = 0;
	// 配送方式
	private int deliveryCode;

	/**
	 * Each seat-group row inflated in fillSeatInfo is kept here while it is filled, so after the
	 * loop only the last group's view is referenced.
	 */
	private View seatListItemView;

	/**
	 * Amount of the freight row ("运费"), taken from the money list in showOrderDetails.
	 */
	private float freightAmount = 0.0f;

	/** 优惠券滚动栏展开 */
	private boolean couponCollapsed = true;
	/**
	 * Both coupon arrow animations are rebuilt on every tap in onClick and attached to
	 * couponButton.
	 */
	private Animation couponCollapseAnim;
	private Animation couponExpandAnim;
	private TranslateAnimation translateAnim;

	/**
	 * Rows for MoneyListAdapter, each a map with "desc" and "amount" keys. amount may be a Float
	 * or a String, and the adapter prints both. The list is cleared and rebuilt only when the
	 * server sends at least five money items, and saveBaskData stops when it is empty.
	 */
	private List<Map<String, Object>> moneyItems = new ArrayList<Map<String, Object>>();
	/**
	 * Cached by showOrderDetails once the order has details. Payment, sharing, delivery checks and
	 * navigation read it afterwards.
	 */
	public OrderInfo orderInfo;
	/**
	 * Read by the invoice toggles, the self-ticket link and every payment request for its
	 * cash-coupon field, so it must be set before those actions run.
	 */
	OrderInfo detailOrderInfo;
	/**
	 * totalAmount comes from the "总计" row. payAmount is that total minus cashCouponValue, rounded
	 * half-up to two decimals.
	 */
	private float totalAmount, payAmount;
	/**
	 * The order's getMoney value, kept alongside the displayed total.
	 */
	private float moneyValue;
	/**
	 * The return value of fillSeatInfo: true only when grouped seats were drawn.
	 */
	private boolean hasSeatInfo = false;
	/**
	 * Par value of the order's cash coupon, 0 until one is present. It is subtracted from
	 * totalAmount and appended as the last money row.
	 */
	private int cashCouponValue = 0;
	private int retryCounter = 0;
	private int requestCounter = 0;

	OrderConfig orderExtraInfo;

	// 是否为抢座产品
	boolean robSeatProduct;
	/**
	 * Stays -1 until a grab order reports flag 0 or 1; other flag values leave it unchanged.
	 */
	int seatFlag = -1;
	/**
	 * ordersId and maxTickets are copied from the grab order only when nonzero, and are passed to
	 * SelectSeatActivity.
	 */
	int ordersId = 0;
	int addressId;
	int maxTickets = 0;

	/**
	 * Maps invoice kind to delivery settings: key 1 is read by the personal tap and key 2 by the
	 * company tap. Each inner map holds "DeliveryType" and "Deliveryid". The entry must exist
	 * before the tap, since its values are unboxed into int fields.
	 */
	private HashMap<Integer, HashMap<String, Integer>> invoiceTypeMap = new HashMap<Integer, HashMap<String, Integer>>();
	/**
	 * Rebuilt from the order's details by each fillSeatInfo call. saveBaskData serializes it, and
	 * the pay screens receive it as "listSeat".
	 */
	ArrayList<OrderDetail> orderDetailList = new ArrayList<OrderDetail>();
	/**
	 * When this holds any groups while fillSeatInfo runs, seats are drawn per group with the key
	 * as the group name, in place of the parsed seat strings.
	 */
	HashMap<String, PassengerTicketList> seatGroups;

	/**
	 * Milliseconds from server time to the grab start time, used to start SeatCountdownTimer and
	 * reset to 0 when it finishes.
	 */
	private long seatCountdownMillis = 0L; // 抢座倒计时时间
	/**
	 * Running grab countdown, cancelled and cleared in onDestroy.
	 */
	private SeatCountdownTimer seatCountdownTimer = null;
	/**
	 * Unit price for seat grabbing, copied from the grab order when nonzero and sent to
	 * SelectSeatActivity as "qzPrice".
	 */
	private float qzPrice;// 抢座商品价格（单价）
	/**
	 * Session id of the first order detail's play, set in showOrderDetails when that play exists.
	 */
	private int productPlayId;// 场次id
	/**
	 * Status text compared with "等待付款" in updateCountdownState. It must be non-null before that
	 * method runs, because equals is called on it.
	 */
	String orderStatus;
	/** 支付结果 */
	Handler handler = new PayResultHandler(this);

	/**
	 * Raw self-pickup address shown in the map dialog. When it is empty the dialog path disables
	 * navigation instead.
	 */
	String pickupAddress;
	/**
	 * Pickup address with every parenthesised part and every space removed. For example "Hall A
	 * (Gate 3) Room（2F）" becomes "HallARoom".
	 */
	String address;
	/**
	 * Pickup opening time shown in the map dialog. When the server sends none, navigation is
	 * disabled in showOrderDetails.
	 */
	String pickupTime;
	private String verifyCode = "";
	/**
	 * Payment deadline timer. updateCountdownState creates it, and onDestroy cancels it.
	 */
	PaymentCountdownTimer paymentTimer;

	/**
	 * Created lazily on the first real-name tap with the messages known at that moment, then
	 * reused on later taps.
	 */
	private RealNameDialog trueNameDialog;
	/**
	 * Every real-name entry of the first order detail. The inline list shows at most two of them,
	 * and the dialog shows all.
	 */
	private PaperworkInfo trueNameBuyMessages[];
	/**
	 * venueName and productTitle are set from the first detail's product, when present, in
	 * showOrderDetails.
	 */
	private String venueName;
	private String productTitle;// 分享标题
	/**
	 * Only cancelled in loadOrderDetail, when it is non-null.
	 */
	private WaitDialog waitDialog;

	// 地图选择
	int geoMode = 1;

	@ViewInject(R.id.ll_webview)
	private LinearLayout webviewLayout;
	@ViewInject(R.id.iv_user_services)
	private ImageView userServicesIcon;
	@ViewInject(R.id.rb_pay_wx)
	private RadioButton payWxRadio;
	@ViewInject(R.id.rl_invoice_promot)
	private LinearLayout invoicePromotLayout;
	@ViewInject(R.id.tv_invoice_mode)
	private MyFontTextView invoiceModeText;

	/**
	 * 商品相关信息
	 */
	@ViewInject(R.id.imgProduct)
	ImageView productImage;
	@ViewInject(R.id.txtProductName)
	private TextView productNameText;
	@ViewInject(R.id.txtShowTime)
	private AlwaysMarqueeTextView showTimeText;
	@ViewInject(R.id.txtVenue)
	private TextView venueText;

	@ViewInject(R.id.txtTotalPrice)
	private TextView totalPriceText;
	@ViewInject(R.id.txtNum)
	private TextView numText;

	@ViewInject(R.id.order_nums_tips)
	private TextView orderNumsTips;
	@ViewInject(R.id.deliverytypedesc)
	TextView deliveryTypeDesc;// 提示语 只有选择公司发票时才显示

	@ViewInject(R.id.txtPSXX)
	private TextView deliveryTypeText;
	/**
	 * 物流快递/上门自取地址
	 */
	@ViewInject(R.id.txtAddress)
	private TextView addressText;

	/**
	 * 收件人相关信息
	 */
	@ViewInject(R.id.txtReceiveAddress)
	private TextView receiveAddressText;
	@ViewInject(R.id.explain_self_out_ticket_ll)
	// 自带纸质票票面说明
	LinearLayout selfOutTicketLayout;
	// 实名制信息
	@ViewInject(R.id.ll_shiming)
	private LinearLayout shimingLayout;
	@ViewInject(R.id.lvshimingList)
	private ListViewForScrollView shimingList;
	@ViewInject(R.id.name_piao)//取票人姓名
	MyFontTextView piaoNameText;
	@ViewInject(R.id.tell_piao)//取票人电话
	MyFontTextView piaoTelText;
	@ViewInject(R.id.address_piao)//取票人地址
	MyFontTextView piaoAddressText;

	@ViewInject(R.id.rl_more_shiming_info)
	private RelativeLayout moreShimingInfoLayout;
	/**
	 * 邮箱地址 邮箱布局
	 */
	@ViewInject(R.id.ll_order_detail_email)
	private LinearLayout emailLayout;
	/**
	 * 座位信息标题
	 */
	@ViewInject(R.id.txt_seatlist_title)
	private TextView seatListTitleText;
	@ViewInject(R.id.tv_order_detail_consignee_email_id)
	private TextView consigneeEmailText;
	/**
	 * 快递信息
	 */
	@ViewInject(R.id.ll_expressage_query)
	private LinearLayout expressageQueryLayout;
	@ViewInject(R.id.text_expressage_query_button)
	private TextView expressageQueryButton;

	@ViewInject(R.id.img_product_navigation)
	private ImageView navigationIcon;

	@ViewInject(R.id.txtNamePhone)
	private TextView namePhoneText;

	@ViewInject(R.id.img_product_kuaidi)
	private ImageView kuaidiIcon;
	@ViewInject(R.id.ll_ticket_code)
	private LinearLayout ticketCodeLayout; // 取票码
	@ViewInject(R.id.ticket_code)
	private TextView ticketCodeText;
	@ViewInject(R.id.id_card)
	private TextView idCardText;
	/*
	 * 座位信息分隔线
	 */
	@ViewInject(R.id.ll_line2)
	private View line2View;

	/**
	 * 发票信息
	 */
	@ViewInject(R.id.fapiao_ll)
	private LinearLayout invoiceLayout;//发票面板
	@ViewInject(R.id.ll_no_fapiao)
	private TextView noInvoiceText;//不开发票提示
	@ViewInject(R.id.ll_no_fapiao_all)
	private LinearLayout noInvoiceLayout;
	/**
	 * 有发票时显示的布局
	 */
	@ViewInject(R.id.ll_youfapiao)
	private LinearLayout hasInvoiceLayout;
	/**
	 * 发票获取方式
	 */
	@ViewInject(R.id.way_of_fapiao)
	private TextView invoiceWayText;
	/**
	 * 咨询电话
	 */
	@ViewInject(R.id.tel_fapiao)
	private TextView invoiceTelText;
	/**
	 * 公司发票地址布局
	 */
	@ViewInject(R.id.rl_input_commpany_invoice)
	private LinearLayout companyInvoiceLayout;
	/**
	 * 发票地址
	 **/
	@ViewInject(R.id.address_fapiao)
	private TextView invoiceAddressText;
	/**
	 * 备注信息
	 */
	@ViewInject(R.id.txtMemo)
	private TextView memoText;

	/**
	 * 下单订单信息
	 */
	@ViewInject(R.id.txtOrderSid)
	private TextView orderSidText;

	/**
	 * 优惠券
	 */
	@ViewInject(R.id.ll_coupon)
	private LinearLayout couponLayout;
	@ViewInject(R.id.txtcoupon)
	private TextView couponText;
	@ViewInject(R.id.image_coupon)
	private Button couponButton;

	@ViewInject(R.id.txtCreateTime)
	private TextView createTimeText;

	@ViewInject(R.id.lvMoneyList)
	private ListView moneyList;
	/**
	 * 可积分布局显示
	 */
	@ViewInject(R.id.txtIntegral)
	private TextView integralText;

	@ViewInject(R.id.ll_delete_order)
	private LinearLayout deleteOrderLayout;
	@ViewInject(R.id.tv_delete_order)
	private TextView deleteOrderText;
	@ViewInject(R.id.tv_order_total)
	private MyFontTextView orderTotalText;

	@ViewInject(R.id.my_scrollview)
	private MyScrollView scrollView;
	@ViewInject(R.id.ll_bottom_operation)
	private LinearLayout bottomOperationLayout;
	@ViewInject(R.id.ll_line)
	private View lineView;
	@ViewInject(R.id.ll_user_service)
	private LinearLayout userServiceLayout;

	@ViewInject(R.id.ll_order_detail_consignee_message)
	private RelativeLayout consigneeMessageLayout;
	@ViewInject(R.id.ll_order_detail_e_ticket)
	private LinearLayout eTicketLayout;

	/**
	 * 取票码 and 电话
	 */
	@ViewInject(R.id.tvIdInfo)
	private TextView idInfoText;//电子票信息标头
	@ViewInject(R.id.ll_order_detail_consignee_Id)
	private LinearLayout consigneeIdLayout;//取票码布局
	@ViewInject(R.id.ll_order_detail_id)
	private RelativeLayout orderIdLayout;//电话布局
	/**
	 * 收件人信息
	 */
	@ViewInject(R.id.tv_order_detail_consignee_name)
	private TextView consigneeNameText;
	@ViewInject(R.id.tv_order_detail_consignee_phone)
	private TextView consigneePhoneText;
	@ViewInject(R.id.tv_order_detail_consignee_id)
	private TextView consigneeIdText;

	/**
	 * 座位信息列表
	 */
	@ViewInject(R.id.ll_seat_list)
	private LinearLayout seatListLayout;
	@ViewInject(R.id.explain_self_out_ticket_image)
	// 自带纸质票布局
	ImageView selfOutTicketImage;

	@ViewInject(R.id.ll_frist_pay_layout)
	private LinearLayout firstPayLayout;// 座位区域

	@ViewInject(R.id.ll_seat_numeral_layout)
	private LinearLayout seatNumeralLayout;
	@ViewInject(R.id.tv_seat_numeral)
	private TextView seatNumeralText;
	@ViewInject(R.id.tv_wait_grouping)
	private TextView waitGroupingText;
	@ViewInject(R.id.btn_seat_numeral_grouping)
	private LinearLayout seatGroupingButton;
	@ViewInject(R.id.tv_number_group)
	private TextView numberGroupText;
	@ViewInject(R.id.btn_seat_time)
	private LinearLayout seatTimeLayout;
	@ViewInject(R.id.tv_seat_time)
	private TextView seatTimeText;
	@ViewInject(R.id.btn_seat_countdown_layout)
	private LinearLayout seatCountdownLayout;
	@ViewInject(R.id.tv_seat_djs)
	private TextView seatCountdownText;
	@ViewInject(R.id.btn_immediately_seat)
	private TextView seatNowButton;
	@ViewInject(R.id.tv_seat_successful_layout)
	private TextView seatSuccessText;
	@ViewInject(R.id.tv_seat_miss_layout)
	private TextView seatMissText;

	// 操作自带纸质票
	@ViewInject(R.id.explain_self_out_ticket)
	TextView selfOutTicketText;
	private ShareDialog2 shareDialog;
	// 红包
	private Bitmap envelopeBitmap; // 红包图标
	int redEnvelopeId;
	int redEnvelopeCount;
	String shareUrl;
	String shareTitle;
	String shareDescription;
	LinearLayout redEnvelopeLayout;
	private ImageButton redEnvelopeDeleteButton;
	ImageButton redEnvelopeIconButton;
	private TextView redEnvelopeAmountText;

	Bitmap shareBitmap;
	private TextView countDownText;
	private TextView minutesPromotText;
	private LinearLayout countingLayout;
	private LinearLayout bottomLayout;
	TextView orderStatusText;
	private TextView cancelOrderText;
	private TextView payNowText;

	// 上门自取地址弹窗
	TextView dialogAddressText;
	private TextView dialogTimeText;
	private TextView dialogPayTypeText;

	// 实名制 自取身份信息
	@ViewInject(R.id.id_card_self)
	TextView idCardSelfText;
	@ViewInject(R.id.ll_id_card_self)
	LinearLayout idCardSelfLayout;
	@ViewInject(R.id.id_card_name_self)
	TextView idCardNameSelfText;

	// 支付方式
	@ViewInject(R.id.ll_order_pay_way)
	LinearLayout payWayLayout;
	@ViewInject(R.id.rg_pay)
	RadioGroup payRadioGroup;
	@ViewInject(R.id.rb_pay_native)
	RadioButton payNativeRadio;
	@ViewInject(R.id.rb_zhaoshang_native)
	RadioButton zhaoshangRadio;
	@ViewInject(R.id.rb_pufa_native)
	RadioButton pufaRadio;
	@ViewInject(R.id.lines_zhifubao)
	HorizontalLineView zhifubaoLine;
	@ViewInject(R.id.lines_pufa)
	HorizontalLineView pufaLine;
	@ViewInject(R.id.lines_zhaoshang)
	HorizontalLineView zhaoshangLine;

	@ViewInject(R.id.invoice_name)
	TextView invoiceNameText;
	@ViewInject(R.id.repeat_line)
	ImageView repeatLineImage;
	@ViewInject(R.id.address_pick_up)
	MyFontTextView addressPickUpText;
	@ViewInject(R.id.invoice_is_invoice)
	TextView invoiceIsInvoiceText;
	@ViewInject(R.id.ll_fapiao_taitou)
	LinearLayout invoiceHeaderLayout;

	@ViewInject(R.id.fapiao_include)
	private View invoiceInclude;
	@ViewInject(R.id.iv_invoice_status)
	private ImageView invoiceStatusIcon;
	@ViewInject(R.id.invoice_person)
	private MyFontTextView personInvoiceText;
	@ViewInject(R.id.invoice_commpany)
	private MyFontTextView companyInvoiceText;
	/**
	 * Set by the invoice taps to the button that now looks selected. It is not injected.
	 */
	private TextView selectedInvoiceText;
	/**
	 * Injected with the same id as personInvoiceText, so both fields refer to one view.
	 */
	@ViewInject(R.id.invoice_person)
	private MyFontTextView personInvoiceAlt;
	@ViewInject(R.id.ll_nanniu)
	private LinearLayout nanniuLayout;
	@ViewInject(R.id.ll_fapiao_tiao)
	private LinearLayout invoiceTitleLayout;

	/** 发票类型选择 */
	@ViewInject(R.id.ll_select_invoice_type)
	private LinearLayout invoiceTypeLayout;
	/** 上门自取地址复制 */
	@ViewInject(R.id.copyAddress)
	private TextView copyAddressText;
	@ViewInject(R.id.info_fapiao)
	private TextView invoiceInfoText;
	@ViewInject(R.id.invoice)
	private TextView invoiceText;
	/** 备注信息 */
	@ViewInject(R.id.ll_remark)
	RelativeLayout remarkLayout;
	@ViewInject(R.id.order_detail_address_message)
	private RelativeLayout addressMessageLayout;
	/**
	 * Confirm dialog for cancel or delete. It is dismissed and cleared when its tv_dialog_ok tap
	 * reaches onClick.
	 */
	AlertDialog confirmDialog;

	@ViewInject(R.id.info_seat)
	private TextView seatInfoText;
	/** 浦发说明布局 */
	@ViewInject(R.id.rl_pufaDesc)
	RelativeLayout pufaDescLayout;
	/** Web控件 */
	@ViewInject(R.id.pufaWv)
	private WebView pufaWebView;

	@ViewInject(R.id.wv_close)
	private TextView wvCloseText;

	/** 发票上门自取地址复制 */
	@ViewInject(R.id.copyFaPiaoAddress)
	private TextView copyInvoiceAddressText;

	/**
	 * WeChat API built and registered in onCreate. It is used here to check whether the client is
	 * installed; shareToWeChat builds its own instance for sending.
	 */
	IWXAPI wxApi;

	/**
	 * Setup order matters: layout, injection, views, SDK objects, intent extras and listeners,
	 * then the first detail request. This keeps every handler wired before data can arrive.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		// Fills every @ViewInject field from the layout just set. It must follow setContentView
		// and come before initViews and the listener wiring below, which dereference those fields.
		ViewUtils.inject(this);
		activityRef = this;
		initViews();
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		// The geocoder lives as long as this screen; this activity receives its results through
		// OnGetGeoCoderResultListener.
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		// The start coordinates are captured once here and reused for every navigation request.
		startLng = YongLeApplication.getInstance().getLongitude();
		startLat = YongLeApplication.getInstance().getLatitude();
		// Publishes this screen for getInstance before any request goes out.
		instance = this;
		// Without extras, orderId stays 0 and orderIcon stays null. The detail GET then targets
		// ordersUrl plus 0, and no image is loaded.
		if (getIntent().getExtras() != null) {
			orderId = getIntent().getExtras().getInt(orderIdKey, 0);
			orderIcon = getIntent().getExtras().getString("order_icon");
		}
		// 查看优惠券
		couponButton.setOnClickListener(this);
		couponText.setOnClickListener(this);

		copyAddressText.setOnClickListener(this);
		copyInvoiceAddressText.setOnClickListener(this);
		// 标题栏
		View titleLeft = findViewById(R.id.titleLeft);
		titleLeft.setOnClickListener(this);
		// The title bar's right text view becomes the share button, with a forward icon drawn on
		// its right.
		TextView shareTextView = (TextView) findViewById(R.id.titleRightTextView);
		shareTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.forward_icon_red, 0);
		shareTextView.setOnClickListener(this);
		TextView titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText(R.string.text_order_detail);
		cancelOrderText = (TextView) findViewById(R.id.tv_cancle_order);
		payNowText = (TextView) findViewById(R.id.tv_now_order);
		cancelOrderText.setOnClickListener(this);
		payNowText.setOnClickListener(this);
		expressageQueryButton.setOnClickListener(this);
		noDataLayout.setOnClickListener(this);
		countDownText = (TextView) findViewById(R.id.tv_count_down);
		minutesPromotText = (TextView) findViewById(R.id.minutes_promot);
		countingLayout = (LinearLayout) findViewById(R.id.pnlCounting);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
		orderStatusText = (TextView) findViewById(R.id.tv_order_status);
		// Looks up again a view that is already injected under the same id; both lookups give that
		// view.
		consigneeMessageLayout = (RelativeLayout) findViewById(R.id.ll_order_detail_consignee_message);
		deleteOrderText.setOnClickListener(this);
		findViewById(R.id.ll_go_product).setOnClickListener(this);// 查看商品
		moreShimingInfoLayout.setOnClickListener(this);// 实名制信息
		addressMessageLayout.setOnClickListener(this);
		seatNowButton.setOnClickListener(this);// 立即抢座

		invoiceStatusIcon.setBackgroundResource(R.drawable.safe_normal);
		invoiceStatusIcon.setOnClickListener(this);
		// 发票默认为不选中状态
		personInvoiceText.setOnClickListener(this);
		companyInvoiceText.setOnClickListener(this);// 个人还是单位发票
		invoiceTitleLayout.setOnClickListener(this); // 发票抬头
		findViewById(R.id.ll_user_services).setOnClickListener(this);// 用户服务协议
		userServicesIcon.setBackgroundResource(R.drawable.safe_selected);
		userServicesIcon.setOnClickListener(this);

		selfOutTicketText.setOnClickListener(this);// 自带纸质票说明

		// The first load runs after every listener is attached, so taps that arrive with the
		// response already have handlers.
		loadOrderDetail();
		// The order image, when an icon path was passed in, is loaded from the CDN and delivered
		// to OrderDetailImageListener.
		if (orderIcon != null) {
			// 加载订单图片
			imageLoader.loadImage(ApiUrls.cdnBaseUrl + orderIcon, new OrderDetailImageListener(this));
		}
		// Prepares the hidden service-agreement page so it is ready when ll_user_services is
		// tapped.
		setupServiceWebView();
		// 判断是否安装微信
		if (!wxApi.isWXAppInstalled()) {
			// Without the WeChat client installed, the WeChat pay option is hidden from the start.
			// applyPayWayVisibility can only hide options, never show them again.
			payWxRadio.setVisibility(View.GONE);
		}
	}

	/**
	 * Loads the bundled service.html into the agreement panel, fitted to the screen width. The
	 * panel's cancel button is routed to onClick, which slides it out.
	 */
	private void setupServiceWebView() {
		WebView webView = (WebView) findViewById(R.id.wv) ;
		WebSettings setting = webView.getSettings() ;
		setting.setLoadWithOverviewMode(true); 
		setting.setUseWideViewPort(true); 
		webView.loadUrl("file:///android_asset/service.html") ;
		findViewById(R.id.webview_cancle).setOnClickListener(this);
	}
	
	// 红包 点开显示
	private void initViews() {
		// The red envelope views are looked up by hand because they carry no @ViewInject
		// annotations.
		redEnvelopeLayout = (LinearLayout) findViewById(R.id.lLayout_redenvlop_view);
		redEnvelopeDeleteButton = (ImageButton) findViewById(R.id.imgBtn_hb_delete);
		redEnvelopeIconButton = (ImageButton) findViewById(R.id.imgBtn_redenvelop_icon);
		redEnvelopeAmountText = (TextView) findViewById(R.id.text_envelope_showamount);
		
		
		// Scales the dashed separator bitmap to the full screen width before showing it.
		repeatLineImage.setImageBitmap(BitmapUtil.scaleBitmap(ScreenUtil.getScreenWidth(this),
				BitmapFactory.decodeResource(getResources(), R.drawable.product_item_small_icon)));// 重复虚线图标
		
		// Payment radio changes go to PaymentTypeCheckedListener; handlePayMethod reads the
		// checked id again when the user pays.
		payRadioGroup.setOnCheckedChangeListener(new PaymentTypeCheckedListener(this));
    }
	/**
	 * 向服务器确认红包信息
	 */
	final void loadRedEnvelopeInfo() {
		// Posts the order id as the "ordersId" query parameter. The response is handled by
		// RedEnvelopeShareCallback, the same class that reportRedEnvelope uses.
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addQueryStringParameter("ordersId", "" + orderId);
		HttpManager.post(ApiUrls.redPaperMessageUrl, params, new RedEnvelopeShareCallback(this));
	}
	/**
	 * The envelope icon, close button and both WeChat share buttons get their click listeners only
	 * here, so they do nothing until this method has run.
	 */
	final void showRedEnvelopeIcon() {
		redEnvelopeIconButton.setVisibility(View.VISIBLE);
		redEnvelopeDeleteButton.setOnClickListener(this);
		redEnvelopeIconButton.setOnClickListener(this);
		findViewById(R.id.btn_redenvelop_share_wxzone).setOnClickListener(this);
		findViewById(R.id.btn_redenvelop_share_wxfriend).setOnClickListener(this);
	}
	/**
	 * Returns null before onCreate and after onDestroy.
	 */
	public static OrderDetailActivity getInstance() {
		return instance;
	}
	/**
	 * Umeng page tracking: onResume starts the page before resuming the session, and onPause
	 * closes them in the reverse order.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.OrderDetailActivity");
		MobclickAgent.onResume(this);
	}

	/**
	 * Pauses the session before ending the page, the reverse of onResume.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.OrderDetailActivity");
	}
	/**
	 * 更新待支付状态下的倒计时
	 * 
	 * @param leftTime
	 */
	public void updateCountdownText(long leftTime) {
		// Whole hours left decide the format. For example, 3,725,000 ms gives hours 1 and shows
		// "01:02:05", while 125,000 ms gives hours 0 and shows only "02:05".
		int hours = (int) (leftTime / 1000 / 60 / 60);
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		// The millisecond count is formatted as if it were a date. UTC keeps the hour field equal
		// to elapsed hours; a local zone would add its offset.
		format.setTimeZone(TimeZone.getTimeZone("GMT+00:00")); // 设置为UTC时区
		// The formatted "HH:mm:ss" string is split so the hour part can be dropped when it is
		// zero.
		String[] parts = format.format(leftTime).split(":");
		StringBuffer sb = new StringBuffer();
		if (hours > 0)
			sb.append(parts[0]).append(":").append(parts[1]).append(":").append(parts[2]);
		else
			sb.append(parts[1]).append(":").append(parts[2]);
		countDownText.setText(sb.toString());
	}

	/**
	 * 加载订单详情
	 */
	public void loadOrderDetail() {
		// Closes any wait dialog still open before a new load.
		if (waitDialog != null) {
			waitDialog.cancel();
		}
		// When offline, the no-data layout stays visible. Tapping it (rl_nodata) retries once the
		// network is back.
		if (NetworkUtil.isNetworkAvailable(this)) {
			requestOrderDetail();
		} else {
			ToastUtil.showRes(R.string.network_not_connected);
			noDataLayout.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * 展示发票信息
	 */
	public void showInvoiceInfo(OrderInfo orderInfo) {
		// A non-null invoice info means an invoice was requested. The panel then shows how it is
		// delivered; otherwise it shows the no-invoice text.
		DeliveryInvoiceInfo deliveryInvoiceInfo = orderInfo.getOrderDetailInvoiceInfo();
		if (deliveryInvoiceInfo != null) {
			// 设置发票为可见状态
			invoiceLayout.setVisibility(View.VISIBLE);
			invoiceInclude.setVisibility(View.GONE);
			noInvoiceText.setVisibility(View.GONE);
			noInvoiceLayout.setVisibility(View.GONE);
			// The copy button for the invoice address appears only when the delivery name contains
			// "上门自取". getDeliveryName must therefore be non-null.
			if (deliveryInvoiceInfo.getDeliveryName().contains("上门自取")) {
				copyInvoiceAddressText.setVisibility(View.VISIBLE);
			} else {
				copyInvoiceAddressText.setVisibility(View.GONE);
			}
			invoiceWayText.setText(deliveryInvoiceInfo.getDeliveryName() + "");
			invoiceTelText.setText(deliveryInvoiceInfo.getPhoneNumber());
			InvoiceAddress address = deliveryInvoiceInfo.getInvoiceAddress();
			// The invoice title keeps its layout text unless the order carries a non-empty one.
			if (!StringUtils.isEmpty(orderInfo.getLnvoice())) {
				invoiceText.setText(orderInfo.getLnvoice());
			}
			// Delivery type 0 shows the pickup address and hides the recipient name. Type 1 shows
			// the mailing address and recipient. Other values leave both texts unchanged.
			if (orderInfo.getOrderDetailInvoiceInfo().getDeliveryType() == 0) {// 自取地址
				invoiceAddressText.setText(orderInfo.getOrderDetailInvoiceInfo().getInvoiceZQAddress());
				invoiceNameText.setVisibility(View.GONE);
			} else if (1 == orderInfo.getOrderDetailInvoiceInfo().getDeliveryType()) {
				invoiceAddressText.setText(address.getName() + "");
				invoiceNameText.setText(address.getUsername() + "");
			}
			// The delivery description row is only made visible here, never hidden, so a reload
			// without a description keeps the last text.
			if (!StringUtils.isEmpty(deliveryInvoiceInfo.getDeliveryDesc())) {
				invoiceInfoText.setVisibility(View.VISIBLE);
				invoiceInfoText.setText(deliveryInvoiceInfo.getDeliveryDesc());
			}
		} else {
			// When the order is sold with an invoice, the no-invoice row shows the server's note
			// text with a trailing space; otherwise it keeps its layout text.
			if (orderInfo.isSoldIsInvoice())
				noInvoiceText.setText(orderInfo.getSoldIsInvoiceText() + " ");
			invoiceLayout.setVisibility(View.VISIBLE);
			noInvoiceText.setVisibility(View.VISIBLE);
			noInvoiceLayout.setVisibility(View.VISIBLE);
			hasInvoiceLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示订单详情
	 *
	 * @param orderInfo
	 *            订单信息对象
	 */
	public void showOrderDetails(final OrderInfo orderInfo) {

		// Content is shown before any check, so the early returns below still leave the scroll
		// view and bottom bar visible.
		scrollView.setVisibility(View.VISIBLE);
		bottomOperationLayout.setVisibility(View.VISIBLE);
		String giftCodes = "";
		// A null order only unhides the content area.
		if (orderInfo != null) {
			// Returns before the order is cached, so orderInfo keeps its previous value when
			// details are missing.
			if (null == orderInfo.getOrderDetails()) {
				return;
			}
			// Gift codes are joined one per line. For example, codes A, B and C become "A B C ",
			// then "A\nB\nC". Any space inside a code also becomes a line break.
			if (null != orderInfo.getGiftCodeList() && orderInfo.getGiftCodeList().length > 0) {
				couponLayout.setVisibility(View.VISIBLE);// 先显示优惠券一栏
				// 优惠券多于5张时才显示展开按钮
				if (orderInfo.getGiftCodeList().length > 5) {
					couponButton.setVisibility(View.VISIBLE);
				}
				// The expand button appears only for more than five codes, matching the five-line
				// limit that the collapse tap restores.
				for (int i = 0; i < orderInfo.getGiftCodeList().length; i++) {
					giftCodes += orderInfo.getGiftCodeList()[i].getCode() + " ";
				}
				// trim drops the trailing separator before the spaces turn into line breaks.
				giftCodes = giftCodes.trim().replace(" ", "\n");
				couponText.setText(giftCodes);
			} else {
				couponLayout.setVisibility(View.GONE);
			}
			// 取票码
			String ReceivedCode = orderInfo.getReceivedCode();

			// A used code shows its use time followed by "已使用", but only when that time is
			// non-empty; otherwise the row keeps its previous text.
			if (orderInfo.isShowReceivedCodeRow()) {
				ticketCodeLayout.setVisibility(View.VISIBLE);
				if (orderInfo.isGetStatus()) { // 表示已使用,显示使用时间
					if (!StringUtils.isEmpty(orderInfo.getGetTime()))
						ticketCodeText.setText(orderInfo.getGetTime() + " " + "已使用");
				} else
					ticketCodeText.setText(ReceivedCode);
			} else
				ticketCodeLayout.setVisibility(View.GONE);

			// Cached only after the details check, so later taps always see an order that has
			// details.
			this.orderInfo = orderInfo;// 全局缓存

			// 订单明细第一条
			if (null == orderInfo.getOrderDetails() || orderInfo.getOrderDetails().length == 0) {
				return;
			}
			// Only the first detail supplies product, session time, venue and real-name data, even
			// when the order has several.
			OrderDetail firstOrderDetail = orderInfo.getOrderDetails()[0];
			if (null != firstOrderDetail) {
				// 显示商品基本信息
				ProductPlay productPlay = firstOrderDetail.getProductPlay();
				if (null != productPlay) {
					Product product = productPlay.getProduct();
					if (null != product && product.getProductId() != 0)
						productId = product.getProductId();
					if (null != product)
						productIntroduction = product.getIntroduction1();
					if (null != product && product.getName() != null)
						productName = product.getName();
					// Shows the play date and time joined by a space, or just the date when no
					// time is given.
					if (null != productPlay.getPlaydate() && null != productPlay.getTime()) {
						showTimeText.setText(productPlay.getPlaydate() + " " + productPlay.getTime());
					} else if (null != productPlay.getPlaydate()) {
						showTimeText.setText(productPlay.getPlaydate());
					}
					if (null != product && null != product.getName()) {
						productNameText.setText(product.getName());
						productTitle = product.getName();
					}
					if (null != product) {
						Venue venue = product.getVenue();
						if (null != venue && null != venue.getName()) {
							venueText.setText(venue.getName());
							venueName = venue.getName();
						}
					}
				}
				// 实名制信息
				if (firstOrderDetail.getTrueNameBuyMessageList() != null && firstOrderDetail.getTrueNameBuyMessageList().length > 0) {
					// The list adapter is rebuilt on each load, so entries do not pile up across
					// reloads.
					shimingLayout.setVisibility(View.VISIBLE);
					trueNameBuyMessages = firstOrderDetail.getTrueNameBuyMessageList();
					PassengerAdapter adapter = new PassengerAdapter();
					shimingList.setAdapter(adapter);

					// With more than two entries, only the first two are listed and the "more" row
					// opens RealNameDialog with all of them. For example, three entries show two
					// rows plus the more row.
					if (trueNameBuyMessages.length > 2) {
						moreShimingInfoLayout.setVisibility(View.VISIBLE);
						adapter.addPassengers(new PaperworkInfo[] { trueNameBuyMessages[0], trueNameBuyMessages[1] });

					} else {
						moreShimingInfoLayout.setVisibility(View.GONE);
						adapter.addPassengers(trueNameBuyMessages);
					}
				}
			}

			// getAddress is dereferenced without a check, so the order must carry an address.
			Address address = orderInfo.getAddress();

			// 接收邮箱 有则有 无则无
			if (address.getEmail() != null && !address.getEmail().equals("")) {
				consigneeEmailText.setText(address.getEmail());
				emailLayout.setVisibility(View.VISIBLE);
			} else {
				emailLayout.setVisibility(View.GONE);
			}
			// Seats must be filled before the delivery switch, which only touches the address and
			// consignee views.
			hasSeatInfo = fillSeatInfo(orderInfo);

			// Defaults of empty strings keep "null" out of the joined address text when a field is
			// missing.
			String name = "";
			String email = "";
			String phone = "";
			String provinceName = "";
			String cityName = "";
			String areaName = "";
			String receiveAddress = "";

			if (address.getUsername() != null) {
				name = address.getUsername();
			}
			if (address.getEmail() != null) {
				email = address.getEmail();
			}
			if (address.getPhone() != null) {
				phone = address.getPhone();
			}
			if (address.getProvinceName() != null) {
				provinceName = address.getProvinceName();
			}
			if (address.getCityName() != null) {
				cityName = address.getCityName();
			}
			if (address.getAreaName() != null) {
				areaName = address.getAreaName();
			}
			if (address.getName() != null) {
				receiveAddress = address.getName();
			}
			// When province and city are equal, the city is left out. For example, province P,
			// city P, area Q and street S show as "PQS" instead of "PPQS".
			if(provinceName.equals(cityName))
				addressText.setText(name+"    "+phone+"    "+email+"\n"+provinceName+areaName+receiveAddress);
			else
				addressText.setText(name + "    " + phone + "    " + email + "\n" + provinceName + cityName + areaName + receiveAddress);

			
			// Order number and creation time come straight from the server.
			orderSidText.setText(orderInfo.getOrderId() + "");
			createTimeText.setText(orderInfo.getCreatetime());
			if (orderInfo.getClientinfo() != null && orderInfo.getClientinfo().length() > 0) {
				memoText.setText(orderInfo.getClientinfo());
			}
			// 完成订单可获取的积分数
			integralText.setText("完成本订单可获积分：" + orderInfo.getIntegralnew() + "积分");

			// 配送方式
			deliveryCode = orderInfo.getPsxx();
			// Delivery codes: 1 courier, 2 self pickup, 3 cash on delivery, 4 electronic ticket;
			// anything else shows "-". deliveryCode keeps the code for updateCountdownState, which
			// starts no timer for code 3.
			String txt;
			// Each branch picks which of the consignee panel and the e-ticket panel is visible.
			// Code 3 and unknown codes leave both as they were.
			switch (orderInfo.getPsxx()) {
			case 1:
				txt = "快递配送";
				consigneeMessageLayout.setVisibility(View.VISIBLE);
				eTicketLayout.setVisibility(View.GONE);
				receiveAddressText.setText(R.string.address_receive);
				break;
			case 2:
				deliveryTypeText.setText("上门自取");
				consigneeMessageLayout.setVisibility(View.VISIBLE);// 收件人信息
				eTicketLayout.setVisibility(View.GONE);

				// 上门自取
				navigationIcon.setVisibility(View.VISIBLE);
				namePhoneText.setVisibility(View.VISIBLE);
				copyAddressText.setVisibility(View.VISIBLE);

				receiveAddressText.setText(R.string.address_pickup);
				// For pickup, the server nests the pickup point under the address's express info;
				// every read below checks the chain for null.
				ExpressInfo expressInfo = orderInfo.getAddress().getExpress();
				// Auth type 0 labels the number as an ID card, any other value as a passport. A
				// null type leaves the row hidden.
				Integer selfType = orderInfo.getSeltTicketsAuthType();
				if (selfType != null) {
					idCardSelfLayout.setVisibility(View.VISIBLE);
					if (selfType == 0) {
						idCardNameSelfText.setText("身份证");
					} else {
						idCardNameSelfText.setText("护照");
					}
					idCardSelfText.setText(orderInfo.getSeltTicketsAuthInfo());
				}

				// The self-ticket note shows only with text, and its link image only when a link
				// is present. Tapping the note opens detailOrderInfo's link.
				String selfTicketsText = orderInfo.getSelfTicketsText();
				if(!StringUtils.isEmpty(selfTicketsText)){
					selfOutTicketText.setText(selfTicketsText);
					selfOutTicketLayout.setVisibility(View.VISIBLE);
					if(!StringUtils.isEmpty(orderInfo.getSelfTicketsLink())){
						selfOutTicketImage.setVisibility(View.VISIBLE);
					}else{
						selfOutTicketImage.setVisibility(View.GONE);
					}
				}else
					selfOutTicketLayout.setVisibility(View.GONE);

				// The pickup person row reuses the name, phone and email joined above.
				if (expressInfo != null && expressInfo.getBySelf() != null) {
					namePhoneText.setText(name + "   " + phone + "   " + email);
				}
				// Replaces the recipient address set before the switch with the pickup point's
				// address, which is also what the copy button copies.
				if (expressInfo != null && expressInfo.getBySelf() != null && expressInfo.getBySelf().getAddress() != null) {
					addressText.setText(expressInfo.getBySelf().getAddress());
					pickupAddress = expressInfo.getBySelf().getAddress();
				}

				// The pickup address is trimmed and cleaned in this block only when a city is
				// present, because the city decides whether the map dialog can open.
				if (expressInfo != null && expressInfo.getBySelf() != null && expressInfo.getBySelf().getCityName() != null) {
					this.cityName = expressInfo.getBySelf().getCityName();
					// The non-greedy pattern removes each full-width or ASCII parenthesised part
					// separately. "A (x) B (y)" becomes "A  B ", and the next line then strips the
					// spaces.
					this.address = expressInfo.getBySelf().getAddress().trim().replaceAll("(\\（.*?\\）|\\(.*?\\))", "");
					this.address = this.address.replaceAll(" ", "");// 去掉所有空格
					// Without an opening time, the navigation icon is hidden and the address row
					// stops reacting to taps.
					if (expressInfo.getBySelf().getTime() != null) {
						pickupTime = expressInfo.getBySelf().getTime();
					} else {
						navigationIcon.setVisibility(View.GONE);
						addressMessageLayout.setClickable(false);
					}
				}
				txt = "上门自取";
				break;
			case 3:
				txt = "货到付款";
				break;
			case 4:
				txt = "电子票";
				// 显示电子票布局
				consigneeMessageLayout.setVisibility(View.GONE);
				eTicketLayout.setVisibility(View.VISIBLE);
				consigneeNameText.setText(name);
				consigneePhoneText.setText(phone);
				idCardText.setText(orderInfo.getDzphone() + "");

				// The e-ticket type is matched by substring, and the order of tests matters. "1"
				// or "310" shows the phone row. "30" hides the hint and code rows. Anything else
				// hides only the phone row.
				if (!TextUtils.isEmpty(orderInfo.getDztype()) && orderInfo.getDztype().contains("1")) {
					orderIdLayout.setVisibility(View.VISIBLE);
					consigneeIdText.setText(orderInfo.getDzphone());
				} else if (!TextUtils.isEmpty(orderInfo.getDztype()) && orderInfo.getDztype().contains("30")) {
					idInfoText.setVisibility(View.GONE);//电子票提示
					consigneeIdLayout.setVisibility(View.GONE);//取票码布局
				} else
					orderIdLayout.setVisibility(View.GONE);
				break;
			default:
				txt = "-";
				break;
			}
			// The delivery label is set once after the switch, so every case only has to choose
			// txt.
			deliveryTypeText.setText(txt);
			// 总计
			MoneyItem[] moneyItems = orderInfo.getMoneyList();
			// With fewer than five money items, this whole block is skipped: money list, totals,
			// express button, session id and the phone-based email rule all keep their previous
			// state.
			if (moneyItems.length >= 5) {

				// Cleared before refilling, so a reload does not duplicate rows.
				this.moneyItems.clear();
				for (int i = 0; i < moneyItems.length; i++) {
					// The "总计" row is held back as totalAmount and not listed; every other row
					// becomes a map for the adapter.
					if (moneyItems[i].getDesc().equals("总计")) {
						totalAmount = moneyItems[i].getAmount();
					} else {
						Map<String, Object> item = new HashMap<String, Object>();
						item.put("desc", moneyItems[i].getDesc());
						item.put("amount", moneyItems[i].getAmount());
						// Discount, freight, insurance and cash-coupon amounts are stored as
						// strings, the rest as Float. MoneyListAdapter prints both kinds the same
						// way.
						if (moneyItems[i].getDesc().equals("折扣"))
							item.put("amount", moneyItems[i].getAmount() + "");
						if (moneyItems[i].getDesc().equals("运费")) {
							item.put("amount", moneyItems[i].getAmount() + "");
							// The freight amount is kept separately for later use.
							freightAmount = moneyItems[i].getAmount();
						}
						if (moneyItems[i].getDesc().equals("退票保险"))
							item.put("amount", moneyItems[i].getAmount() + "");
						if (moneyItems[i].getDesc().equals("现金券"))
							item.put("amount", moneyItems[i].getAmount() + "");
						this.moneyItems.add(item);
					}
				}
				
				//获取现金券对象
				if(orderInfo.getUse_cashcoupon_message()!=null){
					// The coupon object is kept so the payment requests can send its
					// cashcouponinfo id.
					cashCouponInfo = orderInfo.getUse_cashcoupon_message();
					cashCouponValue = cashCouponInfo.getParvalue();
				}
				// 加一个现金券
				Map<String, Object> couponItem = new HashMap<String, Object>();
				// A cash-coupon row is always appended, so the list ends with it. Its amount is 0
				// when the order has no coupon.
				couponItem.put("desc", "现金券");
				if (cashCouponValue >= 0)
					couponItem.put("amount", (float)cashCouponValue);
				else
					couponItem.put("amount", (float)cashCouponValue);
				this.moneyItems.add(couponItem);

				// A new adapter on each pass makes the list redraw from the rebuilt moneyItems.
				MoneyListAdapter adapter = new MoneyListAdapter();
				moneyList.setAdapter(adapter);
				// The top price comes from the first server item, whatever its description.
				totalPriceText.setText(moneyItems[0].getAmount() + "元");

				// Worked example: a total of 120.456 minus a coupon of 20 gives 100.456. After
				// HALF_UP rounding to two places it becomes 100.46. A result of 0 or less shows
				// "0元".
				payAmount = totalAmount - cashCouponValue;
				// BigDecimal is used for the two-decimal half-up rounding that float arithmetic
				// does not offer.
				BigDecimal b = new BigDecimal(payAmount);
				payAmount = (float) b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				if (payAmount > 0) {
					orderTotalText.setText(payAmount + "元");
				} else {
					orderTotalText.setText("0元");
				}
				// moneyValue and the displayed total both take the server's getMoney value.
				moneyValue = this.orderInfo.getMoney();
				// This replaces the text set from payAmount just above, so the bottom total and
				// saveBaskData's price both come from getMoney, written as a plain number with no
				// unit.
				orderTotalText.setText("" + this.orderInfo.getMoney());
				// 物流信息
				if (orderInfo.getIsExpressButton() == 1) {
					// The logistics query button shows only when the server flag equals 1.
					expressageQueryLayout.setVisibility(View.VISIBLE);
				} else {
					expressageQueryLayout.setVisibility(View.GONE);
				}
				// The session id for seat grabbing comes from the first detail's play, when it has
				// one.
				if (orderInfo.getOrderDetails()[0].getProductPlay() != null)
					productPlayId = orderInfo.getOrderDetails()[0].getProductPlay().getProductPlayId();
				// A valid phone decides the email row here, overriding the email check above. An
				// invalid phone also hides the separator line.
				if (ValidateUtils.isValidPhone(phone))
					emailLayout.setVisibility(View.VISIBLE);
				else {
					lineView.setVisibility(View.GONE);
					emailLayout.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Hides the courier icon unconditionally. It must run after the pay button's visibility is
	 * set, which is why updateOrderButtons calls it last.
	 */
	private void refreshShippingButtons() {
		// The courier branch below leaves the icon hidden, so the icon stays hidden for every
		// code.
		kuaidiIcon.setVisibility(View.GONE);
		if (orderInfo.getPsxx() == 1) { //快递配送
			if (payNowText.getVisibility() == View.VISIBLE) {
				kuaidiIcon.setVisibility(View.GONE);
			}
		}
		// For pickup orders that can still be paid, the pickup person's drawables and the
		// navigation icon are removed, so the map cannot be opened before payment.
		if (orderInfo.getPsxx() == 2) { //上门自取
			if (payNowText.getVisibility() == View.VISIBLE) {// 判断是否有立即支付按钮
				namePhoneText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				navigationIcon.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 填充座位信息
	 */
	private boolean fillSeatInfo(OrderInfo orderInfo) {
		// This returns true only when seatGroups already holds groups; in that case seats are
		// shown per group and the real-name panel is hidden. Otherwise seats are parsed from each
		// detail's seat string and it returns false. Every call replaces orderDetailList and the
		// seat rows with this order's details and recomputes the ticket count as the sum of getNum().
		NoticeInfo noticeInfo = orderInfo.getSeatinfo();
		// Counts tickets, not detail rows. Details with counts 2 and 3 show "5".
		int seatNums = 0;
		OrderDetail[] orderDetails = orderInfo.getOrderDetails();
		// The list and the seat rows are reset before refilling, so a reload does not duplicate
		// seats.
		orderDetailList.clear();
		seatListLayout.removeAllViews();
		for (int i = 0; i < orderDetails.length; i++) {
			orderDetailList.add(orderDetails[i]);
			seatNums += orderDetails[i].getNum();
		}
		numText.setText(seatNums + "");
		// The package-ticket tip is only made visible, never hidden again by this method.
		if (orderInfo.isExistsTaoPiao())
			orderNumsTips.setVisibility(View.VISIBLE);
		
		// The seat section is filled only when the server's notice asks for seat info. Otherwise
		// nothing is added after the reset above.
		if (noticeInfo != null && noticeInfo.isNeedSeatinfo()) {
			seatListTitleText.setText(noticeInfo.getTitle() + " ");// 座位标题
			String info = noticeInfo.getInfo();
			if (!StringUtils.isEmpty(info)) {
				seatInfoText.setVisibility(View.VISIBLE);
				seatInfoText.setText(info);
			}
			line2View.setVisibility(View.VISIBLE);// 显示座位分割线
			// Grouped seats bypass the per-detail parsing and hide the real-name panel, since each
			// group row lists names and ID numbers itself.
			if (seatGroups != null && seatGroups.size() > 0) {
				seatListLayout.setVisibility(View.VISIBLE);
				shimingLayout.setVisibility(View.GONE);

				// Group order follows the HashMap's iteration order, not server order.
				for (String key : seatGroups.keySet()) {
					PassengerTicketList ptl = seatGroups.get(key);

					// Each group gets its own inflated row; the group key is its title and the
					// ticket count goes in parentheses.
					seatListItemView = getLayoutInflater().inflate(R.layout.new_order_seat_list, null);
					TextView seatNumText = (TextView) seatListItemView.findViewById(R.id.price_num);
					MyFontTextView seatNameText = (MyFontTextView) seatListItemView.findViewById(R.id.text_list_money);
					ListViewForScrollView seaListList = (ListViewForScrollView) seatListItemView.findViewById(R.id.lv_seat_list);// 座位列表

					// Each PassengerTicket becomes one row of name, ID number and seat in
					// SeatListAdapter.
					ArrayList<PassengerTicket> passengerTicketList = ptl.getSeatAndIdCards();
					seatNumText.setText("(" + passengerTicketList.size() + "张)");
					SeatListAdapter seatListAdapter = new SeatListAdapter(passengerTicketList, this);
					if (seaListList != null && seaListList.getChildCount() > 0) {
						// 清除掉原有item
						seaListList.removeAllViews();
					}
					SeatListAdapter seatAdapter = new SeatListAdapter(passengerTicketList, this);
					seaListList.setAdapter(seatAdapter);
					seatNameText.setText(key);

					seatListLayout.addView(seatListItemView);

				}
				return true;
			}
			// Collects every parsed seat across all details.
			List<Map<String, String>> seats = new ArrayList<Map<String, String>>();
			OrderDetail[] orderDetailArray = orderInfo.getOrderDetails();
			StringBuffer seatAndIdCards = new StringBuffer("");
			// Each detail is handled on its own, producing one seat row per detail that has a seat
			// string.
			for (int i = 0; i < orderDetailArray.length; i++) {
				StringBuffer seatCodePrice = new StringBuffer("");
				if (orderDetailArray[i] != null) {
					if (orderDetailArray[i].getProductPlay() != null)
						seatAndIdCards.append(orderDetailArray[i].getProductPlay().getProductPlayId() + ",");
					seatCodePrice.append(orderDetailArray[i].getNum() + ",");
				}
				// Read without the null check above, so every detail in the array must be
				// non-null.
				int productNum = orderDetailArray[i].getNum();

				// Details without a seat string add no row but still count toward the ticket
				// number.
				if (orderDetailArray[i].getSeat() != null) {

					// Seats are "^"-separated groups of comma-separated entries. For example,
					// "A1，A2^B7" becomes "A1,A2" and "B7", which gives three rows: A1, A2 and B7.
					String[] seatArray = orderDetailArray[i].getSeat().split("\\^");
					List<Map<String, String>> seatList = new ArrayList<Map<String, String>>();
					for (int j = 0; j < seatArray.length; j++) {
						// Full-width commas are normalised first, so both comma forms split the
						// same way.
						if (seatArray[j].contains("，")) {
							seatArray[j] = seatArray[j].replaceAll("，", ",");
						}
						// Each comma-separated entry becomes one map under the "row" key, added
						// both to this detail's list and to the overall list.
						String[] nums = seatArray[j].split(",");
						for (int k = 0; k < nums.length; k++) {
							Map<String, String> item = new HashMap<String, String>();
							item.put("row", nums[k]);
							seatList.add(item);
							seats.add(item);
						}
					}
					// Compares parsed seats with the detail's ticket count. With the data above
					// and a count of 3, this is false.
					boolean seatRenderError = seatList.size() != productNum;
					// A detail whose string yields no entries adds no row.
					if (seatList.size() > 0) {
						seatListLayout.setVisibility(View.VISIBLE);
						View listItemView = getLayoutInflater().inflate(R.layout.new_order_seat_list, null);
						TextView moenyText = (TextView) listItemView.findViewById(R.id.text_list_money);
						TextView numText = (TextView) listItemView.findViewById(R.id.price_num);
						// The parenthesised count shows parsed seats, not getNum, so it can differ
						// from the ordered quantity.
						int listCount = seatList.size();
						numText.setText("(" + listCount + "张)");
						if (!seatRenderError) {
							moenyText.setText(StringUtils.formatPrice(String.valueOf(orderDetailArray[i].getPrice())));
						} else {
							moenyText.setText(StringUtils.formatPrice(String.valueOf(orderDetailArray[i].getPrice())));
						}
						ListViewForScrollView seaListList = (ListViewForScrollView) listItemView.findViewById(R.id.lv_seat_list);// 座位列表
						if (seaListList != null && seaListList.getChildCount() > 0) {
							// 清除掉原有item
							seaListList.removeAllViews();
						}

						// SimpleAdapter maps each seat's "row" value onto R.id.row of
						// seat_list_item.
						SimpleAdapter seatListAdapter = new SimpleAdapter(this, seatList, R.layout.seat_list_item, new String[] { "row" }, new int[] { R.id.row });
						seaListList.setAdapter(seatListAdapter);
						// Disabled so the embedded seat list does not react to taps inside the
						// scroll view.
						seaListList.setEnabled(false);
						seatListLayout.addView(listItemView);
					}
				}
			}
			// Recounts the same total as seatNums and shows it again.
			int num = 0;
			for (int i = 0; i < orderDetailArray.length; i++) {
				num += orderDetailArray[i].getNum();
			}
			numText.setText(num + ""); // 设置数量
			if (orderInfo.isExistsTaoPiao())
				orderNumsTips.setVisibility(View.VISIBLE);
		}
		return false;
	}

	/**
	 * The status argument is not read; each call posts the order id to ordersUrl through
	 * loadOrderStatus.
	 */
	public void refreshOrderStatus(int status) {
		loadOrderStatus();
	}

	/**
	 * Unlike the detail GET, which appends the id to ordersUrl, this POSTs the id as a body field
	 * while a wait dialog shows.
	 */
	private void loadOrderStatus() {
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("orderId", orderId + "");
		// OrderDetailHideLoadingCallback handles the reply.
		HttpManager.postWithDialog(this, ApiUrls.ordersUrl, params, new OrderDetailHideLoadingCallback(this));
	}

	/**
	 * 通过HTTP请求更新订单信息
	 */
	private void requestOrderDetail() {

		// Hides content and shows the loading layout until OrderDetailCallback handles the reply.
		scrollView.setVisibility(View.GONE);
		bottomOperationLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		Map<String, Object> params = new HashMap<String, Object>();
		// GET with the id in the path and no parameters.
		HttpXUtilsManager.get(ApiUrls.ordersUrl + orderId, null, new OrderDetailCallback(this));
	}

	/**
	 * 没有立即支付按钮时隐藏支付方式
	 */
	protected void hidePayWay() {
		// Reads the pay button's visibility, so it is only meaningful after updateOrderButtons has
		// run.
		if (View.GONE == payNowText.getVisibility()) {
			payWayLayout.setVisibility(View.GONE);
			userServiceLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 修改支持支付方式的显示状态
	 * 
	 * @param payWay
	 *            支持的支付方式
	 */
	void applyPayWayVisibility(String payWay) {
		// A null or empty list leaves every payment option as it is.
		if (!TextUtils.isEmpty(payWay)) {
			// Codes are matched as substrings and match payMethod values: 1 Alipay, 4 WeChat, 6
			// Pufa, 8 China Merchants. For example, "1,4" hides the two bank options.
			if (!payWay.contains("1")) {
				// 隐藏支付宝相关功能
				payNativeRadio.setVisibility(View.GONE);
				zhifubaoLine.setVisibility(View.GONE);
			}
			if (!payWay.contains("4")) {
				// 隐藏微信支付相关功能
				payWxRadio.setVisibility(View.GONE);
			}
			if (!payWay.contains("6")) {
				// 隐藏浦发银行
				pufaRadio.setVisibility(View.GONE);
				pufaLine.setVisibility(View.GONE);
			}
			if (!payWay.contains("8")) {
				// 隐藏招商银行
				zhaoshangRadio.setVisibility(View.GONE);
				zhaoshangLine.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Each button follows its server flag. The shipping icons are refreshed last because they
	 * depend on the pay button.
	 */
	final void updateOrderButtons(OrderInfo orderInfo) {
		if (orderInfo.isShowCancelOrderButton()) {// 是否显示取消订单按钮
			cancelOrderText.setVisibility(View.VISIBLE);
		} else {
			cancelOrderText.setVisibility(View.GONE);
		}
		// The pay button's visibility also drives hidePayWay and the pickup-icon rules.
		if (orderInfo.getToPayButton()) {// 是否显示立即支付按钮
			payNowText.setVisibility(View.VISIBLE);
		} else {
			payNowText.setVisibility(View.GONE);
		}
		if (orderInfo.getDeleteOrderButton()) {// 是否显示删除订单按钮
			deleteOrderLayout.setVisibility(View.VISIBLE);
		} else {
			deleteOrderLayout.setVisibility(View.GONE);
		}
		// Must stay after the pay button update above.
		refreshShippingButtons();// 隐藏上门自取选项上的导航和联系人图标
	}

	/**
	 * Picks between a payment countdown, the bottom bar and the delete button from the server's
	 * status pair. It reads orderStatus and deliveryCode, so the order must be shown first. Each
	 * countdown start creates a new PaymentCountdownTimer.
	 */
	final void updateCountdownState(int orderNo, int leftMinutes,
			long millisInFuture, int orderStatusType, int subStatus) {

		// Type 7 hides the countdown, bottom bar and points text, and shows only the delete
		// button.
		if (orderStatusType == 7) {
			countingLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			integralText.setVisibility(View.GONE);
			deleteOrderLayout.setVisibility(View.VISIBLE);
		} else if (leftMinutes != 0 && millisInFuture <= 0L || orderStatusType != 1
				|| subStatus != 0 && subStatus != 4) {
			// Reached when time ran out with minutes left, the type is not 1, or the sub-status is
			// neither 0 nor 4. A waiting order with positive minutes and milliseconds still counts
			// down here.
			if (orderStatus.equals("等待付款") && leftMinutes > 0 && millisInFuture > 0L) {
				countingLayout.setVisibility(View.VISIBLE);
				// Ticks each second into updateCountdownText. When it finishes, the screen closes
				// with result 2.
				paymentTimer = new PaymentCountdownTimer(millisInFuture, 1000L);
				paymentTimer.start();
				minutesPromotText.setVisibility(View.GONE);
			} else if (orderStatusType == 1 && subStatus == 1) {
				countingLayout.setVisibility(View.GONE);// 隐藏倒计时布局
				bottomLayout.setVisibility(View.VISIBLE);
				findViewById(R.id.tv_cancle_order).setVisibility(View.GONE);
			} else if (orderStatusType == 6 && subStatus == 2) {
				// Type 6 with sub-status 2 reports the finished order number through PassParameter
				// and changes no views.
				new PassParameter(this).appAddordercomplate("" + orderNo);
			} else if (orderStatusType == 9 && subStatus == 0) {// 取消倒计时 显示底边栏
				countingLayout.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.VISIBLE);
			} else {
				countingLayout.setVisibility(View.GONE);
				integralText.setVisibility(View.GONE);
			}
		} else {
			// Type 1 with sub-status 0 or 4 lands here. For example, leftMinutes 15 and 900,000 ms
			// with status "等待付款" starts a 15:00 countdown, unless the delivery code is 3.
			if (leftMinutes == 0) {
				countingLayout.setVisibility(View.GONE);
			} else if (orderStatus.equals("等待付款") && deliveryCode != 3) {
				// Cash-on-delivery orders (code 3) never get a countdown in this branch.
				countingLayout.setVisibility(View.VISIBLE);
				paymentTimer = new PaymentCountdownTimer(millisInFuture, 1000L);
				paymentTimer.start();
				minutesPromotText.setVisibility(View.GONE);
			}
			// The bottom bar is shown in this branch whatever the minutes are.
			bottomLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Request 2 with RESULT_OK reloads, address request 8 fills the pickup person fields, and seat
	 * selection (100001) reloads whatever the result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Together with case 2 below, an OK result for request 2 calls loadOrderDetail twice.
		if (requestCode == 2 && resultCode == RESULT_OK) {
			loadOrderDetail();
		}
		switch (requestCode) {
		case 2:
			if (resultCode == RESULT_OK) {
				loadOrderDetail();
			}
			break;
		// Ignores resultCode and uses the data intent only when it is non-null.
		case 8:// 地址选择完毕，填入取票人信息
			if (data != null) {

				// "City" is joined directly to "Street", so a city P and street S display as "PS".
				String provinceName = data.getStringExtra("City");
				String mailName = data.getStringExtra("Name");
				String mailPhone = data.getStringExtra("Phone");
				String addrss = data.getStringExtra("Street");
				// Kept so the next address-list launch can start from this selection.
				addressId = data.getIntExtra("AddressID", 0);
				// With both extras missing this becomes "nullnull", which is not empty and so is
				// shown.
				String addressPuff = provinceName + addrss;
				
				// Empty name or phone extras leave the previous text in place.
				if(!StringUtils.isEmpty(mailName))
					piaoNameText.setText(mailName);
				if(!StringUtils.isEmpty(mailPhone))
					piaoTelText.setText(mailPhone);
				if(!StringUtils.isEmpty(addressPuff))
					piaoAddressText.setText(addressPuff);
			}
			break;
		// Returning from seat selection reloads, so new seat and grab data are drawn.
		case 100001:
			loadOrderDetail();
			break;
		default:
			break;
		}
	}

	/**
	 * One handler for the many listeners set to this, plus the confirm dialog, which also passes
	 * this.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// Toggles agreement and its icon; the pay button refuses to proceed while it is false.
		case R.id.iv_user_services:// 服务协议
			if (agreeProtocol) {
				agreeProtocol = false;
				userServicesIcon.setBackgroundResource(R.drawable.safe_normal_2);
			} else {
				agreeProtocol = true;
				userServicesIcon.setBackgroundResource(R.drawable.safe_selected);
			}
			break;
		// Cancel confirmation uses CancelPayClickListener, while delete confirmation routes back
		// here.
		case R.id.tv_cancle_order:
			MobclickAgent.onEvent(this, "cancle_order");
			CancelPayClickListener listener = new CancelPayClickListener(this);
			confirmDialog = DialogUtils.showConfirmDialog(this, getString(R.string.text_message_cancle_order), listener);
			break;
		// The delete dialog's listener is this activity, so its tv_dialog_ok tap arrives in the
		// tv_dialog_ok case below.
		case R.id.tv_delete_order:
			MobclickAgent.onEvent(this, "yanchudingdan_shanchudingdan");
			confirmDialog = DialogUtils.showConfirmDialog(this, getString(R.string.text_message_delete_order), this);
			break;
		// The no-data layout doubles as a retry button once the network is back.
		case R.id.rl_nodata:
			if (NetworkUtil.isNetworkAvailable(this)) {
				noDataLayout.setVisibility(View.GONE);
				requestOrderDetail();
			} else {
				ToastUtil.showRes(R.string.network_not_connected);
			}
			break;
		// Index 1 sends to the Moments timeline and index 0 to a chat session.
		case R.id.btn_redenvelop_share_wxzone:// 分享到朋友圈
			shareToWeChat(1);
			break;
		case R.id.btn_redenvelop_share_wxfriend:// 分享给好友
			shareToWeChat(0);
			break;
		// Closing the envelope panel leaves the floating icon available to reopen it.
		case R.id.imgBtn_hb_delete:
			redEnvelopeLayout.setVisibility(View.GONE);
			redEnvelopeIconButton.setVisibility(View.VISIBLE);
			break;
		// Reopening shows the envelope count from redEnvelopeCount.
		case R.id.imgBtn_redenvelop_icon:
			redEnvelopeLayout.setVisibility(View.VISIBLE);
			redEnvelopeAmountText.setText("乐乐送您" + redEnvelopeCount + "个红包");
			redEnvelopeIconButton.setVisibility(View.GONE);
			break;
		case R.id.titleLeft:
			onBackPressed(); // 返回键相同
			break;
			
		// Sharing works only after showOrderDetails has set productName. The dialog is created
		// once and refilled with current product data on each tap.
		case R.id.titleRightTextView: // 分享
			MobclickAgent.onEvent(this, "yanchudingdan_fenxiang");
			if (productName != null) {
				if (shareDialog == null) {
					shareDialog = new ShareDialog2(this,
							R.style.ListDialog);
				}
				if (shareDialog != null) {
					// Cleared so cancelRedEnvelopeShare reports nothing unless a new WeChat share
					// is sent.
					wxShared = false;
					shareDialog.setWebPageData(productId + "",
							productName, shareBitmap,
							productIntroduction, 2);
					shareDialog.showWithGravity(Gravity.BOTTOM);
				}
			}
			break;
		// The agreement panel slides in from the bottom, and webview_cancle slides it out.
		case R.id.ll_user_services:
			webviewLayout.setVisibility(View.VISIBLE);
			webviewLayout.setAnimation(AnimationUtils.loadAnimation(this,
					R.anim.activity_bottom_in));
			break;
		case R.id.webview_cancle:
			webviewLayout.setVisibility(View.GONE);
			webviewLayout.setAnimation(AnimationUtils.loadAnimation(this,
					R.anim.activity_bottom_out));
			break;
		// Payment needs the agreement checkbox set; saveBaskData then checks delivery support,
		// starts the chosen payment and writes the cached order data.
		case R.id.tv_now_order:
			// 同意协议才能支付
			if (!agreeProtocol) {
				ToastUtil.show("请勾选下方同意服务协议");
				break;
			}
			saveBaskData();
			MobclickAgent.onEvent(this, "yanchudingdan_lijizhifu");
			break;
		// The product id goes out as a string extra.
		case R.id.ll_go_product:
			intent = new Intent(this, ProductActivity.class);
			intent.putExtra("product_id", productId + "");
			startActivity(intent);
			break;
		// Both the "more" row and the pickup person row open the real-name dialog.
		case R.id.rl_more_shiming_info: // 查看实名制的其余信息
		case R.id.txtNamePhone:
			if (trueNameDialog == null) {
				trueNameDialog = new RealNameDialog(this, R.style.ListDialog2,
						trueNameBuyMessages);
			}
			if (trueNameDialog != null) {
				trueNameDialog.showWithGravity(Gravity.CENTER);
			}

			break;
		// The order id goes out as a string extra.
		case R.id.text_expressage_query_button: // 物流查询
			Intent expressageInfo = new Intent(OrderDetailActivity.this,
					ExpressageQueryActivity.class);
			expressageInfo.putExtra("order_id", orderId + "");
			startActivity(expressageInfo);
			break;
		// The map dialog opens only for a pickup order that is no longer payable and has a known
		// pickup city. The psxx != 1 test adds nothing once psxx == 2 holds.
		case R.id.order_detail_address_message: // 上门自取地址
			if (orderInfo.getPsxx() != 1 && orderInfo.getPsxx() == 2
					&& payNowText.getVisibility() != View.VISIBLE && cityName != null) {
				// The dialog assigns the three dialog text fields, so it must open before they are
				// filled below.
				showAddressDialog();
				// With no pickup address, the dialog stays empty and navigation is disabled from
				// then on.
				if (pickupAddress != null && !pickupAddress.equals("")) {
					dialogAddressText.setText(pickupAddress);
					dialogTimeText.setText(pickupTime);
					dialogPayTypeText.setVisibility(View.GONE);
				} else {
					navigationIcon.setVisibility(View.GONE);
					addressMessageLayout.setClickable(false);
				}
			}
			break;
		case R.id.copyAddress:// 复制上门自取地址
			// For pickup orders this is the pickup point's address. The copy button is only made
			// visible in the pickup branch.
			String copy = addressText.getText().toString(); // 获取上门自取的地址
			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setPrimaryClip(ClipData.newPlainText("复制地址", copy));
			ToastUtil.show("上门自取地址已复制");
			break;
		case R.id.explain_self_out_ticket://操作说明
			// The link comes from detailOrderInfo, not from the cached orderInfo.
			if(!StringUtils.isEmpty(detailOrderInfo.getSelfTicketsLink())){
				TicketHelper.openLink(this, detailOrderInfo.getSelfTicketsLink());	
			}
			break;
		// Copies whatever address the invoice row shows, delivered or pickup, under the same toast
		// text as the pickup copy.
		case R.id.copyFaPiaoAddress:
			String copyinvoice = invoiceAddressText.getText().toString(); // 获取发票地址
			ClipboardManager copyMB = (ClipboardManager) getSystemService(
					Context.CLIPBOARD_SERVICE);
			copyMB.setPrimaryClip(ClipData.newPlainText("复制地址", copyinvoice));
			ToastUtil.show("上门自取地址已复制");
			break;
		case R.id.image_coupon:
		case R.id.txtcoupon:// 优惠券展开
			// couponCollapsed true means the list is currently collapsed, so a tap expands it to
			// unlimited lines and turns the arrow by -180°. The other branch goes back to five
			// lines. The animation is recreated on every tap, with fillAfter keeping the arrow
			// where it ends.
			if (couponCollapsed) {
				couponText.setMaxLines(Integer.MAX_VALUE);
				couponCollapsed = false;
				couponExpandAnim = new RotateAnimation(0.0f, -180.0f,
						Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				couponExpandAnim.setDuration(200);
				couponExpandAnim.setFillAfter(true);
				couponButton.setAnimation(couponExpandAnim);
			} else {
				couponText.setMaxLines(5);
				couponCollapsed = true;
				couponCollapseAnim = new RotateAnimation(-180.0f, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				couponCollapseAnim.setDuration(250);
				couponCollapseAnim.setFillAfter(true);
				couponButton.setAnimation(couponCollapseAnim);
			}
			break;

		// Orders sold with an invoice only toggle the note text and icon. Other orders show or
		// hide the invoice type, header, pickup and notice rows.
		case R.id.iv_invoice_status:// 发票按钮切换
			MobclickAgent.onEvent(this, "get_invoice");
			if (invoiceShown) {
				invoiceShown = false;
				// Closing clears the note but keeps the other rows' state.
				if (detailOrderInfo.isSoldIsInvoice()) {
					invoiceIsInvoiceText.setText("");
					invoiceStatusIcon
							.setBackgroundResource(R.drawable.safe_normal);

				} else {
					// 隐藏所有选项
					invoiceStatusIcon
							.setBackgroundResource(R.drawable.safe_normal);
					invoiceTypeLayout.setVisibility(View.GONE);// 发票类型选择
					companyInvoiceLayout.setVisibility(View.GONE);// 公司发票地址
					invoicePromotLayout.setVisibility(View.GONE);
					nanniuLayout.setVisibility(View.GONE);
					invoiceModeText.setVisibility(View.GONE);
					addressPickUpText.setVisibility(View.GONE);
					invoiceHeaderLayout.setVisibility(View.GONE);
				}

			} else {
				// Opening restores the last type choice through invoiceDeliveryType.
				invoiceShown = true;
				if (detailOrderInfo.isSoldIsInvoice()) {
					invoiceIsInvoiceText.setText(detailOrderInfo
							.getSoldIsInvoiceText());
					invoiceStatusIcon
							.setBackgroundResource(R.drawable.safe_selected);

				} else {
					invoiceStatusIcon //切换按钮状态
							.setBackgroundResource(R.drawable.safe_selected);
					invoiceTypeLayout.setVisibility(View.VISIBLE);
					invoicePromotLayout.setVisibility(View.VISIBLE);
					nanniuLayout.setVisibility(View.VISIBLE);
					invoiceModeText.setVisibility(View.VISIBLE);
					addressPickUpText.setVisibility(View.VISIBLE);
					// The company address block reappears only if the last choice was company.
					if (invoiceDeliveryType == 1)// 上次选择的是公司发票时显示公司发票地址
						companyInvoiceLayout.setVisibility(View.VISIBLE);
					invoiceHeaderLayout.setVisibility(View.VISIBLE);
				}
			}
			break;
		// Personal invoice entry (key 1). Its delivery type picks the look: 0 personal pickup, 1
		// company-style mailing, any other value personal again.
		case R.id.invoice_person:// 个人发票
			// Entry 1 must exist, or the unboxing below throws.
			HashMap<String, Integer> invoiceType = invoiceTypeMap.get(1);
			deliveryType = invoiceType.get("DeliveryType");
			deliveryId = invoiceType.get("Deliveryid");
			// Type 0 highlights the personal button, shows the pickup block and hides the company
			// address and notice.
			if (invoiceType.get("DeliveryType") == 0) {
				
				// personInvoiceAlt is the same view as personInvoiceText.
				selectedInvoiceText = personInvoiceAlt;//选中按钮
				invoiceDeliveryType = 0;
				personInvoiceText.setTextColor(getResources().getColor(
						R.color.white));
				companyInvoiceText.setTextColor(getResources().getColor(
						R.color.black));
				companyInvoiceLayout.setVisibility(View.GONE);
				
				addressPickUpText.setVisibility(View.VISIBLE);

				personInvoiceText.setBackground(getResources().getDrawable(
						R.drawable.border_submit_choice_shouhuo1));
				companyInvoiceText.setBackground(getResources().getDrawable(
						R.drawable.border_submit_choice_shouhuo2));
				//发票上门自取
				ziquLayout.setVisibility(View.VISIBLE);
				deliveryTypeDesc.setVisibility(View.GONE);
			} else if (1 == invoiceType.get("DeliveryType")) {
				// Type 1 switches to the company look even from the personal button.
				selectedInvoiceText = companyInvoiceText;//选择公司发票按钮
				ziquLayout.setVisibility(View.GONE);
				invoiceDeliveryType = 1;// 缓存上次操作的发票索取方式
				personInvoiceText.setTextColor(getResources().getColor(
						R.color.black));
				companyInvoiceText.setTextColor(getResources().getColor(
						R.color.white));
				companyInvoiceLayout.setVisibility(View.VISIBLE);
				
				addressPickUpText.setVisibility(View.GONE);
				personInvoiceText.setSelected(false);
				companyInvoiceText.setSelected(true);
				personInvoiceText.setBackground(getResources().getDrawable(
						R.drawable.border_submit_choice_shouhuo2));
				companyInvoiceText.setBackground(getResources().getDrawable(
						R.drawable.border_submit_choice_shouhuo1));
				
				deliveryTypeDesc.setVisibility(View.VISIBLE);
				// On this path, the default address is requested only when the order's invoice
				// delivery type is 0 and the pickup address text already has content.
				if(detailOrderInfo.getOrderDetailInvoiceInfo().getDeliveryType() == 0  && !StringUtils.isEmpty(piaoAddressText.getText().toString().trim()))
					requestInvoiceAddress();
			}else {
				// Any other delivery type falls back to the personal look.
				selectedInvoiceText = personInvoiceAlt;
				invoiceDeliveryType = 0;
				personInvoiceText.setTextColor(getResources().getColor(
						R.color.white));
				companyInvoiceText.setTextColor(getResources().getColor(
						R.color.black));
				companyInvoiceLayout.setVisibility(View.GONE);
				
				addressPickUpText.setVisibility(View.VISIBLE);

				personInvoiceText.setBackground(getResources().getDrawable(
						R.drawable.border_submit_choice_shouhuo1));
				companyInvoiceText.setBackground(getResources().getDrawable(
						R.drawable.border_submit_choice_shouhuo2));
				//发票上门自取
				ziquLayout.setVisibility(View.VISIBLE);
				deliveryTypeDesc.setVisibility(View.GONE);
			}
			break;
		// Company invoice entry (key 2), mirroring the personal case with the branch order
		// reversed.
		case R.id.invoice_commpany:// 公司发票
			// Entry 2 must exist, or the unboxing below throws.
			HashMap<String, Integer> invoiceCompanyType = invoiceTypeMap
					.get(2);
			deliveryType = invoiceCompanyType.get("DeliveryType");
			deliveryId = invoiceCompanyType.get("Deliveryid");
			// Type 1 gives the company look and the delivery notice.
			if (1 == invoiceCompanyType.get("DeliveryType")) {
				
				selectedInvoiceText = companyInvoiceText;
				ziquLayout.setVisibility(View.GONE);
				invoiceDeliveryType = 1;
				personInvoiceText.setTextColor(getResources().getColor(
						R.color.black));
				companyInvoiceText.setTextColor(getResources().getColor(
						R.color.white));
				companyInvoiceLayout.setVisibility(View.VISIBLE);
				
				addressPickUpText.setVisibility(View.GONE);
				personInvoiceText.setSelected(false);
				companyInvoiceText.setSelected(true);
				personInvoiceText.setBackground(getResources().getDrawable(
						R.drawable.border_submit_choice_shouhuo2));
				companyInvoiceText.setBackground(getResources().getDrawable(
						R.drawable.border_submit_choice_shouhuo1));
				
				deliveryTypeDesc.setVisibility(View.VISIBLE);// 上门自取描述
				// Here the default address is requested when the pickup address text is empty, and
				// a null invoice info is checked first.
				if(detailOrderInfo.getOrderDetailInvoiceInfo() != null && detailOrderInfo.getOrderDetailInvoiceInfo().getDeliveryType() == 0 && StringUtils.isEmpty(piaoAddressText.getText().toString().trim()))
					requestInvoiceAddress();
			}else if (invoiceCompanyType.get("DeliveryType") == 0) {
				// Type 0 falls back to the personal pickup look.
				selectedInvoiceText = personInvoiceAlt;
				invoiceDeliveryType = 0;
				personInvoiceText.setTextColor(getResources().getColor(
						R.color.white));
				companyInvoiceText.setTextColor(getResources().getColor(
						R.color.black));
				companyInvoiceLayout.setVisibility(View.GONE);
			
				addressPickUpText.setVisibility(View.VISIBLE);

				personInvoiceText.setBackground(getResources().getDrawable(
						R.drawable.border_submit_choice_shouhuo1));
				companyInvoiceText.setBackground(getResources().getDrawable(
						R.drawable.border_submit_choice_shouhuo2));
				//发票上门自取
				ziquLayout.setVisibility(View.VISIBLE);
				deliveryTypeDesc.setVisibility(View.GONE);
			} else {
				// Any other type keeps the company look.
				selectedInvoiceText = companyInvoiceText;
				ziquLayout.setVisibility(View.GONE);
				invoiceDeliveryType = 1;
				personInvoiceText.setTextColor(getResources().getColor(
						R.color.black));
				companyInvoiceText.setTextColor(getResources().getColor(
						R.color.white));
				companyInvoiceLayout.setVisibility(View.VISIBLE);
				
				addressPickUpText.setVisibility(View.GONE);
				personInvoiceText.setSelected(false);
				companyInvoiceText.setSelected(true);
				personInvoiceText.setBackground(getResources().getDrawable(
						R.drawable.border_submit_choice_shouhuo2));
				companyInvoiceText.setBackground(getResources().getDrawable(
						R.drawable.border_submit_choice_shouhuo1));
				
				deliveryTypeDesc.setVisibility(View.VISIBLE);// 上门自取描述
				// This branch requests the default address when the pickup address text is not
				// empty.
				if(detailOrderInfo.getOrderDetailInvoiceInfo().getDeliveryType() == 0 && !StringUtils.isEmpty(piaoAddressText.getText().toString().trim()))
					requestInvoiceAddress();
			}
			break;
		// The result comes back as request 8 and fills the pickup person fields. The last chosen
		// AddressID and the "isTJ" flag "f" are sent along.
		case R.id.ll_fapiao_tiao: // 发票抬头
			intent = new Intent(this, SelectAddressListActivity.class);
			intent.putExtra("AddressID", addressId);
			intent.putExtra("isTJ", "f");
			startActivityForResult(intent, addressRequestCode); // 获取地址信息
			break;
		// Delete confirmation: the dialog is dismissed first, so a retry after a network error
		// needs a new tap.
		case R.id.tv_dialog_ok:// 删除订单
			if (confirmDialog != null) {
				confirmDialog.dismiss();
				confirmDialog = null;
			}
			// Only online: the delete request is posted and also reported through PassParameter.
			if (NetworkUtil.isNetworkAvailable(this)) {
				requestDeleteOrder();
				new PassParameter(this).appDelorder(orderId + "");
			} else {
				ToastUtil.showRes(R.string.network_not_connected);
			}
			break;
		// Values come from updateSeatGrabInfo; the 100001 result makes onActivityResult reload the
		// order.
		case R.id.btn_immediately_seat:// 立即抢座
			intent = new Intent(this, SelectSeatActivity.class);
			intent.putExtra("orderId", ordersId + "");
			intent.putExtra("maxTickets", maxTickets);
			intent.putExtra("qzPrice", qzPrice);
			intent.putExtra("isQZ", robSeatProduct);
			intent.putExtra("ProuctId", productId+"");
			startActivityForResult(intent, 100001);
			break;
		default:
			break;
		}
	}
	
	
	
	/**
	 * Shows the loading layout and posts with no parameters; DefaultAddressCallback handles the
	 * reply.
	 */
	private void requestInvoiceAddress() {
		loadingLayout.setVisibility(View.VISIBLE);
		// The path is addressUrl followed by "default".
		HttpManager.post(ApiUrls.addressUrl + "default" , null ,new DefaultAddressCallback(this));
	}

	/**
	 * Courier orders whose first play sends a non-null express message only show that message and
	 * stop before any payment starts. Otherwise it starts the chosen payment and then writes the
	 * order snapshot to preferences.
	 */
	public void saveBaskData() {
		// Applies only to code 1 (courier); other delivery codes skip this check.
		if(orderInfo != null && orderInfo.getPsxx() == 1){
			if(orderInfo.getOrderDetails() != null && orderInfo.getOrderDetails()[0] != null
					&& orderInfo.getOrderDetails()[0].getProductPlay() != null && orderInfo.getOrderDetails()[0].getProductPlay().getIsSupportExpressMessage() != null){
				ToastUtil.show(orderInfo.getOrderDetails()[0].getProductPlay().getIsSupportExpressMessage());
				return ;
			}
		}
		// An empty money list means showOrderDetails never reached the totals, so no payment is
		// started.
		if (moneyItems == null || moneyItems.size() < 1)
			return;
		// Payment starts before the preference write; requests and screen launches run
		// asynchronously.
		handlePayMethod();
		// 写入数据
		SharedPreferences.Editor editor = getSharedPreferences("bask_single_data",
				Context.MODE_PRIVATE).edit();
		int prices = (int) (Double.parseDouble(orderTotalText.getText().toString().trim()) + 0.5);// 四舍五入为整数
		int size;
		// orderDetailList is created with the object and never reassigned, so size is its current
		// count, 0 when empty.
		if (orderDetailList == null || orderDetailList.size() > 0)
			size = orderDetailList.size();
		else {
			size = 0;
		}
		editor.putInt("bask_listseatsize", size);
		for (int k = 0; k < size; k++) {
			// Each detail is stored as fastjson JSON under "bask_listseat" plus its index, with
			// the count stored under "bask_listseatsize".
			String per = com.alibaba.fastjson.JSON.toJSONString(orderDetailList.get(k));
			editor.putString("bask_listseat" + k, per);
		}
		int mOrdersId = orderInfo.getOrderId();
		editor.putInt("prices", prices);
		editor.putInt("orderId", mOrdersId);
		editor.putString("order_icon", orderIcon);
		// With SharedPreferences.Editor, clear() is applied before the puts when committed, so the
		// file ends up holding exactly the keys written above.
		editor.clear();
		// commit writes synchronously on this thread and returns once it is done.
		editor.commit();
	}

	/**
	 * 微信分享
	 **/
	private void shareToWeChat(int index) {

		// Without the client installed, only a toast appears and nothing is reported.
		if (!wxApi.isWXAppInstalled()) {
			ToastUtil.show("抱歉 您没有安装微信客户端");
		} else { // 分享网址
			// The envelope image is decoded again on each share.
			envelopeBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.ic_envelop_share);
			// The thumbnail is stretched to exactly 80 by 100 pixels, whatever the source aspect
			// ratio.
			Bitmap pngBitmap = scaleBitmap(envelopeBitmap, 80, 100);// 缩放为80*100像素

			// A new API instance is built and registered for this send, separate from wxApi.
			IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
			api.registerApp("YOUR_WECHAT_APP_ID");
			WXWebpageObject webpage = new WXWebpageObject(); // 分享网页类型
			webpage.webpageUrl = shareUrl;
			WXMediaMessage message = new WXMediaMessage(
					webpage);
			message.title = shareTitle; // 分享标题
			message.description = shareDescription; // 分享内容
			// Thumbnail bytes come from DialogUtils.bitmapToBytes, with true passed as its second
			// argument.
			message.thumbData = DialogUtils.bitmapToBytes(pngBitmap, true);
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The transaction tag is "webpage" plus the current milliseconds, so each request gets
			// a new tag.
			req.transaction = buildTransactionId("webpage");
			req.message = message;
			// 0 targets a chat session; any other index targets the timeline.
			if (index == 0) {
				req.scene = SendMessageToWX.Req.WXSceneSession; // 分享给好友
			} else {
				req.scene = SendMessageToWX.Req.WXSceneTimeline; // 分享给朋友圈
			}
			api.sendReq(req);
			// Reports state 1 right after sending, without waiting for a WeChat reply, then marks
			// the share so cancelRedEnvelopeShare can report state 0.
			reportRedEnvelope();// 上报红包分享状态
			wxShared = true; // 记录已发起分享
		}
	}

	/**
	 * 上传红包id 分享状态
	 */
	private void reportRedEnvelope() {
		// Reports the envelope id with state "1" to shareSuccessUrl; cancelRedEnvelopeShare posts
		// the same pair with "0".
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addQueryStringParameter("redEnveLopeId", redEnvelopeId + "");
		params.addQueryStringParameter("state", "1");
		// The reply goes to RedEnvelopeShareCallback, the same class used by loadRedEnvelopeInfo.
		HttpManager.post(ApiUrls.shareSuccessUrl, 
				params, new RedEnvelopeShareCallback(this));
		
	}

	/**
	 * With a millisecond value of 12345, "webpage" gives "webpage12345" and null gives "12345".
	 */
	private String buildTransactionId(String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/** 缩放 */
	protected Bitmap scaleBitmap(Bitmap originBitmap, int newWidth,
			int newHeight) {
		// Separate x and y factors, so the aspect ratio is not kept. A 160 by 200 source scaled to
		// 80 by 100 gives 0.5 on both axes.
		int width = originBitmap.getWidth();
		int height = originBitmap.getHeight();
		Matrix mx = new Matrix();
		// 计算缩放比
		float scaleX = (float) newWidth / width;
		// Integer sizes are cast before dividing so the factor keeps its fraction.
		float scaleY = (float) newHeight / height;
		mx.postScale(scaleX, scaleY);

		// 产生缩放后的Bitmap对象
		return Bitmap.createBitmap(originBitmap, 0, 0, width, height, mx, true);
	}

	/**
	 * Opens a full-width bottom sheet and stores its text views in fields, so onClick can fill
	 * them right after show returns.
	 */
	private void showAddressDialog() {
		final Dialog dialog = new Dialog(this, R.style.ListDialog);
		dialog.setContentView(R.layout.dialog_map_center);
		// 设置宽度为屏宽
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		// show comes before the lookups below; findViewById on the dialog uses the content view
		// set above.
		dialog.show();
		final TextView appNaviButton = (TextView) dialog.findViewById(R.id.tv_dialog_user_center_one);
		final TextView webNaviButton = (TextView) dialog.findViewById(R.id.tv_dialog_user_center_two);
		// These fields always point at the latest dialog opened.
		dialogAddressText = (TextView) dialog.findViewById(R.id.dialog_address);
		dialogTimeText = (TextView) dialog.findViewById(R.id.dialog_time);
		dialogPayTypeText = (TextView) dialog.findViewById(R.id.dialog_payType);

		// The two buttons are handled by the geocode listener classes. Results come back through
		// onGetGeoCodeResult, which picks app or web navigation by geoMode.
		appNaviButton.setOnClickListener(new OrderDetailGeocodeFromListener(this));
		webNaviButton.setOnClickListener(new OrderDetailGeocodeToListener(this));

		// Dismiss and copy actions are delegated to small listener classes that receive this
		// activity.
		dialog.findViewById(R.id.tv_dialog_user_center_cancel)
				.setOnClickListener(new DialogDismissListener(this, dialog));
		dialog.findViewById(R.id.dialog_copy) // 复制地址
				.setOnClickListener(new CopyAddressListener(this));

	}

	/**
	 * 请求删除订单
	 */
	private void requestDeleteOrder() {
		// Deletes by the field orderId; OrderDeleteCallback handles the reply.
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("orderId", orderId + "");
		HttpManager.postWithDialog(this, ApiUrls.deleteOrderUrl, params, new OrderDeleteCallback(this));
	}

	/**
	 * Cancels using the id passed in, not the field; OrderCancelCallback handles the reply.
	 */
	final void requestCancelOrder(int orderId) {
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("orderId", orderId + "");
		HttpManager.postWithDialog(this, ApiUrls.cancelOrderUrl, params, new OrderCancelCallback(this));
	}


	/**
	 * Stops both timers so no tick touches views of a destroyed screen, frees the geocoder, and
	 * clears the static instance before the superclass teardown.
	 */
	@Override
	protected void onDestroy() {
		// A payment timer that kept running would call finish on a screen that is already gone.
		if (paymentTimer != null) {
			paymentTimer.cancel();
			paymentTimer = null;
		}
		if (seatCountdownTimer != null) {
			seatCountdownTimer.cancel();
			seatCountdownTimer = null;
		}
		// The Baidu geocoder is destroyed and its field cleared.
		if (geoCoder != null) {
			geoCoder.destroy();
			geoCoder = null;
		}
		// Cleared so getInstance returns null once this screen is gone.
		instance = null;
		super.onDestroy();
	}

	/**
	 * A failed or empty search only shows a toast. A result stores the end point and opens
	 * navigation chosen by geoMode: 1 for the map app, 2 for the web page, anything else nothing.
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// A null result is tested first, so error is never read from null.
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG)
					.show();
			return;
		}
		String strInfo = String.format("纬度：%f 经度：%f",
				result.getLocation().latitude, result.getLocation().longitude);
		latitude = result.getLocation().latitude;
		longitude = result.getLocation().longitude;
		// geoMode starts at 1, so app navigation is the default.
		if (geoMode == 1) {
			navigateBaiduMap();
		} else if (geoMode == 2) {
			navigateWebBaiduMap();
		}

	}

	/**
	 * Reverse geocoding is never started here, so this callback does nothing.
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

	}

	/**
	 * Opens the Baidu map app from the stored start point to the geocoded end point. A missing or
	 * outdated app only produces a toast suggesting web navigation.
	 */
	public void navigateBaiduMap() {
		LatLng startPoint = new LatLng(startLat, startLng);
		LatLng endPoint = new LatLng(latitude, longitude);

		NaviPara para = new NaviPara();
		para.startPoint = startPoint;
		para.startName = "从这里开始";
		para.endPoint = endPoint;
		para.endName = "到这里结束";

		// BaiduMapAppNotSupportNaviException is the only failure handled.
		try {

			BaiduMapNavigation.openBaiduMapNavi(para, this);

		} catch (BaiduMapAppNotSupportNaviException e) {
			e.printStackTrace();
			ToastUtil.showLong("您尚未安装百度地图APP或百度地图版本过低，请使用网页版地图导航");
		}
	}

	/**
	 * Web navigation uses the same points but sets no start or end names.
	 */
	public void navigateWebBaiduMap() {
		LatLng startPoint = new LatLng(startLat, startLng);
		LatLng endPoint = new LatLng(latitude, longitude);

		NaviPara para = new NaviPara();
		para.startPoint = startPoint;
		para.endPoint = endPoint;

		// Opens the web version of Baidu map navigation for the same two points.
		BaiduMapNavigation.openWebBaiduMapNavi(para, this);
	}

	/**
	 * Reports state "0" for the envelope only after a share was sent;
	 * OrderDetailShowLoadingCallback handles the reply.
	 */
	public void cancelRedEnvelopeShare() {
		if (wxShared) {
			com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
			params.addQueryStringParameter("redEnveLopeId", redEnvelopeId + "");
			params.addQueryStringParameter("state", "0");
			HttpManager.post(ApiUrls.shareSuccessUrl, params, new OrderDetailShowLoadingCallback(this));
		}
	}

	/**
	 * 更新抢座信息
	 *
	 * @param grabOrder
	 */
	public void updateSeatGrabInfo(GrabOrder grabOrder) {
		// A null grab order changes nothing; otherwise the grab area is shown before its parts are
		// checked.
		if (grabOrder != null && !"".equals(grabOrder)) {
			firstPayLayout.setVisibility(View.VISIBLE);

			// A positive grab number shows the number in bold and the group rows; zero or negative
			// hides the grab area.
			if (grabOrder.getQznum() != 0 && grabOrder.getQznum() > 0) {
				seatNumeralLayout.setVisibility(View.VISIBLE);
				seatNumeralText.setText(grabOrder.getQznum() + ""); // 抢座号

				seatNumeralText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				// A positive group number shows "第 n 组"; otherwise the waiting-for-group text
				// appears.
				if (grabOrder.getOrder() != 0 && grabOrder.getOrder() > 0) {
					seatGroupingButton.setVisibility(View.VISIBLE);
					numberGroupText.setText("第 " + grabOrder.getOrder() + " 组");
				} else {
					// 等待排组的状态
					seatGroupingButton.setVisibility(View.GONE);
					waitGroupingText.setVisibility(View.VISIBLE);
				}

				// 开始时间
				if (!TextUtils.isEmpty(grabOrder.getStarttime())) {
					// A known start time shows the time row and hides the group button.
					seatTimeLayout.setVisibility(View.VISIBLE);
					seatTimeText.setText(grabOrder.getStarttime());
					seatGroupingButton.setVisibility(View.GONE);
				}
				// 排组倒计时
				if (grabOrder.getSystime() != null
						&& grabOrder.getStarttime() != null
						&& TicketHelper.parseDateTime(grabOrder.getSystime()) < TicketHelper.parseDateTime(grabOrder.getStarttime())) {
					// Both times are parsed with TicketHelper.parseDateTime, and only a start
					// later than the server time gets here.
					long systemTime = TicketHelper.parseDateTime(grabOrder.getSystime());
					// The countdown runs from server time, not device time. A server time of
					// 10:00:00 and a start of 10:05:00 give 300,000 ms, ticking each second.
					seatCountdownMillis = TicketHelper.parseDateTime(grabOrder.getStarttime()) - systemTime;
					if (seatCountdownMillis > 0L) {
						seatCountdownLayout.setVisibility(View.VISIBLE);
						seatTimeLayout.setVisibility(View.GONE);
						seatCountdownTimer = new SeatCountdownTimer(
								seatCountdownMillis, 1000);
						seatCountdownTimer.start();
					} else {
						seatGroupingButton.setVisibility(View.GONE);
						seatTimeLayout.setVisibility(View.GONE);
						seatCountdownLayout.setVisibility(View.GONE);
						seatNowButton.setVisibility(View.VISIBLE);
					}
				}
				// 抢座结果
				if (grabOrder.getGrabStatus() != 0) {
					// Status 1 shows success and 2 shows missed. Any nonzero status hides the
					// group, time, countdown, grab button and number rows.
					if (grabOrder.getGrabStatus() == 1) {
						seatSuccessText.setVisibility(View.VISIBLE);
					} else if (grabOrder.getGrabStatus() == 2) {
						seatMissText.setVisibility(View.VISIBLE);
					}
					seatGroupingButton.setVisibility(View.GONE);
					seatTimeLayout.setVisibility(View.GONE);
					seatCountdownLayout.setVisibility(View.GONE);
					seatNowButton.setVisibility(View.GONE);
					seatNumeralLayout.setVisibility(View.GONE);
				}
				// Only flags 0 and 1 are copied; other values keep the previous seatFlag.
				if (grabOrder.getFlag() == 0) {
					seatFlag = 0;
				} else if (grabOrder.getFlag() == 1) {
					seatFlag = 1;
				}
				// Zero values are skipped, so earlier ids, counts and prices survive a partial
				// update.
				if (grabOrder.getOrdersid() != 0)
					ordersId = grabOrder.getOrdersid();
				if (grabOrder.getNum() != 0)
					maxTickets = grabOrder.getNum();
				if (grabOrder.getPrice() != 0) {
					qzPrice = grabOrder.getPrice();
				}
				// Copied every time, unlike the fields above.
				robSeatProduct = grabOrder.isRobSeatProduct();
			} else {
				seatNumeralLayout.setVisibility(View.GONE);
				firstPayLayout.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * 根据选中的支付方式发起支付
	 */
	private void handlePayMethod() {
		// Starts payment for the checked radio button. With none checked, the id is -1 and the
		// default case shows a toast.
		switch (payRadioGroup.getCheckedRadioButtonId()) {
		// Alipay sets method 1 and version 2. payMode 1 uses the form-body request; other modes
		// use the signed-order request.
		case R.id.rb_pay_native: {
			Map<String, String> map = new HashMap<String, String>();
			map.put("name", "支付宝支付");
			MobclickAgent.onEventValue(this, "JS_Payment_order", map, 0);
			MobclickAgent.onEvent(this, "alipaysdk");
			// 支付宝支付
			payMethod = 1;
			// Version 2 is set by each payment option that sends a request or opens a screen; the
			// unused option sets nothing.
			payVersion = 2;
			if (payMode == 1) {
				requestNativePay();
			} else {
				requestAlipayOrder();
			}
			break;
		}
		// WeChat uses method 4 and the same payMode split.
		case R.id.rb_pay_wx: {
			// 微信支付
			payMethod = 4;
			// Paired with payMethod 4 in both WeChat requests.
			payVersion = 2;
			if (payMode == 1) {
				requestWxPayParams();
			} else {
				requestWxPayOrder();
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put("name", "微信支付");
			MobclickAgent.onEventValue(this, "JS_Payment_order", map, 0);
			break;
		}
		// The rb_bdpay_native option starts nothing.
		case R.id.rb_bdpay_native:
			break;
		// The Pufa card (method 6) goes to a confirmation screen instead of a request, with the
		// total text stripped of "￥" as the price.
		case R.id.rb_pufa_native: {
			payVersion = 2;
			payMethod = 6;
			// 跳转确认界面
			String price = orderTotalText.getText().toString().replace("￥",
					"").trim();
			// The order id is sent under both "orderId" and "orderID".
			Intent intent = new Intent(this, PuFaNotSignedActivity.class);
			// Checks detailOrderInfo but reads cashCouponInfo, which showOrderDetails sets from
			// orderInfo, so both need the same coupon.
			if (detailOrderInfo.getUse_cashcoupon_message() != null)
				intent.putExtra("cashcouponId", cashCouponInfo.getCashcouponinfoid());
			intent.putExtra("payMethod", payMethod);
			intent.putExtra("payVersion", payVersion);
			intent.putExtra("orderId", orderInfo.getOrderId());
			intent.putExtra("prouctId", productId);
			intent.putExtra("orderID", orderInfo.getOrderId());
			intent.putExtra("price", price);
			intent.putExtra("listSeat", orderDetailList);
			intent.putExtra("icon", orderIcon);
			startActivity(intent);

			Map<String, String> map = new HashMap<String, String>();
			map.put("name", "浦发银行信用卡");
			MobclickAgent.onEventValue(this, "JS_Payment_order", map, 0);

			break;
		}
		// China Merchants (method 8) posts directly with verifyCode.
		case R.id.rb_zhaoshang_native: {
			payVersion = 2;
			payMethod = 8;
			// 招商一网通支付
			requestZhaoshangPay();

			Map<String, String> map = new HashMap<String, String>();
			map.put("name", "一网通银行卡支付");
			MobclickAgent.onEventValue(this, "JS_Payment_order", map, 0);

			break;
		}
		// Reached when no radio button is checked or an unhandled id is checked.
		default:
			ToastUtil.showRes(R.string.text_select_payway);
		}
	}


	/**
	 * 请求支付宝支付参数
	 */
	private void requestNativePay() {
		// Form-body variant with camelCase keys; OrderPaymentCallback handles the reply.
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("orderId", orderInfo.getOrderId() + "");
		params.addBodyParameter("payMethod", payMethod + "");
		if(detailOrderInfo.getUse_cashcoupon_message() != null)
			params.addBodyParameter("cashcouponinfo_id", cashCouponInfo.getCashcouponinfoid()+"");
		// Shares paymentPayUrl with the other payment requests; only the parameters and callback
		// differ.
		HttpManager.postWithDialog(this, ApiUrls.paymentPayUrl,params, new OrderPaymentCallback(this));
	}

	/**
	 * 支付宝支付
	 *
	 * @param orderSign
	 *            签名订单信息
	 */
	public void startAlipay(String orderSign) {
		// AlipayPayTask receives this activity and the signed order string.
		AlipayPayTask task = new AlipayPayTask(this, orderSign);
		// 必须异步调用
		new Thread(task).start();
	}

	/**
	 * Needs a cached order with an id; otherwise nothing happens. It opens the order list with
	 * payMode as "index" and the order id, then finishes this screen and any tracked list, detail
	 * or pay-result screens.
	 */
	public void navigateToOrderList() {
		// getOrderId is compared with null here, so it returns a boxed Integer.
		if (orderInfo != null && orderInfo.getOrderId() != null) {
			Intent intentpaymentSuccess = new Intent(getApplicationContext(),
					OrderListActivity.class);
			intentpaymentSuccess.putExtra("index", payMode);
			intentpaymentSuccess
					.putExtra("orderID", orderInfo.getOrderId());
			startActivity(intentpaymentSuccess);
			finish();
			// Finishing happens right after startActivity, before the new list screen starts.
			if (OrderListActivity.getInstance() != null)
				OrderListActivity.getInstance().finish();
			if (OrderDetailActivity.getInstance() != null)
				OrderDetailActivity.getInstance().finish();
			if (PayForResultActivity.getInstance() != null)
				PayForResultActivity.getInstance().finish();
		}
	}

	/**
	 * Opens the pay result with payMode as "type", the order id, the detail list and the icon,
	 * then closes this screen.
	 */
	final void navigateToPayResult() {
		Intent intent = new Intent(this, PayForResultActivity.class);
		int orderId = orderInfo.getOrderId();
		intent.putExtra("type", payMode);
		intent.putExtra("orderId", orderId);
		intent.putExtra("listSeat", orderDetailList); // 订单详情 传入支付结果
		intent.putExtra("icon", orderIcon);
		startActivity(intent);
		finish();
	}

	/**
	 * Map-based Alipay request with snake_case keys, sent while a dialog shows; OrderSignCallback
	 * handles the reply.
	 */
	private void requestAlipayOrder() {
		// The coupon id is added only when detailOrderInfo reports a coupon.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("order_id", orderInfo.getOrderId());
		// cashCouponInfo must have been set by showOrderDetails whenever this condition holds.
		if(detailOrderInfo.getUse_cashcoupon_message() != null)
			params.put("cashcouponinfo_id", cashCouponInfo.getCashcouponinfoid());
		params.put("pay_method", payMethod);
		params.put("version", payVersion);
		HttpXUtilsManager.postWithDialog(OrderDetailActivity.this,
				ApiUrls.paymentPayUrl, params, new OrderSignCallback(this));
	}

	/**
	 * 发送微信订单
	 */
	private void requestWxPayOrder() {
		// Same parameters as requestAlipayOrder; only the callback differs.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("order_id", orderInfo.getOrderId());
		if(detailOrderInfo.getUse_cashcoupon_message() != null)
			params.put("cashcouponinfo_id", cashCouponInfo.getCashcouponinfoid());
		params.put("pay_method", payMethod);
		params.put("version", payVersion);
		HttpXUtilsManager.postWithDialog(OrderDetailActivity.this,
				ApiUrls.paymentPayUrl, params,  new WeChatPayOrderCallback(this));
	}

	/**
	 * 请求微信支付参数
	 */
	private void requestWxPayParams() {
		// Form-body WeChat request with camelCase keys; WeChatPayResultCallback handles the reply.
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("orderId", orderInfo.getOrderId() + "");
		params.addBodyParameter("payMethod", payMethod + "");
		if(detailOrderInfo.getUse_cashcoupon_message() != null)
			params.addBodyParameter("cashcouponinfo_id", cashCouponInfo.getCashcouponinfoid()+"");
		
		// Posted to paymentPayUrl while a wait dialog shows.
		HttpManager.postWithDialog(this, ApiUrls.paymentPayUrl, params, new WeChatPayResultCallback(this));
		}

	/**
	 * 招行一网通支付请求
	 *
	 */
	public void requestZhaoshangPay() {
		// Unlike the other map-based requests, the coupon id is sent as a string and verifycode is
		// added.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("order_id", orderInfo.getOrderId());
		if(detailOrderInfo.getUse_cashcoupon_message() != null)
			params.put("cashcouponinfo_id", cashCouponInfo.getCashcouponinfoid()+"");
		params.put("pay_method", payMethod);
		params.put("version", payVersion);
		// Sends the current verifyCode field as "verifycode".
		params.put("verifycode", verifyCode);
		HttpXUtilsManager.postWithDialog(OrderDetailActivity.this,
				ApiUrls.paymentPayUrl, params,  new ZhaoShangPayCallback(this));
	}

	/**
	 * Back finishes the screen directly, without onBackPressed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Other keys return false without calling super, so they are not consumed here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			flag = true;
		}
		return flag;
	}
	/*
	 * 预览网页说明
	 */
	final void setupDescWebView() {
		// The description page shows only when the order asks for it and sends HTML text.
		if(orderInfo != null && orderInfo.isShowDesc() && orderInfo.getDescText() != null){
			pufaDescLayout.setVisibility(View.VISIBLE);
			WebSettings webSettings = pufaWebView.getSettings();
			// Zoom FAR, overview mode and plugins are set before loading, with JavaScript enabled
			// for the server HTML.
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

			// The description is server-provided HTML and JavaScript runs inside it.
			webSettings.setJavaScriptEnabled(true);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setPluginState(WebSettings.PluginState.ON);

			/** 隐藏滚动条 **/
			pufaWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			pufaWebView.requestFocus();

			pufaWebView.setWebChromeClient(new WebChromeClient());

			// Page navigation inside the description is handled by OrderDetailWebViewClient.
			pufaWebView.setWebViewClient(new OrderDetailWebViewClient(this));
			// Loaded as an HTML string with a null base URL, so relative links have no base.
			pufaWebView.loadDataWithBaseURL(null, orderInfo.getDescText(), "text/html",
					"utf-8", null);
		}
		// The close listener is attached even when the description stays hidden.
		wvCloseText.setOnClickListener(new HideBannerClickListener(this));
	}

	/**
	 * Counts down to the grab start. Each tick is written to seatCountdownText by TicketHelper,
	 * and the finish swaps in the grab-now button.
	 */
	class SeatCountdownTimer extends CountDownTimer {
		public SeatCountdownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		/**
		 * Called about once per interval with the milliseconds left.
		 */
		@Override
		public void onTick(long millisUntilFinished) {
			TicketHelper.showCountdown(millisUntilFinished, seatCountdownText);
		}

		/**
		 * Resets seatCountdownMillis so the finished countdown leaves no remaining time.
		 */
		@Override
		public void onFinish() { // 隐藏抢座组倒计时 换成立即抢座
			seatCountdownLayout.setVisibility(View.GONE);
			seatNowButton.setVisibility(View.VISIBLE);
			seatCountdownMillis = 0L;
		}
	}

	/**
	 * Lists one passenger ticket per row, showing name, ID number and seat, and reuses rows
	 * through SeatItemHolder.
	 */
	class SeatListAdapter extends BaseAdapter {
		private ArrayList<PassengerTicket> seatList = null;
		private Context context;

		public SeatListAdapter(ArrayList<PassengerTicket> passengers, Context context) {
			this.seatList = passengers;
			this.context = context;
		}

		@Override
		public int getCount() {
			// Uses the list passed in and never copies it.
			return seatList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Inflates a row only when no recycled view is given. Recycled rows keep their holder in
		 * the tag, and all three texts are overwritten each time.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SeatItemHolder holder;
			// A new view gets a holder with its three text views and stores it as the tag.
			if (convertView == null) {
				holder = new SeatItemHolder();
				convertView = View.inflate(context, R.layout.new_seat_list_item, null);
				holder.userNameText = (MyFontTextView) convertView.findViewById(R.id.userName);
				holder.paperworkNoText = (MyFontTextView) convertView.findViewById(R.id.paperworkNo);
				holder.seatInfoText = (MyFontTextView) convertView.findViewById(R.id.seatInfo);
				convertView.setTag(holder);
			} else {
				holder = (SeatItemHolder) convertView.getTag();
			}

			PassengerTicket pl = seatList.get(position);
			holder.userNameText.setText(pl.getUserName());
			holder.seatInfoText.setText(pl.getSeatInfo());
			holder.paperworkNoText.setText(pl.getPaperworkNo());

			return convertView;
		}

	}

	/**
	 * Caches a seat row's three text views so findViewById runs once per inflated row.
	 */
	public class SeatItemHolder {
		private MyFontTextView userNameText;
		private MyFontTextView paperworkNoText;
		private MyFontTextView seatInfoText;
	}

	/**
	 * Drives the pay-by countdown text. When time runs out, it hides the countdown and bottom bar,
	 * shows a toast and closes the screen with result code 2.
	 */
	public class PaymentCountdownTimer extends CountDownTimer {
		public PaymentCountdownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		/**
		 * Runs once when the full duration has passed without cancel.
		 */
		@Override
		public void onFinish() {
			countingLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			ToastUtil.showLongRes(R.string.text_payment_time_end);
			// Result code 2 tells the caller that the payment window expired.
			setResult(2);
			finish();
		}

		/**
		 * Each tick rewrites the countdown through updateCountdownText.
		 */
		@Override
		public void onTick(long millisUntilFinished) {
			updateCountdownText(millisUntilFinished);
		}
	}

	// 金额明细列表
	public class MoneyListAdapter extends BaseAdapter {
		/**
		 * Reads the live moneyItems list, so it follows the last rebuild in showOrderDetails.
		 */
		@Override
		public int getCount() {
			return moneyItems.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Fills a money row from its map. The amount text comes from a Float or a String. The
		 * prefix and colours depend on the description: freight and insurance get "+¥" in red, the
		 * goods amount gets "¥", and others keep their prefix text in the normal colour.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MoneyItemHolder holder;
			if (convertView == null) {
				holder = new MoneyItemHolder();
				convertView = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.simple_list_item_text2, null);
				holder.nameText = (MyFontTextView) convertView.findViewById(R.id.txt1);
				holder.colorText = (MyFontTextView) convertView.findViewById(R.id.tv_color);
				holder.amountText = (MyFontTextView) convertView.findViewById(R.id.txt2);
				convertView.setTag(holder);
			} else {
				holder = (MoneyItemHolder) convertView.getTag();
			}

			Map<String, Object> moneyItem = moneyItems.get(position);

			// Map key order is undefined, but "amount" and "desc" set different views, so the
			// order does not matter.
			Set<String> keys = moneyItem.keySet();
			for (String key : keys) {
				if (key.equals("amount")) {
					Object value = moneyItem.get(key);
					// The amount can be a Float or a String; any other type leaves the text
					// unchanged.
					if (value instanceof Float) {
						Float amount = (Float) value;
						holder.amountText.setText(amount + "");
					}
					if (value instanceof String) {
						String amount = (String) value;
						holder.amountText.setText(amount + "");
					}
				}
				if (key.equals("desc")) {
					String desc = (String) moneyItem.get(key);
					holder.nameText.setText(desc);

					// Descriptions other than these three leave the prefix text as it is.
					if (desc.equals("运费") || desc.equals("退票保险")) {
						holder.colorText.setText("+¥");
					}
					if (desc.equals("商品金额")) {
						holder.colorText.setText("¥");
					}

					// Freight and insurance add to the price and are coloured red; every other row
					// resets to the normal colour so recycled rows do not stay red.
					if (desc.equals("退票保险") || desc.equals("运费")) {
						holder.colorText.setTextColor(getResources().getColor(R.color.bd_red_color));
						holder.amountText.setTextColor(getResources().getColor(R.color.bd_red_color));
					} else {
						holder.colorText.setTextColor(getResources().getColor(R.color.new_text_color01));
						holder.amountText.setTextColor(getResources().getColor(R.color.new_text_color01));
					}
				}
			}

			return convertView;
		}
	}

	/**
	 * Caches a money row's three text views, stored in the row's tag by MoneyListAdapter.
	 */
	class MoneyItemHolder {
		MyFontTextView nameText;
		MyFontTextView colorText;
		MyFontTextView amountText;
	}
}
