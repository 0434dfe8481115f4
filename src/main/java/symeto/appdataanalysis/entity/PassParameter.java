/*
 * Sends analytics records to the manifest's appurl address. Each public method wraps one
 * HttpRequestUtil call in a Runnable, and send runs that Runnable on a new thread. The Runnable
 * first copies the stored base values through readBase and stamps the current time through now.
 * readBase and the save in startAppParameter both hold the SharePre.class lock, so a record never
 * reads the "data" store while BaseInfoModel is rewriting it or while another record has it open.
 * Because each record runs on its own thread, records have no fixed order: a record queued right
 * after startAppParameter can take the lock first and read the earlier values, or "" if none were
 * ever saved.
 */
package symeto.appdataanalysis.entity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import symeto.appdataanalysis.http.HttpRequestUtil;
import symeto.appdataanalysis.shareperence.BaseInfoModel;
import symeto.appdataanalysis.shareperence.SharePre;
import symeto.appdataanalysis.util.FinalContent;
import symeto.appdataanalysis.util.MyLog;
import symeto.appdataanalysis.util.NSNumberUtil;

/**
 * Facade of the analytics helper. Each call builds one record with HttpRequestUtil and sends it
 * on its own thread, since the request blocks. The base values (site, device code, visit count,
 * version, channel, ...) are those BaseInfoModel stored in the "data" file on startAppParameter.
 * Nothing is sent while the application has no meta-data "appurl", the address every record
 * is appended to.
 */
public class PassParameter {
	private static final String TAG = "PassParameter";
	/**
	 * Static, so one setchannel call applies to every instance; while it is null, readBase falls
	 * back to the stored "channel" value.
	 */
	private static String channel;

	/**
	 * Used as the Context for preferences, the package manager and NSNumberUtil, both on the
	 * caller's thread and on the record threads.
	 */
	private Activity activity;
	private NSNumberUtil nsNumberUtil;

	public PassParameter(Activity activity) {
		this.activity = activity;
		nsNumberUtil = new NSNumberUtil(activity);
		// Without a meta-data bundle, logflag keeps its current value instead of being read
		// through NSNumberUtil.
		if (hasMetaData()) {
			FinalContent.logflag = nsNumberUtil.getLogFlag(activity);
		}
	}

	/**
	 * The channel sent in start and close records. It replaces the "channel" meta-data.
	 */
	public static void setchannel(String ch) {
		// readBase reads this on the worker thread, so it affects every record whose thread reads
		// base values after this call, including records already started but not yet read.
		channel = ch;
	}

	// 启动app
	public void startAppParameter() {
		send(new Runnable() {
			public void run() {
				// Saving under the same lock that readBase takes keeps any record thread from
				// opening the store mid-write; saving before readBase makes the start record carry
				// the values just stored.
				synchronized (SharePre.class) {
					new BaseInfoModel(activity).saveInfo(activity);
				}
				String[] base = readBase();
				// The start time goes between base[4] (ipAddress) and base[5] (returnCount), while
				// closeAppParameter puts its time after base[6]; the positions follow each
				// HttpRequestUtil method's parameter order, so reordering base changes what every
				// record sends.
				HttpRequestUtil.startApp(base[0], base[1], base[2], base[3], base[4], now(),
						base[5], base[6], base[7], base[8], base[9], base[10], base[11],
						nsNumberUtil.getNetType(activity), base[12], base[13]);
			}
		});
	}

	// 退出app
	public void closeAppParameter() {
		send(new Runnable() {
			public void run() {
				String[] base = readBase();
				HttpRequestUtil.closeApp(base[0], base[1], base[2], base[3], base[4], base[5],
						base[6], now(), base[7], base[8], base[9], base[10], base[11],
						nsNumberUtil.getNetType(activity), base[12], base[13]);
			}
		});
	}

	// 页面分析: 进入页面
	public void entryPageParameter(final String aact, final String apu) {
		send(new Runnable() {
			public void run() {
				String[] base = readBase();
				// Entry records carry base[5], the visit count, which exitPageParameter leaves
				// out; eventAnalysisParameter and persistEntryParameter send the same base fields
				// as this one.
				HttpRequestUtil.entryPage(base[0], base[1], base[2], base[3], base[5], aact, apu, now());
			}
		});
	}

	// 页面分析: 离开页面
	public void exitPageParameter(final String aact, final String apu) {
		send(new Runnable() {
			public void run() {
				String[] base = readBase();
				HttpRequestUtil.exitPage(base[0], base[1], base[2], base[3], aact, apu, now());
			}
		});
	}

