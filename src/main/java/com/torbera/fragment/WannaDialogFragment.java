package com.torbera.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.squareup.otto.Bus;
import com.torbera.activity.WannaActivity;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Dialog counterpart of WannaFragment with the same result routing to nested children.
 */
public class WannaDialogFragment extends DialogFragment {

    @Inject @Named("AppEventBus") Bus applicationEventBus;  // Bus with application life time
    @Inject @Named("ActivityEventBus") Bus activityEventBus;     // Bus with activity life time

    /**
     * Maps a request code to the index, among the child fragments, of the child that started it,
     * kept in the saved state; a reused code overwrites the earlier entry.
     */
    private Bundle childRequestIndices = new Bundle();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        ((WannaActivity)getActivity()).inject(this);
        if (savedInstanceState != null && savedInstanceState.containsKey("ChildRequestIndices")) {
            childRequestIndices = savedInstanceState.getBundle("ChildRequestIndices");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("ChildRequestIndices", childRequestIndices);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Let the parent remember which child started the request
        if (getParentFragment() instanceof WannaDialogFragment) {
            WannaDialogFragment parient = (WannaDialogFragment) getParentFragment();
            parient.childRequestIndices.putInt(Integer.toString(requestCode), parient.getChildFragmentManager().getFragments().indexOf(this));
            getParentFragment().startActivityForResult(intent, requestCode);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forward the result to the child fragment that started the request
        int requestingIndex = childRequestIndices.getInt(Integer.toString(requestCode), -1);
        boolean processed = false;
        // An index of -1 means no entry.
        if (requestingIndex != -1) {
            // The entry is removed before forwarding so that each result reaches at most one
            // child.
            childRequestIndices.remove(Integer.toString(requestCode));
            List<Fragment> fragments = this.getChildFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment != null && fragments.indexOf(fragment) == requestingIndex) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                        processed = true;
                        break;
                    }
                }
            }
        }
        // Results with no matching child, including those for a child that has since gone, fall
        // back to the default handling.
        if (!processed) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Register an object on the activity bus
    public final void registerActivityEvent(Object object) {
        activityEventBus.post(object);
    }
}
