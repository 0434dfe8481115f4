/*
 * Holds the server endpoint addresses as static Strings, each built once from a host name that the
 * application instance supplies. Plain-HTTP endpoints are appended to baseUrl, HTTPS ones to
 * secureBaseUrl, and static-content addresses come from a separate CDN host lookup. The fields are
 * static finals whose initializers call methods, so they are computed in declaration order the
 * first time the class is touched and are never recomputed. A host change after that point does
 * not reach these strings. Nothing here sends a request; callers only read, concatenate or
 * substitute into these values.
 */
package com.caltevex.ticketapp.config;

import com.caltevex.ticketapp.YongLeApplication;

import java.io.Serializable;

/**
 * Has no instance fields. Java serialization never writes static members, so Serializable adds no
 * data here.
 */
public class ApiUrls implements Serializable {
    public static final String baseUrl = "http://" + getHost() + "/";

    /**
     * Uses the same host as baseUrl but over HTTPS. The fields built on it (registration, login,
     * password, orders and payment calls, among others) go over TLS, while the rest use plain
     * HTTP.
     */
    public static final String secureBaseUrl = "https://" + getHost() + "/";

    /**
     * Looks up the static-content host through getCdnHost(), separately from the API host, and
     * still uses plain HTTP.
     */
    public static final String cdnBaseUrl = "http://" + getCdnHost() + "/";

    /**
     * Built from the same expression as cdnBaseUrl, so the two strings are always equal.
     */
    public static final String cdnBaseUrlAlt = "http://" + getCdnHost() + "/";

    public static final String updateUrl = baseUrl + "update.txt";
    /**
     * Has no trailing slash. systemValidatePrefixUrl further down is the same path ending in '/'
     * so that a segment can be appended to it.
     */
    public static final String systemValidateUrl = baseUrl + "system/validate";

    /**
     * Ends in a slash, so a segment concatenated directly lands under /products/ on the HTTPS
     * host.
     */
    public static final String secureProductsUrl = secureBaseUrl + "products/";

    public static final String productsUrl = baseUrl + "products";
    /**
     * Holds exactly the same string as productsUrl on the line above.
     */
    public static final String productsListUrl = baseUrl + "products";
    public static final String productsQueryUrl = baseUrl + "products/query";
    public static final String productsQueryByDayUrl = baseUrl + "products/query_by_day";
    public static final String productPlaysByProductUrl = baseUrl + "product_plays/all_by_product";

    /**
     * Same string as leRecommendationAltUrl in the recommendation group further down.
     */
    public static final String leRecommendationUrl = baseUrl + "products/le_recommendation";
    public static final String askUrl = baseUrl + "ask";
    public static final String askMyListUrl = baseUrl + "ask/myList";
    public static final String askAddUrl = baseUrl + "ask/add";
    public static final String favoriteUrl = baseUrl + "favorite";
    public static final String favoriteAddUrl = baseUrl + "favorite/add";
    public static final String favoriteRemoveUrl = baseUrl + "favorite/remove";
    public static final String venuesUrl = baseUrl + "venues/";
    /**
     * {venueid} is a literal placeholder and is not filled in here. A caller must replace it
     * before the request, or the braces travel as path text.
     */
    public static final String venueProductsUrl = baseUrl + "venues/{venueid}/products";
    public static final String sitesUrl = baseUrl + "sites";

    /**
     * Registration and the password operations below use the HTTPS base, but bindPhoneNumberUrl on
     * the next line goes over plain HTTP.
     */
    public static final String customerRegUrl = secureBaseUrl + "customers/reg";
    public static final String bindPhoneNumberUrl = baseUrl + "thirdpart/bindPhoneNumber";
    public static final String resetPasswordUrl = secureBaseUrl + "customers/resetPassword";
    public static final String changePasswordUrl = secureBaseUrl + "customers/changePassword";
    public static final String reLoginUrl = secureBaseUrl + "customers/reLogin";
    public static final String loginEncryptedPasswordUrl = secureBaseUrl + "customers/loginWithEncryptPassword";

    // 红包分享
    public static final String redPaperMessageUrl = baseUrl + "shareRedPaper/redPaperMessage";
    public static final String shareSuccessUrl = baseUrl + "shareRedPaper/shareSuccess";

