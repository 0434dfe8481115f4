// Stand-in for the Xiaoneng chat SDK's ChatSession: the open chat, with the listener of the
// chat screen that shows it.
package cn.xiaoneng.chat;

public class ChatSession {

    public interface Listener {
        void onRecordStart();
    }

    private static ChatSession instance;

    public Listener listener;

    public static synchronized ChatSession getInstance() {
        if (instance == null) {
            instance = new ChatSession();
        }
        return instance;
    }
}
