/*
 * Dagger binding that creates CountryDetailsFragment instances and injects their AtlasHelper field
 * before handing the rest to the WannaFragment members binding. attach has to be called before get
 * or injectMembers, because both read the bindings it stores. get returns a fresh fragment each
 * time because the binding is NOT_SINGLETON.
 */
package com.torbera.fragment.atlas;

import com.torbera.fragment.WannaFragment;
import com.torbera.util.AtlasHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding to inject or provide CountryDetailsFragments.
 */
public final class CountryDetailsFragment$$InjectAdapter extends Binding<CountryDetailsFragment>
        implements Provider<CountryDetailsFragment>, MembersInjector<CountryDetailsFragment> {
    private Binding<AtlasHelper> atlasHelper;
    private Binding<WannaFragment> supertype;

    public CountryDetailsFragment$$InjectAdapter() {
        super("com.torbera.fragment.atlas.CountryDetailsFragment", "members/com.torbera.fragment.atlas.CountryDetailsFragment", NOT_SINGLETON, CountryDetailsFragment.class);
    }

    /**
     * Used internally link bindings/providers together at run time according to their dependencies.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        atlasHelper = (Binding<AtlasHelper>) linker.requestBinding("com.torbera.util.AtlasHelper", CountryDetailsFragment.class, getClass().getClassLoader());
        // Requests WannaFragment's members-injection binding with injections not required, so the
        // superclass step works whether or not it declares injected fields.
        supertype = (Binding<WannaFragment>) linker.requestBinding("members/com.torbera.fragment.WannaFragment", CountryDetailsFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public CountryDetailsFragment get() {
        CountryDetailsFragment result = new CountryDetailsFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects dependencies into the fields and methods of {@code object}.
     */
    @Override
    public void injectMembers(CountryDetailsFragment object) {
        // Resolves AtlasHelper from its binding on every call, then lets the superclass inject its
        // own members.
        object.atlasHelper = atlasHelper.get();
        supertype.injectMembers(object);
    }
}
