package com.torbera.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for the {@code @Inject} members of the abstract {@link EmbeddedFragment}. It has no
 * injected fields of its own, so it passes the object on to the WannaFragment members binding.
 * There is no provision binding: the class is abstract and only its members are injected.
 */
public final class EmbeddedFragment$$InjectAdapter extends Binding<EmbeddedFragment>
    implements MembersInjector<EmbeddedFragment> {
  private Binding<WannaFragment> supertype;

  public EmbeddedFragment$$InjectAdapter() {
    super(null, "members/com.torbera.fragment.EmbeddedFragment", false, EmbeddedFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    supertype = (Binding<WannaFragment>) linker.requestBinding("members/com.torbera.fragment.WannaFragment", EmbeddedFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(EmbeddedFragment object) {
    supertype.injectMembers(object);
  }
}
