/*
 * Starts the invoice-info GET with no parameters, leaving InvoiceInfoCallback to store the result,
 * and reads the stored text back from preferences.
 */
package com.caltevex.ticketapp.util;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.net.HttpManager;

public class InvoiceInfoHelper {
	public static void fetchInvoiceInfo(Context context, int redownloadInvoiceInfo) {
		RequestParams params = new RequestParams();
		HttpManager.get(ApiUrls.explainTwoUrl, params, new InvoiceInfoCallback(context, redownloadInvoiceInfo));
	}
	public static String getSavedInvoiceInfo(Context context) {
		// Returns an empty string until a successful fetch has saved a value.
		return context.getSharedPreferences("user_login_info2", Context.MODE_PRIVATE).getString("YingGaiZeng_Info", "");
	}
}