    public static final String returnCashcouponUrl = baseUrl + "payment/returnCashcouponAfterPay";

    public static final String gainValidateCode64Url = secureBaseUrl + "customers/gainValidateCode64";

    // 故宫
    // 获取价格信息
    public static final String imperialPalacePriceUrl = baseUrl + "imperialPalace/priceMessage";

    // 故宫
    public static final String imperialPalacePeopleValidateUrl = baseUrl + "imperialPalace/peopleValidate";
    // 故宫
    // 提交订单
    public static final String imperialPalaceAddOrdersUrl = baseUrl + "imperialPalace/addOrders";
    // 故宫
    public static final String imperialPalaceNumMessageUrl = baseUrl + "imperialPalace/numMessage";
    // 故宫
    // 查询用户的订单列表
    public static final String imperialPalaceUserOrdersListUrl = secureBaseUrl + "imperialPalace/userOrdersList";
    // 故宫
    // 订单支付
    public static final String imperialPalacePayUrl = baseUrl + "imperialPalace/imperialPalacePay";
    // 故宫
    // 查询订单详情
    public static final String imperialPalaceOrderDetailUrl = baseUrl + "imperialPalace/userOrdersDetail";
    // 故宫
    // 取消订单
    public static final String imperialPalaceCancelOrdersUrl = baseUrl + "imperialPalace/cancleOrders";
    // 故宫
    // 退票申请
    public static final String imperialPalaceTkSqOrdersUrl = baseUrl + "imperialPalace/tkSqOrders";
    // 故宫
    // 删除订单
    public static final String imperialPalaceDeleteOrdersUrl = baseUrl + "imperialPalace/deleteOrders";
    // 故宫
    // 判断两个馆是否同时开馆
    public static final String imperialPalaceProvingUrl = baseUrl + "imperialPalace/provingTwoMuseumsIsOpen";
    // 故宫
    public static final String imperialPalaceGgGetIntoUrl = baseUrl + "imperialPalace/ggGetInto";

    /**
     * The three third-party logins share the pattern thirdpart/<provider>/login on the HTTPS base.
     */
    public static final String weixinLoginUrl = secureBaseUrl + "thirdpart/weixin/login";
    public static final String weiboLoginUrl = secureBaseUrl + "thirdpart/weibo/login";
    public static final String qqLoginUrl = secureBaseUrl + "thirdpart/qq/login";

    // 退出
    public static final String logoutUrl = baseUrl + "customers/logout";
    // 订单
    public static final String userOrdersUrl = secureBaseUrl + "user/orders";
    // 电影首页
    public static final String movieChannelHomeUrl = baseUrl + "movie/channelHome";
    // 电影详情
    public static final String movieFilmDetailsUrl = baseUrl + "movie/filmDetails";
    // 电影查询
    public static final String movieSearchUrl = baseUrl + "movie/movieSearch";
    // 订单计算
    public static final String movieCalculateOrderUrl = baseUrl + "movie/caculateOrder";
    // 生成订单
    public static final String movieCreateOrderUrl = baseUrl + "movie/createOrder";
    // 订单详情
    public static final String movieOrderDetailUrl = baseUrl + "movie/orderDetail";
    // 删除订单
    public static final String movieDeleteOrderUrl = baseUrl + "movie/deleteOrder";
    // 取消订单
    public static final String movieCancelOrderUrl = baseUrl + "movie/cancelOrder";
    // 电影查询场次时间
    public static final String movieShowTimeUrl = baseUrl + "movie/getShowTimeByAreaNoCinemaNo";
    // 电影查询图片
    public static final String movieFilmPicturesUrl = baseUrl + "movie/getFlmPictures";

    /**
     * The trailing slash makes this a prefix for order sub-paths. createOrderUrl and
     * calculateOrderUrl below are fixed, complete paths under the same segment.
     */
    public static final String ordersUrl = secureBaseUrl + "orders/";
    // 生成订单
    public static final String createOrderUrl = secureBaseUrl + "orders/createOrder";
    // 取消订单
    public static final String cancelOrderUrl = baseUrl + "orders/cancel";
    /**
     * This is a different path from cancelOrderUrl above (orders/cancel versus
     * orders/cancel_Order), so the two are not interchangeable.
     */
    public static final String cancelUnderscoreOrderUrl = baseUrl + "orders/cancel_Order";
    /**
     * Path segments here and throughout are sent exactly as written, so editing their spelling
     * changes which path is requested.
     */
    public static final String calculateOrderUrl = secureBaseUrl + "orders/caculate";
    public static final String validateIdCardUrl = secureBaseUrl + "orders/validateIdCard";
    public static final String validateTrueNameBuyUrl = baseUrl + "orders/validateTureNameBuy";

