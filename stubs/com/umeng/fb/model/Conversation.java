// Stand-in for the UMeng feedback SDK's Conversation: the feedback thread; the app calls nothing on it.
package com.umeng.fb.model;

public class Conversation {
}
