/*
 * A share sheet that sends content to WeChat chat, WeChat Moments or Sina Weibo. Callers first
 * fill the shared fields through one of the set*Data methods, then show the dialog; onCreate wires
 * the three platform rows and the close button and registers the WeChat API. onClick records
 * analytics, picks the target and routes on shareType: below 4 it sends a web page with a scaled
 * thumbnail, at 4 or above it sends the bitmap itself. Most paths then dismiss the dialog. WeChat
 * image shares and the WeChat-not-installed case return early and leave it open. onResponse turns
 * Weibo results into toasts.
 */
package com.caltevex.ticketapp.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;
import com.sina.weibo.sdk.exception.WeiboShareException;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.config.LogUtils;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享对话框（微信好友、微信朋友圈、新浪微博）
 * 只适用于有标题，一张图，以及地址的分享，或者一张图的分享
 */
public class ShareDialog2 extends Dialog implements View.OnClickListener, IWeiboHandler.Response {

    private Context context;
    private LinearLayout wxFriendsLayout, weiboLayout, wxChatLayout, bgLayout;
    private String title;
    private String description;
    private Bitmap thumb;
    private IWXAPI wxApi;
    private IWeiboShareAPI weiboApi = null;
    private String shareUrl;
    private Bitmap thumbCache = null;
    private Bitmap imageCache = null;
    /**
     * Prefix used only by setWebPageData to build shareUrl.
     */
    private String baseUrl = "http://m.ticketshop.example/ticket-";
    private String shareTag;
    /**
     * When set, it is used as the clicked view's tag in place of shareTag.
     */
    private Object shareTagObject;
    /**
     * Below 4 the share is a web page (title, description, link); 4 and above is an image share.
     * The exact value also picks the Weibo text template.
     */
    private int shareType;
    /**
     * Runs before the dialog's own handling of each click, with the view tagged first.
     */
    private View.OnClickListener clickListener;
    /**
     * Overwritten on every WeChat click before either WeChat share method reads it.
     */
    private int wxScene = SendMessageToWX.Req.WXSceneSession; // 分享到那个地方

    public ShareDialog2(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setCanceledOnTouchOutside(true);
    }

    /**
     * 以一个固定gravity显示
     */
    public void showWithGravity(int dialoggravity) {
        Window window = getWindow();
        window.setGravity(dialoggravity);
        show();
    }

