/*
 * Supplies the eventBus field of an existing ZoneCollectionItem through Dagger. attach asks the
 * Linker for the Bus binding named ActivityEventBus. injectMembers then copies that binding's
 * value into the field, so attach must run before injectMembers.
 */
package com.torbera.widget;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * A {@code Binding<ZoneCollectionItem>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated fields.</ul>
 */
public final class ZoneCollectionItem$$InjectAdapter extends Binding<ZoneCollectionItem> implements MembersInjector<ZoneCollectionItem> {
    private Binding<Bus> busBinding;

    public ZoneCollectionItem$$InjectAdapter() {
        super(null, "members/com.torbera.widget.ZoneCollectionItem", false, ZoneCollectionItem.class);
    }

    @Override
    public final void attach(Linker linker) {
        busBinding = (Binding<Bus>) linker.requestBinding("@javax.inject.Named(value=ActivityEventBus)/com.squareup.otto.Bus", ZoneCollectionItem.class, getClass().getClassLoader());
    }

    @Override
    public final void injectMembers(ZoneCollectionItem object) {
        // If attach has not yet set busBinding, this throws a NullPointerException.
        object.eventBus = busBinding.get();
    }
}
