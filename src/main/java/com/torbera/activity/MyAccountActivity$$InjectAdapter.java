/*
 * A Dagger binding that injects and creates MyAccountActivity. attach must run first, because it
 * fills both binding fields from the linker. injectMembers then sets credentialsManager and passes
 * the object on to WannaActivity's members binding. get builds a new instance with the no-argument
 * constructor and injects it.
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
public final class MyAccountActivity$$InjectAdapter extends Binding<MyAccountActivity>
		implements MembersInjector<MyAccountActivity>, Provider<MyAccountActivity> {
	private Binding<CredentialsManager> credentialsManagerBinding;
	private Binding<WannaActivity> activityBinding;

	public MyAccountActivity$$InjectAdapter() {
		// The provide key is the class name, and the members key adds the "members/" prefix. false
		// marks the binding as not a singleton.
		super("com.torbera.activity.MyAccountActivity", "members/com.torbera.activity.MyAccountActivity",
		      false, MyAccountActivity.class);
	}

	@Override
	public final void attach(final Linker linker) {
		credentialsManagerBinding = (Binding<CredentialsManager>)
		linker.requestBinding("com.torbera.api.CredentialsManager", MyAccountActivity.class, getClass().getClassLoader());
		activityBinding = (Binding<WannaActivity>) linker.requestBinding("members/com.torbera.activity.WannaActivity",
		                                                    MyAccountActivity.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public final void injectMembers(final MyAccountActivity activity) {
		// The subclass field is set first, then the superclass members.
		activity.credentialsManager = credentialsManagerBinding.get();
		activityBinding.injectMembers(activity);
	}

	@Override
	public final MyAccountActivity get() {
		final MyAccountActivity activity = new MyAccountActivity();
		injectMembers(activity);
		return activity;
	}
}
