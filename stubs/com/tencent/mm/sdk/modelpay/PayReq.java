// Stand-in for the WeChat SDK's PayReq (billing): a payment request for the WeChat app. It is
// never sent here, so no payment is ever confirmed.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String extData;
}
