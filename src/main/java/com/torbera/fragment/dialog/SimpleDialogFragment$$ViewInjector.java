/*
 * Binds the views of the simple dialog layout to a SimpleDialogFragment and connects its three
 * buttons to click listeners. inject looks up each id in the given source, stores the views on the
 * target's fields and attaches listeners that hold the target. reset clears those fields again.
 * Positive and negative clicks call the fragment's handler methods, while a neutral click builds
 * its event inside the listener.
 */
package com.torbera.fragment.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torbera.wannasurf.R;
import com.torbera.event.OnDialogButtonClickedEvent;
import com.torbera.event.OnDialogButtonClickedEvent.DialogButton;

public class SimpleDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SimpleDialogFragment target, Object source) {
    View view = null;
    // findRequiredView throws if the id is not found, naming the field in its message, so the
    // layout must contain every id used here.
    target.titleView = (TextView) finder.findRequiredView(source, R.id.dialog_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.dialog_positive_button, "field 'positiveButton' and method 'onPositiveButtonClicked'");
    target.positiveButton = (Button) view;
    view.setOnClickListener(new PositiveButtonClickListener(target));
    view = finder.findRequiredView(source, R.id.dialog_negative_button, "field 'negativeButton' and method 'onNegativeButtonClicked'");
    target.negativeButton = (Button) view;
    view.setOnClickListener(new NegativeButtonClickListener(target));
    view = finder.findRequiredView(source, R.id.dialog_neutral_button, "field 'neutralButton' and method 'onNeutralButtonClicked'");
    target.neutralButton = (Button) view;
    view.setOnClickListener(new NeutralButtonClickListener(target));
    view = finder.findRequiredView(source, R.id.dialog_title_container, "field 'titleContainer'");
    target.titleContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.dialog_button_container, "field 'buttonContainer'");
    target.buttonContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.dialog_content_container, "field 'contentContainer'");
    target.contentContainer = (ViewGroup) view;
  }

  /**
   * Sets each view field back to null; the click listeners stay attached to the views themselves.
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

  /**
   * Each listener keeps a strong reference to the fragment and forwards the click, ignoring which
   * view was passed in.
   */
  static final class PositiveButtonClickListener implements View.OnClickListener {
    final SimpleDialogFragment fragment;

    PositiveButtonClickListener(SimpleDialogFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
      fragment.onPositiveButtonClicked();
    }
  }

  static final class NegativeButtonClickListener implements View.OnClickListener {
    final SimpleDialogFragment fragment;

    NegativeButtonClickListener(SimpleDialogFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
      fragment.onNegativeButtonClicked();
    }
  }

  static final class NeutralButtonClickListener implements View.OnClickListener {
    final SimpleDialogFragment fragment;

    NeutralButtonClickListener(SimpleDialogFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
      // Registers a NEUTRAL OnDialogButtonClickedEvent directly, without calling a handler method
      // on the fragment.
      fragment.registerActivityEvent(new OnDialogButtonClickedEvent(
          fragment, OnDialogButtonClickedEvent.DialogButton.NEUTRAL));
    }
  }
}
