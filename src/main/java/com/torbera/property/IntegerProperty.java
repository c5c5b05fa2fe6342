/*
 * Holds an Integer value and renders it either as plain digits or through a unit format string
 * resource.
 */
package com.torbera.property;

import android.content.Context;

import com.torbera.wannasurf.R;

public class IntegerProperty<EntityT> extends BaseProperty<EntityT, Integer> {

  /**
   * Zero means no unit format; only the byte-marker constructor sets one.
   */
  int unitFormatResId = 0;

  // The byte parameter only distinguishes this constructor's signature.
  public IntegerProperty(String name, Integer value, BaseProperty.Callback<EntityT, Integer> callback, BaseProperty.IgnoreFlag ignoreFlag, byte unitMarker) {
    super(R.string.property_lbk_wssession_length, name, value, callback, Integer.class, ignoreFlag, false);
    this.unitFormatResId = R.string.unit_format_min;
  }

  /**
   * Never ignored, not required, and given a fixed resource id rather than a caller-supplied one.
   */
  public IntegerProperty(String name, Integer value, BaseProperty.Callback<EntityT, Integer> callback) {
    this(name, value, callback, BaseProperty.IgnoreFlag.IGNORE_NEVER);
  }

  private IntegerProperty(String name, Integer value, BaseProperty.Callback<EntityT, Integer> callback, BaseProperty.IgnoreFlag ignoreFlag) {
    super(R.string.property_lbk_wswave_nb, name, value, callback, Integer.class, ignoreFlag, false);
  }

  @Override
  public final String getDisplayText(Context context) {
    // Null gives "". Without a unit format, 42 gives "42". With one, 42 is passed to the format as
    // the float 42.0, so the resource needs a float specifier.
    return value == null ? "" : unitFormatResId == 0 ? value.toString() : context.getString(unitFormatResId, (float) value);
  }
}
