/*
 * Creates EmbeddedLogCollectionFragment objects and injects them by delegating to the
 * EmbeddedFragment members binding. attach looks up that binding, and getDependencies reports it
 * to the graph. get constructs a new fragment and injects it before returning. No scope applies,
 * so repeated get calls never share an instance.
 */
package com.torbera.fragment.logbook;

import com.torbera.fragment.EmbeddedFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates and injects {@link EmbeddedLogCollectionFragment}. It has no injected
 * fields of its own, so it passes the object on to the EmbeddedFragment members binding.
 */
public final class EmbeddedLogCollectionFragment$$InjectAdapter extends Binding<EmbeddedLogCollectionFragment>
    implements MembersInjector<EmbeddedLogCollectionFragment>, Provider<EmbeddedLogCollectionFragment> {
  private Binding<EmbeddedFragment> supertype;

  public EmbeddedLogCollectionFragment$$InjectAdapter() {
    super("com.torbera.fragment.logbook.EmbeddedLogCollectionFragment", "members/com.torbera.fragment.logbook.EmbeddedLogCollectionFragment", false, EmbeddedLogCollectionFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The lookup uses the EmbeddedFragment members key, not its provide key, because only field
    // injection is wanted from the parent.
    supertype = (Binding<EmbeddedFragment>) linker.requestBinding("members/com.torbera.fragment.EmbeddedFragment", EmbeddedLogCollectionFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public EmbeddedLogCollectionFragment get() {
    EmbeddedLogCollectionFragment result = new EmbeddedLogCollectionFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EmbeddedLogCollectionFragment object) {
    // This fails with a NullPointerException if attach has not run yet.
    supertype.injectMembers(object);
  }
}
