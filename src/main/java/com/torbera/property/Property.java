/*
 * Contract shared by every property kind: identity, display text, writing back to an entity,
 * validation and per-mode visibility.
 */
package com.torbera.property;

import android.content.Context;

public interface Property<EntityT, ValueT> {
  public int getId();

  public String getName();

  public String getDisplayText(Context context);

  public void applyTo(EntityT entity);

  public boolean isValid();

  public boolean isIgnoredInViewMode();

  public boolean isIgnoredInEditMode();
}
