/*
 * Creates SpotBrowserFragment objects and injects them by delegating to the WannaFragment members
 * binding. attach must run first to resolve that binding. After that, get and injectMembers can be
 * called any number of times.
 */
package com.torbera.fragment.atlas;

import com.torbera.fragment.WannaFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates and injects {@link SpotBrowserFragment}. It has no injected fields of its
 * own, so it passes the object on to the WannaFragment members binding.
 */
public final class SpotBrowserFragment$$InjectAdapter extends Binding<SpotBrowserFragment>
    implements MembersInjector<SpotBrowserFragment>, Provider<SpotBrowserFragment> {
  /**
   * This is null until attach runs, and injectMembers dereferences it without a check.
   */
  private Binding<WannaFragment> supertype;

  public SpotBrowserFragment$$InjectAdapter() {
    super("com.torbera.fragment.atlas.SpotBrowserFragment", "members/com.torbera.fragment.atlas.SpotBrowserFragment", false, SpotBrowserFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    supertype = (Binding<WannaFragment>) linker.requestBinding("members/com.torbera.fragment.WannaFragment", SpotBrowserFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The parent goes in the members set, not the get set, because this adapter only asks it to
    // inject fields into an existing object and never asks it to construct one.
    injectMembersBindings.add(supertype);
  }

  @Override
  public SpotBrowserFragment get() {
    SpotBrowserFragment result = new SpotBrowserFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SpotBrowserFragment object) {
    supertype.injectMembers(object);
  }
}
