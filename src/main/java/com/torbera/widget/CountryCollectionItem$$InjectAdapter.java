/*
 * Lets the injector fill the atlasHelper field of an existing CountryCollectionItem; attach must
 * resolve the AtlasHelper binding before injectMembers reads it.
 */
package com.torbera.widget;

import com.torbera.util.AtlasHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class CountryCollectionItem$$InjectAdapter extends Binding<CountryCollectionItem> implements MembersInjector<CountryCollectionItem> {
  private Binding<AtlasHelper> atlasHelperBinding;

  public CountryCollectionItem$$InjectAdapter() {
    // The null provide key means this binding only injects members into instances it is handed and
    // never constructs one, and false marks it as not a singleton.
    super(null, "members/com.torbera.widget.CountryCollectionItem", false, CountryCollectionItem.class);
  }

  @Override
  public final void attach(Linker linker) {
    atlasHelperBinding = (Binding<AtlasHelper>) linker.requestBinding("com.torbera.util.AtlasHelper", CountryCollectionItem.class, getClass().getClassLoader());
  }

  @Override
  public final void injectMembers(CountryCollectionItem object) {
    object.atlasHelper = atlasHelperBinding.get();
  }

}
