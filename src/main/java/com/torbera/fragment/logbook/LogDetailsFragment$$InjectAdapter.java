package com.torbera.fragment.logbook;

import com.torbera.api.model.configuration.ApiConfiguration;
import com.torbera.fragment.WannaFragment;
import com.torbera.util.AtlasHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding to create instances of LogDetailsFragment. This injects the <code>@Inject</code> fields in
 * LogDetailsFragment as well as any fields and methods from its
 * superclasses.
 */
public final class LogDetailsFragment$$InjectAdapter extends Binding<LogDetailsFragment>
    implements Provider<LogDetailsFragment>, MembersInjector<LogDetailsFragment> {
  /**
   * All three bindings stay null until attach runs.
   */
  private Binding<ApiConfiguration> apiConfiguration;
  private Binding<AtlasHelper> atlasHelper;
  private Binding<WannaFragment> supertype;

  public LogDetailsFragment$$InjectAdapter() {
    // NOT_SINGLETON: each get() returns a fresh instance. The members/ key serves field injection
    // only.
    super("com.torbera.fragment.logbook.LogDetailsFragment", "members/com.torbera.fragment.logbook.LogDetailsFragment", NOT_SINGLETON, LogDetailsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // ApiConfiguration and AtlasHelper are both required bindings in the graph.
    apiConfiguration = (Binding<ApiConfiguration>) linker.requestBinding("com.torbera.api.model.configuration.ApiConfiguration", LogDetailsFragment.class, getClass().getClassLoader());
    atlasHelper = (Binding<AtlasHelper>) linker.requestBinding("com.torbera.util.AtlasHelper", LogDetailsFragment.class, getClass().getClassLoader());
    // false marks the WannaFragment members binding as not strictly required.
    supertype = (Binding<WannaFragment>) linker.requestBinding("members/com.torbera.fragment.WannaFragment", LogDetailsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance
   * and its supertypes.
   */
  @Override
  public void injectMembers(LogDetailsFragment object) {
    // Own fields are set before superclass fields.
    object.apiConfiguration = apiConfiguration.get();
    object.atlasHelper = atlasHelper.get();
    supertype.injectMembers(object);
  }

  @Override
  public LogDetailsFragment get() {
    // Construct, then inject. The "Log" argument is still missing here until setArguments is
    // called.
    LogDetailsFragment result = new LogDetailsFragment();
    injectMembers(result);
    return result;
  }
}
