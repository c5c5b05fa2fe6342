/*
 * Dagger binding that fills SpotCollectionItem's atlasHelper. attach requests the AtlasHelper
 * binding, getDependencies reports it for graph checks, and injectMembers copies its value into
 * the row.
 */
package com.torbera.widget;

import com.torbera.util.AtlasHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Members injector that fills SpotCollectionItem.atlasHelper.
 */
public final class SpotCollectionItem$$InjectAdapter extends Binding<SpotCollectionItem> implements MembersInjector<SpotCollectionItem> {
  private Binding<AtlasHelper> atlasHelperBinding;

  public SpotCollectionItem$$InjectAdapter() {
    // A null provide key means Dagger never constructs rows itself; it only injects rows built
    // elsewhere.
    super(null, "members/com.torbera.widget.SpotCollectionItem", false, SpotCollectionItem.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void attach(Linker linker) {
    atlasHelperBinding = (Binding<AtlasHelper>) linker.requestBinding("com.torbera.util.AtlasHelper", SpotCollectionItem.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(atlasHelperBinding);
  }

  @Override
  public final void injectMembers(SpotCollectionItem object) {
    // attach must have run first, otherwise atlasHelperBinding is still null here.
    object.atlasHelper = atlasHelperBinding.get();
  }
}
