/*
 * Lets Dagger build CountryExplorerActivity and fill its inherited injected fields by forwarding
 * to the WannaActivity members binding, which sets the application bus, the activity bus and the
 * session. Dagger must link the binding through attach first, because supertype is only resolved
 * there.
 */
package com.torbera.activity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates and injects {@link CountryExplorerActivity}. It has no injected fields of
 * its own, so it passes the object on to the WannaActivity members binding.
 */
public final class CountryExplorerActivity$$InjectAdapter extends Binding<CountryExplorerActivity>
    implements MembersInjector<CountryExplorerActivity>, Provider<CountryExplorerActivity> {
  private Binding<WannaActivity> supertype;

  public CountryExplorerActivity$$InjectAdapter() {
    // Being unscoped (false), the binding returns a fresh activity from every get rather than
    // caching one.
    super("com.torbera.activity.CountryExplorerActivity", "members/com.torbera.activity.CountryExplorerActivity", false, CountryExplorerActivity.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    supertype = (Binding<WannaActivity>) linker.requestBinding("members/com.torbera.activity.WannaActivity", CountryExplorerActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only a members dependency is declared: get needs no provided values, just the inherited
    // fields set through supertype.
    injectMembersBindings.add(supertype);
  }

  @Override
  public CountryExplorerActivity get() {
    CountryExplorerActivity result = new CountryExplorerActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CountryExplorerActivity object) {
    supertype.injectMembers(object);
  }
}
