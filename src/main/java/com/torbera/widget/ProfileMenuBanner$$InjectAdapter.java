/*
 * Dagger binding that fills ProfileMenuBanner's three injected fields. attach looks up one binding
 * per field key, getDependencies reports them so the graph can be checked, and injectMembers
 * copies their values into a banner. attach must run before injectMembers, because the binding
 * fields stay null until then.
 */
package com.torbera.widget;

import com.squareup.otto.Bus;
import com.torbera.api.CredentialsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@link com.torbera.widget.ProfileMenuBanner}'s members.
 */
public final class ProfileMenuBanner$$InjectAdapter extends Binding<ProfileMenuBanner>
		implements MembersInjector<ProfileMenuBanner> {
	private Binding<CredentialsManager> credentialsManagerBinding;
	private Binding<Bus> activityEventBusBinding;
	private Binding<Bus> appEventBusBinding;

	public ProfileMenuBanner$$InjectAdapter() {
		// No provide key is given, so Dagger only injects members of a banner the view system has
		// built and never constructs one itself.
		super(null, "members/com.torbera.widget.ProfileMenuBanner", false, ProfileMenuBanner.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void attach(Linker linker) {
		credentialsManagerBinding = (Binding<CredentialsManager>) linker.requestBinding("com.torbera.api.CredentialsManager", ProfileMenuBanner.class,
				getClass().getClassLoader(), false, true);
		// The qualifier in each key must match the @Named value on the field it fills; the two Bus
		// keys differ only in that.
		activityEventBusBinding = (Binding<Bus>) linker.requestBinding("@javax.inject.Named(value=ActivityEventBus)/com.squareup.otto.Bus", ProfileMenuBanner.class,
				getClass().getClassLoader(), false, true);
		appEventBusBinding = (Binding<Bus>) linker.requestBinding("@javax.inject.Named(value=AppEventBus)/com.squareup.otto.Bus", ProfileMenuBanner.class,
				getClass().getClassLoader(), false, true);
	}

	@Override
	public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(credentialsManagerBinding);
		injectMembersBindings.add(activityEventBusBinding);
		injectMembersBindings.add(appEventBusBinding);
	}

	@Override
	public final void injectMembers(ProfileMenuBanner object) {
		object.credentialsManager = credentialsManagerBinding.get();
		// The ActivityEventBus binding goes into the field named eventBus, not into a field named
		// after the activity bus.
		object.eventBus = activityEventBusBinding.get();
		object.appEventBus = appEventBusBinding.get();
	}
}
