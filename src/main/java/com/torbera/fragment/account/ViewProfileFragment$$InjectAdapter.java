/*
 * Lets the graph create a ViewProfileFragment and inject the members it inherits from
 * WannaFragment, with no injected fields of its own in between. supertype is null until the linker
 * calls attach, so get and injectMembers must follow it.
 */
package com.torbera.fragment.account;

import com.torbera.fragment.WannaFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates and injects {@link ViewProfileFragment}. It has no injected fields of its
 * own, so it passes the object on to the WannaFragment members binding.
 */
public final class ViewProfileFragment$$InjectAdapter extends Binding<ViewProfileFragment>
    implements MembersInjector<ViewProfileFragment>, Provider<ViewProfileFragment> {
  private Binding<WannaFragment> supertype;

  public ViewProfileFragment$$InjectAdapter() {
    super("com.torbera.fragment.account.ViewProfileFragment", "members/com.torbera.fragment.account.ViewProfileFragment", false, ViewProfileFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The false flag accepts WannaFragment's members binding even if that class declares no
    // injected fields.
    supertype = (Binding<WannaFragment>) linker.requestBinding("members/com.torbera.fragment.WannaFragment", ViewProfileFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only injectMembers uses supertype, hence the members set; the get set stays empty because
    // the constructor takes no arguments.
    injectMembersBindings.add(supertype);
  }

  @Override
  public ViewProfileFragment get() {
    ViewProfileFragment result = new ViewProfileFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ViewProfileFragment object) {
    supertype.injectMembers(object);
  }
}
