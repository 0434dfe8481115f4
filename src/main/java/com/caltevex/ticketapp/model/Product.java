/*
 * Holds one ticketed product as a Serializable bean of mutable fields covering prices, dates,
 * venue, purchase and seat-selection flags, purchase limits and inputs for shielded products.
 * Nearly every method is a getter or setter that stores or returns its field without checks or
 * copies. isSupportOnlineSeat is the only derived value, combining the onlineseat code with
 * onlineSeatPath. pay_time_limit is reached through two accessor pairs that share one field.
 * toString joins most fields, including nested Venue, ShadeMessage and CircularProduct2 values,
 * into one debugging string.
 */
package com.caltevex.ticketapp.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;

public class Product implements Serializable {
    /**
     * Stream identifier for Java serialization; changing it makes previously serialized Product
     * instances fail to deserialize with InvalidClassException. Serializing a Product also writes
     * the objects held in venue, shadeMessage and circularProducts.
     */
    private static final long serialVersionUID = 6946242174978686684L;

    private String trueNameBuyMessage;//实名制预购文案
    /**
     * Exposed as isTruebuy/setTruebuy, the only boolean here with an is-prefixed getter; the other
     * boolean flags use getIs names.
     */
    private boolean truebuy;//实名制预购标记
    private String transitPageUrl;//中转页面的URL
    private int favoriteMe;// 收藏
    private int ifmaster;
    /**
     * Boxed Long: stays null until set, and getRobTicketTime returns that null as is, so a caller
     * unboxing it to long without a check throws NullPointerException.
     */
    private Long robTicketTime;//抢票时间
    private boolean isShowOnlineseatButton;//是否显示选座页面的按钮
    /**
     * Second half of the isSupportOnlineSeat test: if this is null or empty, online seat support
     * reads as false even when onlineseat is 1.
     */
    private String onlineSeatPath;

    private String img;//封面图片url
    private String endDate;
    /**
     * Boxed like minPrice, so either price bound can be null when unset; arithmetic or comparison
     * that unboxes a null bound throws NullPointerException.
     */
    private Float maxPrice;//票品的最高价格
    private String angleNO;
    private String beginDate;//上架时间
    private String newbegindate;//上架时间
    private boolean isShowEticketButton;//是否显示选座后购买电子票的按钮
    private String introduction1;//介绍

    private boolean isShowPaperBuyButton;//是否显示选座后购买纸质票的按钮
    /**
     * isSupportOnlineSeat compares this with exactly 1, so any other value, not only 0, reads as
     * unsupported.
     */
    private int onlineseat; // 0：不支持线上选座；1：支持线上选座
    private String ticketAreaImg;//票品 的平面图 （在线选座时需要的图片）
    private String name; //票品名称
    /**
     * One field behind two accessor pairs, getPayTimeLimit/setPayTimeLimit and
     * getPay_time_limit/setPay_time_limit; a value written through either pair is returned by both
     * getters.
     */
    private int pay_time_limit;//最晚支付时间限制
    private int isLimit; // 是否限购0:不限购，1:限购
    private int isrobseat; // 抢座：0:否，1:是
    private int iforganizer;
    /**
     * The setter keeps the caller's array reference and the getter returns that same reference, so
     * element changes made on either side are seen by this product and by every other holder of
     * the array.
     */
    private CircularProduct2[] circularProducts;
    /**
     * Stored independently of isLimit; both default to 0, and the class enforces no link between
     * the flag and this count.
     */
    private int limitCount; // 限购数量
    private int isRobTicket; //是否处于“抢票中”
    private String dztype; //项目类型（电子票类型）
    private int status; //演出状态：已下架、待上架、抢票中、已结束等
    private int ifsystem;// 是否系统级
    /**
     * Printed in toString through Venue's own toString, or as null when unset.
     */
    private Venue venue;//场馆信息
    private String publishchannel;//发布渠道
    private int shoppingcart;//购物车
    private boolean isSpeciateEticket;// 是否为特殊电子票
    private int integralMultiple; // 积分倍数
    /**
     * Primitive int, so an unset product id reads as 0 rather than null.
     */
    private int productId;// 票品编号
    private int productMarkings; // 活动标识
    private int insured;// 是否为保险
    private boolean isShowLjBuyButton; //是否 显示立即购买的按钮
    private int iscomment;
    private String precautions;//预知
    private String pzlx;// 票种类型
    private String special; // 演出特别提示
    private Float minPrice; //最低票价
    private boolean isShowDaiDingRegistButton; //是否显示代订登记的按钮
    private boolean isShadeProduct; //该票品是否为屏蔽票品
    private ShadeMessage shadeMessage;
    private String buy_auota_policy; //购买限制政策
    private String buy_affiche; //	限购弹窗公告
    /**
     * Held and returned by reference in the same way as circularProducts.
     */
    private String[] shadeInputs; //屏蔽票品输入项 是否需要在购买时显示相关收集项 eg:身份证号／银行卡姓名
    /**
     * Boxed Integer, null until set; unlike int fields such as limitCount, which default to 0, an
     * absent value here stays distinguishable from zero.
     */
    private Integer maxseatcount;	//最多可以买的座位数量
    private String buyLimitShowText;//限购提示文案

