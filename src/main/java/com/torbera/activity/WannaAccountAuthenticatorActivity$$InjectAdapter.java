/*
 * Dagger members binding for the abstract WannaAccountAuthenticatorActivity, requested by
 * LoginActivity$$InjectAdapter. The class has no injected fields of its own, so it passes the
 * object on to the WannaActivity members binding.
 */
package com.torbera.activity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for the {@code @Inject} members of {@link WannaAccountAuthenticatorActivity}.
 */
public final class WannaAccountAuthenticatorActivity$$InjectAdapter extends Binding<WannaAccountAuthenticatorActivity>
    implements MembersInjector<WannaAccountAuthenticatorActivity> {
  private Binding<WannaActivity> supertype;

  public WannaAccountAuthenticatorActivity$$InjectAdapter() {
    super(null, "members/com.torbera.activity.WannaAccountAuthenticatorActivity", false, WannaAccountAuthenticatorActivity.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    supertype = (Binding<WannaActivity>) linker.requestBinding("members/com.torbera.activity.WannaActivity", WannaAccountAuthenticatorActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(WannaAccountAuthenticatorActivity object) {
    supertype.injectMembers(object);
  }
}
