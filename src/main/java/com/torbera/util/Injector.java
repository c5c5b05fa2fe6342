package com.torbera.util;

import android.content.Context;
import android.content.ContextWrapper;

import com.torbera.activity.WannaActivity;

/**
 * Fills the @Inject fields of objects that Dagger does not create (views, services, dialogs).
 * Inside an activity the activity's graph is used, so the activity bindings (event bus, context)
 * are found too; anywhere else the application graph.
 */
public final class Injector {

    /**
     * Implemented by the Application that owns the application graph.
     */
    public interface InjectableApplication {
        void injectInto(Object object);
    }

    private Injector() {
    }

    public static void inject(Object target, Context context) {
        // Views may hold a wrapper (e.g. a ContextThemeWrapper) around their activity.
        Context base = context;
        while (!(base instanceof WannaActivity) && base instanceof ContextWrapper) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        if (base instanceof WannaActivity) {
            ((WannaActivity) base).inject(target);
        } else {
            ((InjectableApplication) context.getApplicationContext()).injectInto(target);
        }
    }
}
