/*
 * Dagger binding that creates StringPickerDialogFragment instances and injects the activity event
 * bus into existing ones. attach must run first to resolve the bus binding named ActivityEventBus.
 * After that, injectMembers and get both assign that bus to the fragment's activityEventBus field.
 */
package com.torbera.fragment.dialog;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class StringPickerDialogFragment$$InjectAdapter extends Binding<StringPickerDialogFragment> implements Provider<StringPickerDialogFragment>, MembersInjector<StringPickerDialogFragment> {
  private Binding<Bus> busBinding;

  public StringPickerDialogFragment$$InjectAdapter() {
    super("com.torbera.fragment.dialog.StringPickerDialogFragment", "members/com.torbera.fragment.dialog.StringPickerDialogFragment", false, StringPickerDialogFragment.class);
  }

  @Override
  public final void attach(Linker linker) {
    // busBinding is null until this runs, so get and injectMembers called earlier would throw
    // NullPointerException.
    busBinding = (Binding<Bus>) linker.requestBinding("@javax.inject.Named(value=ActivityEventBus)/com.squareup.otto.Bus", StringPickerDialogFragment.class, getClass().getClassLoader());
  }

  @Override
  public final void injectMembers(StringPickerDialogFragment object) {
    // The bus is the only injected member, so this is the whole of members injection.
    injectActivityEventBus(object);
  }

  private void injectActivityEventBus(StringPickerDialogFragment object) {
    object.activityEventBus = busBinding.get();
  }

  @Override
  public final StringPickerDialogFragment get() {
    // get() builds a new fragment with the bus injected but no arguments, so onCreateDialog would fail on its
    // required extras until arguments are set.
    StringPickerDialogFragment result = new StringPickerDialogFragment();
    injectActivityEventBus(result);
    return result;
  }

}
