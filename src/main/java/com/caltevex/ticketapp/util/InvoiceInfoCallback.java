/*
 * Handles the reply to the invoice-info request. On success it takes data.info from the JSON body
 * and stores it in the user_login_info2 preferences, together with the redownload flag passed at
 * construction. Finish and failure do nothing.
 */
package com.caltevex.ticketapp.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.net.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class InvoiceInfoCallback implements HttpCallback {
	final Context context;
	final int redownloadFlag;

	InvoiceInfoCallback(Context context, int redownloadInvoiceInfo) {
		this.context = context;
		this.redownloadFlag = redownloadInvoiceInfo;
	}

	@Override
	public void onFinish2() {
	}

	@Override
	public void onSuccess(ResponseInfo<String> res) {
		try {
			// A missing data object throws JSONException and nothing is stored; a missing info
			// field gives an empty string, which is still saved.
			String info = new JSONObject(res.result).getJSONObject("data").optString("info");
			SharedPreferences sp = context.getSharedPreferences("user_login_info2", Context.MODE_PRIVATE);
			sp.edit().putString("YingGaiZeng_Info", info).commit();

			sp.edit().putInt("redownloadInvoiceInfo", redownloadFlag).commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure2(ApiError err, String msg) {
	}
}
