/*
 * Dagger binding that creates CountryDetailsLoaderFragment instances and injects their
 * CountryService before the WannaFragment members. attach must run before get or injectMembers,
 * since both read the bindings it looks up. Because the binding is NOT_SINGLETON, every get call
 * returns a new fragment.
 */
package com.torbera.fragment.atlas;

import com.torbera.api.service.country.CountryService;
import com.torbera.fragment.WannaFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding to inject or provide CountryDetailsLoaderFragments.
 */
public final class CountryDetailsLoaderFragment$$InjectAdapter extends Binding<CountryDetailsLoaderFragment>
        implements Provider<CountryDetailsLoaderFragment>, MembersInjector<CountryDetailsLoaderFragment> {
    private Binding<CountryService> countryService;
    private Binding<WannaFragment> supertype;

    public CountryDetailsLoaderFragment$$InjectAdapter() {
        super("com.torbera.fragment.atlas.CountryDetailsLoaderFragment", "members/com.torbera.fragment.atlas.CountryDetailsLoaderFragment", NOT_SINGLETON, CountryDetailsLoaderFragment.class);
    }

    /**
     * Used internally link bindings/providers together at run time according to their dependencies.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        countryService = (Binding<CountryService>) linker.requestBinding("com.torbera.api.service.country.CountryService", CountryDetailsLoaderFragment.class, getClass().getClassLoader());
        // The members/ key requests only the superclass's field injection. Injections are not
        // required, so this step still succeeds for a superclass without injected fields.
        supertype = (Binding<WannaFragment>) linker.requestBinding("members/com.torbera.fragment.WannaFragment", CountryDetailsLoaderFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public CountryDetailsLoaderFragment get() {
        CountryDetailsLoaderFragment result = new CountryDetailsLoaderFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects dependencies into the fields and methods of {@code object}.
     */
    @Override
    public void injectMembers(CountryDetailsLoaderFragment object) {
        // The service is resolved on each injection, and the superclass members are injected after
        // it.
        object.countryService = countryService.get();
        supertype.injectMembers(object);
    }
}
