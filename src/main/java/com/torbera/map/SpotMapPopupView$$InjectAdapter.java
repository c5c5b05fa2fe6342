/*
 * Injects the AtlasHelper field of a SpotMapPopupView for Dagger: attach asks the linker for the
 * AtlasHelper binding, and injectMembers copies that binding's current value into the view. attach
 * must run first, since until then the atlasHelper binding field is null.
 */
package com.torbera.map;

import com.torbera.util.AtlasHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class SpotMapPopupView$$InjectAdapter extends Binding<SpotMapPopupView>
        implements MembersInjector<SpotMapPopupView> {
    private Binding<AtlasHelper> atlasHelper;

    public SpotMapPopupView$$InjectAdapter() {
        super(null, "members/com.torbera.map.SpotMapPopupView", false, SpotMapPopupView.class);
    }

    @Override
    public final void attach(Linker linker) {
        atlasHelper = (Binding<AtlasHelper>) linker.requestBinding("com.torbera.util.AtlasHelper",
                SpotMapPopupView.class, getClass().getClassLoader());
    }

    @Override
    public final void injectMembers(SpotMapPopupView object) {
        object.atlasHelper = atlasHelper.get();
    }
}