    /**
     * 设定对话框为全屏。
     */
    public void setFullWidth() {
        Window window = getWindow();
        window.setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shared);
        weiboLayout = (LinearLayout) findViewById(R.id.ll_shared_xinlang_wb);
        weiboLayout.setOnClickListener(this);
        wxChatLayout = (LinearLayout) findViewById(R.id.ll_shared_wx_chat);
        wxChatLayout.setOnClickListener(this);
        wxFriendsLayout = (LinearLayout) findViewById(R.id.ll_shared_wx_firends);
        wxFriendsLayout.setOnClickListener(this);
        findViewById(R.id.iv_share_close).setOnClickListener(this);
        setFullWidth();
        // isWXAppInstalled in onClick uses this instance, so the WeChat rows depend on onCreate
        // having run.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");
        bgLayout = (LinearLayout) findViewById(R.id.ll_shared_bg);
    }

    public void setWebPageData(String page, String title, Bitmap thumb, String desc, int shareType) {
        this.title = title;
        this.thumb = thumb;
        this.description = desc;
        // Builds the link from the page id; e.g. page "123" gives baseUrl + "123.html".
        this.shareUrl = baseUrl + page + ".html";
        this.shareType = shareType;
    }

    /**
     * 设置分享数据
     *
     * @param title  标题
     * @param thumb  图片
     * @param desc   描述
     * @param shareType 小于4为网页分享(标题，描述，一个url)，大于等于4为图片分享
     * @param url    分享Url
     */
    public void setShareData(String title, Bitmap thumb, String desc, int shareType, String url) {
        // Same fields as setMultiShareData, with the link given directly instead of built from
        // baseUrl.
        this.title = title;
        this.thumb = thumb;
        this.description = desc;
        this.shareType = shareType;
        this.shareUrl = url;
    }

    /**
     * setMultiShareData 设置多分享数据
     *
     * @param title
     * @param thumb
     * @param description
     * @param shareType
     * @param url
     */
    public void setMultiShareData(String title, Bitmap thumb, String description, int shareType, String url) {
        this.title = title;
        this.thumb = thumb;
        this.description = description;
        this.shareUrl = url;
        this.shareType = shareType;
    }

    /**
     * 设置分享图片数据
     * setImageData
     * @param title
     * @param image
     * @param shareType
     */
    public void setImageData(String title, Bitmap image, int shareType) {
        // Only title, image and type are replaced; description and shareUrl keep whatever an
        // earlier setter stored.
        this.title = title;
        this.thumb = image;
        this.shareType = shareType;
    }

    @Override
    public void onClick(View v) {
    	if (clickListener != null) {
    		// The tag is set before delegating so the external listener can tell what is being
    		// shared.
    		if (shareTagObject == null) {
    			v.setTag(shareTag);
    		} else {
    			v.setTag(shareTagObject);
    		}
			clickListener.onClick(v);
		}
        switch (v.getId()) {
            case R.id.ll_shared_wx_chat: // 微信好友
                if (!StringUtils.isEmpty(title)) {
                    Map<String, String> map = new HashMap<String, String>();
                    // Both puts use the key "name", so the event map ends up holding only the
                    // platform label.
                    map.put("name", title);
                    map.put("name", "微信好友");
                    MobclickAgent.onEventValue(context, "JS_Share_plat", map, 0);
                }
                MobclickAgent.onEvent(context, "fenxiang_weixinhaoyou");
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtil.show("抱歉 您没有安装微信客户端");
                    return; // 直接返回，不关闭对话框
                } else {
                    if (thumb != null) {
                        // Chooses the chat scene for the share call that follows.
                        wxScene = SendMessageToWX.Req.WXSceneSession;
                        if(shareType >= 4) {
                            shareToWeixinImage(thumb);
                            return; // 直接返回，不关闭对话框
                        } else {
                            // The thumbnail is forced to 80x100 whatever the source aspect ratio.
                            shareToWeixinWebpage(scaleBitmap(thumb, 80, 100));
                        }
                    } else {
                    	// Without an image there is nothing to share; after the toast the switch
                    	// falls through to the final dismiss.
                    	ToastUtil.show(R.string.network_state_poor);
                    }
                }
                break;
            case R.id.ll_shared_wx_firends: // 微信朋友圈
                if (!StringUtils.isEmpty(title)) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("name", title);
                    map.put("name", "微信朋友圈");
                    MobclickAgent.onEventValue(context, "JS_Share_plat", map, 0);
                }
                MobclickAgent.onEvent(context, "fenxiang_weixinpengyouquan");
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtil.show("抱歉 您没有安装微信客户端");
                    return; // 直接返回，不关闭对话框
                } else {
                    if (thumb != null) {
                        // Same flow as the chat row, but with the Moments scene.
                        wxScene = SendMessageToWX.Req.WXSceneTimeline;
                        if(shareType >= 4) {
                            shareToWeixinImage(thumb);
                            return; // 直接返回，不关闭对话框
                        } else {
                            shareToWeixinWebpage(scaleBitmap(thumb, 80, 100));
                        }
                    } else {
                    	ToastUtil.show(R.string.network_state_poor);
                    }
                }
                break;
            case R.id.ll_shared_xinlang_wb: // 新浪微博
                if (!StringUtils.isEmpty(title)) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("name", title);
                    map.put("name", "新浪微博");
                    MobclickAgent.onEventValue(context, "JS_Share_plat", map, 0);
                }
                MobclickAgent.onEvent(context, "fenxiang_xinlangweibo");
                if (thumb != null) {
                    // A fresh Weibo API instance is created and registered on every Weibo click
                    // and stored for dispatchWeiboShare.
                    weiboApi = WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY");
                    weiboApi.registerApp();
                    shareToWeibo();
                } else {
                    ToastUtil.show(R.string.network_state_poor);
                }
                break;
            case R.id.iv_share_close:
                // The close button dismisses here and again at the end of the method.
                dismiss();
                break;
            default:
                break;
        }
        // Reached by every case that breaks out of the switch, whether the share was sent or only
        // a toast was shown.
        dismiss();
    }

    /**
     * 分享到新浪微博
     */
    public void shareToWeibo() {
        try {
            if (thumb != null) {
                // All three flags are passed as true, so what gets sent depends only on shareType.
                dispatchWeiboShare(true, true, true);
            }
        } catch (WeiboShareException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据选择的勾选状态调用第三方应用分享
     */
    private void dispatchWeiboShare(boolean textChecked, boolean mediaChecked, boolean imageChecked) {
        // 如果安装WeiboApp 或者 WeiboApp支持微博SDK最新接口
        if (weiboApi.isWeiboAppSupportAPI()) {
            int supportApi = weiboApi.getWeiboAppSupportAPI();
            // Weibo clients that report API level 10351 or above get a multi-part message with
            // text plus media; older clients get the single-object message.
            if (supportApi >= 10351) {
                sendMultiMessage(textChecked, mediaChecked, imageChecked);
            } else {
                sendWeiboMessage(textChecked, mediaChecked, imageChecked);
            }
        } else {
            // Reached when the Weibo client is missing or does not support the SDK interface.
            ToastUtil.showHint(R.string.weibosdk_demo_not_support_api_hint);
        }
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     */
    private void sendMultiMessage(boolean hasText, boolean hasMedia, boolean hasImg) {

        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (hasText) {
            weiboMessage.textObject = buildTextObject();
        }
        // The message carries a web-page object or an image object, never both.
        if(shareType < 4) { // 图文分享
            if (hasMedia) {
                weiboMessage.mediaObject = buildWebpageObject();
            }
        } else { // 图片分享
            if (hasImg) {
                weiboMessage.mediaObject = buildImageObject();
            }
        }

        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        // 3. 发送请求消息到微博，唤起微博分享界面
        boolean isSuccess = weiboApi.sendRequest((Activity) context, request);
        // The send result is only logged; the outcome reaches the user through onResponse.
        LogUtils.debug("isSuccess:" + isSuccess);
    }

    /**
     * 第三方应用发送单条消息到微博，唤起微博分享界面。
     * 微博客户端支持的API低于10351时使用。
     *
     * @param hasText 分享的内容是否有文本
     * @param hasMedia 分享的内容是否有网页
     * @param hasImg 分享的内容是否有图片
     */
    private void sendWeiboMessage(boolean hasText, boolean hasMedia, boolean hasImg) {

        // 1. 初始化微博的分享消息
        WeiboMessage weiboMessage = new WeiboMessage();
        if (hasText) {
            // The single-message form has only one mediaObject slot, so the text set here is
            // replaced whenever the web-page or image object is also added; with all flags true
            // only the media object is sent.
            weiboMessage.mediaObject = buildTextObject();
        }

        if(shareType < 4) { // 图文分享
            if (hasMedia) {
                weiboMessage.mediaObject = buildWebpageObject();
            }
        } else { // 图片分享
            if (hasImg) {
                weiboMessage.mediaObject = buildImageObject();
            }
        }

        // 2. 初始化从第三方到微博的消息请求
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        // The request carries the single WeiboMessage built above.
        request.message = weiboMessage;

        // 3. 发送请求消息到微博，唤起微博分享界面
        weiboApi.sendRequest((Activity) context, request);
    }

    private TextObject buildTextObject() {
        TextObject textObject = new TextObject();
        // A shareType with no case (e.g. 6) leaves the text unset.
        switch (shareType) {
            case 0:
                textObject.text = "我在星河剧场参加了这个活动→{" + title + "}，速来 #星河剧场客户端#";
                break;
            case 1:
                textObject.text = String.format(context.getString(R.string.weibosd_product_shared_message),title);
                break;
            case 2:
                textObject.text = String.format(context.getString(R.string.weibosd_order_shared_message),title);
                break;
            case 3:
                textObject.text = title + "#星河手机客户端#";
                break;
            case 4:
                textObject.text = String.format(context.getString(R.string.weibosd_order_shared_message),title);
                break;
            case 5:
                textObject.text = String.format(context.getString(R.string.weibosd_product_shared_message),title);
                break;
            case 7:
                textObject.text = String.format(context.getString(R.string.weibosd_guggong_message),title);
                break;
        }
        return textObject;
    }

    private WebpageObject buildWebpageObject() {
        WebpageObject mediaObject = new WebpageObject();
        // Each web-page object gets its own generated GUID.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = title;
        mediaObject.description = description;
        // The thumbnail keeps its aspect ratio at a height of 100 px.
        Bitmap bitmap = scaleBitmapToHeight(thumb, 100);
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = shareUrl;
        mediaObject.defaultText = "";
        return mediaObject;
    }

    private ImageObject buildImageObject() {
        ImageObject imageObject = new ImageObject();
        // A null thumb yields an image object with no image set.
        if(thumb != null) {
            int thumbWidth = thumb.getWidth();
            int thumbHeight = thumb.getHeight();
            imageObject.setImageObject(Bitmap.createScaledBitmap(thumb, thumbWidth, thumbHeight, true));
        }
        return imageObject;
    }

    private void shareToWeixinWebpage(Bitmap shareBitmap) {
        IWXAPI wxApi;
        // A local instance, created with signature checking, is used instead of the field created
        // in onCreate.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // For shareType 0 the description is used as the headline as well as the body.
        if(shareType == 0) {
            msg.title = description; // shareType为0时标题使用描述
        } else {
            msg.title = title;
        }
        msg.description = description;
        msg.thumbData = DialogUtils.bitmapToBytes(shareBitmap, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the type followed by the current millisecond count.
        req.transaction = createTransaction("webpage");
        req.message = msg;
        // The scene comes from wxScene, which the click handler set just before this call.
        if (wxScene == SendMessageToWX.Req.WXSceneSession) {
            // 好友
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            // 朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        wxApi.sendReq(req);
    }

    private void shareToWeixinImage(Bitmap shareBitmap) {
        IWXAPI wxApi;
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
        WXImageObject imgObj = new WXImageObject(shareBitmap);
        // 设置缩略图
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // 缩略图使用压缩图
        Bitmap compressBitmap = Bitmap.createScaledBitmap(shareBitmap, 80, 100, true);
        msg.thumbData = DialogUtils.bitmapToBytes(compressBitmap, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("img");
        req.message = msg;
        if (wxScene == SendMessageToWX.Req.WXSceneSession) {
            // 好友
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            // 朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
		wxApi.sendReq(req);
    }

    private String createTransaction(String type) {
        // With a null type the id is just the millisecond count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 给定一个源图片资源和新的宽高后得到一个新的图片
     */
    protected Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // 获得图片的宽高
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // 分别计算缩小比例
        float sx = ((float) width / w);
        float sy = ((float) height / h);
        // 定义矩阵对象
        Matrix matrix = new Matrix();
        // 缩放原图
        matrix.postScale(sx, sy);
        // 返回缩放后的图片
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }

    // 等比例缩放接口
    private Bitmap scaleBitmapToHeight(Bitmap bitmap, int toHeight) {
        // 获得图片的宽高
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Width follows the height ratio; e.g. 300x600 to height 100 gives ratio 1/6 and width 50.
        float ratio = (float) toHeight / h;
        float toWidth = w * ratio;
        // 返回缩放后的图片
        return scaleBitmap(bitmap, (int) toWidth, toHeight);
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Any result code other than OK, cancel or fail shows no toast.
        switch (baseResponse.errCode) {
            case WBConstants.ErrorCode.ERR_OK:
            	ToastUtil.show("分享成功");
                break;
            case WBConstants.ErrorCode.ERR_CANCEL:
            	ToastUtil.show("分享取消");
                break;
            case WBConstants.ErrorCode.ERR_FAIL:
                ToastUtil.show("分享失败");
                break;
        }
    }

}
