/*
 * Attaches click listeners for the three identification buttons in the inflated layout
 * (gplus_button, facebook_button and device_button), and each listener calls the fragment's
 * matching handler. No view is stored in a field, which is why reset has nothing to clear.
 * findRequiredView fails on a missing id and uses the given method name in its description.
 */
package com.torbera.fragment.account;

import android.view.View;

import butterknife.ButterKnife;

import com.torbera.wannasurf.R;

/**
 * Binds the click listeners of
 * {@link com.torbera.fragment.account.RegistrationStepIdentificationFragment RegistrationStepIdentificationFragment}.
 *
 * @see butterknife.ButterKnife
 */
public class RegistrationStepIdentificationFragment$$ViewInjector {
    /**
     * Looks up every clickable view in {@code source} and attaches the matching handler
     * of {@code fragment}.
     */
    public static void inject(final ButterKnife.Finder finder,
                              final RegistrationStepIdentificationFragment fragment,
                              Object source) {
        // The View type argument is needed only to call setOnClickListener; no reference to the
        // view is kept after this statement.
        finder.<View>findRequiredView(source, R.id.gplus_button, "method 'onGooglePlusButtonClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override public final void onClick(View v) {
                        fragment.onGooglePlusButtonClicked();
                    }
                });

        finder.<View>findRequiredView(source, R.id.facebook_button, "method 'onFacebookButtonClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override public final void onClick(View v) {
                        fragment.onFacebookButtonClicked();
                    }
                });

        finder.<View>findRequiredView(source, R.id.device_button, "method 'onDeviceButtonClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override public final void onClick(View v) {
                        fragment.onDeviceButtonClicked();
                    }
                });
    }

    /** Nothing to reset: no fields are bound. */
    public static void reset(RegistrationStepIdentificationFragment target) {
    }
}
