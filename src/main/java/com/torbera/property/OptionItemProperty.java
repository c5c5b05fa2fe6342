/*
 * Holds a single item picked from an Option and shows that item's label, or "" when nothing is
 * picked.
 */
package com.torbera.property;

import android.content.Context;

import com.torbera.api.model.configuration.Option;
import com.torbera.api.model.configuration.OptionItem;
import com.torbera.wannasurf.R;

/**
 * Keeps the inherited validity rule, so a required property is valid once any item is set.
 */
public class OptionItemProperty<EntityT> extends BaseProperty<EntityT, OptionItem> {

  protected Option option;

  /**
   * Never ignored and not required.
   */
  public OptionItemProperty(int id, String name, OptionItem value, BaseProperty.Callback<EntityT, OptionItem> callback, Option option) {
    this(id, name, value, callback, option, BaseProperty.IgnoreFlag.IGNORE_NEVER, false);
  }

  public OptionItemProperty(int id, String name, OptionItem value, BaseProperty.Callback<EntityT, OptionItem> callback, Option option, IgnoreFlag ignoreFlag,
      boolean required) {
    super(id, name, value, callback, OptionItem.class, ignoreFlag, required);
    this.option = option;
  }

  /**
   * Takes a fixed resource id instead of a caller-supplied one and is never required.
   */
  public OptionItemProperty(String name, OptionItem value, BaseProperty.Callback<EntityT, OptionItem> callback, Option option, IgnoreFlag ignoreFlag) {
    super(R.string.property_lbk_wsrate, name, value, callback, OptionItem.class, ignoreFlag, false);
    this.option = option;
  }

  @Override
  public final String getDisplayText(final Context context) {
    return this.value == null ? "" : this.value.getLabel();
  }

  public final Option getOption() {
    return this.option;
  }
}
