/*
 * Dagger binding that can both construct an AboutActivity and inject an existing one. It sets
 * apiConfiguration itself and then passes the same object to the WannaActivity members binding, so
 * inherited fields are filled as well. Both bindings are resolved only in the Linker method, so
 * that method must run before get or a(AboutActivity) is called.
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
  public void a(Linker linker) {
        apiConfigurationBinding = (Binding<ApiConfiguration>)linker.a(
        "com.torbera.api.model.configuration.ApiConfiguration",
        AboutActivity.class,
        getClass().getClassLoader());
        // This lookup uses the members/ key of the superclass and an extra false argument, unlike
        // the plain class-name lookup above.
        wannaActivityBinding = (Binding<WannaActivity>)linker.a(
      "members/com.torbera.activity.WannaActivity", AboutActivity.class, getClass().getClassLoader(), false);
  }

  /**
   * Returns a newly injected AboutActivity.
   */
  @Override
  public AboutActivity get() {
    // Uses the no-argument constructor, then the same injection path as a(AboutActivity).
    AboutActivity result = new AboutActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void a(AboutActivity object) {
    injectMembers(object);
  }

  /**
   * Delegates injections to the injection targets's supertype.
   */
  private void injectMembers(AboutActivity object) {

    object.apiConfiguration = apiConfigurationBinding.get();
        // The subclass field is set first and the superclass fields afterwards, all on the same
        // object.
        wannaActivityBinding.a(object);
}
}
