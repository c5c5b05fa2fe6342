/*
 * Dagger binding that builds and fills a MySpotsActivity. attach resolves the CredentialsManager
 * binding and the members binding of WannaActivity through the linker. injectMembers sets the
 * credentials field and then hands the object to the superclass binding for inherited fields.
 * get() creates a new instance and runs injectMembers on it, so attach must have run before
 * either.
 */
package com.torbera.activity;

/**
 * A java file used to inject all dependencies using dagger.This file
 * is generated at compile time and should not be modified manually.
 */
public final class MySpotsActivity$$InjectAdapter extends dagger.internal.Binding<com.torbera.activity.MySpotsActivity> implements dagger.MembersInjector<com.torbera.activity.MySpotsActivity>, javax.inject.Provider<com.torbera.activity.MySpotsActivity> {
  /**
   * Null until attach runs; injectMembers calls get() on it without a check.
   */
  private dagger.internal.Binding<com.torbera.api.CredentialsManager> credentialsBinding;
  /**
   * Keyed with the members/ prefix, so it injects the fields WannaActivity declares rather than
   * providing an instance.
   */
  private dagger.internal.Binding<com.torbera.activity.WannaActivity> activityBinding;

  public MySpotsActivity$$InjectAdapter() {
    super("com.torbera.activity.MySpotsActivity", "members/com.torbera.activity.MySpotsActivity", false, com.torbera.activity.MySpotsActivity.class);
  }

  /**
   * Used internaly to link bindings/providers together at run
   * time according to their dependency graph.
   */
  @Override public void attach(dagger.internal.Linker linker) {
    credentialsBinding = (dagger.internal.Binding<com.torbera.api.CredentialsManager>) linker.requestBinding("com.torbera.api.CredentialsManager", com.torbera.activity.MySpotsActivity.class, getClass().getClassLoader());
    activityBinding = (dagger.internal.Binding<com.torbera.activity.WannaActivity>) linker.requestBinding("members/com.torbera.activity.WannaActivity", com.torbera.activity.MySpotsActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internaly to create instances of MySpotsActivity properly setup.
   */
  @Override public com.torbera.activity.MySpotsActivity get() {
    com.torbera.activity.MySpotsActivity result = new com.torbera.activity.MySpotsActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Used internaly to inject dependencies in MySpotsActivity.
   */
  @Override public void injectMembers(com.torbera.activity.MySpotsActivity object) {
    // This class's own field is set first, then the inherited fields through the WannaActivity
    // binding.
    object.credentialsManager = credentialsBinding.get();
    activityBinding.injectMembers(object);
  }
}
