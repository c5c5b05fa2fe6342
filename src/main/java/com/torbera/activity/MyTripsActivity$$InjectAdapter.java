/*
 * Dagger binding for MyTripsActivity. attach looks up the CredentialsManager binding and the
 * WannaActivity members binding through the linker, and injectMembers uses them to set
 * credentialsManager and then the inherited fields. get() makes a new activity and injects it,
 * which works only after attach has filled both bindings.
 */
package com.torbera.activity;

/**
 * A java file used to inject all dependencies using dagger.This file
 * is generated at compile time and should not be modified manually.
 */
public final class MyTripsActivity$$InjectAdapter extends dagger.internal.Binding<com.torbera.activity.MyTripsActivity> implements dagger.MembersInjector<com.torbera.activity.MyTripsActivity>, javax.inject.Provider<com.torbera.activity.MyTripsActivity> {
  /**
   * Stays null until attach runs; injectMembers relies on it without a check.
   */
  private dagger.internal.Binding<com.torbera.api.CredentialsManager> credentialsBinding;
  /**
   * The members/ key makes this the binding that injects fields declared in WannaActivity.
   */
  private dagger.internal.Binding<com.torbera.activity.WannaActivity> activityBinding;

  public MyTripsActivity$$InjectAdapter() {
    super("com.torbera.activity.MyTripsActivity", "members/com.torbera.activity.MyTripsActivity", false, com.torbera.activity.MyTripsActivity.class);
  }

  /**
   * Used internaly to link bindings/providers together at run
   * time according to their dependency graph.
   */
  @Override public void attach(dagger.internal.Linker linker) {
    credentialsBinding = (dagger.internal.Binding<com.torbera.api.CredentialsManager>) linker.requestBinding("com.torbera.api.CredentialsManager", com.torbera.activity.MyTripsActivity.class, getClass().getClassLoader());
    activityBinding = (dagger.internal.Binding<com.torbera.activity.WannaActivity>) linker.requestBinding("members/com.torbera.activity.WannaActivity", com.torbera.activity.MyTripsActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internaly to create instances of MyTripsActivity properly setup.
   */
  @Override public com.torbera.activity.MyTripsActivity get() {
    com.torbera.activity.MyTripsActivity result = new com.torbera.activity.MyTripsActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Used internaly to inject dependencies in MyTripsActivity.
   */
  @Override public void injectMembers(com.torbera.activity.MyTripsActivity object) {
    // The own field goes first, then the superclass binding fills the inherited ones on the same
    // object.
    object.credentialsManager = credentialsBinding.get();
    activityBinding.injectMembers(object);
  }
}
