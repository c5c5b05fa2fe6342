/*
 * Dagger binding that builds CountryCollectionLoaderFragment instances and fills their injected
 * fields. attach must run first, because get and injectMembers both dereference the CountryService
 * and WannaFragment bindings it looks up. Each get call creates a new fragment, since the binding
 * is marked NOT_SINGLETON.
 */
package com.torbera.fragment.atlas;

import com.torbera.api.service.country.CountryService;
import com.torbera.fragment.WannaFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding to inject or provide CountryCollectionLoaderFragments.
 */
public final class CountryCollectionLoaderFragment$$InjectAdapter extends Binding<CountryCollectionLoaderFragment>
        implements Provider<CountryCollectionLoaderFragment>, MembersInjector<CountryCollectionLoaderFragment> {
    private Binding<CountryService> countryService;
    private Binding<WannaFragment> supertype;

    public CountryCollectionLoaderFragment$$InjectAdapter() {
        // The first key names the provided type. The second is the members-injection key under
        // which injectMembers is reached.
        super("com.torbera.fragment.atlas.CountryCollectionLoaderFragment", "members/com.torbera.fragment.atlas.CountryCollectionLoaderFragment", NOT_SINGLETON, CountryCollectionLoaderFragment.class);
    }

    /**
     * Used internally link bindings/providers together at run time according to their dependencies.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        countryService = (Binding<CountryService>) linker.requestBinding("com.torbera.api.service.country.CountryService", CountryCollectionLoaderFragment.class, getClass().getClassLoader());
        // The members/ key asks for WannaFragment's field injection rather than a provider. The
        // first flag is false, so injections are not required and the lookup succeeds even if the
        // superclass declares no injected fields of its own.
        supertype = (Binding<WannaFragment>) linker.requestBinding("members/com.torbera.fragment.WannaFragment", CountryCollectionLoaderFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public CountryCollectionLoaderFragment get() {
        CountryCollectionLoaderFragment result = new CountryCollectionLoaderFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects dependencies into the fields and methods of {@code object}.
     */
    @Override
    public void injectMembers(CountryCollectionLoaderFragment object) {
        // The subclass field is set before the superclass members are injected.
        object.countryService = countryService.get();
        supertype.injectMembers(object);
    }
}
