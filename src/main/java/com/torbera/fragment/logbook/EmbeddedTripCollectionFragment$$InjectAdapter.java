/*
 * Supplies EmbeddedTripCollectionFragment objects to the graph. It uses the same EmbeddedFragment
 * members binding as the log collection adapter. attach resolves that binding and getDependencies
 * lists it. get builds a fragment with the no-argument constructor and forwards it for injection.
 * Nothing is cached, so every request yields a distinct instance.
 */
package com.torbera.fragment.logbook;

import com.torbera.fragment.EmbeddedFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates and injects {@link EmbeddedTripCollectionFragment}. It has no injected
 * fields of its own, so it passes the object on to the EmbeddedFragment members binding.
 */
public final class EmbeddedTripCollectionFragment$$InjectAdapter extends Binding<EmbeddedTripCollectionFragment>
    implements MembersInjector<EmbeddedTripCollectionFragment>, Provider<EmbeddedTripCollectionFragment> {
  private Binding<EmbeddedFragment> supertype;

  public EmbeddedTripCollectionFragment$$InjectAdapter() {
    super("com.torbera.fragment.logbook.EmbeddedTripCollectionFragment", "members/com.torbera.fragment.logbook.EmbeddedTripCollectionFragment", false, EmbeddedTripCollectionFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The classloader of this adapter is the one used to find the parent's adapter.
    supertype = (Binding<EmbeddedFragment>) linker.requestBinding("members/com.torbera.fragment.EmbeddedFragment", EmbeddedTripCollectionFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public EmbeddedTripCollectionFragment get() {
    EmbeddedTripCollectionFragment result = new EmbeddedTripCollectionFragment();
    // Injection happens here, before the caller sees the object, so the returned fragment already
    // has its inherited fields set.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EmbeddedTripCollectionFragment object) {
    supertype.injectMembers(object);
  }
}
