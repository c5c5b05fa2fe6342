package com.torbera.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.squareup.otto.Bus;
import com.torbera.activity.WannaActivity;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Base fragment that registers itself with the host activity and gives access to the
 * activity-scoped and application-scoped event buses.
 */
public class WannaFragment extends Fragment
{
    @Inject @Named("AppEventBus") Bus applicationEventBus;  // Bus with application life time
    @Inject @Named("ActivityEventBus") public Bus activityEventBus;     // Bus with activity life time

    /**
     * Key is the request code and value is the requesting child's index among the child fragments,
     * which, unlike its hashCode, stays the same when the fragments are recreated; kept in the saved
     * state. -1 is the lookup default and means absent.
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
        if(getParentFragment() instanceof WannaFragment) {
            WannaFragment parient = (WannaFragment)getParentFragment();
            parient.childRequestIndices.putInt(Integer.toString(requestCode), parient.getChildFragmentManager().getFragments().indexOf(this));
            getParentFragment().startActivityForResult(intent, requestCode);
        }
        else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forward the result to the child fragment that started the request
        int requestingIndex = childRequestIndices.getInt(Integer.toString(requestCode), -1);
        boolean processed = false;
        if(requestingIndex != -1) {
            // Removed first, so a repeated result with the same code falls to super.
            childRequestIndices.remove(Integer.toString(requestCode));
            List<Fragment> fragments = this.getChildFragmentManager().getFragments();
            if(fragments!= null) {
                for (Fragment fragment : fragments) {
                    if (fragment!= null && fragments.indexOf(fragment) == requestingIndex) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                        processed = true;
                        break;
                    }
                }
            }
        }
        if(!processed) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Check of the Activity is ready to handle the fragment steps and display
     * @return True if ready, false otherwise
     */
    public final boolean isHostReady()
    {
        // A detached fragment is never ready; otherwise readiness comes from the host activity.
        return getActivity() == null ? false : ((WannaActivity)getActivity()).hasPremiumAccess();
    }

    /**
     * Posts an event on the activity and application bus
     * @param event
     */
    public final void postEvent(Object event)
    {
        // Posted on the activity bus first, then on the application bus, so a subscriber on both
        // buses receives the event twice.
        activityEventBus.post(event);
        applicationEventBus.post(event);
    }

    /**
     * Unregister an object to the activity and application bus
     *
     * @param subscriber
     */
    public final void unregisterAll(Object subscriber)
    {
        // Must be paired with registerAll; unregistering from a bus the subscriber never joined is
        // left to the bus implementation.
        activityEventBus.unregister(subscriber);
        applicationEventBus.unregister(subscriber);
    }

    /**
     * Posts an event on the activity bus
     * @param event
     */
    public final void postActivityEvent(Object event)
    {
        activityEventBus.post(event);
    }

    /**
     * Unregister an object to the activity bus
     *
     * @param subscriber
     */
    public final void unregisterActivity(Object subscriber)
    {
        activityEventBus.unregister(subscriber);
    }

    /**
     * Register an object to the activity bus
     *
     * @param subscriber
     */
    public final void registerActivity(Object subscriber)
    {
        activityEventBus.register(subscriber);
    }

    /**
     * Register an object to the activity and application bus
     *
     * @param subscriber
     */
    public final void registerAll(Object subscriber)
    {
        activityEventBus.register(subscriber);
        applicationEventBus.register(subscriber);
    }
}
