/*
 * Holds a String value, shown as is, plus a flag marking it as multiline. Every constructor
 * funnels into the private one with required set to false.
 */
package com.torbera.property;

import android.content.Context;

import com.google.common.base.Strings;
import com.torbera.wannasurf.R;

public class StringProperty<EntityT> extends BaseProperty<EntityT, String> {

  protected boolean multiline;

  /**
   * Id 0 and no callback, so such a property can be displayed, but applyTo would reach a null
   * callback.
   */
  public StringProperty(String name, String value) {
    this(0, name, value, null, false, BaseProperty.IgnoreFlag.IGNORE_NEVER);
  }

  /**
   * Uses a fixed resource id, single line, never ignored.
   */
  public StringProperty(String name, String value, BaseProperty.Callback<EntityT, String> callback) {
    this(R.string.property_lbk_wsweather, name, value, callback, false, BaseProperty.IgnoreFlag.IGNORE_NEVER);
  }

  public StringProperty(int id, String name, String value, BaseProperty.Callback<EntityT, String> callback, BaseProperty.IgnoreFlag ignoreFlag) {
    this(id, name, value, callback, false, ignoreFlag);
  }

  public StringProperty(int id, String name, String value, BaseProperty.Callback<EntityT, String> callback, boolean multiline) {
    this(id, name, value, callback, multiline, BaseProperty.IgnoreFlag.IGNORE_NEVER);
  }

  private StringProperty(int id, String name, String value, BaseProperty.Callback<EntityT, String> callback, boolean multiline, BaseProperty.IgnoreFlag ignoreFlag) {
    super(id, name, value, callback, String.class, ignoreFlag, false);
    this.multiline = multiline;
  }

  @Override
  public final String getDisplayText(Context context) {
    // Returns the raw value, so a null value gives null rather than "".
    return value;
  }

  @Override
  public final boolean isValid() {
    // When required, both null and "" fail, which is stricter than the base rule that only rejects
    // null.
    return !this.required || !Strings.isNullOrEmpty(this.getValue());
  }
}
