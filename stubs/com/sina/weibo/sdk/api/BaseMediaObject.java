// Stand-in for the Weibo SDK's BaseMediaObject: the base of the objects a Weibo message carries.
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
}
