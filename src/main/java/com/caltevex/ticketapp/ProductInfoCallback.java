package com.caltevex.ticketapp;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;

import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.ProductDetail;
import com.caltevex.ticketapp.net.XUtilsCallback;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.DialogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles the product detail response for ProductActivity. On success it stores the detail,
 * product, shade inputs and max seat count and calls refreshProductView. It then fills the ask and
 * FAQ lists, picks the consulting or FAQ tab from ifconsulting, and builds the city list. Finally
 * it scrolls to the top, keeps the order records, hides the first pay and status views, and logs a
 * "JS_product" analytics event. Missing data or a failure shows noDataLayout. Failure code 20001
 * opens login and 10013 closes the activity. onFinish dismisses the progress dialog.
 */
class ProductInfoCallback implements XUtilsCallback {
    final ProductActivity activity;

    ProductInfoCallback(ProductActivity host) {
        activity = host;
    }

    @Override
    public void onSuccess(String result) {
        ApiResponse<ProductDetail> apiResponse = JSON.parseObject(result, new ProductInfoType(this));
        ProductDetail detail = apiResponse.getData();
        // When the product inside the detail is null, productDetail is still replaced but every
        // view update below is skipped.
        if (detail != null) {
            activity.productDetail = apiResponse.getData();
            if (detail.getProduct() != null) {
                activity.productInfo = detail.getProduct();
                // Null shade inputs keep the earlier extraInfo.
                if (activity.productInfo.getShadeInputs() != null) {
                    activity.extraInfo = activity.productInfo.getShadeInputs();
                }
                // A null or zero max seat count keeps the earlier maxSeatCount; a value of 4, for
                // example, sets it to 4.
                if (detail.getProduct().getMaxseatcount() != null && detail.getProduct().getMaxseatcount() != 0) {
                    activity.maxSeatCount = detail.getProduct().getMaxseatcount();
                }
                // refreshProductView runs after productInfo, extraInfo and maxSeatCount are set,
                // so it sees the new values.
                activity.refreshProductView();
                // The adapter is cleared before the new asks are added, so a reload does not
                // duplicate rows. Null or empty asks hide the list.
                if (detail.getAsks() != null && detail.getAsks().length > 0) {
                    activity.askAdapter.clear();
                    activity.onlineQuestions = detail.getAsks();
                    activity.askAdapter.addItems(detail.getAsks(), activity);
                    activity.askListView.setVisibility(View.VISIBLE);
                } else {
                    activity.askListView.setVisibility(View.GONE);
                }
                // faqItems is replaced only by a non-empty array. A null or empty FAQ list hides
                // faqLayout and leaves faqItems as it was.
                if (detail.getFaqList() != null && detail.getFaqList().length > 0) {
                    activity.faqItems = detail.getFaqList();
                    if (detail != null && activity.faqItems.length > 0) {
                        activity.askListView.setVisibility(View.VISIBLE);
                        activity.faqLayout.setVisibility(View.VISIBLE);
                    } else {
                        activity.faqLayout.setVisibility(View.GONE);
                    }
                } else {
                    activity.faqLayout.setVisibility(View.GONE);
                }

                // ifconsulting 0 with a non-null FAQ list switches to the FAQ tab (activeTab 2)
                // and puts faqAdapter on askListView. If that list is empty, the adapter is filled
                // from the earlier faqItems.
                if (activity.productInfo.getIfconsulting() == 0 && detail.getFaqList() != null) {
                    activity.dividerView.setVisibility(View.GONE);
                    activity.onlineLayout.setVisibility(View.GONE);
                    activity.activeTab = 2;
                    activity.faqText.setTextColor(activity.getResources().getColor(R.color.new_title_bg));
                    activity.faqAdapter.clear();
                    activity.faqAdapter.addItems(activity.faqItems);
                    activity.askListView.setAdapter(activity.faqAdapter);
                } else {
                    activity.onlineLayout.setVisibility(View.VISIBLE);
                }
                // The null test comes first so that the else-if can read length safely. For
                // example, ifconsulting 0 with an empty array hides onlineFaqLayout and lineView
                // through the second branch.
                if (activity.productInfo.getIfconsulting() == 0 && detail.getFaqList() == null) {
                    activity.onlineFaqLayout.setVisibility(View.GONE);
                    activity.lineView.setVisibility(View.GONE);
                } else if (activity.productInfo.getIfconsulting() == 0 && detail.getFaqList().length <= 0) {
                    activity.onlineFaqLayout.setVisibility(View.GONE);
                    activity.lineView.setVisibility(View.GONE);
                }
                // A null city list hides both the play address layout and the city text.
                if (detail.getProduct().getCircularProducts() != null) {
                    // The city list is built only while cityPicked is false. After a city was
                    // picked, reloading keeps the existing list.
                    if (!activity.cityPicked) {
                        activity.showCityList(detail.getProduct().getCircularProducts());
                    }
                } else {
                    activity.playAddressLayout.setVisibility(View.GONE);
                    activity.citysText.setVisibility(View.GONE);
                }
                // Each load scrolls back to the top of the page.
                activity.productScrollView.smoothScrollTo(0, 0);
                // Order records are replaced only by a non-empty array; otherwise the earlier ones
                // stay.
                if (detail.getRecords() != null && detail.getRecords().length > 0) {
                    activity.userOrderGroups = detail.getRecords();
                }
                // These four views are hidden on every load that has a product.
                activity.firstPayLayout.setVisibility(View.GONE);
                activity.qzStatusLayout.setVisibility(View.GONE);
                activity.etcFirstPayDateLayout.setVisibility(View.GONE);
                activity.xfxqStatusImage.setVisibility(View.GONE);
            }

            // This runs whenever the detail is non-null. It reads productInfo, which is set above
            // only when the product is non-null.
            Map<String, String> map = new HashMap<String, String>();
            map.put("name", activity.productInfo.getName());
            MobclickAgent.onEventValue(activity, "JS_product", map, 0);//第二个参数为需要统计的key，第四个参数为action的值（要求必须是整型）

        } else {
            activity.noDataLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onFinish() {
        // The progress dialog is dismissed here.
        DialogUtils.dismissDialog(activity.progressDialog);
    }

    @Override
    public void onFailure(ApiError apiError, String message) {
        activity.noDataLayout.setVisibility(View.VISIBLE);
        // Code 10013 closes the activity before the message is toasted.
        if (apiError.getCode() == 20001) {
            activity.showLoginDialog();
        } else if (apiError.getCode() == 10013) {
            activity.finish();
            ToastUtil.show(message);
        } else {
            ToastUtil.show(message);
        }
    }


}
