// Stand-in for the QR scanner's CaptureActivity (a camera device): no camera scanning here, so it
// finishes at once with RESULT_CANCELED.
package cn.hugo.android.scanner;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
