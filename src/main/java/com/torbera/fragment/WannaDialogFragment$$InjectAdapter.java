/*
 * Supplies WannaDialogFragment instances and injects their two event buses through Dagger's
 * binding API. attach must run first: it looks up the buses bound under the names AppEventBus and
 * ActivityEventBus, and both bindings stay null until then. injectMembers fills an existing
 * fragment, while get builds a new one and fills it the same way.
 */
package com.torbera.fragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Injection binding for WannaDialogFragment
 *
 */
public final class WannaDialogFragment$$InjectAdapter extends Binding<WannaDialogFragment> implements MembersInjector<WannaDialogFragment>, Provider<WannaDialogFragment> {
  private Binding<Bus> applicationBinding;
  private Binding<Bus> activityBinding;

  public WannaDialogFragment$$InjectAdapter() {
    // Passes the provider key, the members key, false for the singleton flag, and the class being
    // bound.
    super("com.torbera.fragment.WannaDialogFragment", "members/com.torbera.fragment.WannaDialogFragment", false, WannaDialogFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    applicationBinding = (Binding<Bus>) linker.requestBinding("@javax.inject.Named(value=AppEventBus)/com.squareup.otto.Bus", WannaDialogFragment.class, getClass().getClassLoader());
    activityBinding = (Binding<Bus>) linker.requestBinding("@javax.inject.Named(value=ActivityEventBus)/com.squareup.otto.Bus", WannaDialogFragment.class, getClass().getClassLoader());
  }

  @Override
  public void injectMembers(WannaDialogFragment object) {
    injectFields(object);
  }

  @Override
  public WannaDialogFragment get() {
    WannaDialogFragment result = new WannaDialogFragment();
    injectFields(result);
    return result;
  }

  private void injectFields(WannaDialogFragment object) {
    // Each call to get() on a binding supplies the bus for that field.
    object.applicationEventBus = applicationBinding.get();
    object.activityEventBus = activityBinding.get();
  }
}
