/*
 * Otto subscriber that answers a Google+ sign-in request by calling plusClient.a.d() on the
 * registration activity.
 */
package com.torbera.activity;

import com.squareup.otto.Subscribe;
import com.torbera.event.ui.OnRequestGooglePlusSignInEvent;

/*
 * Bus subscriber of the registration screen.
 */

class RegistrationActivity$1 {
    final RegistrationActivity activity;

    RegistrationActivity$1(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Subscribe
    public void onRequestGooglePlusSignIn(final OnRequestGooglePlusSignInEvent event) {
        // d() is called only when plusClient.a.e() is false, so a repeated request does nothing
        // while e() reports true.
        if (!this.activity.plusClient.a.e()) {
            this.activity.plusClient.a.d();
        }
    }
}
