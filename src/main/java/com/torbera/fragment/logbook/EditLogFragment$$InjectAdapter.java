/*
 * Dagger binding for the edit-log fragment. attach looks up bindings for the API configuration,
 * the account service and the superclass's members. injectMembers then fills the two fields and
 * delegates to the superclass binding. attach must run before injectMembers or get, because the
 * binding fields stay null until it does.
 */
package com.torbera.fragment.logbook;

import com.torbera.api.model.configuration.ApiConfiguration;
import com.torbera.api.service.account.AccountService;
import com.torbera.fragment.WannaFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class EditLogFragment$$InjectAdapter extends Binding<EditLogFragment> implements Provider<EditLogFragment>, MembersInjector<EditLogFragment> {
    private Binding<ApiConfiguration> apiConfiguration;
    private Binding<AccountService> accountService;
    private Binding<WannaFragment> supertype;

    public EditLogFragment$$InjectAdapter() {
        super("com.torbera.fragment.logbook.EditLogFragment", "members/com.torbera.fragment.logbook.EditLogFragment", false, EditLogFragment.class);
    }

    @Override public void attach(Linker linker) {
        apiConfiguration = (Binding<ApiConfiguration>) linker.requestBinding("com.torbera.api.model.configuration.ApiConfiguration", EditLogFragment.class, getClass().getClassLoader());
        accountService = (Binding<AccountService>) linker.requestBinding("com.torbera.api.service.account.AccountService", EditLogFragment.class, getClass().getClassLoader());
        // The "members/" key asks for the superclass's field injection only, not for an instance
        // of it.
        supertype = (Binding<WannaFragment>) linker.requestBinding("members/com.torbera.fragment.WannaFragment", EditLogFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override public void injectMembers(EditLogFragment object) {
        object.apiConfiguration = apiConfiguration.get();
        object.accountService = accountService.get();
        supertype.injectMembers(object);
    }

    /**
     * Builds a new fragment with the no-argument constructor and injects it, so each call returns
     * a separate instance.
     */
    @Override public final EditLogFragment get() {
        EditLogFragment result = new EditLogFragment();
        injectMembers(result);
        return result;
    }
}
