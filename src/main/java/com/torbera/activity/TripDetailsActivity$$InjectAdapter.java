/*
 * Supplies TripDetailsActivity to the dependency graph. a(Linker) fills the two binding fields by
 * key from the linker. Then get builds an activity and member injection sets apiConfiguration and
 * passes the object on to wannaActivityBinding. a(Linker) must run first, since get and
 * a(TripDetailsActivity) both read the bindings it fills.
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
   * This stays null until a(Linker) runs; calling get or a(TripDetailsActivity) before that throws
   * NullPointerException.
   */
  private Binding<ApiConfiguration> apiConfigurationBinding;
  private Binding<WannaActivity> wannaActivityBinding;

  public TripDetailsActivity$$InjectAdapter() {
    // The "members/" prefixed key is the same form this adapter requests for WannaActivity in
    // a(Linker).
    super("com.torbera.activity.TripDetailsActivity", "members/com.torbera.activity.TripDetailsActivity", false, TripDetailsActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void a(Linker linker) {
    apiConfigurationBinding = (Binding<ApiConfiguration>) linker.a("com.torbera.api.model.configuration.ApiConfiguration", TripDetailsActivity.class, getClass().getClassLoader());
    wannaActivityBinding = (Binding<WannaActivity>) linker.a("members/com.torbera.activity.WannaActivity", TripDetailsActivity.class, getClass().getClassLoader(), false);
  }

  /**
   * Returns an instance of {@link TripDetailsActivity}.
   */
  @Override public TripDetailsActivity get() {
    TripDetailsActivity result = new TripDetailsActivity();
    a(result);
    return result;
  }

  /**
   * Injects all {@link javax.inject.Inject @Inject}-annotated fields of the given argument.
   */
  @Override public void a(TripDetailsActivity object) {
    object.apiConfiguration = apiConfigurationBinding.get();
    // The parent class's members go to wannaActivityBinding only after this class's own field has
    // been set.
    wannaActivityBinding.a(object);
  }
}
