/*
 * Binds the label and value text views of an EntityProperty row from its inflated layout, failing
 * if either id is absent; reset drops both references.
 */
package com.torbera.widget;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.torbera.wannasurf.R;

public class EntityProperty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EntityProperty target, Object source) {
    target.labelView = (TextView) finder.findRequiredView(source, R.id.label, "field 'label'");
    target.valueView = (TextView) finder.findRequiredView(source, R.id.value, "field 'value'");
  }

  public static void reset(EntityProperty target) {
    target.labelView = null;
    target.valueView = null;
  }
}
