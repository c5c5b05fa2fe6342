/*
 * Dagger binding for LogDetailsActivity. Linking with a Linker looks up the binding for
 * ApiConfiguration and the members binding of WannaActivity by their string keys; injection can
 * work only after that step, because both binding fields are null until then. Injecting an
 * instance sets apiConfiguration and then hands the object to the superclass binding. get() builds
 * a new activity and injects it the same way.
 */
package com.torbera.activity;

import com.torbera.api.model.configuration.ApiConfiguration;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Binding that injects the fields of {@link LogDetailsActivity} and delegates to the
 * binding of its superclass.
 */
public final class LogDetailsActivity$$InjectAdapter extends Binding<LogDetailsActivity> implements MembersInjector<LogDetailsActivity>, Provider<LogDetailsActivity> {
  private Binding<ApiConfiguration> apiConfiguration;
  private Binding<WannaActivity> supertype;

  public LogDetailsActivity$$InjectAdapter() {
    // The first key identifies the provided type and the second its members-injection key.
    super("com.torbera.activity.LogDetailsActivity", "members/com.torbera.activity.LogDetailsActivity", false, LogDetailsActivity.class);
  }

  /**
   * Requests the bindings this adapter depends on.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    apiConfiguration = (Binding<ApiConfiguration>) linker.requestBinding("com.torbera.api.model.configuration.ApiConfiguration", LogDetailsActivity.class, getClass().getClassLoader());
    supertype = (Binding<WannaActivity>) linker.requestBinding("members/com.torbera.activity.WannaActivity", LogDetailsActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Injects the annotated fields of the given instance, then those of its superclass.
   */
  @Override
  public void injectMembers(LogDetailsActivity object) {
    object.apiConfiguration = apiConfiguration.get();
    supertype.injectMembers(object);
  }

  /**
   * Creates an instance and injects its members.
   */
  @Override
  public LogDetailsActivity get() {
    LogDetailsActivity result = new LogDetailsActivity();
    injectMembers(result);
    return result;
  }

}
