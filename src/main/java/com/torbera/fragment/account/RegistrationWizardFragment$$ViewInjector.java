/*
 * Copies the wizard's indicator and pager views from the inflated layout into the fragment's
 * fields. findRequiredView fails when either id is absent, naming the quoted field in its message.
 * reset nulls both fields so the fragment stops referring to the old views.
 */
package com.torbera.fragment.account;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.torbera.wannasurf.R;
import com.torbera.widget.ViewPagerIndicator;

public class RegistrationWizardFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.torbera.fragment.account.RegistrationWizardFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wizard_indicator, "field 'pagerIndicator'");
    target.pagerIndicator = (com.torbera.widget.ViewPagerIndicator) view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (android.support.v4.view.ViewPager) view;
  }

  public static void reset(com.torbera.fragment.account.RegistrationWizardFragment target) {
    target.pagerIndicator = null;
    target.viewPager = null;
  }
}