    private String onlineSeatUrl;//在线选座使用的Url

    private int selfTickets; // 0：不支持自选取票；1：支持自选取票

    private int ifconsulting; //该票品是否为咨询

    /**
     * Kept apart from productId; both are ints that are stored and returned exactly as given.
     */
    private int theatre_productid; //剧院票品id
    private boolean isTheaterOnlineSeatProduct;

    /**
     * Returns the stored array itself, or null if never set; callers that edit its elements change
     * this product's data too.
     */
    public String[] getShadeInputs() {
        return shadeInputs;
    }

    public void setShadeInputs(String[] shadeInputs) {
        this.shadeInputs = shadeInputs;
    }

    public String getTrueNameBuyMessage() {
        return trueNameBuyMessage;
    }

    public void setTrueNameBuyMessage(String trueNameBuyMessage) {
        this.trueNameBuyMessage = trueNameBuyMessage;
    }

    public int getSelfTickets() {
        return selfTickets;
    }

    public void setSelfTickets(int selfTickets) {
        this.selfTickets = selfTickets;
    }

    public int getIfconsulting() {
        return ifconsulting;
    }

    public void setIfconsulting(int ifconsulting) {
        this.ifconsulting = ifconsulting;
    }

    public boolean isTruebuy() {
        return truebuy;
    }

    public void setTruebuy(boolean truebuy) {
        this.truebuy = truebuy;
    }

    public boolean getIsTheaterOnlineSeatProduct() {
        return isTheaterOnlineSeatProduct;
    }

    public void setIsTheaterOnlineSeatProduct(boolean isTheaterOnlineSeatProduct) {
        this.isTheaterOnlineSeatProduct = isTheaterOnlineSeatProduct;
    }

    public int getTheatre_productid() {
        return theatre_productid;
    }

    public void setTheatre_productid(int theatre_productid) {
        this.theatre_productid = theatre_productid;
    }

    public String getOnlineSeatUrl() {
        return onlineSeatUrl;
    }

    public void setOnlineSeatUrl(String onlineSeatUrl) {
        this.onlineSeatUrl = onlineSeatUrl;
    }

    public String getTransitPageUrl() {
        return transitPageUrl;
    }

    public void setTransitPageUrl(String transitPageUrl) {
        this.transitPageUrl = transitPageUrl;
    }

    public String getBuy_affiche() {
        return buy_affiche;
    }

    public void setBuy_affiche(String buy_affiche) {
        this.buy_affiche = buy_affiche;
    }

    public String getBuy_auota_policy() {
        return buy_auota_policy;
    }

    public void setBuy_auota_policy(String buy_auota_policy) {
        this.buy_auota_policy = buy_auota_policy;
    }

    public ShadeMessage getShadeMessage() {
        return shadeMessage;
    }

