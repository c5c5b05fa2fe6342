/*
 * Models one editable field of an entity. It holds an id, a display name, a current value, and a
 * callback that writes that value onto an entity when applyTo is called. Subclasses fix the value
 * type and supply display text and validity rules. The ignore flag decides in which of view and
 * edit mode the property is skipped. By default the property is valid unless it is required and
 * its value is null.
 */
package com.torbera.property;

import android.content.Context;

public abstract class BaseProperty<EntityT, ValueT> implements Property<EntityT, ValueT> {

  /**
   * IGNORE_ALWAYS counts for both modes in the two isIgnored checks, and IGNORE_NEVER matches
   * neither.
   */
  public static enum IgnoreFlag {
    IGNORE_IN_VIEW_MODE, IGNORE_IN_EDIT_MODE, IGNORE_ALWAYS, IGNORE_NEVER
  }

  public static interface Callback<EntityT, ValueT> {
    public void apply(EntityT entity, ValueT value);
  }

  protected int id;
  protected String name;
  protected ValueT value;
  protected Callback<EntityT, ValueT> callback;
  protected Class<? extends ValueT> valueType;
  protected IgnoreFlag ignoreFlag;
  protected boolean required;

  public BaseProperty(int id, String name, ValueT value, BaseProperty.Callback<EntityT, ValueT> callback, Class<? extends ValueT> valueType,
      IgnoreFlag ignoreFlag, boolean required) {
    this.id = id;
    this.name = name;
    this.value = value;
    this.callback = callback;
    this.valueType = valueType;
    this.ignoreFlag = ignoreFlag;
    this.required = required;
  }

  @Override
  public final int getId() {
    return id;
  }

  @Override
  public String getDisplayText(Context context) {
    return null;
  }

  @Override
  public final String getName() {
    return name;
  }

  public final ValueT getValue() {
    return value;
  }

  public final void setValue(ValueT value) {
    this.value = value;
  }

  /**
   * Passes the current value, so setValue must come before applyTo for an edit to reach the
   * entity; the callback is called without a null check.
   */
  @Override
  public final void applyTo(EntityT entity) {
    callback.apply(entity, value);
  }

  @Override
  public final boolean isIgnoredInEditMode() {
    return this.ignoreFlag == IgnoreFlag.IGNORE_ALWAYS || this.ignoreFlag == IgnoreFlag.IGNORE_IN_EDIT_MODE;
  }

  @Override
  public final boolean isIgnoredInViewMode() {
    return this.ignoreFlag == IgnoreFlag.IGNORE_ALWAYS || this.ignoreFlag == IgnoreFlag.IGNORE_IN_VIEW_MODE;
  }

  @Override
  public boolean isValid() {
    return !this.required || this.value != null;
  }
}
