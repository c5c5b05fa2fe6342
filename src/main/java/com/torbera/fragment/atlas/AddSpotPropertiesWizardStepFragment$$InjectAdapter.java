/*
 * Builds AddSpotPropertiesWizardStepFragment instances for the object graph and fills their
 * injected fields. The linker first calls attach to look up the PropertyGroupFragment members
 * binding. After that, get constructs a fragment with the no-argument constructor and hands it to
 * injectMembers, which passes the whole job to that parent binding.
 */
package com.torbera.fragment.atlas;

import com.torbera.fragment.PropertyGroupFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates and injects {@link AddSpotPropertiesWizardStepFragment}. It has no
 * injected fields of its own, so it passes the object on to the PropertyGroupFragment members
 * binding.
 */
public final class AddSpotPropertiesWizardStepFragment$$InjectAdapter extends Binding<AddSpotPropertiesWizardStepFragment>
    implements MembersInjector<AddSpotPropertiesWizardStepFragment>, Provider<AddSpotPropertiesWizardStepFragment> {
  private Binding<PropertyGroupFragment> supertype;

  public AddSpotPropertiesWizardStepFragment$$InjectAdapter() {
    // The false argument marks the binding as unscoped, so each get call returns a new fragment;
    // the second key is the one used when only members injection is requested.
    super("com.torbera.fragment.atlas.AddSpotPropertiesWizardStepFragment", "members/com.torbera.fragment.atlas.AddSpotPropertiesWizardStepFragment", false, AddSpotPropertiesWizardStepFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // This must run before get or injectMembers, because supertype stays null until it does.
    supertype = (Binding<PropertyGroupFragment>) linker.requestBinding("members/com.torbera.fragment.PropertyGroupFragment", AddSpotPropertiesWizardStepFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public AddSpotPropertiesWizardStepFragment get() {
    AddSpotPropertiesWizardStepFragment result = new AddSpotPropertiesWizardStepFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AddSpotPropertiesWizardStepFragment object) {
    supertype.injectMembers(object);
  }
}
