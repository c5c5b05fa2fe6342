/*
 * Binds AddSpotWizardFragment's view fields to the views with the listed ids inside source, and
 * wires the Previous and Next buttons to the two click listener classes. reset nulls all the same
 * fields. inject must run before any code reads these fields; the fragment calls it in
 * onCreateView.
 */
package com.torbera.fragment.atlas;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.ButterKnife.Finder;

import com.torbera.wannasurf.R;
import com.torbera.widget.IconHeading;
import com.torbera.widget.ViewPagerIndicator;

public class AddSpotWizardFragment$$ViewInjector {
  public static void inject(Finder finder, AddSpotWizardFragment target, Object source) {
    View view;
    target.pagerIndicator = (ViewPagerIndicator) finder.findRequiredView(source, R.id.wizard_indicator, "field 'pagerIndicator'");
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    // Each button is stored in its field and given its click listener from this one lookup, so the
    // field and the listener always refer to the same view.
    view = (View) finder.findRequiredView(source, R.id.previous_button, "field 'previousButton' and method 'onPreviousButtonClicked'");
    target.previousButton = (Button) view;
    view.setOnClickListener(new PreviousButtonListener(target));
    view = (View) finder.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onNextButtonClicked'");
    target.nextButton = (Button) view;
    view.setOnClickListener(new NextButtonListener(target));
    target.heading = (IconHeading) finder.findRequiredView(source, R.id.heading, "field 'heading'");
    target.loadingIndicator = (ProgressBar) finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.buttonContainer = (View) finder.findRequiredView(source, R.id.button_container, "field 'buttonContainer'");
    target.buttonDivider = (View) finder.findRequiredView(source, R.id.button_divider, "field 'buttonDivider'");
  }

  /**
   * Drops every view reference that inject set, so the fragment holds no views after this call.
   */
  public static void reset(AddSpotWizardFragment target) {
    target.pagerIndicator = null;
    target.viewPager = null;
    target.previousButton = null;
    target.nextButton = null;
    target.heading = null;
    target.loadingIndicator = null;
    target.buttonContainer = null;
    target.buttonDivider = null;
  }

  /*
   * Handles the Previous button: it moves the wizard one page back through goToStep, clamped at page
   * 0, so on the first page (0 - 1 = -1) it stays where it is.
   */
  static final class PreviousButtonListener implements View.OnClickListener {
    PreviousButtonListener(AddSpotWizardFragment fragment) {
      this.fragment = fragment;
    }

    private final AddSpotWizardFragment fragment;

    @Override
    public void onClick(View v) {
      int previousStep = fragment.viewPager.getCurrentItem() - 1;
      fragment.goToStep(previousStep < 0 ? 0 : previousStep);
    }
  }

  /*
   * Handles the Next button by calling advanceOrSubmit, which validates the current page and then
   * advances or submits the spot.
   */
  static final class NextButtonListener implements View.OnClickListener {
    NextButtonListener(AddSpotWizardFragment fragment) {
      this.fragment = fragment;
    }

    private final AddSpotWizardFragment fragment;

    @Override
    public void onClick(View v) {
      fragment.advanceOrSubmit();
    }
  }
}
