package com.torbera.activity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates and injects {@link ZoneSpotsActivity}. It has no injected fields of its
 * own, so it passes the object on to the WannaActivity members binding.
 */
public final class ZoneSpotsActivity$$InjectAdapter extends Binding<ZoneSpotsActivity>
    implements MembersInjector<ZoneSpotsActivity>, Provider<ZoneSpotsActivity> {
  private Binding<WannaActivity> supertype;

  public ZoneSpotsActivity$$InjectAdapter() {
    super("com.torbera.activity.ZoneSpotsActivity", "members/com.torbera.activity.ZoneSpotsActivity", false, ZoneSpotsActivity.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    supertype = (Binding<WannaActivity>) linker.requestBinding("members/com.torbera.activity.WannaActivity", ZoneSpotsActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public ZoneSpotsActivity get() {
    ZoneSpotsActivity result = new ZoneSpotsActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ZoneSpotsActivity object) {
    supertype.injectMembers(object);
  }
}
