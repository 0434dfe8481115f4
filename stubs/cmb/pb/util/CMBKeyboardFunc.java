// Stand-in for the CMB keyboard SDK's CMBKeyboardFunc (bank payment pages): its secure
// keyboard is not here, so it handles no URL and the web view goes on as usual.
package cmb.pb.util;

import android.app.Activity;
import android.webkit.WebView;

public class CMBKeyboardFunc {

    public CMBKeyboardFunc(Activity activity) {
    }

    public boolean HandleUrlCall(WebView webView, String url) {
        return false;
    }
}
