// Stand-in for the Weibo SDK's WeiboMultiMessage: a message with a text and one media object.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public TextObject textObject;
    public BaseMediaObject mediaObject;
}
