/*
 * Wires the inflated account-step layout to RegistrationStepAccountFragment. ButterKnife.inject in
 * onCreateView lands in inject, which looks up the two text fields and the create-account button
 * and hooks the button's taps to onCreateAccountButtonClicked. reset clears the three fields
 * again.
 */
package com.torbera.fragment.account;

import android.view.View;

import butterknife.ButterKnife;

import com.dd.CircularProgressButton;
import com.marvinlabs.widget.floatinglabel.edittext.FloatingLabelEditText;
import com.torbera.wannasurf.R;

/**
 * Binds the views and click listener of
 * {@link com.torbera.fragment.account.RegistrationStepAccountFragment RegistrationStepAccountFragment}.
 *
 * @see butterknife.ButterKnife
 */
public class RegistrationStepAccountFragment$$ViewInjector {

  public static void inject(final ButterKnife.Finder finder,
                            final RegistrationStepAccountFragment target,
                            Object source) {
    // findRequiredView throws if the id is absent from source, naming the field in its message.
    target.usernameField = (FloatingLabelEditText) finder.findRequiredView(source, R.id.username, "field 'usernameField'");
    target.passwordField = (FloatingLabelEditText) finder.findRequiredView(source, R.id.password, "field 'passwordField'");

    // One lookup serves both the button field and its click listener.
    View view = finder.findRequiredView(source, R.id.create_account_button, "field 'createAccountButton' and method 'onCreateAccountButtonClicked'");
    target.createAccountButton = (CircularProgressButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public final void onClick(View v) {
          target.onCreateAccountButtonClicked();
        }
      });
  }

  public static void reset(RegistrationStepAccountFragment target) {
    target.usernameField = null;
    target.passwordField = null;
    target.createAccountButton = null;
  }
}
