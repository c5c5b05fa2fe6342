package com.torbera.fragment.dialog;

import android.content.Context;
import android.os.Bundle;

import com.torbera.wannasurf.R;

/**
 * Fixes the buttons and title; the dialog takes no extra arguments.
 */
public class ChangePasswordDialogFragment$Builder extends SimpleDialogFragment$Builder {

    public ChangePasswordDialogFragment$Builder(Context context) {
        super(context);

        // Set the dialog widget up
        setNegativeButton(R.string.dialog_cancel_button);
        setPositiveButton(android.R.string.ok);

        setTitle(R.string.dialog_change_password_title);
    }

    @Override
    public final SimpleDialogFragment create() {
        ChangePasswordDialogFragment fragment = ChangePasswordDialogFragment.updateButtonContainer();
        // Calls the superclass directly, which gives the same bundle as the override below.
        fragment.setArguments(super.buildArguments());
        return fragment;
    }

    @Override
    protected final Bundle buildArguments() {
        Bundle args = super.buildArguments();

        return args;
    }
}
