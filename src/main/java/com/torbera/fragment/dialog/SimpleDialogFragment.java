/*
 * Shows a dialog with an optional title, up to three text buttons and a content area that
 * subclasses can fill. The Builder collects the texts, and buildArguments packs them into a Bundle
 * under the keys the extra injector reads. When the view is created, the view and extra injectors
 * bind the layout and read those arguments back. updateDialogViews then hides each piece whose
 * text is null or empty. Button clicks are reported as OnDialogButtonClickedEvent through
 * registerActivityEvent.
 */
package com.torbera.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.f2prateek.dart.Dart;
import com.google.common.base.Strings;
import com.torbera.event.OnDialogButtonClickedEvent;
import com.torbera.event.OnDialogButtonClickedEvent.DialogButton;
import com.torbera.fragment.WannaDialogFragment;
import com.torbera.wannasurf.R;

public class SimpleDialogFragment extends WannaDialogFragment {

  protected String title;
  protected String positiveButtonText;
  protected String negativeButtonText;
  protected String neutralButtonText;
  /**
   * Taken from the IsCancelable argument. If that extra is absent, the field stays false, and
   * setCancelable then makes the dialog non-cancelable.
   */
  protected boolean cancelable;

  protected TextView titleView;
  protected Button positiveButton;
  protected Button negativeButton;
  protected Button neutralButton;
  protected ViewGroup titleContainer;
  protected LinearLayout buttonContainer;
  protected ViewGroup contentContainer;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // STYLE_NO_TITLE removes the platform title bar; the layout has its own title view.
    setStyle(STYLE_NO_TITLE, R.style.Theme_TorbeRa_AlertDialog);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View dialog = inflater.inflate(R.layout.fragment_simple_dialog, container, false);
    // The container is looked up directly because the injected contentContainer field is still
    // null at this point.
    onContentContainerCreated((ViewGroup) ButterKnife.findById(dialog, R.id.dialog_content_container));

    // The views must be bound and the arguments read before updateDialogViews runs, because it
    // dereferences the view fields and reads the texts.
    ButterKnife.inject(this, dialog);
    Dart.inject(this, getArguments());
    updateDialogViews();

    // Runs after Dart.inject so it uses the argument value and not the field default.
    setCancelable(cancelable);

    return dialog;
  }

  // Hook for subclasses to fill the content area before the views are injected.
  protected void onContentContainerCreated(ViewGroup contentContainer) {
  }

  public void onPositiveButtonClicked() {
    registerActivityEvent(new OnDialogButtonClickedEvent(
        this, OnDialogButtonClickedEvent.DialogButton.POSITIVE));
  }

  public void onNegativeButtonClicked() {
    registerActivityEvent(new OnDialogButtonClickedEvent(
        this, OnDialogButtonClickedEvent.DialogButton.NEGATIVE));
  }

  protected void updateDialogViews() {
    String title = this.title;
    if (!Strings.isNullOrEmpty(title)) {
      titleView.setText(title);
      titleView.setVisibility(View.VISIBLE);
    } else {
      titleView.setVisibility(View.GONE);
    }

    boolean hasTitle = titleView.getVisibility() == View.VISIBLE;
    titleContainer.setVisibility(hasTitle ? View.VISIBLE : View.GONE);

    String positiveButtonText = this.positiveButtonText;
    if (!Strings.isNullOrEmpty(positiveButtonText)) {
      positiveButton.setText(positiveButtonText);
      positiveButton.setVisibility(View.VISIBLE);
    } else {
      positiveButton.setVisibility(View.GONE);
    }

    // Called after each button so the bar state stays current at every step. The last call, made
    // once all three buttons are set, decides the final state.
    updateButtonContainer();

    String negativeButtonText = this.negativeButtonText;
    if (!Strings.isNullOrEmpty(negativeButtonText)) {
      negativeButton.setText(negativeButtonText);
      negativeButton.setVisibility(View.VISIBLE);
    } else {
      negativeButton.setVisibility(View.GONE);
    }

    updateButtonContainer();

    String neutralButtonText = this.neutralButtonText;
    if (!Strings.isNullOrEmpty(neutralButtonText)) {
      neutralButton.setText(neutralButtonText);
      neutralButton.setVisibility(View.VISIBLE);
    } else {
      neutralButton.setVisibility(View.GONE);
    }

    updateButtonContainer();
  }

  // Hides the button bar when none of the buttons is visible.
  private void updateButtonContainer() {
    // Example: if only the negative text is set, negative is VISIBLE and the bar shows. If all
    // three texts are empty, the bar becomes GONE.
    boolean hasButtons = positiveButton.getVisibility() == View.VISIBLE
        || neutralButton.getVisibility() == View.VISIBLE
        || negativeButton.getVisibility() == View.VISIBLE;
    buttonContainer.setVisibility(hasButtons ? View.VISIBLE : View.GONE);
  }

  public abstract static class Builder<DialogFragmentT extends SimpleDialogFragment> {

    /**
     * Defaults to true, unlike the fragment field, so dialogs built here are cancelable unless a
     * caller sets this to false.
     */
    public boolean cancelable = true;
    private String title;
    private String positiveButtonText;
    private String negativeButtonText;
    private String neutralButtonText;
    protected Context context;

    public Builder(Context context) {
      this.context = context;
    }

    public abstract DialogFragmentT create();

    /**
     * Calls the subclass's create each time, so every show uses a new fragment.
     */
    public final void show(FragmentManager fragmentManager, String tag) {
      create().show(fragmentManager, tag);
    }

    public final Builder setTitle(int titleResId) {
      title = context.getString(titleResId);
      return this;
    }

    public final Builder setPositiveButton(int positiveButtonResId) {
      positiveButtonText = context.getString(positiveButtonResId);
      return this;
    }

    public final Builder setNegativeButton(int negativeButtonResId) {
      negativeButtonText = context.getString(negativeButtonResId);
      return this;
    }

    public final Builder setNeutralButton(int neutralButtonResId) {
      neutralButtonText = context.getString(neutralButtonResId);
      return this;
    }

    private boolean useDefaultCloseButton = true;

    protected Bundle buildArguments() {
      // Example: if only setTitle was called, positive and negative are null, so the positive
      // button gets the close text and the dialog has one button. A neutral text alone does not
      // prevent this. The field itself is overwritten, so later calls keep that text.
      if (useDefaultCloseButton && positiveButtonText == null && negativeButtonText == null) {
        positiveButtonText = context.getString(R.string.dialog_close_button);
      }

      Bundle arguments = new Bundle();
      arguments.putString("Title", title);
      arguments.putString("PositiveButton", positiveButtonText);
      arguments.putString("NegativeButton", negativeButtonText);
      arguments.putString("NeutralButton", neutralButtonText);
      arguments.putBoolean("IsCancelable", cancelable);
      return arguments;
    }
  }
}
