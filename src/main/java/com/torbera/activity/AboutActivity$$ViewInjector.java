/*
 * Binds the webview view to AboutActivity.webView after first binding the views WannaActivity
 * declares. reset clears the field again, in the same superclass-first order.
 */
package com.torbera.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife.Finder;

import com.torbera.wannasurf.R;

public class AboutActivity$$ViewInjector {

    public static void inject(Finder finder, final AboutActivity target, Object source) {
      WannaActivity$$ViewInjector.inject(finder, target, source);

      View view;
      view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
      target.webView = (WebView) view;
    }

    public static void reset(AboutActivity target) {
      WannaActivity$$ViewInjector.reset(target);

      target.webView = null;
    }
}
