/*
 * Alert dialog that adds one message line to the base dialog. The Builder stores the message under
 * the "Message" argument, the extra injector reads it back into messageText, and updateDialogViews
 * shows or hides the message view from it.
 */
package com.torbera.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.torbera.wannasurf.R;

/**
 * Simple dialog with an optional message text; its arguments come from
 * AlertDialogFragment.Builder.
 */
public class AlertDialogFragment extends SimpleDialogFragment {

    /*
     * Views
     */
    TextView message;

    /**
     * The dialog's message
     */
    String messageText;

    public static AlertDialogFragment updateButtonContainer() {
        return new AlertDialogFragment();
    }

    @Override
    protected final void onContentContainerCreated(ViewGroup contentContainer) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // attachToRoot is true, so the layout's views become children of contentContainer
        // directly.
        inflater.inflate(R.layout.part_dialog_content_alert, contentContainer, true);
    }

    @Override
    protected final void updateDialogViews() {
        super.updateDialogViews();

        // Apply the dialog message
        if (!Strings.isNullOrEmpty(messageText)) {
            // Auto-linking every pattern type makes URLs, emails, phone numbers and map addresses
            // tappable; the mask is set before setText because links are applied when the text is
            // set.
            message.setVisibility(View.VISIBLE);
            message.setAutoLinkMask(Linkify.ALL);
            message.setLinksClickable(true);
            message.setText(messageText);
        } else {
            // A null or empty message collapses the view so it takes no space in the dialog.
            message.setVisibility(View.GONE);
        }
    }

    /* Builder that can be used to create AlertDialogFragments */
    public static class Builder extends SimpleDialogFragment.Builder  {

        public CharSequence message;

        public Builder(Context context) {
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

            // A null message is stored as null, which the injector treats as absent.
            args.putCharSequence("Message", message);

            return args;
        }

        public final Builder setMessage(int message) {
            this.message = context.getText(message);
            return this;
        }
    }
}
