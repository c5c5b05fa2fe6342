/*
 * Lets the graph create a RegistrationStepIdentificationFragment with its no-argument constructor
 * and inject the members it inherits from WizardFragment. The linker calls attach, which resolves
 * the WizardFragment members binding, then getDependencies to verify it. get and injectMembers
 * both rely on supertype, so they need attach to have run.
 */
package com.torbera.fragment.account;

import com.torbera.fragment.wizard.WizardFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates and injects {@link RegistrationStepIdentificationFragment}. It has no
 * injected fields of its own, so it passes the object on to the WizardFragment members binding.
 */
public final class RegistrationStepIdentificationFragment$$InjectAdapter extends Binding<RegistrationStepIdentificationFragment>
    implements MembersInjector<RegistrationStepIdentificationFragment>, Provider<RegistrationStepIdentificationFragment> {
  private Binding<WizardFragment> supertype;

  public RegistrationStepIdentificationFragment$$InjectAdapter() {
    // Two keys: the first lets the graph provide the fragment itself, the second its members;
    // false makes every get return a new fragment.
    super("com.torbera.fragment.account.RegistrationStepIdentificationFragment", "members/com.torbera.fragment.account.RegistrationStepIdentificationFragment", false, RegistrationStepIdentificationFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    supertype = (Binding<WizardFragment>) linker.requestBinding("members/com.torbera.fragment.wizard.WizardFragment", RegistrationStepIdentificationFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public RegistrationStepIdentificationFragment get() {
    // The object is injected before it is returned, so callers never receive it with its inherited
    // members unset.
    RegistrationStepIdentificationFragment result = new RegistrationStepIdentificationFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RegistrationStepIdentificationFragment object) {
    supertype.injectMembers(object);
  }
}
