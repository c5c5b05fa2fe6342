/*
 * Dagger binding that constructs or injects an AddSpotActivity. It assigns credentialsManager and
 * then passes the same object to the WannaActivity members binding for the inherited fields. Both
 * bindings are looked up in the Linker method, and get or injectMembers(AddSpotActivity) would dereference
 * null fields if called earlier.
 */
package com.torbera.activity;

import com.torbera.api.CredentialsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding for {@code @Injected} members and constructor.
 */
public final class AddSpotActivity$$InjectAdapter extends Binding<AddSpotActivity>
    implements MembersInjector<AddSpotActivity>, Provider<AddSpotActivity> {
  private Binding<CredentialsManager> credentialsManagerBinding;
  private Binding<WannaActivity> wannaActivityBinding;

  /**
   * Creates a binding for {@code @Injected} members and constructor.
   */
  public AddSpotActivity$$InjectAdapter() {
    super("com.torbera.activity.AddSpotActivity",
       "members/com.torbera.activity.AddSpotActivity",
       false,
       AddSpotActivity.class);
  }


  /**
   * Store Dagger's {@link Linker} to create bindings for the members to inject
   */
  @Override
  public void attach(Linker linker) {
        credentialsManagerBinding = (Binding<CredentialsManager>)linker.requestBinding(
        "com.torbera.api.CredentialsManager",
        AddSpotActivity.class,
        getClass().getClassLoader());
        // Keyed with the members/ prefix of the superclass and an extra false argument, unlike the
        // class-name key used for CredentialsManager.
        wannaActivityBinding = (Binding<WannaActivity>)linker.requestBinding(
      "members/com.torbera.activity.WannaActivity", AddSpotActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns a newly injected AddSpotActivity.
   */
  @Override
  public AddSpotActivity get() {
    // Built with the no-argument constructor and then injected through injectMembers(AddSpotActivity).
    AddSpotActivity result = new AddSpotActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Delegates injections to the injection targets's supertype.
   */
  @Override
  public void injectMembers(AddSpotActivity object) {

    object.credentialsManager = credentialsManagerBinding.get();
        // Runs after the subclass field is set, so both levels of the class hierarchy are filled
        // in one call.
        wannaActivityBinding.injectMembers(object);
}
}
