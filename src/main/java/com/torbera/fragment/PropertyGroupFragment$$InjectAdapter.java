/*
 * Lets the dependency graph build a PropertyGroupFragment and fill the members it inherits from
 * WannaFragment. attach must run first, because injectMembers and get both go through supertype,
 * which stays null until then.
 */
package com.torbera.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates and injects {@link PropertyGroupFragment}. It has no injected fields of
 * its own, so it passes the object on to the WannaFragment members binding.
 */
public final class PropertyGroupFragment$$InjectAdapter extends Binding<PropertyGroupFragment>
    implements MembersInjector<PropertyGroupFragment>, Provider<PropertyGroupFragment> {
  private Binding<WannaFragment> supertype;

  public PropertyGroupFragment$$InjectAdapter() {
    // The first key lets the graph provide the class itself, and false means a new instance on
    // every get.
    super("com.torbera.fragment.PropertyGroupFragment", "members/com.torbera.fragment.PropertyGroupFragment", false, PropertyGroupFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    supertype = (Binding<WannaFragment>) linker.requestBinding("members/com.torbera.fragment.WannaFragment", PropertyGroupFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed under members bindings, not get bindings, because only injectMembers uses it; the
    // constructor needs nothing from the graph.
    injectMembersBindings.add(supertype);
  }

  @Override
  public PropertyGroupFragment get() {
    PropertyGroupFragment result = new PropertyGroupFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PropertyGroupFragment object) {
    supertype.injectMembers(object);
  }
}
