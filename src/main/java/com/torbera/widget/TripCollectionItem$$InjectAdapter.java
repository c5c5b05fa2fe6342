package com.torbera.widget;

import dagger.MembersInjector;
import dagger.internal.Binding;

/**
 * Members injector for TripCollectionItem, which has no @Inject fields, and whose superclass
 * FrameLayout is a framework class: there is nothing to inject. It has no no-argument constructor,
 * so there is no provide key.
 */
public final class TripCollectionItem$$InjectAdapter extends Binding<TripCollectionItem> implements MembersInjector<TripCollectionItem> {

  public TripCollectionItem$$InjectAdapter() {
    super(null, "members/com.torbera.widget.TripCollectionItem", false, TripCollectionItem.class);
  }

  @Override
  public void injectMembers(TripCollectionItem object) {
    // No field of its own and no app superclass with injected members.
  }
}
