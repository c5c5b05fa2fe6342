/*
 * Screen that shows a web page whose address comes from the injected ApiConfiguration. The loading
 * indicator is hidden once the page finishes loading. It has no drawer and no home button, and its
 * action bar title is a formatted string that includes the app name.
 */
package com.torbera.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torbera.api.model.configuration.ApiConfiguration;
import com.torbera.wannasurf.R;

import javax.inject.Inject;

public class AboutActivity extends WannaActivity {
    @Inject
    ApiConfiguration apiConfiguration;

    public static Intent newIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }

    /**
     * Assigned by AboutActivity$$ViewInjector and used unguarded in onStart, so it must be bound
     * before onStart.
     */
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so each return to this screen loads the page again. The client
        // that hides the indicator is attached right after loadUrl.
        webView.loadUrl(apiConfiguration.getServerConfiguration().getServerUrls().getAboutUrl());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoadingIndicator();
            }
        });
        updateContentPadding();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected final int getLayoutResource() {
        return R.layout.activity_about;
    }

    @Override
    protected final boolean isDrawerEnabled() {
        return false;
    }

    @Override
    protected final void onLayoutChanged() {
        super.onLayoutChanged();
        if (getActionBar() != null) getActionBar().setTitle(getString(R.string.title_activity_about, getString(R.string.app_name)));
    }

    @Override
    protected final boolean isHomeEnabled() {
        return false;
    }
}
