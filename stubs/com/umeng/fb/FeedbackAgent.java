// Stand-in for the UMeng feedback SDK's FeedbackAgent: gives the default conversation of the
// feedback service, which is not here.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;

public class FeedbackAgent {

    private static Conversation defaultConversation;

    public FeedbackAgent(Context context) {
    }

    public Conversation getDefaultConversation() {
        synchronized (FeedbackAgent.class) {
            if (defaultConversation == null) {
                defaultConversation = new Conversation();
            }
            return defaultConversation;
        }
    }
}
