// Stand-in for the Weibo SDK's BaseRequest: the base of the requests sent to the Weibo app.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {

    public String transaction;
}
