package com.torbera.fragment.atlas;

import com.torbera.fragment.WannaFragment;
import com.torbera.util.AtlasHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding for {@code MiniMapFragment}
 */
public final class MiniMapFragment$$InjectAdapter extends Binding<MiniMapFragment> implements Provider<MiniMapFragment>, MembersInjector<MiniMapFragment> {
    private Binding<AtlasHelper> atlasHelper;
    private Binding<WannaFragment> supertype;

    /**
     * Creates a new binding to {@code MiniMapFragment}.
     */
    public MiniMapFragment$$InjectAdapter() {
        super("com.torbera.fragment.atlas.MiniMapFragment", "members/com.torbera.fragment.atlas.MiniMapFragment", false, MiniMapFragment.class);
    }

    /**
     * Links {@code Binding}s required by this {@code Binding}.
     */
    @Override public final void attach(Linker linker) {
        // Resolves the AtlasHelper binding used to fill the @Inject field.
        atlasHelper = (Binding<AtlasHelper>) linker.requestBinding("com.torbera.util.AtlasHelper", MiniMapFragment.class, getClass().getClassLoader());
        // Links the WannaFragment members binding so superclass fields are injected too.
        supertype = (Binding<WannaFragment>) linker.requestBinding("members/com.torbera.fragment.WannaFragment", MiniMapFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Returns a {@code MiniMapFragment} instance with its injectable members fulfilled.
     */
    @Override
    public final MiniMapFragment get() {
        MiniMapFragment result = new MiniMapFragment();
        injectFragmentMembers(result);
        return result;
    }

    /**
     * Injects {@code MiniMapFragment}'s injectable members.
     */
    @Override
    public final void injectMembers(MiniMapFragment object) {
        injectFragmentMembers(object);
    }

    private void injectFragmentMembers(MiniMapFragment fragment) {
        fragment.atlasHelper = atlasHelper.get();
        // The subclass field is set first, then the superclass members.
        supertype.injectMembers(fragment);
    }
}
