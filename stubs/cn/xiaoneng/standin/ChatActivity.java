// Stand-in for the Xiaoneng chat SDK's chat screen: a plain screen, built in code, with an empty
// message area and a press-to-talk button that is handed to the project's own voice code
// (cn.xiaoneng.voice.VoiceDialogManager). No chat server is reached.
package cn.xiaoneng.standin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.xiaoneng.chat.ChatSession;
import cn.xiaoneng.voice.VoiceDialogManager;
import com.chat.sdk.R;

public class ChatActivity extends Activity implements ChatSession.Listener {

    public static final String EXTRA_SETTING_ID = "xn_setting_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(new View(this), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button talkButton = new Button(this);
        talkButton.setText(R.string.xn_sdk_presstalk);
        talkButton.setBackgroundResource(R.drawable.record1);
        root.addView(talkButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        ChatSession.getInstance().listener = this;
        VoiceDialogManager.getInstance().setup(this, talkButton, getIntent().getStringExtra(EXTRA_SETTING_ID));
    }

    @Override
    public void onRecordStart() {
        // Nothing is playing on this screen, so there is nothing to stop before recording.
    }

    @Override
    protected void onDestroy() {
        if (ChatSession.getInstance().listener == this) {
            ChatSession.getInstance().listener = null;
        }
        super.onDestroy();
    }
}
