package com.torbera.fragment.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torbera.wannasurf.R;

public class SimpleDialogFragment$$ViewInjector {
  /**
   * Every view here is required, so the layout must contain all seven ids or the lookup fails.
   */
  public static void inject(ButterKnife.Finder finder, SimpleDialogFragment target, Object source) {
    View view = null;
    target.titleView = (TextView) finder.findRequiredView(source, R.id.dialog_title, "field 'title'");
    // Each button is stored and gets its click listener in the same step, so a found button is
    // always wired.
    view = finder.findRequiredView(source, R.id.dialog_positive_button, "field 'positiveButton' and method 'onPositiveButtonClicked'");
    target.positiveButton = (Button) view;
    view.setOnClickListener(new SimpleDialogFragment$$ViewInjector$1(target));
    view = finder.findRequiredView(source, R.id.dialog_negative_button, "field 'negativeButton' and method 'onNegativeButtonClicked'");
    target.negativeButton = (Button) view;
    view.setOnClickListener(new SimpleDialogFragment$$ViewInjector$2(target));
    view = finder.findRequiredView(source, R.id.dialog_neutral_button, "field 'neutralButton' and method 'onNeutralButtonClicked'");
    target.neutralButton = (Button) view;
    view.setOnClickListener(new SimpleDialogFragment$$ViewInjector$3(target));
    view = finder.findRequiredView(source, R.id.dialog_title_container, "field 'titleContainer'");
    target.titleContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.dialog_button_container, "field 'buttonContainer'");
    target.buttonContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.dialog_content_container, "field 'contentContainer'");
    target.contentContainer = (ViewGroup) view;
  }

  /**
   * Nulls every view reference so the fragment holds no views once they are released; call inject
   * again before using them.
   */
  public static void reset(SimpleDialogFragment target) {
    target.titleView = null;
    target.positiveButton = null;
    target.negativeButton = null;
    target.neutralButton = null;
    target.titleContainer = null;
    target.buttonContainer = null;
    target.contentContainer = null;
  }
}
