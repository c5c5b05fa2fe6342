/*
 * Lets Dagger's object graph supply WannaApp. attach asks the linker for bindings of four
 * dependencies by key. injectMembers then copies each binding's value into the matching field of a
 * given instance. get builds a fresh instance and injects it, so attach must run before either
 * method.
 */
package com.torbera.app;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;
import com.torbera.api.CredentialsManager;
import com.torbera.api.service.account.AccountService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class WannaApp$$InjectAdapter extends Binding<WannaApp> implements MembersInjector<WannaApp>, Provider<WannaApp> {
  private Binding<AccountService> accountService;
  private Binding<CredentialsManager> credentialsManager;
  private Binding<OkHttpClient> okHttpClient;
  private Binding<Bus> appEventBus;

  public WannaApp$$InjectAdapter() {
    // The first key serves provision and the second serves members injection. false marks the
    // binding as not a singleton, so each get yields a new instance.
    super("com.torbera.app.WannaApp", "members/com.torbera.app.WannaApp", false, WannaApp.class);
  }

  @Override
  public void attach(Linker linker) {
    accountService = (Binding<AccountService>) linker.requestBinding("com.torbera.api.service.account.AccountService", WannaApp.class, getClass().getClassLoader());
    credentialsManager = (Binding<CredentialsManager>) linker.requestBinding("com.torbera.api.CredentialsManager", WannaApp.class, getClass().getClassLoader());
    okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", WannaApp.class, getClass().getClassLoader());
    // The key carries the Named qualifier, so it resolves only to the bus bound under AppEventBus,
    // matching the field's annotation.
    appEventBus = (Binding<Bus>) linker.requestBinding("@javax.inject.Named(value=AppEventBus)/com.squareup.otto.Bus", WannaApp.class, getClass().getClassLoader());
  }

  @Override
  public void injectMembers(WannaApp object) {
    // Values are fetched at injection time. These bindings stay null until attach has run.
    object.accountService = accountService.get();
    object.credentialsManager = credentialsManager.get();
    object.okHttpClient = okHttpClient.get();
    object.appEventBus = appEventBus.get();
  }

  @Override
  public WannaApp get() {
    WannaApp result = new WannaApp();
    injectMembers(result);
    return result;
  }
}
