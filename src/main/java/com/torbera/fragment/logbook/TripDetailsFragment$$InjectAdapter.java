/*
 * Creates TripDetailsFragment objects and injects them through the WannaFragment members binding.
 * attach resolves that binding, getDependencies reports it, and get constructs a fragment and
 * passes it on for injection.
 */
package com.torbera.fragment.logbook;

import com.torbera.fragment.WannaFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates and injects {@link TripDetailsFragment}. It has no injected fields of its
 * own, so it passes the object on to the WannaFragment members binding.
 */
public final class TripDetailsFragment$$InjectAdapter extends Binding<TripDetailsFragment>
    implements MembersInjector<TripDetailsFragment>, Provider<TripDetailsFragment> {
  private Binding<WannaFragment> supertype;

  public TripDetailsFragment$$InjectAdapter() {
    super("com.torbera.fragment.logbook.TripDetailsFragment", "members/com.torbera.fragment.logbook.TripDetailsFragment", false, TripDetailsFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // This requests the same WannaFragment members key that several other fragment adapters in the
    // graph ask for.
    supertype = (Binding<WannaFragment>) linker.requestBinding("members/com.torbera.fragment.WannaFragment", TripDetailsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public TripDetailsFragment get() {
    TripDetailsFragment result = new TripDetailsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TripDetailsFragment object) {
    // Injection is delegated entirely; this level adds no fields of its own.
    supertype.injectMembers(object);
  }
}
