// Stand-in for the Xiaoneng chat SDK's GlobalConfig: the SDK's shared settings, such as
// "xn_audio_dir" (the directory voice messages are kept in, ending with a separator), which init
// sets.
package cn.xiaoneng.config;

import java.util.HashMap;
import java.util.Map;

public class GlobalConfig {

    private static final Map<String, Object> params = new HashMap<String, Object>();

    public static Map<String, Object> getParams() {
        return params;
    }
}