    // 获取地址信息
    public static final String addressesUrl = secureBaseUrl + "addresses";
    // 获取联系人信息
    public static final String getContactsIdCardUrl = secureBaseUrl + "contactsIdCard/getCustomersContactsIdcard";
    // 添加联系人
    public static final String addContactUrl = secureBaseUrl + "contactsIdCard/addNewContacts";
    // 更新联系人信息
    public static final String updateContactUrl = secureBaseUrl + "contactsIdCard/updateContactsById";
    // 删除联系人信息
    public static final String deleteContactUrl = secureBaseUrl + "contactsIdCard/delContactsById";

    // 添加或修改地址
    public static final String addressUrl = secureBaseUrl + "addresses/";
    // 更新订单
    public static final String updateOrderUrl = baseUrl + "orders/updateOrder";
    // 计算物流费用
    public static final String calculateExpressMoneyUrl = baseUrl + "orders/caculateExpressMoney";
    // 删除地址
    public static final String deleteAddressUrl = secureBaseUrl + "addresses/del";

    // 电话订单
    public static final String telephoneOrdersUrl = baseUrl + "telephone_orders";

    // 搜索
    public static final String searchBaseUrl = baseUrl + "s/";
    /**
     * {keyword} is a literal placeholder that must be substituted before use. searchBaseUrl above
     * is the bare s/ prefix, and searchUrl below is a fixed path under it.
     */
    public static final String searchKeywordUrl = baseUrl + "s/{keyword}/";
    public static final String searchUrl = baseUrl + "s/search/";

    // 检票
    public static final String ticketCheckUrl = baseUrl + "ticket/check";

    // 推荐
    public static final String leRecommendationAltUrl = baseUrl + "products/le_recommendation";
    public static final String amusementRecommendationUrl = baseUrl + "products/amusement_recommendation";
    public static final String eleRecommendationUrl = baseUrl + "products/ele_recommendation";
    public static final String guessRecommendationUrl = baseUrl + "products/guess_recommendation";

    // 支付宝
    public static final String alipayQueryAccessTokenUrl = baseUrl + "alipay/query_access_token";
    /**
     * Like every Alipay helper in this group, it is built on the plain-HTTP base.
     */
    public static final String alipayRefreshAccessTokenUrl = baseUrl + "alipay/refresh_access_token";
    public static final String alipayQueryUserInfoUrl = baseUrl + "alipay/query_user_info";
    public static final String alipaySignOrderUrl = baseUrl + "alipay/sign_order";

    public static final String topRankingUrl = baseUrl + "general/topRankingNew";
    public static final String heavyRecommendUrl = baseUrl + "heavyRecommend/showHeavyRecommend";
    // 注册
    public static final String requestSmsValidateUrl = baseUrl + "general/requestSmsValidate";
    public static final String bindPhoneSmsCodeUrl = baseUrl + "thirdpart/bindPhoneNumber_SMSCode";
    public static final String preRegisterUrl = baseUrl + "customers/preRegister";
    // 删除订单
    public static final String deleteOrderUrl = baseUrl + "orders/delOrder";

    // 代金券列表
    public static final String cashcouponListsUrl = baseUrl + "payment/cashcouponLists";
    // 获取代金券
    public static final String addCashcouponUrl = baseUrl + "payment/addCashcoupon";
    // 支付后获取代金券
    public static final String addCashcouponByPayUrl = baseUrl + "payment/addCashcouponByPay";
    // 查询代金券
    public static final String findCashcouponUrl = baseUrl + "payment/findCashcouponByProductAndPlayInfo";
    // 电子钱包支付
    public static final String walletPaymentUrl = baseUrl + "electronicWallet/payment/wallet";
    // 电子钱包提交验证身份证信息
    public static final String walletValidateIdUrl = secureBaseUrl + "electronicWallet/validateID";
    // 电子钱包获取验证码
    public static final String walletGainIdentifyCodeUrl = baseUrl + "electronicWallet/gainIdentifycode";
    // 电子钱包校验验证码
    public static final String walletValidateCodeUrl = baseUrl + "electronicWallet/validateCode";
    // 电子钱包设置支付密码
    public static final String walletSetPayPasswordUrl = secureBaseUrl + "electronicWallet/setPayPassword";
    // 录入用户密保信息
    public static final String walletSetSecurityUrl = baseUrl + "electronicWallet/setSecurity";

