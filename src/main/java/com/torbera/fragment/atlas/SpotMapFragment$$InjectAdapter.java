/*
 * Lets a Dagger object graph build and fill SpotMapFragment instances. attach looks up bindings
 * for AtlasHelper, AppPreferences and the WannaFragment members. injectMembers sets the two fields
 * and then passes the object to the WannaFragment binding, and get creates a fragment and injects
 * it this way. attach must therefore run before get or injectMembers.
 */
package com.torbera.fragment.atlas;

import com.torbera.fragment.WannaFragment;
import com.torbera.util.AppPreferences;
import com.torbera.util.AtlasHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class SpotMapFragment$$InjectAdapter extends Binding<SpotMapFragment> implements MembersInjector<SpotMapFragment>, Provider<SpotMapFragment> {
  private Binding<AtlasHelper> atlasHelper;
  private Binding<AppPreferences> appPreferences;
  private Binding<WannaFragment> supertype;

  public SpotMapFragment$$InjectAdapter() {
    // The second key, prefixed members/, names the field-injection binding; false marks the
    // binding as not a singleton.
    super("com.torbera.fragment.atlas.SpotMapFragment", "members/com.torbera.fragment.atlas.SpotMapFragment", false, SpotMapFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    atlasHelper = (Binding<AtlasHelper>) linker.requestBinding("com.torbera.util.AtlasHelper", SpotMapFragment.class, getClass().getClassLoader());
    appPreferences = (Binding<AppPreferences>) linker.requestBinding("com.torbera.util.AppPreferences", SpotMapFragment.class, getClass().getClassLoader());
    // The supertype is requested by its members/ key, so only its field injection is used, never
    // its construction.
    supertype = (Binding<WannaFragment>) linker.requestBinding("members/com.torbera.fragment.WannaFragment", SpotMapFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public SpotMapFragment get() {
    SpotMapFragment result = new SpotMapFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SpotMapFragment object) {
    object.atlasHelper = atlasHelper.get();
    object.appPreferences = appPreferences.get();
    // Superclass fields are filled after this class's own two.
    supertype.injectMembers(object);
  }
}
