package com.torbera.activity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates and injects {@link SpotChooserActivity}. It has no injected fields of its
 * own, so it passes the object on to the WannaActivity members binding.
 */
public final class SpotChooserActivity$$InjectAdapter extends Binding<SpotChooserActivity>
    implements MembersInjector<SpotChooserActivity>, Provider<SpotChooserActivity> {
  private Binding<WannaActivity> supertype;

  public SpotChooserActivity$$InjectAdapter() {
    super("com.torbera.activity.SpotChooserActivity", "members/com.torbera.activity.SpotChooserActivity", false, SpotChooserActivity.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    supertype = (Binding<WannaActivity>) linker.requestBinding("members/com.torbera.activity.WannaActivity", SpotChooserActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public SpotChooserActivity get() {
    SpotChooserActivity result = new SpotChooserActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SpotChooserActivity object) {
    supertype.injectMembers(object);
  }
}
