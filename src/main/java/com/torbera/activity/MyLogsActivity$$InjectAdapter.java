/*
 * A Dagger binding that injects and creates MyLogsActivity. attach must run first, because it
 * fills both binding fields from the linker. injectMembers then sets credentialsManager and hands
 * the object to WannaActivity's members binding. get constructs a new instance with the
 * no-argument constructor and injects it.
 */
package com.torbera.activity;

import com.torbera.api.CredentialsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * This class is generated. Do not modify.
 */
public final class MyLogsActivity$$InjectAdapter extends Binding<MyLogsActivity>
		implements MembersInjector<MyLogsActivity>, Provider<MyLogsActivity> {
	private Binding<CredentialsManager> credentialsManagerBinding;
	private Binding<WannaActivity> activityBinding;

	public MyLogsActivity$$InjectAdapter() {
		// The provide key is the class name, and the members key adds the "members/" prefix. false
		// means the binding is not a singleton.
		super("com.torbera.activity.MyLogsActivity", "members/com.torbera.activity.MyLogsActivity",
		      false, MyLogsActivity.class);
	}

	@Override
	public final void attach(final Linker linker) {
		credentialsManagerBinding = (Binding<CredentialsManager>)
		linker.requestBinding("com.torbera.api.CredentialsManager", MyLogsActivity.class, getClass().getClassLoader());
		activityBinding = (Binding<WannaActivity>) linker.requestBinding("members/com.torbera.activity.WannaActivity",
		                                                    MyLogsActivity.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public final void injectMembers(final MyLogsActivity activity) {
		// The own field is set before the superclass members are injected.
		activity.credentialsManager = credentialsManagerBinding.get();
		activityBinding.injectMembers(activity);
	}

	@Override
	public final MyLogsActivity get() {
		final MyLogsActivity activity = new MyLogsActivity();
		injectMembers(activity);
		return activity;
	}
}
