package com.torbera.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.torbera.wannasurf.R;

/**
 * Builds a SimpleDialogFragment subclass. The subclass supplies create(), which is expected to
 * pass buildArguments() as the fragment's arguments.
 */
public abstract class SimpleDialogFragment$Builder<DialogFragmentT extends SimpleDialogFragment> {

    /**
     * Cancelable by default; a dialog must clear this explicitly to block dismissal.
     */
    public boolean cancelable = true;
    private String title;
    private String positiveButtonText;
    private String negativeButtonText;
    private String neutralButtonText;
    protected Context context;

    public SimpleDialogFragment$Builder(Context context) {
      this.context = context;
    }

    public abstract DialogFragmentT create();

    /**
     * Builds a new fragment each time it is called, so calling it twice shows two dialogs.
     */
    public final void show(FragmentManager fragmentManager, String tag) {
      create().show(fragmentManager, tag);
    }

    /**
     * Each setter resolves its string at once through the builder's context.
     */
    public final SimpleDialogFragment$Builder setTitle(int titleResId) {
      title = context.getString(titleResId);
      return this;
    }

    public final SimpleDialogFragment$Builder setPositiveButton(int positiveButtonResId) {
      positiveButtonText = context.getString(positiveButtonResId);
      return this;
    }

    public final SimpleDialogFragment$Builder setNegativeButton(int negativeButtonResId) {
      negativeButtonText = context.getString(negativeButtonResId);
      return this;
    }

    public final SimpleDialogFragment$Builder setNeutralButton(int neutralButtonResId) {
      neutralButtonText = context.getString(neutralButtonResId);
      return this;
    }

    private boolean useDefaultCloseButton = true;

    protected Bundle buildArguments() {
      // A dialog with neither a positive nor a negative button gets a "close" positive button, so
      // the user always has a way out.
      if (useDefaultCloseButton && positiveButtonText == null && negativeButtonText == null) {
        // This also changes the builder's own field, so later builds see the default text as if it
        // had been set.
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
