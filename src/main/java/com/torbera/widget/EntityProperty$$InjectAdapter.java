package com.torbera.widget;

import dagger.MembersInjector;
import dagger.internal.Binding;

/**
 * Members injector for EntityProperty, which has no @Inject fields, and whose superclass
 * LinearLayout is a framework class: there is nothing to inject. It has no no-argument constructor,
 * so there is no provide key.
 */
public final class EntityProperty$$InjectAdapter extends Binding<EntityProperty> implements MembersInjector<EntityProperty> {

  public EntityProperty$$InjectAdapter() {
    super(null, "members/com.torbera.widget.EntityProperty", false, EntityProperty.class);
  }

  @Override
  public void injectMembers(EntityProperty object) {
    // No field of its own and no app superclass with injected members.
  }
}
