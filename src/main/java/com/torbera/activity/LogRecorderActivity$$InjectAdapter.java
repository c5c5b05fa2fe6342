/*
 * Dagger binding for LogRecorderActivity. Linking with a Linker looks up the CredentialsManager
 * binding and the members binding of WannaActivity by their string keys, and this must happen
 * before any injection. Injecting an instance assigns credentialsManager and then hands the object
 * to the superclass binding for its own fields. get() builds a new activity and injects it, so a
 * provided instance already holds its credentials manager.
 */
package com.torbera.activity;

import com.torbera.api.CredentialsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Binding that injects the fields of {@link LogRecorderActivity} and delegates to the
 * binding of its superclass.
 */
public final class LogRecorderActivity$$InjectAdapter extends Binding<LogRecorderActivity> implements MembersInjector<LogRecorderActivity>, Provider<LogRecorderActivity> {
  private Binding<CredentialsManager> credentialsManager;
  private Binding<WannaActivity> supertype;

  public LogRecorderActivity$$InjectAdapter() {
    super("com.torbera.activity.LogRecorderActivity", "members/com.torbera.activity.LogRecorderActivity", false, LogRecorderActivity.class);
  }

  /**
   * Requests the bindings this adapter depends on.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    credentialsManager = (Binding<CredentialsManager>) linker.requestBinding("com.torbera.api.CredentialsManager", LogRecorderActivity.class, getClass().getClassLoader());
    supertype = (Binding<WannaActivity>) linker.requestBinding("members/com.torbera.activity.WannaActivity", LogRecorderActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Injects the annotated fields of the given instance, then those of its superclass.
   */
  @Override
  public void injectMembers(LogRecorderActivity object) {
    // Taken from the linked binding; this fails if linking has not run first.
    object.credentialsManager = credentialsManager.get();
    supertype.injectMembers(object);
  }

  /**
   * Creates an instance and injects its members.
   */
  @Override
  public LogRecorderActivity get() {
    LogRecorderActivity result = new LogRecorderActivity();
    injectMembers(result);
    return result;
  }

}
