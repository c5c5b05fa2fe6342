/*
 * Lets Dagger build RegistrationActivity and fill its inherited members through a two-step chain:
 * this binding forwards to the WannaAccountAuthenticatorActivity members binding, which forwards
 * in turn to the WannaActivity binding that sets the buses and the credentials manager. attach has
 * to run before get or injectMembers so that supertype is resolved.
 */
package com.torbera.activity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates and injects {@link RegistrationActivity}. It has no injected fields of its
 * own, so it passes the object on to the WannaAccountAuthenticatorActivity members binding.
 */
public final class RegistrationActivity$$InjectAdapter extends Binding<RegistrationActivity>
    implements MembersInjector<RegistrationActivity>, Provider<RegistrationActivity> {
  private Binding<WannaAccountAuthenticatorActivity> supertype;

  public RegistrationActivity$$InjectAdapter() {
    // Unscoped (false), so each get returns a new RegistrationActivity.
    super("com.torbera.activity.RegistrationActivity", "members/com.torbera.activity.RegistrationActivity", false, RegistrationActivity.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    supertype = (Binding<WannaAccountAuthenticatorActivity>) linker.requestBinding("members/com.torbera.activity.WannaAccountAuthenticatorActivity", RegistrationActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public RegistrationActivity get() {
    RegistrationActivity result = new RegistrationActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RegistrationActivity object) {
    // Any injected field added to RegistrationActivity itself would need its own binding here,
    // since only the supertype chain is filled.
    supertype.injectMembers(object);
  }
}
