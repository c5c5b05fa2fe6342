/*
 * Supplies EmbeddedMiniMapFragment objects and injects their members by forwarding to the
 * MiniMapFragment members binding. attach resolves that binding and getDependencies reports it to
 * the graph. get then builds a fresh fragment and injects it, in that order.
 */
package com.torbera.fragment.atlas;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates and injects {@link EmbeddedMiniMapFragment}. It has no injected fields of
 * its own, so it passes the object on to the MiniMapFragment members binding.
 */
public final class EmbeddedMiniMapFragment$$InjectAdapter extends Binding<EmbeddedMiniMapFragment>
    implements MembersInjector<EmbeddedMiniMapFragment>, Provider<EmbeddedMiniMapFragment> {
  private Binding<MiniMapFragment> supertype;

  public EmbeddedMiniMapFragment$$InjectAdapter() {
    super("com.torbera.fragment.atlas.EmbeddedMiniMapFragment", "members/com.torbera.fragment.atlas.EmbeddedMiniMapFragment", false, EmbeddedMiniMapFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The last two arguments ask for a binding that need not declare any injectable members and
    // that counts as a library binding, so a parent class with no injected fields is still
    // accepted.
    supertype = (Binding<MiniMapFragment>) linker.requestBinding("members/com.torbera.fragment.atlas.MiniMapFragment", EmbeddedMiniMapFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public EmbeddedMiniMapFragment get() {
    EmbeddedMiniMapFragment result = new EmbeddedMiniMapFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EmbeddedMiniMapFragment object) {
    supertype.injectMembers(object);
  }
}
