/*
 * Supplies Dagger with a way to build a SpotCollectionLoaderFragment and fill its three service
 * fields. attach must run first, because it resolves the bindings that get and injectMembers read;
 * calling either earlier dereferences null bindings. get builds the fragment with its no-argument
 * constructor and hands it to injectMembers. injectMembers sets this class's fields and then
 * passes the same object to the WannaFragment members binding, so the superclass's injected fields
 * are filled as well.
 */
package com.torbera.fragment.atlas;

import com.torbera.api.CredentialsManager;
import com.torbera.api.service.account.AccountService;
import com.torbera.api.service.spot.SpotService;
import com.torbera.fragment.WannaFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding representing an injectable field graph.
 */
public final class SpotCollectionLoaderFragment$$InjectAdapter
        extends Binding<com.torbera.fragment.atlas.SpotCollectionLoaderFragment>
        implements Provider<com.torbera.fragment.atlas.SpotCollectionLoaderFragment>,
        MembersInjector<com.torbera.fragment.atlas.SpotCollectionLoaderFragment> {
    /**
     * Each field holds a resolved binding and stays null until attach runs; supertype injects the
     * fields declared on WannaFragment.
     */
    private Binding<SpotService> spotService;
    private Binding<AccountService> accountService;
    private Binding<CredentialsManager> credentialsManager;
    private Binding<WannaFragment> supertype;

    public SpotCollectionLoaderFragment$$InjectAdapter() {
        // The fragment is registered under its class name as the provide key and under the
        // "members/" key for field injection; the false argument marks it as not a singleton, so
        // each get call yields a new instance.
        super("com.torbera.fragment.atlas.SpotCollectionLoaderFragment", "members/com.torbera.fragment.atlas.SpotCollectionLoaderFragment", false, com.torbera.fragment.atlas.SpotCollectionLoaderFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        spotService = (Binding<SpotService>) linker.requestBinding("com.torbera.api.service.spot.SpotService", com.torbera.fragment.atlas.SpotCollectionLoaderFragment.class, getClass().getClassLoader());
        accountService = (Binding<AccountService>) linker.requestBinding("com.torbera.api.service.account.AccountService", com.torbera.fragment.atlas.SpotCollectionLoaderFragment.class, getClass().getClassLoader());
        credentialsManager = (Binding<CredentialsManager>) linker.requestBinding("com.torbera.api.CredentialsManager", com.torbera.fragment.atlas.SpotCollectionLoaderFragment.class, getClass().getClassLoader());
        // The two extra flags make the superclass binding optional and library-scoped, so
        // WannaFragment need not declare injected fields of its own.
        supertype = (Binding<WannaFragment>) linker.requestBinding("members/com.torbera.fragment.WannaFragment", com.torbera.fragment.atlas.SpotCollectionLoaderFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public com.torbera.fragment.atlas.SpotCollectionLoaderFragment get() {
        com.torbera.fragment.atlas.SpotCollectionLoaderFragment result = new com.torbera.fragment.atlas.SpotCollectionLoaderFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(com.torbera.fragment.atlas.SpotCollectionLoaderFragment object) {
        // Each get call on a binding asks Dagger for the current instance of that service.
        object.spotService = spotService.get();
        object.accountService = accountService.get();
        object.credentialsManager = credentialsManager.get();
        // Runs after the subclass fields are set, so every field declared in the class hierarchy
        // is filled by the time injection returns.
        supertype.injectMembers(object);
    }

}
