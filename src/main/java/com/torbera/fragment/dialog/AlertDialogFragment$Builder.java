package com.torbera.fragment.dialog;

import android.content.Context;
import android.os.Bundle;

/* Builder that can be used to create AlertDialogFragments */
public class AlertDialogFragment$Builder extends SimpleDialogFragment$Builder  {

    /**
     * Stored under the "Message" key, which AlertDialogFragment$$ExtraInjector reads; a null
     * message leaves the dialog without text.
     */
    public CharSequence message;

    public AlertDialogFragment$Builder(Context context) {
        super(context);
    }

    @Override
    public final SimpleDialogFragment create() {
        AlertDialogFragment fragment = AlertDialogFragment.updateButtonContainer();
        fragment.setArguments(buildArguments());
        return fragment;
    }

    @Override
    protected final Bundle buildArguments() {
        Bundle args = super.buildArguments();

        args.putCharSequence("Message", message);

        return args;
    }

    /**
     * Takes a string resource id and resolves it now against the builder's context.
     */
    public final AlertDialogFragment$Builder setMessage(int message) {
        this.message = context.getText(message);
        return this;
    }
}
