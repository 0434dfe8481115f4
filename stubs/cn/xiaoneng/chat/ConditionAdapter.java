// Stand-in for the Xiaoneng chat SDK's ConditionAdapter: the chat features the service allows;
// voice messages are allowed.
package cn.xiaoneng.chat;

public class ConditionAdapter {

    public static class Settings {
        public boolean voiceEnabled = true;
    }

    private static ConditionAdapter instance;

    private final Settings settings = new Settings();

    public static synchronized ConditionAdapter getInstance() {
        if (instance == null) {
            instance = new ConditionAdapter();
        }
        return instance;
    }

    public Settings getSettings() {
        return settings;
    }
}
