/*
 * Binds the four views of the recorder layout to LogRecorderFragment's fields and sends
 * main-button clicks to onMainbuttonClicked. inject looks up each view by id as a required view,
 * and the quoted text names the field or method in the error. reset nulls the same four fields so
 * the fragment drops its references to the old view tree.
 */
package com.torbera.fragment.logrecorder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.marvinlabs.widget.floatinglabel.itemchooser.FloatingLabelItemChooser;
import com.torbera.wannasurf.R;
import com.torbera.widget.CircleButton;

public class LogRecorderFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LogRecorderFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.log_spot, "field 'spot'");
    target.spot = (FloatingLabelItemChooser) view;
    view = finder.findRequiredView(source, R.id.main_hint, "field 'mainHint'");
    target.mainHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.timer, "field 'timer'");
    target.timer = (TextView) view;
    view = finder.findRequiredView(source, R.id.main_button, "field 'mainButton' and method 'onMainbuttonClicked'");
    target.mainButton = (CircleButton) view;
    // A new listener is attached on each inject call, so every inflated view tree gets its own
    // listener pointing at the same target.
    view.setOnClickListener(
      new MainButtonClickListener(target));
  }

  public static void reset(LogRecorderFragment target) {
    target.spot = null;
    target.mainHint = null;
    target.timer = null;
    target.mainButton = null;
  }

  static final class MainButtonClickListener implements View.OnClickListener {
    final LogRecorderFragment fragment;

    MainButtonClickListener(LogRecorderFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
      fragment.onMainbuttonClicked();
    }
  }
}
