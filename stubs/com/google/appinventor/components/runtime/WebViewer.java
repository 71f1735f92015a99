// Stand-in for the component runtime's WebViewer (stubs/): a WebView that loads its home page.
package com.google.appinventor.components.runtime;

import android.webkit.WebView;

public class WebViewer extends AndroidViewComponent<WebView> {
  public WebViewer(Form container) {
    super(container, new WebView(container));
  }

  public void HomeUrl(String url) {
    view.loadUrl(url);
  }
}
