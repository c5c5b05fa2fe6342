package com.torbera.fragment.logbook;

import com.torbera.api.service.account.AccountService;
import com.torbera.fragment.WannaFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding to create instances of LogCollectionLoaderFragment. This injects the <code>@Inject</code> fields in
 * LogCollectionLoaderFragment as well as any fields and methods from its
 * superclasses.
 */
public final class LogCollectionLoaderFragment$$InjectAdapter extends Binding<LogCollectionLoaderFragment>
    implements Provider<LogCollectionLoaderFragment>, MembersInjector<LogCollectionLoaderFragment> {
  /**
   * Both bindings stay null until attach links them.
   */
  private Binding<AccountService> accountService;
  private Binding<WannaFragment> supertype;

  public LogCollectionLoaderFragment$$InjectAdapter() {
    // NOT_SINGLETON means each get() builds a new fragment. In practice setRetainInstance is what
    // keeps one alive across rotation.
    super("com.torbera.fragment.logbook.LogCollectionLoaderFragment", "members/com.torbera.fragment.logbook.LogCollectionLoaderFragment", NOT_SINGLETON, LogCollectionLoaderFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // AccountService must be bound in the graph; this request has no optional flag.
    accountService = (Binding<AccountService>) linker.requestBinding("com.torbera.api.service.account.AccountService", LogCollectionLoaderFragment.class, getClass().getClassLoader());
    // false marks the WannaFragment members binding as not strictly required.
    supertype = (Binding<WannaFragment>) linker.requestBinding("members/com.torbera.fragment.WannaFragment", LogCollectionLoaderFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance
   * and its supertypes.
   */
  @Override
  public void injectMembers(LogCollectionLoaderFragment object) {
    // accountService is set before superclass members, so supertype injection can't overwrite it.
    object.accountService = accountService.get();
    supertype.injectMembers(object);
  }

  @Override
  public LogCollectionLoaderFragment get() {
    // Provider path: construct, then fill the fields.
    LogCollectionLoaderFragment result = new LogCollectionLoaderFragment();
    injectMembers(result);
    return result;
  }
}
