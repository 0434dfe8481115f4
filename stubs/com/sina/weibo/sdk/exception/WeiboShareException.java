// Stand-in for the Weibo SDK's WeiboShareException: a failed Weibo share.
package com.sina.weibo.sdk.exception;

public class WeiboShareException extends WeiboException {

    public WeiboShareException(String message) {
        super(message);
    }
}
