/*
 * Lets the dependency graph build a LocationPickerFragment with its no-argument constructor and
 * fill the members it inherits. The linker calls attach to resolve the MiniMapFragment members
 * binding, then reads getDependencies to check the graph. Only after that may get or injectMembers
 * run, because both go through supertype, which stays null until attach sets it. Each get call
 * returns a fresh fragment, since the binding is not a singleton.
 */
package com.torbera.fragment;

import com.torbera.fragment.atlas.MiniMapFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates and injects {@link LocationPickerFragment}. It has no injected fields of
 * its own, so it passes the object on to the MiniMapFragment members binding.
 */
public final class LocationPickerFragment$$InjectAdapter extends Binding<LocationPickerFragment>
    implements MembersInjector<LocationPickerFragment>, Provider<LocationPickerFragment> {
  private Binding<MiniMapFragment> supertype;

  public LocationPickerFragment$$InjectAdapter() {
    super("com.torbera.fragment.LocationPickerFragment", "members/com.torbera.fragment.LocationPickerFragment", false, LocationPickerFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The false flag accepts a supertype binding even when MiniMapFragment declares no injected
    // members of its own.
    supertype = (Binding<MiniMapFragment>) linker.requestBinding("members/com.torbera.fragment.atlas.MiniMapFragment", LocationPickerFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public LocationPickerFragment get() {
    LocationPickerFragment result = new LocationPickerFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LocationPickerFragment object) {
    supertype.injectMembers(object);
  }
}