	// 触发事件
	public void eventAnalysisParameter(final String aact, final String aevt) {
		send(new Runnable() {
			public void run() {
				String[] base = readBase();
				HttpRequestUtil.entryEventAnalysis(base[0], base[1], base[2], base[3], base[5], aact, aevt, now());
			}
		});
	}

	// 持续事件进入
	public void persistEntryParameter(final String aact, final String acevt) {
		send(new Runnable() {
			public void run() {
				String[] base = readBase();
				HttpRequestUtil.entryPersistAnalysis(base[0], base[1], base[2], base[3], base[5], aact, acevt, now());
			}
		});
	}

	// 持续事件离开
	public void persistExitParameter(final String aact, final String acevt) {
		send(new Runnable() {
			public void run() {
				String[] base = readBase();
				HttpRequestUtil.exitPersistAnalysis(base[0], base[1], base[2], base[3], aact, acevt, now());
			}
		});
	}

	// 当前用户登录名称
	public void loginAccount(final String userName) {
		send(new Runnable() {
			public void run() {
				String[] base = readBase();
				// No timestamp: only the first four base values and the name are passed.
				HttpRequestUtil.sendUserName(base[0], base[1], base[2], base[3], userName);
			}
		});
	}

	// 商品浏览
	public void appViewgoods(final String goodsId, final String goodsName, final String goodsCode,
			final String goodsCate, final String goodsSubcate, final String goodsThreecate,
			final String goodsBrand, final String userName, final String referer) {
		send(new Runnable() {
			public void run() {
				String[] base = readBase();
				HttpRequestUtil.viewGoods(base[0], base[1], base[2], base[3], goodsId, goodsName,
						goodsCode, goodsCate, goodsSubcate, goodsThreecate, goodsBrand, userName,
						referer, now());
			}
		});
	}

	// 购物车商品添加
	public void appAddcartitem(final String goodsId, final String goodsPrice,
			final String goodsNum, final String userName) {
		send(new Runnable() {
			public void run() {
				String[] base = readBase();
				HttpRequestUtil.addCartItem(base[0], base[1], base[2], base[3], goodsId,
						goodsPrice, goodsNum, userName, now());
			}
		});
	}

	// 购物车确认
	public void appCheckoutcart() {
		send(new Runnable() {
			public void run() {
				String[] base = readBase();
				HttpRequestUtil.checkoutCart(base[0], base[1], base[2], base[3], now());
			}
		});
	}

	// 订单确认
	public void appAddorder(final String orderId, final String orderTotal, final String orderTax,
			final String orderOffer, final String orderNum, final String userName,
			final String payMethod) {
		send(new Runnable() {
			public void run() {
				String[] base = readBase();
				HttpRequestUtil.addOrder(base[0], base[1], base[2], base[3], orderId, orderTotal,
						orderTax, orderOffer, orderNum, userName, payMethod, now());
			}
		});
	}

	// 订单商品详情
	public void appAddorderitem(final String orderId, final String goodsId,
			final String goodsPrice, final String goodsOffer, final String goodsNum) {
		send(new Runnable() {
			public void run() {
				String[] base = readBase();
				HttpRequestUtil.addOrderItem(base[0], base[1], base[2], base[3], orderId, goodsId,
						goodsPrice, goodsOffer, goodsNum, now());
			}
		});
	}

	// 订单支付
	public void appAddorderpay(final String orderId, final String payMethod) {
		send(new Runnable() {
			public void run() {
				String[] base = readBase();
				HttpRequestUtil.addOrderPay(base[0], base[1], base[2], base[3], orderId, payMethod, now());
			}
		});
	}

	// 订单完成
	public void appAddordercomplate(final String orderId) {
		send(new Runnable() {
			public void run() {
				String[] base = readBase();
				HttpRequestUtil.addOrderComplate(base[0], base[1], base[2], base[3], orderId, now());
			}
		});
	}

	// 购物车删除商品
	public void appDelcartitem(final String goodsId) {
		send(new Runnable() {
			public void run() {
				String[] base = readBase();
				HttpRequestUtil.delcartItem(base[0], base[1], base[2], base[3], goodsId, now());
			}
		});
	}

	// 购物车清空商品
	public void appEmptycart() {
		send(new Runnable() {
			public void run() {
				String[] base = readBase();
				HttpRequestUtil.emptyCart(base[0], base[1], base[2], base[3], now());
			}
		});
	}

