// Stand-in for the Xiaoneng chat SDK's VoiceMessage: a recorded voice message (file and length in
// seconds).
package cn.xiaoneng.message;

public class VoiceMessage {

    public String filePath;
    public int duration;
}
