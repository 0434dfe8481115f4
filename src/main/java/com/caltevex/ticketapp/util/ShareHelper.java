/*
 * Sends images and links to WeChat and Weibo. shareToWeChat stands alone, but the Weibo path reads
 * static fields that only the constructor sets. A ShareHelper must therefore be built, with an
 * Activity as context, before shareToWeibo is called, and each new instance overwrites those
 * fields for every caller. shareToWeibo registers a fresh Weibo API object, then sendWeiboShare
 * picks a multi-message or single-message request by the client's API level; both builders fill in
 * text, webpage or image objects from the stored title, description, URL, thumbnail and share
 * type.
 */
package com.caltevex.ticketapp.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.exception.WeiboShareException;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.config.LogUtils;
import com.caltevex.ticketapp.widget.DialogUtils;

public class ShareHelper {

	public static Context context;
	public static int shareType;
	public static String shareTitle;
	public static String shareDescription;
	public static String shareUrl;
	public static Bitmap shareThumbnail;

	static IWXAPI wxApi;
	static IWeiboShareAPI weiboApi = null;
	public static String baseUrl = "http://m.tickets.example/ticket-";

	/**
	 * 分享到微信
	 * @param context 上下文 
	 * @param bitmap	要分享的图片
	 * @param thumb		未使用
	 * @param flag		1 发给微信好友    其他 分享到微信朋友圈
	 */
	public static void shareToWeChat(Context context, Bitmap bitmap, int thumb, int flag) {
		// When the client is missing only a toast shows; a null bitmap returns without any
		// message.
		wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
		boolean isWeChatInstalled = wxApi.isWXAppInstalled();
		if (!isWeChatInstalled) {
			ToastUtil.show("抱歉 您没有安装微信客户端");
		} else {
			if (bitmap != null) {
				IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true); // 发送到微信
				api.registerApp("YOUR_WECHAT_APP_ID");
				WXImageObject imgObj = new WXImageObject(bitmap);
				WXMediaMessage msg = new WXMediaMessage();
				msg.mediaObject = imgObj;
				// The thumbnail is forced to 80 x 100 px whatever the source's aspect ratio.
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 80, 100,	true);	// 设置缩略图
				msg.thumbData = DialogUtils.bitmapToBytes(thumbBmp, true);
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransactionId("img");
				req.message = msg;
				// flag 1 sends to a chat; any other value posts to the timeline.
				if (flag == 1) {
					req.scene = SendMessageToWX.Req.WXSceneSession;
				} else {
					req.scene = SendMessageToWX.Req.WXSceneTimeline;
				}
				api.sendReq(req);
			}
		}
	}

	private static String buildTransactionId(String string) {
		// Appends the current millisecond time to the prefix, so requests made at least a
		// millisecond apart get distinct ids.
		return string == null ? String.valueOf(System.currentTimeMillis()) : string + System.currentTimeMillis();
	}

	public ShareHelper(Context context, String url, String title,
			Bitmap thumbnail, String description, int type, boolean iscommon) {
		ShareHelper.context = context;
		if (iscommon) {
			// The common form places url between baseUrl and ".html", so an id of 123 becomes
			// baseUrl followed by "123.html".
			shareUrl = baseUrl + url + ".html";
		} else {
			shareUrl = url;
		}
		shareTitle = title;
		shareThumbnail = thumbnail;
		shareDescription = description;
		shareType = type;
	}

	public static void shareToWeibo() {
		// Without a thumbnail nothing is sent and the poor-network message shows.
		if (null != shareThumbnail) {
			// 创建微博 SDK 接口实例
			weiboApi = WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY");
			// 注册应用到微博客户端
			weiboApi.registerApp();

			try {
				if (null != shareThumbnail)
					sendWeiboShare(true, true, true);
					
			} catch (WeiboShareException e) {
				e.printStackTrace();
				ToastUtil.showLong(R.string.weibosdk_demo_not_support_api_hint);
			}
		} else {
			ToastUtil.show(R.string.network_state_poor);
		}
	}

	/** 发送消息到微博，支持文本、网页、图片 */
	private static void sendWeiboShare(boolean hasText, boolean hasWebpage,
			boolean hasImage) {
		// A client reporting API level 10351 or higher gets the multi-message request; older
		// clients get the single-message one.
		if (weiboApi.isWeiboAppSupportAPI()) {
			// 获取微博客户端支持的 SDK 版本
			int supportApi = weiboApi.getWeiboAppSupportAPI();
			if (supportApi >= 10351) {
				sendMultiMessage(hasText, hasWebpage, hasImage);
			} else {
				sendSingleMessage(hasText, hasWebpage, hasImage);
			}
		} else {
			ToastUtil.showLong(R.string.weibosdk_demo_not_support_api_hint);
		}
	}

	/** 第三方应用发送请求消息到微博，唤起微博分享界面。 */
	private static void sendMultiMessage(boolean hasText, boolean hasWebpage,
			boolean hasImage) {

		// 1. 初始化微博的分享消息
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		if (hasText) {
			weiboMessage.textObject = getTextObj();
		}

		// Text always goes along, since shareToWeibo passes true for all three flags; types below
		// 4 attach the webpage, and 4 and above attach the image.
		if (shareType < 4) { // 类型小于4时分享网页，否则分享图片
			if (hasWebpage) {
				weiboMessage.mediaObject = getWebpageObj();
			}
		} else {
			if (hasImage) {
				weiboMessage.mediaObject = getImageObj();
			}
		}

		// 2. 初始化从第三方到微博的消息请求
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		// The stored context is cast to Activity here, so a non-Activity context throws
		// ClassCastException.
		boolean isSuccess = weiboApi.sendRequest((Activity) context, request);
        LogUtils.debug("isSuccess:"+isSuccess);
	}

	/** 向较低版本的微博客户端发送单条消息，唤起微博分享界面。 */
	private static void sendSingleMessage(boolean hasText, boolean hasWebpage,
			boolean hasImage) {
		// 1. 初始化微博的分享消息
		WeiboMessage weiboMessage = new WeiboMessage();
		if (hasText) {
			// WeiboMessage holds one media object, so a webpage or image set below replaces this
			// text object.
			weiboMessage.mediaObject = getTextObj();
		}

		if (shareType < 4) { // 类型小于4时分享网页，否则分享图片
			if (hasWebpage) {
				weiboMessage.mediaObject = getWebpageObj();
			}
		} else {
			if (hasImage) {
				weiboMessage.mediaObject = getImageObj();
			}
		}
		// 2. 初始化从第三方到微博的消息请求
		SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.message = weiboMessage;

		// 3. 发送请求消息到微博，唤起微博分享界面
		weiboApi.sendRequest((Activity) context, request);
	}

	private static TextObject getTextObj() {
		TextObject textObject = new TextObject();
		String createContent = "";
		// Types 5 and 6 both end with the sousuocaidan_pic text; any type outside 1 to 6 leaves an
		// empty string and so empty post text.
		switch (shareType) {
			case 1:
				createContent = context.getString(R.string.weibosd_product_shared_message);
				break;
			case 2:
				createContent = context.getString(R.string.weibosd_order_shared_message);
				break;
			case 3:
				createContent = context.getString(R.string.weibosd_quan_message);
				break;
			case 4:
				createContent = context.getString(R.string.weibosd_order_shared_message);
				break;
			case 5:// 没有 break，继续执行 case 6
				createContent = context.getString(R.string.weibosd_product_shared_message);
			case 6:
				createContent = context.getString(R.string.sousuocaidan_pic);
				break;
		}
		
		// shareTitle fills the format string's first placeholder.
		textObject.text = String.format(createContent, shareTitle);
		return textObject;
	}

	private static WebpageObject getWebpageObj() {
		WebpageObject mediaObject = new WebpageObject();
		// A fresh GUID on each call identifies the webpage object.
		mediaObject.identify = Utility.generateGUID();
		mediaObject.title = shareTitle;
		mediaObject.description = shareDescription;
		// The thumbnail is scaled to 100 px high, keeping its aspect ratio.
		Bitmap scaledImage = scaleBitmapToHeight(shareThumbnail, 100);
		mediaObject.setThumbImage(scaledImage);
		mediaObject.actionUrl = shareUrl;
		mediaObject.defaultText = "";
		return mediaObject;
	}

	private static ImageObject getImageObj() {
		ImageObject imageObject = new ImageObject();
		if (null != shareThumbnail) {
			// Rescaling to the same width and height gives a bitmap of identical size.
			Bitmap srcImage = Bitmap.createScaledBitmap(shareThumbnail,
					shareThumbnail.getWidth(), shareThumbnail.getHeight(), true);
			imageObject.setImageObject(srcImage);
		}
		return imageObject;
	}

	/**
	 * 通过高度等比例缩放图片。
	 *
	 * @param origin
	 *            原图
	 * @param height
	 *            缩放后的高度
	 * @return 缩放后的图片。
	 */
	private static Bitmap scaleBitmapToHeight(Bitmap origin, int height) {
		int width = origin.getWidth();
		// Example: a 400 x 200 source at height 100 gives scale 0.5 and width 200; fractional
		// widths are truncated.
		float scale = (float) height / origin.getHeight();
		int scaledWidth = (int) (width * scale);
		Bitmap newBM = scaleBitmap(origin, scaledWidth, height);
		return newBM;
	}

	/**
	 * 按指定的宽、高缩放图片
	 *
	 * @param origin
	 *            原图
	 * @param newWidth
	 *            缩放后宽度
	 * @param newHeight
	 *            缩放后高度
	 * @return 缩放后的图片
	 */
	private static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
		int height = origin.getHeight();
		int width = origin.getWidth();
		// Separate x and y factors let the aspect ratio change; createBitmap then applies the
		// matrix with filtering over the whole source.
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix,
				true);
		return newBM;
	}
}
