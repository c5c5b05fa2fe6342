/*
 * Read-only view of a titled, possibly premium-only set of properties with an optional description
 * property.
 */
package com.torbera.property;

import com.google.common.base.Optional;

import java.util.Collection;

public interface PropertyGroup<EntityT> {
  public boolean isPremiumOnly();

  public String getHeading();

  public Optional<Property<EntityT, ?>> getDescription();

  public Collection<Property<EntityT, ?>> getProperties();
}