    public static final String shortProductRegistrationUrl = baseUrl + "products/shortProductRegistration";
    /**
     * Same string as shortProductRegistrationUrl on the line above.
     */
    public static final String shortProductRegistrationAltUrl = baseUrl + "products/shortProductRegistration";

    public static final String shortProductsUrl = baseUrl + "products/shortProducts";
    public static final String deleteShortProductUrl = baseUrl + "products/deleteShortProduct";

    // 支付
    public static final String paymentPayUrl = secureBaseUrl + "payment/pay";
    // 查询支付状态
    public static final String paymentOrderStatusUrl = baseUrl + "payment/orderPayStatus";
    // 故宫查询支付状态
    public static final String imperialPalaceOrderStatusUrl = baseUrl + "imperialPalace/orderPayStatus";

    public static final String circularProUrl = baseUrl + "orders/circularPro";

    // 电影支付
    public static final String moviePayUrl = baseUrl + "movie/moviePay";

    public static final String findMovieCashcouponUrl = baseUrl + "movie/findMovieCashcoupon";
    // 获取代金券
    public static final String movieAddCashcouponUrl = baseUrl + "movie/addCashcoupon";

    public static final String expressInfoUrl = baseUrl + "orders/express_info";

    // 电子钱包充值
    public static final String walletRechargeUrl = baseUrl + "electronicWallet/recharge";

    public static final String ewalletPayUrl = secureBaseUrl + "payment/ewalletPay";

    // 电影
    public static final String movieCinemaListUrl = baseUrl + "movie/cinemaList";
    public static final String movieAreasByCityUrl = baseUrl + "movie/getAreasByCityId";
    public static final String movieShowOrderListUrl = secureBaseUrl + "movie/showOrderList";//(我的电影票)
    /**
     * Same string as movieOrderDetailUrl in the earlier movie group.
     */
    public static final String movieOrderDetailAltUrl = baseUrl + "movie/orderDetail";
    public static final String movieShowOrderPayUrl = baseUrl + "movie/showOrderPay";
    public static final String movieAllCitiesUrl = baseUrl + "movie/getAllCities";

    public static final String uploadHeadImgUrl = baseUrl + "customers/uploadHeatImg";
    public static final String updateCustomerMessageUrl = baseUrl + "customers/updateCustomerMessage";

    public static final String addDestineProductUrl = baseUrl + "products/addDestineProduct";
    public static final String findDestineListUrl = baseUrl + "products/findDestineList";
    public static final String validateMaskPasswordUrl = baseUrl + "products/validateMaskPassword";

    public static final String cityInfoByNameUrl = baseUrl + "sites/getCityInfoByCityName";

    public static final String autoThirdLoginUrl = baseUrl + "thirdpart/autoThirdLogin";

    public static final String validateEmailUrl = baseUrl + "customers/validateEmail";
    public static final String registerFromForeignUrl = secureBaseUrl + "customers/registerFromForeign";

    public static final String promotionLinkUrl = baseUrl + "products/getPromotionLink";

    public static final String productsCurrentDateUrl = baseUrl + "products/gainCurrentDate";

    public static final String systemCurrentDateUrl = baseUrl + "system/gainCurrentDate";

    public static final String signUrl = baseUrl + "customersSign/sign";
    public static final String getSignActivityUrl = baseUrl + "customersSign/getSignActivity";
    public static final String receiveSignActivityUrl = baseUrl + "customersSign/receiveSignActivity";

    public static final String seckillUrl = baseUrl + "seckill/";
    public static final String seckillShareUrl = baseUrl + "seckill/share/";

    public static final String starUrl = baseUrl + "star/";
    public static final String starSubscribeUrl = baseUrl + "star/subscribe";

