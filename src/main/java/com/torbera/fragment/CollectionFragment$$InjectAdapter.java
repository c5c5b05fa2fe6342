package com.torbera.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for the {@code @Inject} members of the abstract {@link CollectionFragment}. It has no
 * injected fields of its own, so it passes the object on to the WannaFragment members binding.
 * There is no provision binding: the class is abstract and only its members are injected.
 */
public final class CollectionFragment$$InjectAdapter extends Binding<CollectionFragment>
    implements MembersInjector<CollectionFragment> {
  private Binding<WannaFragment> supertype;

  public CollectionFragment$$InjectAdapter() {
    super(null, "members/com.torbera.fragment.CollectionFragment", false, CollectionFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    supertype = (Binding<WannaFragment>) linker.requestBinding("members/com.torbera.fragment.WannaFragment", CollectionFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(CollectionFragment object) {
    supertype.injectMembers(object);
  }
}
