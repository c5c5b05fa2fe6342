/*
 * Dagger members binding for the abstract WannaActivity, requested by the subclass adapters under
 * "members/com.torbera.activity.WannaActivity". It sets the two buses and the credentials manager.
 * There is no provision binding: the class is abstract and only its members are injected.
 */
package com.torbera.activity;

import com.squareup.otto.Bus;
import com.torbera.api.CredentialsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for the {@code @Inject} members of {@link WannaActivity}.
 */
public final class WannaActivity$$InjectAdapter extends Binding<WannaActivity>
    implements MembersInjector<WannaActivity> {
  private Binding<Bus> applicationEventBus;
  private Binding<Bus> activityEventBus;
  private Binding<CredentialsManager> session;

  public WannaActivity$$InjectAdapter() {
    super(null, "members/com.torbera.activity.WannaActivity", false, WannaActivity.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    applicationEventBus = (Binding<Bus>) linker.requestBinding("@javax.inject.Named(value=AppEventBus)/com.squareup.otto.Bus", WannaActivity.class, getClass().getClassLoader());
    activityEventBus = (Binding<Bus>) linker.requestBinding("@javax.inject.Named(value=ActivityEventBus)/com.squareup.otto.Bus", WannaActivity.class, getClass().getClassLoader());
    session = (Binding<CredentialsManager>) linker.requestBinding("com.torbera.api.CredentialsManager", WannaActivity.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(applicationEventBus);
    injectMembersBindings.add(activityEventBus);
    injectMembersBindings.add(session);
  }

  @Override
  public void injectMembers(WannaActivity object) {
    object.applicationEventBus = applicationEventBus.get();
    object.activityEventBus = activityEventBus.get();
    object.session = session.get();
  }
}
