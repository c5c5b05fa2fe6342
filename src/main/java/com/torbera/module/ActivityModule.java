package com.torbera.module;

import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;
import com.torbera.activity.WannaActivity;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * This module is always instantiated within an activity.
 * Its dependencies are bound from the activity (like the {@link WannaActivity} context)
 */
public class ActivityModule {

    /**
     * The activity is held for the module's lifetime, so the module must not outlive it.
     */
    Context context;

    public ActivityModule(WannaActivity activity) {
        this.context = activity;
    }

    @Named("ActivityContext")
    public Context provideActivityContext() {
        return context;
    }

    @Singleton
    @Named("ActivityEventBus")
    public Bus provideActivityEventBus() {
          // ThreadEnforcer.b is the enforcer passed to Otto, which decides which threads may post
          // to and register on this bus.
          return new Bus(ThreadEnforcer.b);
    }
}
