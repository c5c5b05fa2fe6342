/*
 * Dagger binding that fills the accountService and applicationEventBus fields of
 * AddSpotPhotoService. attach must run first, because it asks the linker for the two bindings by
 * key, and both get and injectMembers read them. get builds a new service and injects it.
 * injectMembers fills an instance created elsewhere.
 */
package com.torbera.service;

import com.squareup.otto.Bus;
import com.torbera.api.service.account.AccountService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding for class {@link AddSpotPhotoService}.
 */
public final class AddSpotPhotoService$$InjectAdapter extends Binding<AddSpotPhotoService> implements MembersInjector<AddSpotPhotoService>, Provider<AddSpotPhotoService> {
  private Binding<AccountService> accountServiceBinding;
  private Binding<Bus> busBinding;

  public AddSpotPhotoService$$InjectAdapter() {
    // Provide key, members key, false for a non-singleton binding, and the class that requires it.
    super("com.torbera.service.AddSpotPhotoService", "members/com.torbera.service.AddSpotPhotoService", false, AddSpotPhotoService.class);
  }

  /**
   * Requests the bindings for the injected fields.
   */
  @Override
  public void attach(Linker linker) {
    accountServiceBinding = (Binding<AccountService>) linker.requestBinding("com.torbera.api.service.account.AccountService", AddSpotPhotoService.class, getClass().getClassLoader());
    // The key carries the Named qualifier so it resolves to the same bus as the service's
    // @Named("AppEventBus") field.
    busBinding = (Binding<Bus>) linker.requestBinding("@javax.inject.Named(value=AppEventBus)/com.squareup.otto.Bus", AddSpotPhotoService.class, getClass().getClassLoader());
  }

  @Override
  public void injectMembers(AddSpotPhotoService object) {
    injectFields(object);
  }

  @Override
  public AddSpotPhotoService get() {
    AddSpotPhotoService result = new AddSpotPhotoService();
    injectFields(result);
    return result;
  }

  private void injectFields(AddSpotPhotoService object) {
    object.accountService = accountServiceBinding.get();
    object.applicationEventBus = busBinding.get();
  }
}
