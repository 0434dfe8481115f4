/*
 * Handles the server's check of one promotion option. If usable, the option's payMethod text picks
 * a code for applyPreferentialPay, and the promotion row switches to a checked name. The discount
 * is then stored, the amount recalculated and activityId set. If not usable, an alert may explain
 * why, depending on paymentTypes. Failures are ignored.
 */
package com.caltevex.ticketapp;

import android.text.TextUtils;
import android.view.View;

import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PromoCheckResult;
import com.caltevex.ticketapp.model.PromoItem;
import com.caltevex.ticketapp.net.XUtilsCallback;

class PromoCallback implements XUtilsCallback {
    final SubmitOrderNewActivity activity;
    final PromoItem option;

    PromoCallback(SubmitOrderNewActivity activity, PromoItem option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(String result) {
        // The reply must carry data, since isCanUse is called on it without a null check.
        ApiResponse<PromoCheckResult> resp = com.alibaba.fastjson.JSON.parseObject(result, new PromoTypeToken(this), new com.alibaba.fastjson.parser.Feature[0]);
        PromoCheckResult promoCheck = resp.getData();

        if (promoCheck.isCanUse()) {
            // Checks run in order on substring containment, so the first match wins. A payMethod
            // of "1,4" contains "4" and maps to 1, not 2. A value matching none of the six strings
            // applies no pay method but still updates the row below.
            if (option.getPayMethod().contains("4")) {
                activity.applyPreferentialPay(1);
            } else if (option.getPayMethod().contains("1")) {
                activity.applyPreferentialPay(2);
            } else if (option.getPayMethod().contains("6")) {
                activity.applyPreferentialPay(3);
            } else if (option.getPayMethod().contains("8")) {
                activity.applyPreferentialPay(4);
            } else if (option.getPayMethod().contains("3")) {
                activity.applyPreferentialPay(5);
            } else if (option.getPayMethod().contains("all")) {
                activity.applyPreferentialPay(0);
            }
            activity.preferentialNum.setVisibility(View.GONE);
            activity.preferentialOpen.setVisibility(View.GONE);
            activity.preferentialName.setVisibility(View.VISIBLE);
            activity.preferentialCheckBox.setVisibility(View.VISIBLE);
            activity.preferentialCheckBox.setChecked(true);
            activity.preferentialName.setText(option.getName());
            activity.preferentialLayout.setClickable(false);
            // A promo value of 0 or less keeps the earlier favorableDiscount, and that older value
            // is what promotPrice then shows.
            if (promoCheck.getPromoValue() > 0) {
                activity.favorableDiscount = promoCheck.getPromoValue();
            }
            activity.recalcAmount();
            activity.promotPrice.setText(String.valueOf(activity.favorableDiscount));
            activity.activityId = option.getActId();
        } else {
            // With empty paymentTypes, no alert appears. Otherwise, an option not containing "all"
            // whose payMethod is not a substring of paymentTypes gets the unsupported alert.
            // Example: paymentTypes "1,4" with payMethod "6" gives that alert, passing last
            // argument 2.
            if (!TextUtils.isEmpty(activity.paymentTypes)) {
                if (!option.getPayMethod().contains("all")
                        && !activity.paymentTypes.contains(option.getPayMethod())) {
                    activity.showAlertDialog("本商品不支持此支付优惠", 1, "", "知道了", 2);
                } else {
                    // In this case the server's message is shown only when non-empty, and the last
                    // argument is 1 instead of 2.
                    if (!TextUtils.isEmpty(promoCheck.getShowMessage())) {
                        activity.showAlertDialog(promoCheck.getShowMessage(), 1, "", "知道了", 1);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(ApiError error, String msg) {

    }
}
