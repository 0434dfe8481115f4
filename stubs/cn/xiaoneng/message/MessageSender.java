// Stand-in for the Xiaoneng chat SDK's MessageSender: the chat service is not here, so the voice
// messages it is handed are kept (with their targets) and go no further.
package cn.xiaoneng.message;

import java.util.ArrayList;
import java.util.List;

public class MessageSender {

    private static MessageSender instance;

    public final List<String> voiceTargets = new ArrayList<String>();
    public final List<VoiceMessage> voices = new ArrayList<VoiceMessage>();

    public static synchronized MessageSender getInstance() {
        if (instance == null) {
            instance = new MessageSender();
        }
        return instance;
    }

    public synchronized void sendVoice(String targetId, VoiceMessage message) {
        voiceTargets.add(targetId);
        voices.add(message);
    }
}
