package com.torbera.fragment.logbook;

import com.torbera.adapter.LogCollectionAdapter;
import com.torbera.fragment.CollectionFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding to create instances of LogCollectionFragment. This injects the <code>@Inject</code> fields in
 * LogCollectionFragment as well as any fields and methods from its superclasses.
 */
public final class LogCollectionFragment$$InjectAdapter extends Binding<LogCollectionFragment> implements
        MembersInjector<LogCollectionFragment>, Provider<LogCollectionFragment> {
  /**
   * Both bindings stay null until attach runs, so injectMembers must not be called before linking.
   */
  private Binding<LogCollectionAdapter> adapter;
  private Binding<CollectionFragment> supertype;

  public LogCollectionFragment$$InjectAdapter() {
    // The first key provides whole instances and the second, with the members/ prefix, injects
    // fields only. NOT_SINGLETON means every get() builds a new fragment.
    super("com.torbera.fragment.logbook.LogCollectionFragment", "members/com.torbera.fragment.logbook.LogCollectionFragment", NOT_SINGLETON, LogCollectionFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // The adapter binding is requested with the fragment class as the requester.
    adapter = (Binding<LogCollectionAdapter>) linker.requestBinding("com.torbera.adapter.LogCollectionAdapter", LogCollectionFragment.class, getClass().getClassLoader());
    // The trailing false marks the superclass binding as not strictly required for
    // CollectionFragment.
    supertype = (Binding<CollectionFragment>) linker.requestBinding("members/com.torbera.fragment.CollectionFragment", LogCollectionFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Injects any <code>@Inject</code> annotated fields in the given
   * instance and its supertypes.
   */
  @Override
  public void injectMembers(LogCollectionFragment object) {
    // The adapter is set before superclass injection, so supertype fields are filled last.
    object.adapter = adapter.get();
    supertype.injectMembers(object);
  }

  @Override
  public LogCollectionFragment get() {
    // get() builds through the no-arg constructor, the same one newInstance-style factories use.
    LogCollectionFragment result = new LogCollectionFragment();
    injectMembers(result);
    return result;
  }
}
