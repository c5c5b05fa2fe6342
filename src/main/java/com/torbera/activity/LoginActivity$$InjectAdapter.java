/*
 * Dagger binding for LoginActivity. Linking with a Linker looks up the CredentialsManager binding
 * and the members binding of WannaAccountAuthenticatorActivity by their string keys, and must come
 * before any injection. Injecting an instance assigns credentialsManager and then passes the
 * object to the superclass binding. get() builds a fresh activity and injects it in the same way,
 * so a provided instance can already check login state.
 */
package com.torbera.activity;

import com.torbera.api.CredentialsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Binding that injects the fields of {@link LoginActivity} and delegates to the
 * binding of its superclass.
 */
public final class LoginActivity$$InjectAdapter extends Binding<LoginActivity> implements MembersInjector<LoginActivity>, Provider<LoginActivity> {
  private Binding<CredentialsManager> credentialsManager;
  private Binding<WannaAccountAuthenticatorActivity> supertype;

  public LoginActivity$$InjectAdapter() {
    super("com.torbera.activity.LoginActivity", "members/com.torbera.activity.LoginActivity", false, LoginActivity.class);
  }

  /**
   * Requests the bindings this adapter depends on.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    credentialsManager = (Binding<CredentialsManager>) linker.requestBinding("com.torbera.api.CredentialsManager", LoginActivity.class, getClass().getClassLoader());
    supertype = (Binding<WannaAccountAuthenticatorActivity>) linker.requestBinding("members/com.torbera.activity.WannaAccountAuthenticatorActivity", LoginActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Injects the annotated fields of the given instance, then those of its superclass.
   */
  @Override
  public void injectMembers(LoginActivity object) {
    // Taken from the linked binding, so linking must have run first.
    object.credentialsManager = credentialsManager.get();
    supertype.injectMembers(object);
  }

  /**
   * Creates an instance and injects its members.
   */
  @Override
  public LoginActivity get() {
    LoginActivity result = new LoginActivity();
    injectMembers(result);
    return result;
  }

}
