package com.torbera.fragment.wizard;

import com.torbera.fragment.WannaFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates and injects {@link WizardFragment}. It has no injected fields of its own,
 * so it passes the object on to the WannaFragment members binding.
 */
public final class WizardFragment$$InjectAdapter extends Binding<WizardFragment>
    implements MembersInjector<WizardFragment>, Provider<WizardFragment> {
  private Binding<WannaFragment> supertype;

  public WizardFragment$$InjectAdapter() {
    super("com.torbera.fragment.wizard.WizardFragment", "members/com.torbera.fragment.wizard.WizardFragment", false, WizardFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    supertype = (Binding<WannaFragment>) linker.requestBinding("members/com.torbera.fragment.WannaFragment", WizardFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public WizardFragment get() {
    WizardFragment result = new WizardFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WizardFragment object) {
    supertype.injectMembers(object);
  }
}
