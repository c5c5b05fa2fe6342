/*
 * Creates AlertDialogFragment objects and injects them through the SimpleDialogFragment members
 * binding. That binding in turn forwards to WannaDialogFragment, so injection climbs the class
 * chain one adapter at a time.
 */
package com.torbera.fragment.dialog;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates and injects {@link AlertDialogFragment}. It has no injected fields of its
 * own, so it passes the object on to the SimpleDialogFragment members binding.
 */
public final class AlertDialogFragment$$InjectAdapter extends Binding<AlertDialogFragment>
    implements MembersInjector<AlertDialogFragment>, Provider<AlertDialogFragment> {
  private Binding<SimpleDialogFragment> supertype;

  public AlertDialogFragment$$InjectAdapter() {
    super("com.torbera.fragment.dialog.AlertDialogFragment", "members/com.torbera.fragment.dialog.AlertDialogFragment", false, AlertDialogFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The key must match the members key that the SimpleDialogFragment adapter registers; a
    // mismatch makes linking fail for this class.
    supertype = (Binding<SimpleDialogFragment>) linker.requestBinding("members/com.torbera.fragment.dialog.SimpleDialogFragment", AlertDialogFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public AlertDialogFragment get() {
    // The fragment is built before injection, so its constructor runs while every injected field
    // is still unset.
    AlertDialogFragment result = new AlertDialogFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AlertDialogFragment object) {
    supertype.injectMembers(object);
  }
}
