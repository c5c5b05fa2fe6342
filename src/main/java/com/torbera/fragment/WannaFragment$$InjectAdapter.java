/*
 * Creates WannaFragment instances and fills their application and activity event buses from Dagger
 * bindings. The two Bus bindings are resolved by name in attach, which has to run before
 * injectMembers or get, since both fields stay null until then. Both entry points share
 * injectFields.
 */
package com.torbera.fragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Injection binding for WannaFragment
 *
 */
public final class WannaFragment$$InjectAdapter extends Binding<WannaFragment> implements MembersInjector<WannaFragment>, Provider<WannaFragment> {
  private Binding<Bus> applicationBinding;
  private Binding<Bus> activityBinding;

  public WannaFragment$$InjectAdapter() {
    // Arguments are the provider key, the members key, a false singleton flag and the bound class.
    super("com.torbera.fragment.WannaFragment", "members/com.torbera.fragment.WannaFragment", false, WannaFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    applicationBinding = (Binding<Bus>) linker.requestBinding("@javax.inject.Named(value=AppEventBus)/com.squareup.otto.Bus", WannaFragment.class, getClass().getClassLoader());
    activityBinding = (Binding<Bus>) linker.requestBinding("@javax.inject.Named(value=ActivityEventBus)/com.squareup.otto.Bus", WannaFragment.class, getClass().getClassLoader());
  }

  @Override
  public void injectMembers(WannaFragment object) {
    injectFields(object);
  }

  @Override
  public WannaFragment get() {
    WannaFragment result = new WannaFragment();
    injectFields(result);
    return result;
  }

  private void injectFields(WannaFragment object) {
    object.applicationEventBus = applicationBinding.get();
    object.activityEventBus = activityBinding.get();
  }
}