    public static final String repeatVotePidUrl = baseUrl + "repeatdlyVote/?pid=";

    // 浦发银行接口
    public static final String pufaValUrl = baseUrl + "pufa/val";
    public static final String pufaQueryUrl = baseUrl + "pufa/query";
    public static final String pufaRelieveUrl = baseUrl + "pufa/relieve";
    public static final String pufaShortcutUrl = baseUrl + "pufa/shortcut";
    public static final String pufaSignFastPayUrl = baseUrl + "pufa/signFastPay";
    public static final String pufaSmsCodeUrl = baseUrl + "pufa/smsCode";

    public static final String repeatVoteCodeUrl = baseUrl + "repeatdlyVote/vCode";

    /**
     * The three icon endpoints differ only in their last path segment.
     */
    public static final String iconAdvertisementUrl = baseUrl + "icon/advertisement";//后台广告开关
    public static final String iconAppIconsUrl = baseUrl + "icon/appicons";//应用图标
    public static final String iconThemeUrl = baseUrl + "icon/iconzhuanti";//专题图标

    public static final String findCityIdByNameUrl = baseUrl + "movie/findCityIdByName";

    /**
     * The trailing slash means a segment appended directly forms a sub-path of system/faqData.
     */
    public static final String faqDataUrl = baseUrl + "system/faqData/";

    // 首页接口 获得首页推荐页
    public static final String indexUrl = baseUrl + "index";
    // 首页接口，不使用缓存
    public static final String indexNoCacheUrl = baseUrl + "index/nocache";
    // 首页板块
    public static final String indexPageUrl = baseUrl + "index/indexPage";
    // 精品推荐接口
    public static final String homeRecommendUrl = baseUrl + "index/homeRecommend";
    // 说明接口
    public static final String explainOneUrl = baseUrl + "system/explain/1";
    /**
     * explainOneUrl and explainTwoUrl differ only in the final numeric segment, 1 versus 2.
     */
    public static final String explainTwoUrl = baseUrl + "system/explain/2";
    // 抢单接口
    public static final String grabOrderUrl = baseUrl + "orders/grabOrder";
    /*订阅*/
    public static final String subscriptionUrl = baseUrl + "products/subscription";
    /*电影首页*/
    public static final String movieIndexUrl= baseUrl +"movie/index";
    /*商品限制*/
    public static final String productLimitUrl = baseUrl + "products/productLimit";
    /*商品信息*/
    public static final String productInfoUrl= secureBaseUrl + "products/productinfo";
    /*解除绑定*/
    public static final String paymentRelieveUrl= baseUrl + "payment/relieve";
    public static final String systemValidatePrefixUrl = baseUrl + "system/validate/";
    public static final String loginUrl = secureBaseUrl + "customers/login";
    public static final String templatesUrl = baseUrl + "index/templates/";

    //申请模板
    public static final String applyUrl= baseUrl + "apply/";
    /**
     * Each apply endpoint ends in '/', so each is a prefix that expects a further segment rather
     * than a complete path.
     */
    public static final String applyToSubmitUrl= baseUrl + "apply/toSubmit/";
    public static final String applySubmitUrl= baseUrl + "apply/submit/";
    //我的申请列表
    public static final String applyMyListUrl= baseUrl + "apply/myApplyList/";
    public static final String applyCustDetailUrl= baseUrl + "apply/custApplyDetail/";
    public static final String applySuccessListUrl= baseUrl + "apply/successList/";

    //添加用户标签
    public static final String addCustomerLabelUrl = baseUrl + "customerLable/addCustLable";
    //举报接口
    public static final String reportAddUrl = baseUrl + "system/report/add";
    //重新计算订单价格
    public static final String reCalculateOrderUrl = baseUrl + "orders/reCalculate";

    /**
     * Asks the application singleton's getApiHost for key HOST. The static initializers call it
     * once; a later direct call can return a different value than the one fixed into baseUrl.
     */
    public static String getHost() {
        return YongLeApplication.getAppInstance().getApiHost("HOST");
    }

    /**
     * Same pattern for static content, keyed CDNHOST through getStaticHost. It feeds both CDN base
     * fields, which is why they match.
     */
    public static String getCdnHost() {
        return YongLeApplication.getAppInstance().getStaticHost("CDNHOST");
    }
}
