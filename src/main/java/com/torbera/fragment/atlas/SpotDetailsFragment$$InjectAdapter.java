/*
 * Lets Dagger create a SpotDetailsFragment and inject its AtlasHelper and ApiConfiguration fields.
 * attach resolves the bindings and must run before get or injectMembers, which read them. get
 * builds the fragment with its no-argument constructor and injects it; injectMembers sets the two
 * fields and then hands the object to the WannaFragment members binding so that inherited fields
 * are filled too.
 */
package com.torbera.fragment.atlas;

import com.torbera.api.model.configuration.ApiConfiguration;
import com.torbera.fragment.WannaFragment;
import com.torbera.util.AtlasHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding representing an injectable field graph.
 */
public final class SpotDetailsFragment$$InjectAdapter
        extends Binding<com.torbera.fragment.atlas.SpotDetailsFragment>
        implements Provider<com.torbera.fragment.atlas.SpotDetailsFragment>,
        MembersInjector<com.torbera.fragment.atlas.SpotDetailsFragment> {
    /**
     * These are null until attach runs; supertype covers the fields declared on WannaFragment.
     */
    private Binding<AtlasHelper> atlasHelper;
    private Binding<ApiConfiguration> apiConfiguration;
    private Binding<WannaFragment> supertype;

    public SpotDetailsFragment$$InjectAdapter() {
        // The false argument makes this a non-singleton binding, so each get returns a fresh
        // fragment.
        super("com.torbera.fragment.atlas.SpotDetailsFragment", "members/com.torbera.fragment.atlas.SpotDetailsFragment", false, com.torbera.fragment.atlas.SpotDetailsFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        atlasHelper = (Binding<AtlasHelper>) linker.requestBinding("com.torbera.util.AtlasHelper", com.torbera.fragment.atlas.SpotDetailsFragment.class, getClass().getClassLoader());
        apiConfiguration = (Binding<ApiConfiguration>) linker.requestBinding("com.torbera.api.model.configuration.ApiConfiguration", com.torbera.fragment.atlas.SpotDetailsFragment.class, getClass().getClassLoader());
        // The superclass binding is requested as optional and library-scoped, so WannaFragment
        // need not have injected fields.
        supertype = (Binding<WannaFragment>) linker.requestBinding("members/com.torbera.fragment.WannaFragment", com.torbera.fragment.atlas.SpotDetailsFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public com.torbera.fragment.atlas.SpotDetailsFragment get() {
        com.torbera.fragment.atlas.SpotDetailsFragment result = new com.torbera.fragment.atlas.SpotDetailsFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(com.torbera.fragment.atlas.SpotDetailsFragment object) {
        object.atlasHelper = atlasHelper.get();
        object.apiConfiguration = apiConfiguration.get();
        // Runs after the subclass fields are set, so injection finishes with all fields filled.
        supertype.injectMembers(object);
    }

}
