/*
 * Supplies ConfirmAddMediaFragment objects for the graph. It resolves the SimpleDialogFragment
 * members binding in attach, reports it as a members dependency, and on get constructs a fragment
 * and forwards it to that binding for field injection.
 */
package com.torbera.fragment.dialog;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates and injects {@link ConfirmAddMediaFragment}. It has no injected fields of
 * its own, so it passes the object on to the SimpleDialogFragment members binding.
 */
public final class ConfirmAddMediaFragment$$InjectAdapter extends Binding<ConfirmAddMediaFragment>
    implements MembersInjector<ConfirmAddMediaFragment>, Provider<ConfirmAddMediaFragment> {
  private Binding<SimpleDialogFragment> supertype;

  public ConfirmAddMediaFragment$$InjectAdapter() {
    super("com.torbera.fragment.dialog.ConfirmAddMediaFragment", "members/com.torbera.fragment.dialog.ConfirmAddMediaFragment", false, ConfirmAddMediaFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // ConfirmAddMediaFragment.class is passed as the requiredBy argument, which the linker names
    // when it reports that this parent binding cannot be resolved.
    supertype = (Binding<SimpleDialogFragment>) linker.requestBinding("members/com.torbera.fragment.dialog.SimpleDialogFragment", ConfirmAddMediaFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public ConfirmAddMediaFragment get() {
    ConfirmAddMediaFragment result = new ConfirmAddMediaFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ConfirmAddMediaFragment object) {
    // Injection is delegated whole; nothing is set at this class level.
    supertype.injectMembers(object);
  }
}
