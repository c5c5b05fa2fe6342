/*
 * Holds a heading, a premium-only flag and an ordered list of properties for one entity type, with
 * one optional property singled out as the description. The description is also appended to that
 * list. applyToEntity calls applyTo on each listed property in insertion order, so it writes the
 * description too.
 */
package com.torbera.property;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;

public class BasePropertyGroup<EntityT> implements PropertyGroup<EntityT> {

  /**
   * Indicates that the group is only available to premium users.
   */
  protected boolean isPremiumOnly;

  /**
   * The text for the group
   */
  protected String heading;

  /**
   * The property that is used as the description, absent if there is none
   */
  protected Optional<Property<EntityT, ?>> descriptionProperty;

  /**
   * The list of properties in the group
   */
  protected ArrayList<Property<EntityT, ?>> properties;

  public BasePropertyGroup(String heading) {
    // The single-argument form makes the group premium-only.
    this(heading, true);
  }

  public BasePropertyGroup(String heading, boolean isPremiumOnly) {
    this.isPremiumOnly = isPremiumOnly;
    this.heading = heading;
    descriptionProperty = Optional.absent();
    properties = Lists.newArrayList();
  }

  /**
   * Null sets the description to absent and adds nothing. A non-null property is appended, so
   * setting two in turn keeps both in the list and applies both, though only the last counts as
   * the description.
   */
  public void setDescriptionProperty(Property<EntityT, ?> descriptionProperty) {
    this.descriptionProperty = Optional.fromNullable(descriptionProperty);
    if (descriptionProperty != null) {
      addProperty(descriptionProperty);
    }
  }

  public void addProperty(Property<EntityT, ?> property) {
    this.properties.add(property);
  }

  /**
   * Compares by reference, so a distinct but equal property instance gives false.
   */
  public boolean isDescriptionProperty(Property<EntityT, ?> property) {
    return this.descriptionProperty.isPresent() && this.descriptionProperty.get() == property;
  }

  @Override
  public boolean isPremiumOnly() {
    return this.isPremiumOnly;
  }

  @Override
  public String getHeading() {
    return this.heading;
  }

  @Override
  public Optional<Property<EntityT, ?>> getDescription() {
    return this.descriptionProperty;
  }

  @Override
  public Collection<Property<EntityT, ?>> getProperties() {
    // Returns the group's own list, so a caller that adds to it changes the group.
    return this.properties;
  }

  public void applyToEntity(EntityT entity) {
    for (Property<EntityT, ?> property : this.properties) {
      property.applyTo(entity);
    }
  }
}