    public void setShadeMessage(ShadeMessage shadeMessage) {
        this.shadeMessage = shadeMessage;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public CircularProduct2[] getCircularProducts() {
        return circularProducts;
    }

    public void setCircularProducts(CircularProduct2[] circularProducts) {
        this.circularProducts = circularProducts;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Float getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(Float maxPrice) {
        this.maxPrice = maxPrice;
    }

    public Float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Float minPrice) {
        this.minPrice = minPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrecautions() {
        return precautions;
    }

    public void setPrecautions(String precautions) {
        this.precautions = precautions;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getProductMarkings() {
        return productMarkings;
    }

    public void setProductMarkings(int productMarkings) {
        this.productMarkings = productMarkings;
    }

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTicketAreaImg() {
        return ticketAreaImg;
    }

    public void setTicketAreaImg(String ticketAreaImg) {
        this.ticketAreaImg = ticketAreaImg;
    }

    public Venue getVenue() {
        return venue;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    public String getIntroduction1() {
        return introduction1;
    }

    public void setIntroduction1(String introduction1) {
        this.introduction1 = introduction1;
    }

    public int getInsured() {
        return insured;
    }

    public void setInsured(int insured) {
        this.insured = insured;
    }

    public int getOnlineseat() {
        return onlineseat;
    }

    public void setOnlineseat(int onlineseat) {
        this.onlineseat = onlineseat;
    }

    public int getIscomment() {
        return iscomment;
    }

    public void setIscomment(int iscomment) {
        this.iscomment = iscomment;
    }

    public int getIntegralMultiple() {
        return integralMultiple;
    }

    public void setIntegralMultiple(int integralMultiple) {
        this.integralMultiple = integralMultiple;
    }

    public int getIsrobseat() {
        return isrobseat;
    }

    public void setIsrobseat(int isrobseat) {
        this.isrobseat = isrobseat;
    }

    public int getShoppingcart() {
        return shoppingcart;
    }

    public void setShoppingcart(int shoppingcart) {
        this.shoppingcart = shoppingcart;
    }

    public int getIfmaster() {
        return ifmaster;
    }

    public void setIfmaster(int ifmaster) {
        this.ifmaster = ifmaster;
    }

    public int getIfsystem() {
        return ifsystem;
    }

    public void setIfsystem(int ifsystem) {
        this.ifsystem = ifsystem;
    }

    public int getIforganizer() {
        return iforganizer;
    }

    public void setIforganizer(int iforganizer) {
        this.iforganizer = iforganizer;
    }

    public int getFavoriteMe() {
        return favoriteMe;
    }

    public void setFavoriteMe(int favoriteMe) {
        this.favoriteMe = favoriteMe;
    }

    public int getIsLimit() {
        return isLimit;
    }

    public void setIsLimit(int isLimit) {
        this.isLimit = isLimit;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public Long getRobTicketTime() {
        return robTicketTime;
    }

    public void setRobTicketTime(Long robTicketTime) {
        this.robTicketTime = robTicketTime;
    }

    public int getIsRobTicket() {
        return isRobTicket;
    }

    public void setIsRobTicket(int isRobTicket) {
        this.isRobTicket = isRobTicket;
    }

    public String getOnlineSeatPath() {
        return onlineSeatPath;
    }

    public void setOnlineSeatPath(String onlineSeatPath) {
        this.onlineSeatPath = onlineSeatPath;
    }

    /**
     * True only when both conditions hold: onlineseat equals 1 and onlineSeatPath is neither null
     * nor empty, since TextUtils.isEmpty treats null and zero length alike. For example,
     * onlineseat 1 with a null path gives false, onlineseat 2 with a non-empty path gives false,
     * and onlineseat 1 with a non-empty path gives true. isShowOnlineseatButton and onlineSeatUrl
     * play no part in the result.
     */
    public boolean isSupportOnlineSeat(){
        return onlineseat == 1 && !TextUtils.isEmpty(onlineSeatPath);
    }

    public String getPublishchannel() {
        return publishchannel;
    }

    public void setPublishchannel(String publishchannel) {
        this.publishchannel = publishchannel;
    }

    public String getAngleNO() {
        return angleNO;
    }

    public void setAngleNO(String angleNO) {
        this.angleNO = angleNO;
    }

    /**
     * Reads the same field as getPay_time_limit, so both getters always agree.
     */
    public int getPayTimeLimit() {
        return pay_time_limit;
    }

    /**
     * Overwrites the value that getPay_time_limit also returns; whichever of the two setters runs
     * last decides the stored value.
     */
    public void setPayTimeLimit(int pay_time_limit) {
        this.pay_time_limit = pay_time_limit;
    }

    public String getDztype() {
        return dztype;
    }

    public void setDztype(String dztype) {
        this.dztype = dztype;
    }

    public String getPzlx() {
        return pzlx;
    }

    public void setPzlx(String pzlx) {
        this.pzlx = pzlx;
    }

    /**
     * Returns the stored flag only; it is not derived from onlineseat or onlineSeatPath, so it can
     * disagree with isSupportOnlineSeat.
     */
    public boolean getIsShowOnlineseatButton() {
        return isShowOnlineseatButton;
    }

    public void setIsShowOnlineseatButton(boolean isShowOnlineseatButton) {
        this.isShowOnlineseatButton = isShowOnlineseatButton;
    }

    public boolean getIsShowEticketButton() {
        return isShowEticketButton;
    }

    public void setIsShowEticketButton(boolean isShowEticketButton) {
        this.isShowEticketButton = isShowEticketButton;
    }

    public boolean getIsShowPaperBuyButton() {
        return isShowPaperBuyButton;
    }

    public void setIsShowPaperBuyButton(boolean isShowPaperBuyButton) {
        this.isShowPaperBuyButton = isShowPaperBuyButton;
    }

    /**
     * Duplicate of getPayTimeLimit over the same field; either name works for reads.
     */
    public int getPay_time_limit() {
        return pay_time_limit;
    }

    /**
     * Duplicate of setPayTimeLimit; calling either one replaces what the other wrote.
     */
    public void setPay_time_limit(int pay_time_limit) {
        this.pay_time_limit = pay_time_limit;
    }

    public boolean getIsSpeciateEticket() {
        return isSpeciateEticket;
    }

    public void setIsSpeciateEticket(boolean isSpeciateEticket) {
        this.isSpeciateEticket = isSpeciateEticket;
    }

    public boolean getIsShowLjBuyButton() {
        return isShowLjBuyButton;
    }

    public void setIsShowLjBuyButton(boolean isShowLjBuyButton) {
        this.isShowLjBuyButton = isShowLjBuyButton;
    }

    public boolean getIsShowDaiDingRegistButton() {
        return isShowDaiDingRegistButton;
    }

    public void setIsShowDaiDingRegistButton(boolean isShowDaiDingRegistButton) {
        this.isShowDaiDingRegistButton = isShowDaiDingRegistButton;
    }

    /**
     * Stored independently of shadeMessage and shadeInputs, which are set through their own
     * setters.
     */
    public boolean getIsShadeProduct() {
        return isShadeProduct;
    }

    public void setIsShadeProduct(boolean isShadeProduct) {
        this.isShadeProduct = isShadeProduct;
    }

    /**
     * Returns null when unset; unbox only after a null check.
     */
    public Integer getMaxseatcount() {
        return maxseatcount;
    }

    public void setMaxseatcount(Integer maxseatcount) {
        this.maxseatcount = maxseatcount;
    }

    public String getBuyLimitShowText() {
        return buyLimitShowText;
    }

    public void setBuyLimitShowText(String buyLimitShowText) {
        this.buyLimitShowText = buyLimitShowText;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation, so null fields and a null venue or shadeMessage
        // print as null. The circularProducts array goes through Arrays.toString, which gives each
        // element's toString, or null when the array itself is missing.
        return "Product [trueNameBuyMessage=" + trueNameBuyMessage + ", truebuy=" + truebuy + ", transitPageUrl="
                + transitPageUrl + ", favoriteMe=" + favoriteMe + ", ifmaster=" + ifmaster + ", robTicketTime="
                + robTicketTime + ", isShowOnlineseatButton=" + isShowOnlineseatButton + ", onlineSeatPath="
                + onlineSeatPath + ", img=" + img + ", endDate=" + endDate + ", maxPrice=" + maxPrice + ", angleNO="
                + angleNO + ", beginDate=" + beginDate + ", newbegindate=" + newbegindate + ", isShowEticketButton="
                + isShowEticketButton + ", introduction1=" + introduction1 + ", isShowPaperBuyButton="
                + isShowPaperBuyButton + ", onlineseat=" + onlineseat + ", ticketAreaImg=" + ticketAreaImg + ", name="
                + name + ", pay_time_limit=" + pay_time_limit + ", isLimit=" + isLimit + ", isrobseat=" + isrobseat
                + ", iforganizer=" + iforganizer + ", circularProducts=" + Arrays.toString(circularProducts)
                + ", limitCount=" + limitCount + ", isRobTicket=" + isRobTicket + ", dztype=" + dztype + ", status="
                + status + ", ifsystem=" + ifsystem + ", venue=" + venue + ", publishchannel=" + publishchannel
                + ", shoppingcart=" + shoppingcart + ", isSpeciateEticket=" + isSpeciateEticket + ", integralMultiple="
                + integralMultiple + ", productId=" + productId + ", productMarkings=" + productMarkings + ", insured="
                + insured + ", isShowLjBuyButton=" + isShowLjBuyButton + ", iscomment=" + iscomment + ", precautions="
                + precautions + ", pzlx=" + pzlx + ", special=" + special + ", minPrice=" + minPrice
                + ", isShowDaiDingRegistButton=" + isShowDaiDingRegistButton + ", isShadeProduct=" + isShadeProduct
                + ", shadeMessage=" + shadeMessage + ", buy_auota_policy=" + buy_auota_policy + ", buy_affiche="
                + buy_affiche + ", maxseatcount=" + maxseatcount + ", buyLimitShowText=" + buyLimitShowText
                + ", onlineSeatUrl=" + onlineSeatUrl + ", theatre_productid=" + theatre_productid
                + ", isTheaterOnlineSeatProduct=" + isTheaterOnlineSeatProduct + "]";
    }

}
