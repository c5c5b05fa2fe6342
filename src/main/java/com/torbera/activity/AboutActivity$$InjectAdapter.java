/*
 * Dagger binding that can both construct an AboutActivity and inject an existing one. It sets
 * apiConfiguration itself and then passes the same object to the WannaActivity members binding, so
 * inherited fields are filled as well. Both bindings are resolved only in the Linker method, so
 * that method must run before get or injectMembers(AboutActivity) is called.
 */
package com.torbera.activity;

import com.torbera.api.model.configuration.ApiConfiguration;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding for {@code @Injected} members and constructor.
 */
public final class AboutActivity$$InjectAdapter extends Binding<AboutActivity>
    implements MembersInjector<AboutActivity>, Provider<AboutActivity> {
  private Binding<ApiConfiguration> apiConfigurationBinding;
  private Binding<WannaActivity> wannaActivityBinding;

  /**
   * Creates a binding for {@code @Injected} members and constructor.
   */
  public AboutActivity$$InjectAdapter() {
    super("com.torbera.activity.AboutActivity",
       "members/com.torbera.activity.AboutActivity",
       false,
       AboutActivity.class);
  }


  /**
   * Store Dagger's {@link Linker} to create bindings for the members to inject
   */
  @Override
  public void attach(Linker linker) {
        apiConfigurationBinding = (Binding<ApiConfiguration>)linker.requestBinding(
        "com.torbera.api.model.configuration.ApiConfiguration",
        AboutActivity.class,
        getClass().getClassLoader());
        // This lookup uses the members/ key of the superclass and an extra false argument, unlike
        // the plain class-name lookup above.
        wannaActivityBinding = (Binding<WannaActivity>)linker.requestBinding(
      "members/com.torbera.activity.WannaActivity", AboutActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns a newly injected AboutActivity.
   */
  @Override
  public AboutActivity get() {
    // Uses the no-argument constructor, then injects it through injectMembers(AboutActivity).
    AboutActivity result = new AboutActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Delegates injections to the injection targets's supertype.
   */
  @Override
  public void injectMembers(AboutActivity object) {

    object.apiConfiguration = apiConfigurationBinding.get();
        // The subclass field is set first and the superclass fields afterwards, all on the same
        // object.
        wannaActivityBinding.injectMembers(object);
}
}
