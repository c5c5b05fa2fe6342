/*
 * Dagger members-injection binding for AppMenu. attach resolves the two named Otto buses and the
 * CredentialsManager through the linker, and injectMembers then copies each binding's current
 * value into the matching AppMenu field. attach must run first, because the binding fields stay
 * null until it does.
 */
package com.torbera.widget;

import com.squareup.otto.Bus;
import com.torbera.api.CredentialsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * A binding for {@link com.torbera.widget.AppMenu}'s members.
 */
public final class AppMenu$$InjectAdapter extends Binding<AppMenu>
		implements MembersInjector<AppMenu> {
	private Binding<Bus> activityEventBusBinding;
	private Binding<Bus> appEventBusBinding;
	private Binding<CredentialsManager> credentialsManagerBinding;

	public AppMenu$$InjectAdapter() {
		// No provide key is given, only the members key, and false marks the binding as not a
		// singleton.
		super(null, "members/com.torbera.widget.AppMenu", false, AppMenu.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void attach(Linker linker) {
		// The keys carry the @Named qualifier, so the activity bus and the app bus are looked up
		// as separate bindings even though both are of type Bus.
		activityEventBusBinding =
				(Binding<Bus>) linker.requestBinding("@javax.inject.Named(value=ActivityEventBus)/com.squareup.otto.Bus", AppMenu.class,
				         getClass().getClassLoader());
		appEventBusBinding = (Binding<Bus>) linker.requestBinding("@javax.inject.Named(value=AppEventBus)/com.squareup.otto.Bus", AppMenu.class,
		                              getClass().getClassLoader());
		credentialsManagerBinding = (Binding<CredentialsManager>) linker.requestBinding("com.torbera.api.CredentialsManager", AppMenu.class,
		                                     getClass().getClassLoader());
	}

	@Override
	public final void injectMembers(AppMenu object) {
		object.eventBus = activityEventBusBinding.get();
		object.appEventBus = appEventBusBinding.get();
		object.credentialsManager = credentialsManagerBinding.get();
	}
}
