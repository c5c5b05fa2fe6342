/*
 * Connects EditTripFragment to Dagger. attach looks up two bindings: one for the account service,
 * and one for the members of WannaFragment, requested through the "members/" key. injectMembers
 * fills the fragment's own accountService field and then hands the same object to that parent
 * binding, so the inherited injected fields are filled too. get builds a fragment with the
 * no-argument constructor and runs the same injection. attach has to run before get or
 * injectMembers, because both binding fields start out null.
 */
package com.torbera.fragment.logbook;

import com.torbera.api.service.account.AccountService;
import com.torbera.fragment.WannaFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@link dagger.MembersInjector} for {@link com.torbera.fragment.logbook.EditTripFragment},
 * which has been injected with {@link javax.inject.Inject @Inject}.
 * This class also provides a {@link javax.inject.Provider} for
 * {@link com.torbera.fragment.logbook.EditTripFragment}.
 */
public final class EditTripFragment$$InjectAdapter extends Binding<EditTripFragment>
    implements MembersInjector<EditTripFragment>, Provider<EditTripFragment> {
  private Binding<AccountService> accountServiceBinding;
  private Binding<WannaFragment> wannaFragmentBinding;

  public EditTripFragment$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so each get call returns a new
    // fragment.
    super("com.torbera.fragment.logbook.EditTripFragment", "members/com.torbera.fragment.logbook.EditTripFragment", false, EditTripFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    accountServiceBinding = (Binding<AccountService>) linker.requestBinding("com.torbera.api.service.account.AccountService", EditTripFragment.class, getClass().getClassLoader());
    // The "members/" key asks for WannaFragment's members injector rather than for a provided
    // instance, and injectMembers uses it to fill the inherited fields.
    wannaFragmentBinding = (Binding<WannaFragment>) linker.requestBinding("members/com.torbera.fragment.WannaFragment", EditTripFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public EditTripFragment get() {
    EditTripFragment result = new EditTripFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EditTripFragment object) {
    // The fragment's own field is filled first, and the parent's fields are filled after it
    // through the linked members binding.
    object.accountService = accountServiceBinding.get();
    wannaFragmentBinding.injectMembers(object);
  }
}
