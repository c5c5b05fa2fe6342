/*
 * Dagger binding that fills ZoneBrowser's event bus. attach requests the bus bound under the
 * ActivityEventBus name, getDependencies reports it for graph checks, and injectMembers copies it
 * into the browser.
 */
package com.torbera.widget;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Members injector that fills ZoneBrowser.eventBus with the activity's event bus.
 */
public final class ZoneBrowser$$InjectAdapter extends Binding<ZoneBrowser> implements MembersInjector<ZoneBrowser> {
    private Binding<Bus> busBinding;

    public ZoneBrowser$$InjectAdapter() {
        // With no provide key, Dagger only injects browsers built elsewhere and never constructs
        // one.
        super(null, "members/com.torbera.widget.ZoneBrowser", false, ZoneBrowser.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void attach(Linker linker) {
        // This key must match the @Named("ActivityEventBus") qualifier on eventBus.
        busBinding = (Binding<Bus>) linker.requestBinding("@javax.inject.Named(value=ActivityEventBus)/com.squareup.otto.Bus", ZoneBrowser.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(busBinding);
    }

    @Override
    public final void injectMembers(ZoneBrowser object) {
        // attach must have run first, or busBinding is still null here.
        object.eventBus = busBinding.get();
    }
}
