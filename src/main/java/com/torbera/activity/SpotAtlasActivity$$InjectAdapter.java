package com.torbera.activity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates and injects {@link SpotAtlasActivity}. It has no injected fields of its
 * own, so it passes the object on to the WannaActivity members binding.
 */
public final class SpotAtlasActivity$$InjectAdapter extends Binding<SpotAtlasActivity>
    implements MembersInjector<SpotAtlasActivity>, Provider<SpotAtlasActivity> {
  private Binding<WannaActivity> supertype;

  public SpotAtlasActivity$$InjectAdapter() {
    super("com.torbera.activity.SpotAtlasActivity", "members/com.torbera.activity.SpotAtlasActivity", false, SpotAtlasActivity.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    supertype = (Binding<WannaActivity>) linker.requestBinding("members/com.torbera.activity.WannaActivity", SpotAtlasActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public SpotAtlasActivity get() {
    SpotAtlasActivity result = new SpotAtlasActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SpotAtlasActivity object) {
    supertype.injectMembers(object);
  }
}
