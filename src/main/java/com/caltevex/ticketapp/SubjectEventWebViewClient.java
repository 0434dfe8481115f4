/*
 * Controls the WebView of SubjectEventActivity. Each navigation is URL-decoded and passed to the
 * activity's handleUrl, and the WebView loads the url normally only if that throws. Each finished
 * page gets injected JavaScript that adds a remove() helper, then empties or removes fixed page
 * elements. A load error replaces the WebView with failLayout and shows a network toast.
 */
package com.caltevex.ticketapp;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.caltevex.ticketapp.util.ToastUtil;

import java.net.URLDecoder;

class SubjectEventWebViewClient extends WebViewClient {
    final SubjectEventActivity activity;

    SubjectEventWebViewClient(SubjectEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // Decoded as UTF-8 first; a malformed escape leaves the url as it was for handleUrl.
            try {
                url = URLDecoder.decode(url, "utf-8");
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            activity.handleUrl(view, url);
        } catch (Exception e) {
            e.printStackTrace();
            // handleUrl could not take the url, so the WebView loads it itself.
            return false;
        }

        // True once handleUrl has taken the url, so the WebView does not navigate on its own.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // remove() is defined on Element, NodeList and HTMLCollection first, because a later
        // script calls remove() on a link element.
        String removeScript = "javascript:Element.prototype.remove=function(){" + "this.parentElement.removeChild(this)" + "};" + "NodeList.prototype.remove=HTMLCollection.prototype.remove=function(){" + "for(var b=0,a=this.length;b<a;b++){if(this[b]&&this[b].parentElement){this[b].parentElement.removeChild(this[b])}}};";
        view.loadUrl(removeScript);
        // Each script runs as its own javascript: URL, in the order given; if an id or tag is
        // absent, only that script fails in the page.
        view.loadUrl("javascript:document.getElementById(\'yongle_app_back228\').innerHTML=\'\'");
        view.loadUrl("javascript:document.getElementById(\'yongle_app_weibo228\').innerHTML=\'\'");
        // Removes the first link in the first item of the first ul, while the next line only
        // empties the first item of the second ul.
        view.loadUrl("javascript:document.getElementsByTagName(\'ul\')[0].getElementsByTagName(\'li\')[0].getElementsByTagName(\'a\')[0].remove()");
        view.loadUrl("javascript:document.getElementsByTagName(\'ul\')[1].getElementsByTagName(\'li\')[0].innerHTML=\'\'");
        view.loadUrl("javascript:document.getElementById(\'weibo\').innerHTML=\'\'");
        view.loadUrl("javascript:document.getElementById(\'yongle_app_download228\').innerHTML=\'\'");
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The WebView is hidden rather than left on the error page, and failLayout takes its
        // place.
        activity.webView.setVisibility(View.GONE);
        activity.failLayout.setVisibility(View.VISIBLE);
        ToastUtil.showToastRes(R.string.checknetwork);
    }
}