	// 删除订单商品
	public void appDelorderitem(final String orderId, final String goodsId) {
		send(new Runnable() {
			public void run() {
				String[] base = readBase();
				HttpRequestUtil.delorderItem(base[0], base[1], base[2], base[3], orderId, goodsId, now());
			}
		});
	}

	// 取消订单支付
	public void appDelorderpay(final String orderId) {
		send(new Runnable() {
			public void run() {
				String[] base = readBase();
				HttpRequestUtil.delorDerPay(base[0], base[1], base[2], base[3], orderId, now());
			}
		});
	}

	// 删除订单
	public void appDelorder(final String orderId) {
		send(new Runnable() {
			public void run() {
				String[] base = readBase();
				HttpRequestUtil.delorDer(base[0], base[1], base[2], base[3], orderId, now());
			}
		});
	}

	// 用户发送错误信息
	public void appReportError(final String aerr) {
		send(new Runnable() {
			public void run() {
				String[] base = readBase();
				HttpRequestUtil.error(base[0], base[1], base[2], base[3], aerr, now());
			}
		});
	}

	/**
	 * Only prints the assembled URL (HttpRequestUtil.printMessageUrl sends nothing).
	 */
	public void getDataDemo() {
		send(new Runnable() {
			public void run() {
				String[] base = readBase();
				// Passes base[8] (models) and base[6] (version) besides the first four values.
				HttpRequestUtil.printMessageUrl(base[0], base[1], base[2], base[3], base[8], base[6], now());
			}
		});
	}

	/**
	 * head, AWS, AUC, ATP, AIP, ARC, AVR, ACH, AMD, ASY, ASS, AOP, AFST, ALST; a value never
	 * stored is sent as "".
	 */
	private String[] readBase() {
		// Keys by index: 1 webSite, 2 uniqueCode, 3 type, 4 ipAddress, 5 returnCount, 6 version, 7
		// channel, 8 models, 9 systems, 10 screenSize, 11 operators; 0 is the url from
		// NSNumberUtil, and 12 and 13 are filled below.
		String[] base;
		// The open, all reads and the close stay inside one lock, since SharePre's open and close
		// are static calls that another thread's record or save would otherwise interleave with.
		synchronized (SharePre.class) {
			SharePre.openReadSharePre(activity, null);
			base = new String[] { nsNumberUtil.getUrl(activity), value("webSite"),
					value("uniqueCode"), value("type"), value("ipAddress"), value("returnCount"),
					value("version"), channel != null ? channel : value("channel"), value("models"),
					value("systems"), value("screenSize"), value("operators"), null, null };
			SharePre.closeSharePre();
		}
		// The two times come from the separate "returnCountData" file, read outside the lock; a
		// key never written yields 0, so a device with no saved times sends "0" for both.
		SharedPreferences pref = activity.getSharedPreferences("returnCountData", Context.MODE_PRIVATE);
		base[12] = String.valueOf(pref.getLong("appFirstTime", 0));
		base[13] = String.valueOf(pref.getLong("LastTime", 0));
		return base;
	}

	private static String value(String key) {
		String data = SharePre.readData(key);
		// Turns a missing key into "" so no base value is passed on as null.
		return data == null ? "" : data;
	}

	private String now() {
		// Decimal text of NSNumberUtil.getTime, taken when the record thread runs, not when the
		// public method was called.
		return String.valueOf(nsNumberUtil.getTime());
	}

	private boolean hasMetaData() {
		// True only when the package has a meta-data bundle; an unknown package name also gives
		// false. Called for every record as well as in the constructor.
		try {
			ApplicationInfo ai = activity.getPackageManager().getApplicationInfo(
					activity.getPackageName(), PackageManager.GET_META_DATA);
			return ai.metaData != null;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private void send(final Runnable record) {
		// Both checks run on the caller's thread, so a missing bundle or a null url drops the
		// record silently before any thread starts.
		if (!hasMetaData() || nsNumberUtil.getUrl(activity) == null) {
			return;
		}
		// One thread per record, with no queue or limit; an entryPage and an exitPage sent back to
		// back may reach the server in either order.
		new Thread(new Runnable() {
			public void run() {
				try {
					record.run();
				} catch (Exception e) {
					// Any Exception from reading or sending is logged and the record is dropped
					// without retry; Errors are not caught here.
					MyLog.ethrow(TAG, "analytics record not sent", e);
				}
			}
		}).start();
	}
}
