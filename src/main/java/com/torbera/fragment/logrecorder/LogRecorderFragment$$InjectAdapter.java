/*
 * Supplies LogRecorderFragment instances to Dagger and fills their injected fields. attach must
 * run before injectMembers or get, because it resolves the AccountService and SpotService bindings
 * and the WannaFragment members binding. get builds a fragment with its no-argument constructor
 * and then injects it. injectMembers sets the two service fields and then passes the object to the
 * WannaFragment binding for the fields that the superclass declares.
 */
package com.torbera.fragment.logrecorder;

import com.torbera.api.service.account.AccountService;
import com.torbera.api.service.spot.SpotService;
import com.torbera.fragment.WannaFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class LogRecorderFragment$$InjectAdapter extends Binding<LogRecorderFragment> implements MembersInjector<LogRecorderFragment>, Provider<LogRecorderFragment> {
  private Binding<AccountService> accountServiceBinding;
  private Binding<SpotService> spotServiceBinding;
  private Binding<WannaFragment> fragmentBinding;

  public LogRecorderFragment$$InjectAdapter() {
    // The first key provides the fragment and the second injects its members. false marks the
    // binding as not a singleton, so every get call builds a new fragment.
    super("com.torbera.fragment.logrecorder.LogRecorderFragment", "members/com.torbera.fragment.logrecorder.LogRecorderFragment", false, LogRecorderFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    accountServiceBinding = (Binding<AccountService>) linker.requestBinding("com.torbera.api.service.account.AccountService", LogRecorderFragment.class, getClass().getClassLoader());
    spotServiceBinding = (Binding<SpotService>) linker.requestBinding("com.torbera.api.service.spot.SpotService", LogRecorderFragment.class, getClass().getClassLoader());
    // This is a members binding of the superclass rather than a provider. The two flags let the
    // link succeed even if WannaFragment has nothing to inject.
    fragmentBinding = (Binding<WannaFragment>) linker.requestBinding("members/com.torbera.fragment.WannaFragment", LogRecorderFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void injectMembers(LogRecorderFragment object) {
    object.accountService = accountServiceBinding.get();
    object.spotService = spotServiceBinding.get();
    // Runs after the two service fields are set, so superclass injection sees a fragment whose own
    // services are already in place.
    fragmentBinding.injectMembers(object);
  }

  @Override
  public LogRecorderFragment get() {
    LogRecorderFragment result = new LogRecorderFragment();
    injectMembers(result);
    return result;
  }
}
