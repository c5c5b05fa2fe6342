/*
 * Supplies TripDetailsActivity to the dependency graph. attach(Linker) fills the two binding fields by
 * key from the linker. Then get builds an activity and member injection sets apiConfiguration and
 * passes the object on to wannaActivityBinding. attach(Linker) must run first, since get and
 * injectMembers(TripDetailsActivity) both read the bindings it fills.
 */
package com.torbera.activity;

import com.torbera.api.model.configuration.ApiConfiguration;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A manager of fields and methods for {@link TripDetailsActivity}.
 */
public final class TripDetailsActivity$$InjectAdapter extends Binding<TripDetailsActivity> implements Provider<TripDetailsActivity>, MembersInjector<TripDetailsActivity> {
  /**
   * This stays null until attach(Linker) runs; calling get or injectMembers(TripDetailsActivity) before that throws
   * NullPointerException.
   */
  private Binding<ApiConfiguration> apiConfigurationBinding;
  private Binding<WannaActivity> wannaActivityBinding;

  public TripDetailsActivity$$InjectAdapter() {
    // The "members/" prefixed key is the same form this adapter requests for WannaActivity in
    // attach(Linker).
    super("com.torbera.activity.TripDetailsActivity", "members/com.torbera.activity.TripDetailsActivity", false, TripDetailsActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    apiConfigurationBinding = (Binding<ApiConfiguration>) linker.requestBinding("com.torbera.api.model.configuration.ApiConfiguration", TripDetailsActivity.class, getClass().getClassLoader());
    wannaActivityBinding = (Binding<WannaActivity>) linker.requestBinding("members/com.torbera.activity.WannaActivity", TripDetailsActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns an instance of {@link TripDetailsActivity}.
   */
  @Override public TripDetailsActivity get() {
    TripDetailsActivity result = new TripDetailsActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects all {@link javax.inject.Inject @Inject}-annotated fields of the given argument.
   */
  @Override public void injectMembers(TripDetailsActivity object) {
    object.apiConfiguration = apiConfigurationBinding.get();
    // The parent class's members go to wannaActivityBinding only after this class's own field has
    // been set.
    wannaActivityBinding.injectMembers(object);
  }
}
