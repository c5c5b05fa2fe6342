package com.torbera.fragment.dialog;

import android.content.Context;
import android.content.Intent;

class ConfirmAddMediaFragment$1 implements Runnable {
    final ConfirmAddMediaFragment fragment;
    final Context context;
    final Intent intent;

    ConfirmAddMediaFragment$1(ConfirmAddMediaFragment fragment, Context context, Intent intent) {
        this.fragment = fragment;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        // Starts the upload service with the application context captured at click time.
        context.startService(intent);
    }
}
