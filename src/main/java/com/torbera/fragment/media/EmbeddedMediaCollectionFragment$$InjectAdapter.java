/*
 * Lets Dagger create and fill EmbeddedMediaCollectionFragment instances. attach must run before
 * injectMembers or get, because it looks up the three bindings that injectMembers reads. get
 * builds a fragment with the no-argument constructor and passes it to injectMembers. injectMembers
 * sets the account service and credentials manager fields, then hands the same object to the
 * EmbeddedFragment members binding.
 */
package com.torbera.fragment.media;

import com.torbera.api.CredentialsManager;
import com.torbera.api.service.account.AccountService;
import com.torbera.fragment.EmbeddedFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Performs dependency injection on objects of type {@link EmbeddedMediaCollectionFragment}.
 */
public final class EmbeddedMediaCollectionFragment$$InjectAdapter extends Binding<EmbeddedMediaCollectionFragment>
    implements Provider<EmbeddedMediaCollectionFragment>, MembersInjector<EmbeddedMediaCollectionFragment> {

  private Binding<AccountService> accountServiceBinding;
  private Binding<CredentialsManager> credentialsManagerBinding;
  private Binding<EmbeddedFragment> fragmentBinding;

  public EmbeddedMediaCollectionFragment$$InjectAdapter() {
    // Registers under both the provider key and the members key; the false argument marks the
    // binding as not a singleton, so each get returns a new fragment.
    super("com.torbera.fragment.media.EmbeddedMediaCollectionFragment",
        "members/com.torbera.fragment.media.EmbeddedMediaCollectionFragment", false, EmbeddedMediaCollectionFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    accountServiceBinding = (Binding<AccountService>)linker.requestBinding("com.torbera.api.service.account.AccountService", EmbeddedMediaCollectionFragment.class, getClass().getClassLoader());
    credentialsManagerBinding = (Binding<CredentialsManager>)linker.requestBinding("com.torbera.api.CredentialsManager", EmbeddedMediaCollectionFragment.class, getClass().getClassLoader());
    // The members-only key lets the parent's binding fill its own injected fields on this same
    // object rather than creating an EmbeddedFragment.
    fragmentBinding = (Binding<EmbeddedFragment>)linker.requestBinding("members/com.torbera.fragment.EmbeddedFragment", EmbeddedMediaCollectionFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void injectMembers(EmbeddedMediaCollectionFragment object) {
    object.accountService = accountServiceBinding.get();
    object.credentialsManager = credentialsManagerBinding.get();
    // Parent fields are injected after this class's two fields.
    fragmentBinding.injectMembers(object);
  }

  @Override
  public EmbeddedMediaCollectionFragment get() {
    EmbeddedMediaCollectionFragment result = new EmbeddedMediaCollectionFragment();
    injectMembers(result);
    return result;
  }
}
