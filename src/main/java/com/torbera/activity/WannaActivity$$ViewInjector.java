/*
 * Binds the views every WannaActivity layout holds (drawer, content frame, loading indicator and
 * app menu) to the fields WannaActivity declares. reset clears them again.
 */
package com.torbera.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife.Finder;

import com.torbera.wannasurf.R;
import com.torbera.widget.AppMenu;

public class WannaActivity$$ViewInjector {

    public static void inject(Finder finder, final WannaActivity target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
      target.drawerLayout = (DrawerLayout) view;
      view = finder.findRequiredView(source, R.id.content_frame, "field 'contentFrame'");
      target.contentFrame = (ViewGroup) view;
      view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
      target.loadingIndicator = view;
      view = finder.findRequiredView(source, R.id.app_menu, "field 'appMenu'");
      target.appMenu = (AppMenu) view;
    }

    public static void reset(WannaActivity target) {
      target.drawerLayout = null;
      target.contentFrame = null;
      target.loadingIndicator = null;
      target.appMenu = null;
    }
}
