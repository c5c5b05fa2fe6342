/*
 * Lets Dagger build and field-inject SpotCollectionFragment. attach asks the linker for bindings
 * of SpotService, SpotCollectionAdapter and the members of CollectionFragment. get creates a
 * fragment with the no-argument constructor and passes it to injectMembers, which fills the two
 * fields and then hands the object to the supertype's members binding. attach must run first,
 * since the binding fields stay null until then.
 */
package com.torbera.fragment.atlas;

import com.torbera.adapter.SpotCollectionAdapter;
import com.torbera.api.service.spot.SpotService;
import com.torbera.fragment.CollectionFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class SpotCollectionFragment$$InjectAdapter extends Binding<SpotCollectionFragment>
        implements Provider<SpotCollectionFragment>,
        MembersInjector<SpotCollectionFragment> {
    private Binding<SpotService> spotServiceBinding;
    private Binding<SpotCollectionAdapter> spotCollectionAdapterBinding;
    private Binding<CollectionFragment> collectionFragmentBinding;

    public SpotCollectionFragment$$InjectAdapter() {
        // The provide key is the class name and the members key adds the members/ prefix; false
        // marks the binding as not a singleton, so each call to get returns a new fragment.
        super("com.torbera.fragment.atlas.SpotCollectionFragment",
              "members/com.torbera.fragment.atlas.SpotCollectionFragment",
              false,
              SpotCollectionFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        spotServiceBinding =
                (Binding<SpotService>) linker.requestBinding("com.torbera.api.service.spot.SpotService",
                                                             SpotCollectionFragment.class,
                                                             getClass().getClassLoader());
        spotCollectionAdapterBinding =
                (Binding<SpotCollectionAdapter>) linker.requestBinding("com.torbera.adapter.SpotCollectionAdapter",
                                                                       SpotCollectionFragment.class,
                                                                       getClass().getClassLoader());
        // Requested by its members key, so only field injection of the supertype is used, not
        // construction.
        collectionFragmentBinding =
                (Binding<CollectionFragment>) linker.requestBinding("members/com.torbera.fragment.CollectionFragment",
                                                                    SpotCollectionFragment.class,
                                                                    getClass().getClassLoader(),
                                                                    false, true);
    }

    @Override
    public SpotCollectionFragment get() {
        SpotCollectionFragment
                result =
                new SpotCollectionFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(SpotCollectionFragment object) {
        object.spotService = spotServiceBinding.get();
        object.spotCollectionAdapter = spotCollectionAdapterBinding.get();
        // Delegating last lets CollectionFragment's own injected fields be set on the same object.
        collectionFragmentBinding.injectMembers(object);
    }
}
