/*
 * Lets Dagger build CountryDetailsActivity and fill its injected members by handing the object to
 * the WannaActivity members binding, which sets the two buses and the credentials manager. The
 * linker must call attach before get or injectMembers, since supertype stays null until then and
 * the forward would throw.
 */
package com.torbera.activity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates and injects {@link CountryDetailsActivity}. It has no injected fields of
 * its own, so it passes the object on to the WannaActivity members binding.
 */
public final class CountryDetailsActivity$$InjectAdapter extends Binding<CountryDetailsActivity>
    implements MembersInjector<CountryDetailsActivity>, Provider<CountryDetailsActivity> {
  private Binding<WannaActivity> supertype;

  /**
   * The false flag makes the binding unscoped, so each call to get builds a new activity.
   */
  public CountryDetailsActivity$$InjectAdapter() {
    super("com.torbera.activity.CountryDetailsActivity", "members/com.torbera.activity.CountryDetailsActivity", false, CountryDetailsActivity.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    supertype = (Binding<WannaActivity>) linker.requestBinding("members/com.torbera.activity.WannaActivity", CountryDetailsActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public CountryDetailsActivity get() {
    // The constructor takes no injected arguments; members are filled only after the object
    // exists.
    CountryDetailsActivity result = new CountryDetailsActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CountryDetailsActivity object) {
    supertype.injectMembers(object);
  }
}
