/*
 * Lets the graph create an AddSpotGeneralWizardStepFragment and inject the members it inherits
 * from WannaFragment. The linker calls attach to resolve supertype, then getDependencies to check
 * it, before get or injectMembers may run, since both go through that binding.
 */
package com.torbera.fragment.atlas;

import com.torbera.fragment.WannaFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates and injects {@link AddSpotGeneralWizardStepFragment}. It has no injected
 * fields of its own, so it passes the object on to the WannaFragment members binding.
 */
public final class AddSpotGeneralWizardStepFragment$$InjectAdapter extends Binding<AddSpotGeneralWizardStepFragment>
    implements MembersInjector<AddSpotGeneralWizardStepFragment>, Provider<AddSpotGeneralWizardStepFragment> {
  private Binding<WannaFragment> supertype;

  public AddSpotGeneralWizardStepFragment$$InjectAdapter() {
    // Not a singleton: each get builds a separate fragment through the no-argument constructor.
    super("com.torbera.fragment.atlas.AddSpotGeneralWizardStepFragment", "members/com.torbera.fragment.atlas.AddSpotGeneralWizardStepFragment", false, AddSpotGeneralWizardStepFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The false flag lets the WannaFragment members binding resolve even if that class declares no
    // injected fields.
    supertype = (Binding<WannaFragment>) linker.requestBinding("members/com.torbera.fragment.WannaFragment", AddSpotGeneralWizardStepFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public AddSpotGeneralWizardStepFragment get() {
    AddSpotGeneralWizardStepFragment result = new AddSpotGeneralWizardStepFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AddSpotGeneralWizardStepFragment object) {
    // Injection goes straight to WannaFragment's members, whose binding was resolved in attach.
    supertype.injectMembers(object);
  }
}
