/*
 * Android bound service that gives the system the binder of a newly built account authenticator on
 * every bind.
 */
package com.torbera.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticationService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new WannaAccountAuthenticator(this).getIBinder();
    }
}
