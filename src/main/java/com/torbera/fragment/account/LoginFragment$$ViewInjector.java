/*
 * Wires the login layout to LoginFragment for ButterKnife. inject finds each view by id in source
 * through the finder and stores the two text fields, the two buttons and the main layout in the
 * fragment's package-private fields. It also makes clicks on the two buttons call the fragment's
 * handlers. reset nulls the same five fields, so the fragment no longer holds those views.
 */
package com.torbera.fragment.account;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.dd.CircularProgressButton;
import com.marvinlabs.widget.floatinglabel.edittext.FloatingLabelEditText;
import com.torbera.wannasurf.R;
import com.torbera.widget.KeyboardVisibilityAwareRelativeLayout;

/**
 * Binds the views and click listeners of
 * {@link com.torbera.fragment.account.LoginFragment LoginFragment}.
 *
 * @see butterknife.ButterKnife
 */
public class LoginFragment$$ViewInjector {

  /**
   * Looks up every bound view in {@code source} and assigns it to {@code fragment}.
   */
  public static void inject(final ButterKnife.Finder finder,
                            final LoginFragment fragment,
                            Object source) {
    fragment.usernameField = (FloatingLabelEditText) finder.findRequiredView(source, R.id.username, "field 'username'");
    fragment.passwordField = (FloatingLabelEditText) finder.findRequiredView(source, R.id.password, "field 'password'");

    // One lookup serves both the field and the click handler, and the description names both, so a
    // missing id is reported for both uses.
    View view = finder.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onLoginButtonClicked'");
    fragment.loginButton = (CircularProgressButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public final void onClick(View v) {
          fragment.onLoginButtonClicked();
        }
      });

    view = finder.findRequiredView(source, R.id.create_account_button, "field 'createAccountButton' and method 'onCreateAccountButtonClicked'");
    fragment.createAccountButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public final void onClick(View v) {
          fragment.onCreateAccountButtonClicked();
        }
      });
    fragment.mainLayout = (KeyboardVisibilityAwareRelativeLayout) finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");

  }

  /**
   * Only the fields are cleared; the listeners attached in inject stay on the views.
   */
  public static void reset(LoginFragment target) {
    target.usernameField = null;
    target.passwordField = null;
    target.loginButton = null;
    target.createAccountButton = null;
    target.mainLayout = null;
  }
}
