/*
 * Shows the address in its first argument in a JavaScript-enabled WebView. A back press goes back
 * in the page's history while there is any, and otherwise reports false so MainActivity pops the
 * back stack.
 */
package com.talreto.socialscienceclass7.providers.web;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talreto.socialscienceclass7.BackPressFragment;
import com.talreto.socialscienceclass7.MainActivity;

/** Shows the page at its one argument; back goes back in the page's history first. */
public class WebviewFragment extends Fragment implements BackPressFragment {
  private WebView webView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    webView = new WebView(getActivity());
    webView.getSettings().setJavaScriptEnabled(true);
    // With a WebViewClient set, followed links load in this view instead of going to a browser.
    webView.setWebViewClient(new WebViewClient());
    webView.loadUrl(getArguments().getStringArray(MainActivity.FRAGMENT_DATA)[0]);
    return webView;
  }

  @Override
  public boolean handleBackPress() {
    // Returning false leaves the press to MainActivity's back-stack handling.
    if (!webView.canGoBack()) {
      return false;
    }
    webView.goBack();
    return true;
  }
}
