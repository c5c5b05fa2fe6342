package com.torbera.fragment.dialog;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.torbera.api.model.log.Log;
import com.torbera.api.model.spot.SpotOverview;
import com.torbera.wannasurf.R;

public class ConfirmAddMediaFragment$Builder  extends SimpleDialogFragment$Builder {

    public Uri selectedPicture;
    public SpotOverview relatedSpot;
    public String relatedTimestamp;
    public Log relatedLog;

    public ConfirmAddMediaFragment$Builder(Context context) {
        super(context);

        // Set the dialog widget up
        setNegativeButton(R.string.dialog_cancel_button);
        setPositiveButton(android.R.string.yes);
        setTitle(R.string.media_confirm_upload_dialog_title);
    }

    @Override
    public final SimpleDialogFragment create() {
        return buildFragment();
    }

    public final ConfirmAddMediaFragment buildFragment() {
        ConfirmAddMediaFragment fragment = ConfirmAddMediaFragment.updateButtonContainer();
        fragment.setArguments(buildArguments());
        return fragment;
    }

    @Override
    protected final Bundle buildArguments() {
        Bundle args = super.buildArguments();

        // Default arguments for this dialog
        if (relatedSpot == null && relatedLog != null) {
            relatedSpot = relatedLog.getSpot();
        }
        args.putParcelable("RelatedLog", relatedLog);
        args.putParcelable("RelatedSpot", relatedSpot);
        // The keys must match those read in ConfirmAddMediaFragment$$ExtraInjector; a null picture
        // or timestamp fails there at injection.
        args.putParcelable("SelectedPicture", selectedPicture);
        args.putString("RelatedTimestamp", relatedTimestamp);

        return args;
    }
}
