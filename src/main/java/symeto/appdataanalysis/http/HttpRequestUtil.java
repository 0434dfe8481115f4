/*
 * Builds analytics query strings and sends them as HTTP GET requests, plus a helper that reads a
 * plain-text body from a URL. Every sender joins the caller's head prefix with fixed uppercase
 * keys and the given values, then passes the result to httpRequert. httpRequert sends the request
 * and returns the body on status 200, or null otherwise. Shopping events pack their fields into
 * one AEBUY value joined by "::". Values are inserted as given; the only rewriting is of spaces
 * and line breaks, inside httpRequert.
 */
package symeto.appdataanalysis.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpRequestUtil {
	
	// 只打印拼接好的url，不发送请求
	public static String printMessageUrl(String head, String aws, String auc,
			  String atp, String atos, String atvr, String ast) {
		// Only builds and prints the URL; the return value is the constant "ok" whatever the
		// inputs, so it carries no result.
		String urlName = head + "AWS=" + aws + "&ATP=" + atp 
				+ "&AUC=" + auc + "&ATOS=" + atos + "&ATVR=" + atvr
				+ "&AST=" + ast;
		System.out.println("url==" + urlName);
		return "ok";
	}
	
	// 发送启动app信息
	public static String startApp(String head, String aws, String auc,
			  String atp, String aip, String ast, String arc, String avr,
			  String ach, String amd, String asy, String ass, String aop,
			  String anet, String afst, String alst) {
		// head is prepended verbatim before "AWS=", so it must already end where the query begins,
		// for example with "?". The key order differs from the parameter order: aip is the fifth
		// parameter but AIP is sent before ATP.
		String urlName = head + "AWS=" + aws + "&AUC=" + auc + "&AIP=" + aip
				+ "&ATP=" + atp + "&AST=" + ast + "&ARC=" + arc + "&AVR=" + avr
				+ "&ACH=" + ach + "&AMD=" + amd + "&ASY=" + asy + "&ASS=" + ass
				+ "&AOP=" + aop + "&ANET=" + anet + "&AFST=" + afst + "&ALST="
				+ alst;

		return httpRequert(urlName);
	}

	// 发送停止app信息
	
		public static String closeApp(String head, String aws, String auc,
				  String atp, String aip, String arc, String avr, String aet,
				  String ach, String amd, String asy, String ass, String aop,
				  String anet, String afst, String alst) {
			// Same keys as startApp, except that the end value AET is sent in place of the start
			// value AST.
			String urlName = head + "AWS=" + aws + "&AUC=" + auc
					+ "&ATP=" + atp + "&AIP=" + aip +  "&AET=" + aet
					
					+ "&ARC=" + arc + "&AVR=" + avr + "&ACH=" + ach + "&AMD="
					+ amd + "&ASY=" + asy + "&ASS=" + ass + "&AOP=" + aop
					+ "&ANET=" + anet + "&AFST=" + afst + "&ALST=" + alst;

			return httpRequert(urlName);
		}
	/**
	 * 页面分析
	 * 发送进入页面数据
	 * @param head
	 * @param aws
	 * @param auc
	 * @param atp
	 * @param arc
	 * @param aact
	 * @param apu
	 * @param ast
	 */
	public static String entryPage(String head, String aws, String auc,
			String atp, String arc, String aact, String apu, String ast) {
		// The entry-type senders (entryPage, entryEventAnalysis, entryPersistAnalysis) carry ARC
		// and the start value AST. The matching exit senders drop ARC and send AET instead.
		String urlName = head + "AWS=" + aws + "&AUC=" + auc
				+ "&ATP=" + atp + "&ARC=" + arc + "&AACT=" + aact + "&APU="
				+ apu + "&AST=" + ast;
		return httpRequert(urlName);
	}

	/**
	 * 页面分析
	 * 发送用户离开页面的信息
	 * @param head
	 * @param aws
	 * @param auc
	 * @param atp
	 * @param aact
	 * @param apu
	 * @param aet
	 */
	public static String exitPage(String head, String aws, String auc,
			  String atp, String aact, String apu, String aet) {
		String urlName = head + "AWS=" + aws + "&AUC=" + auc
				+ "&ATP=" + atp + "&AACT=" + aact + "&APU=" + apu + "&AET="
				+ aet;

		return httpRequert(urlName);
	}

	/**
	 * 事件分析
	 * @param head
	 * @param aws
	 * @param auc
	 * @param atp
	 * @param arc
	 * @param aact
	 * @param aevt
	 * @param ast
	 */
	public static String entryEventAnalysis(String head, String aws, String auc,
			String atp, String arc, String aact, String aevt, String ast) {
		// AEVT carries a one-off event name; entryPersistAnalysis below has the same layout but
		// uses ACEVT for a persistent event.
		String urlName = head + "AWS=" + aws + "&AUC=" + auc
				+ "&ATP=" + atp + "&ARC=" + arc + "&AACT=" + aact
				+ "&AEVT=" + aevt + "&AST=" + ast;

		return httpRequert(urlName);
	}
	/**
	 * 事件分析(持续事件进入)
	 * @param head
	 * @param aws
	 * @param auc
	 * @param atp
	 * @param arc
	 * @param aact
	 * @param acevt
	 * @param ast
	 */
	public static String entryPersistAnalysis(String head, String aws, String auc,
			 String atp, String arc, String aact, String acevt, String ast) {
		String urlName = head + "AWS=" + aws + "&AUC=" + auc
				+ "&ATP=" + atp + "&ARC=" + arc + "&AACT=" + aact
				+ "&ACEVT=" + acevt + "&AST=" + ast;
		return httpRequert(urlName);
	}

	/**
	 * 事件分析(持续事件离开)
	 * @param head
	 * @param aws
	 * @param auc
	 * @param atp
	 * @param aact
	 * @param acevt
	 * @param aet
	 */
	public static String exitPersistAnalysis(String head, String aws, String auc,
			 String atp, String aact, String acevt, String aet) {
		String urlName = head + "AWS=" + aws + "&AUC=" + auc
				+ "&ATP=" + atp + "&AACT=" + aact + "&ACEVT=" + acevt
				+ "&AET=" + aet;

		return httpRequert(urlName);
	}
	/**
	 * 发送当前登录用户名称
	 * @param head
	 * @param aws
	 * @param auc
	 * @param atp
	 * @param aun
	 */
	public static String sendUserName(String head, String aws, String auc,
			String atp, String aun) {
		// Only the identity keys and AUN are sent, with no start or end time attached.
		String urlName = head + "AWS=" + aws + "&AUC=" + auc
				+ "&ATP=" + atp + "&AUN=" + aun ;
		return httpRequert(urlName);
	}
	
	/**
	 * 自定义事件
	 * 商品浏览
	 * @param head
	 * @param aws
	 * @param auc
	 * @param atp
	 * @param goodsId
	 * @param goodsName
	 * @param goodsCode
	 * @param goodsCate
	 * @param goodsSubcate
	 * @param goodsThreecate
	 * @param goodsBrand
	 * @param userName
	 * @param referer
	 * @param ast
	 */
	public static String viewGoods(String head, String aws, String auc,
			String atp, String goodsId, String goodsName,
			String goodsCode, String goodsCate, String goodsSubcate,
			String goodsThreecate,String goodsBrand,String userName,String referer,
		       String ast) {
		// The empty-string pieces add nothing. With goodsId "g1", goodsName "pen" and the
		// remaining seven fields "x", the value becomes "viewgoods::g1::pen::x::x::x::x::x::x::x".
		// Field values must not contain "::" or "&", or they can't be told apart from the
		// separators.
		String urlName = head + "AWS=" + aws + "&AUC=" + auc
				+ "&ATP=" + atp + "&AEBUY=viewgoods" + "::"+ "" +goodsId+ "::" + "" + goodsName + "::"+ "" +goodsCode +"::"
		 + ""+goodsCate + "::" + "" + goodsSubcate   +"::" + "" +goodsThreecate 
		  + "::" + "" + goodsBrand +"::" + "" + userName + "::" + "" + referer 
				+ "&AST=" + ast;

		return httpRequert(urlName);
	
	}
	/*
	 * 购物车商品添加
	 */
	public static String addCartItem(String head, String aws, String auc,
			String atp, String goodsId, String goodsPrice,
			String goodsNum, String userName, String ast) {
		// Fields follow the order id, price, quantity, user; for example, "g1", "9.9", "2", "u1"
		// give "addcartitem::g1::9.9::2::u1".
		String urlName = head + "AWS=" + aws + "&AUC=" + auc
				+ "&ATP=" + atp + "&AEBUY=addcartitem" + "::" + "" +goodsId+ "::" + "" + goodsPrice + "::"+ "" +goodsNum +"::"
		 + ""+userName 
				+ "&AST=" + ast;
		return httpRequert(urlName);
	}
	/*
	 * 确认订单
	 */
	
	public static String checkoutCart(String head, String aws, String auc,
			String atp, String ast) {
		
		// No fields follow the action name, so the AEBUY value is just "checkoutcart".
		String urlName = head + "AWS=" + aws + "&AUC=" + auc
				+ "&ATP=" + atp + "&AEBUY=checkoutcart"  
				+ "&AST=" + ast;
		return httpRequert(urlName);
	}
	/*
	 * 添加订单
	 */
	public static String addOrder(String head, String aws, String auc,
			String atp, String orderId, String orderTotal,
			String orderTax, String orderOffer, String orderNum, String userName, 
			String payMethod, String ast) {
		// Seven fields in the order id, total, tax, offer, count, user, pay method, each preceded
		// by "::".
		String urlName = head + "AWS=" + aws + "&AUC=" + auc
				+ "&ATP=" + atp + "&AEBUY=addorder" + "::" + "" +orderId+ "::" + "" + orderTotal + "::"+ "" +orderTax +"::"
		 + "" +orderOffer + "::" + "" +orderNum +"::" + ""+userName + "::" + ""+payMethod 
				+ "&AST=" + ast;
		return httpRequert(urlName);
	}
	/*
	 * 添加订单商品
	 */
	public static String addOrderItem(String head, String aws, String auc,
			String atp, String orderId, String goodsId,
			String goodsPrice, String goodsOffer, String goodsNum, String ast) {
		// Five fields in the order order id, goods id, price, offer, quantity.
		String urlName = head + "AWS=" + aws + "&AUC=" + auc
				+ "&ATP=" + atp + "&AEBUY=addorderitem" + "::" + "" +orderId+ "::" + "" + goodsId + "::"+ "" +goodsPrice +"::"
		 + ""+goodsOffer
		 + "::" + ""+goodsNum 
				+ "&AST=" + ast;
		return httpRequert(urlName);
	}
	
	/*
	 * 订单支付
	 */
	public static String addOrderPay(String head, String aws, String auc,
			String atp, String orderId, String payMethod, String ast) {

		// Two fields: the order id, then the pay method.
		String urlName = head + "AWS=" + aws + "&AUC=" + auc
				+ "&ATP=" + atp + "&AEBUY=addorderpay" + "::" + "" +orderId+ "::" + "" + payMethod 
				+ "&AST=" + ast;
		return httpRequert(urlName);
		
	}
	
	/*
	 *  添加订单完成
	 */
	public static String addOrderComplate(String head, String aws, String auc,
			String atp, String orderId, String ast) {

		// The trailing empty string adds nothing, so the value is "addordercomplate::" followed
		// directly by the order id.
		String urlName = head + "AWS=" + aws + "&AUC=" + auc
				+ "&ATP=" + atp + "&AEBUY=addordercomplate" + "::" + "" +orderId+ "" 
				+ "&AST=" + ast;
		return httpRequert(urlName);
	}
	
	/*
	 * 购物车删除商品项
	 */
	public static String delcartItem(String head, String aws, String auc,
			String atp, String goodsId, String ast) {

		// Only the goods id follows the action name.
		String urlName = head + "AWS=" + aws + "&AUC=" + auc
				+ "&ATP=" + atp + "&AEBUY=delcartitem" + "::" + "" +goodsId+ "" 
				+ "&AST=" + ast;
		return httpRequert(urlName);
	}
	/*
	 * 清空购物车
	 */
	
	public static String emptyCart(String head, String aws, String auc,
			String atp, String ast) {

		// Like checkoutCart, only the action name is sent, with no "::" separator.
		String urlName = head + "AWS=" + aws + "&AUC=" + auc
				+ "&ATP=" + atp + "&AEBUY=emptycart" + "" 
				+ "&AST=" + ast;
		return httpRequert(urlName);
	}
	
	
	/*
	 * 删除订单商品项
	 */
	public static String delorderItem(String head, String aws, String auc,
			String atp, String orderId, String goodsId,
			String ast) {

		// Order id first, then goods id, matching the order used by addOrderItem.
		String urlName = head + "AWS=" + aws + "&AUC=" + auc
				+ "&ATP=" + atp + "&AEBUY=delorderitem" + "::" + "" 
				+orderId+ "::" + "" + goodsId 
				+ "&AST=" + ast;
		return httpRequert(urlName);
	}
	/*
	 * 删除订单 pay：
	 */
	public static String delorDerPay(String head, String aws, String auc,
			String atp, String orderId, String ast) {

		// Only the order id follows the action name; delorDer below has the same layout with
		// "delorder".
		String urlName = head + "AWS=" + aws + "&AUC=" + auc
				+ "&ATP=" + atp + "&AEBUY=delorderpay" + "::" + "" +orderId+ "" 
				+ "&AST=" + ast;
		return httpRequert(urlName);
	}
	/*
	 * 删除订单 order：
	 */
	public static String delorDer(String head, String aws, String auc,
			String atp, String orderId, String ast) {

		String urlName = head + "AWS=" + aws + "&AUC=" + auc
				+ "&ATP=" + atp + "&AEBUY=delorder" + "::" + "" +orderId+ ""
				+ "&AST=" + ast;
		return httpRequert(urlName);
	}
	/**
	 * 系統异常--用戶發送日志
	 * 
	 * @param head
	 * @param aws
	 * @param auc
	 * @param atp
	 * @param aerr
	 * @param ast
	 */
	public static String error(String head, String aws, String auc,
			String atp, String aerr, String ast) {
		// ATP is sent before AUC here, unlike the other senders. Because aerr goes through
		// httpRequert, a multi-line error text reaches the server with its line breaks removed and
		// its spaces turned into "%26".
		String urlName = head + "AWS=" + aws
         		+ "&ATP=" + atp + "&AUC=" + auc + "&AERR=" + aerr + "&AST=" + ast;
		return httpRequert(urlName);
	}
	
	/**
	 * 发送http GET请求
	 * 
	 * @param url
	 * @return String
	 */
	public static String httpRequert(String url) {
		// 如果有空格，那么将空格替换成“%26”，并去掉换行
		String urlName = url.replaceAll(" ", "%26").replace("\n", "");

		// The rewrite above turns each space into the three characters "%26" and drops each
		// newline, so "a b\nc" becomes "a%26bc". A new client is built for every call and shut
		// down in the finally block, so no connection is reused between requests.
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(urlName);
		HttpResponse httpResponse;
		String result = null;
		try {
			// Blocks the calling thread until the server responds or the request fails.
			httpResponse = httpClient.execute(httpGet);
			int statesCode = httpResponse.getStatusLine().getStatusCode();
			// 正确读取到请求url
			if (statesCode == HttpStatus.SC_OK) {
				// The body is decoded as UTF-8 only for status 200. Any other status falls through
				// to return null, and so does any exception, after its stack trace is printed.
				result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
				return result;

			}

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			// Runs on both the early return and the failure paths, so the client is shut down
			// before the method exits.
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}

	/**
	 * 获取到用户IP
	 * 
	 * @param urlName
	 * @return String
	 */
	public static String IpAddress(String urlName) {
         HttpURLConnection httpConnection = null;
         try {
                 URL infoUrl = new URL(urlName);
                 httpConnection = (HttpURLConnection) infoUrl.openConnection();
                 int responseCode = httpConnection.getResponseCode();
                 if(responseCode == HttpURLConnection.HTTP_OK)
                 {
                 //获取到当前网络的ip
                         InputStream inStream = httpConnection.getInputStream();
                         StringBuilder sb = new StringBuilder();
                         try {
                                 BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, "utf-8"));
                                 String line = null;
                                 while ((line = reader.readLine()) != null) {
                                         sb.append(line + "\n");
                                 }
                         } finally {
                                 // Closes the stream even if reading fails; an IOException from
                                 // reading then reaches the outer catch, and the method returns
                                 // null.
                                 inStream.close();
                         }
                         
                         return sb.toString();
                 }
         } catch (MalformedURLException e) {
                 e.printStackTrace();
         } catch (IOException e) {
                 e.printStackTrace();
         } finally {
                 // Disconnects on every exit path, including after the body has been returned.
                 if (httpConnection != null) {
                         httpConnection.disconnect();
                 }
         }
		return null;
}
}
