/*
 * Builds SimpleDialogFragment objects and injects them through the WannaDialogFragment members
 * binding. The AlertDialogFragment and ConfirmAddMediaFragment adapters request this adapter's
 * members key, so their injection passes through this class on the way up.
 */
package com.torbera.fragment.dialog;

import com.torbera.fragment.WannaDialogFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates and injects {@link SimpleDialogFragment}. It has no injected fields of its
 * own, so it passes the object on to the WannaDialogFragment members binding.
 */
public final class SimpleDialogFragment$$InjectAdapter extends Binding<SimpleDialogFragment>
    implements MembersInjector<SimpleDialogFragment>, Provider<SimpleDialogFragment> {
  private Binding<WannaDialogFragment> supertype;

  public SimpleDialogFragment$$InjectAdapter() {
    // Those subclass adapters ask for the members key exactly as written here, so renaming it
    // breaks their linking.
    super("com.torbera.fragment.dialog.SimpleDialogFragment", "members/com.torbera.fragment.dialog.SimpleDialogFragment", false, SimpleDialogFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    supertype = (Binding<WannaDialogFragment>) linker.requestBinding("members/com.torbera.fragment.WannaDialogFragment", SimpleDialogFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public SimpleDialogFragment get() {
    // The instance comes from the plain constructor, and injection is a separate later step on the
    // finished object.
    SimpleDialogFragment result = new SimpleDialogFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SimpleDialogFragment object) {
    supertype.injectMembers(object);
  }
}
