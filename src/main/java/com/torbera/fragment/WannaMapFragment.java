/*
 * Wraps the Play services map fragment so that a single listener receives the GoogleMap when the
 * view is created and again on each resume. A listener must be set before onCreateView to get the
 * first call; one set later is first notified on the next resume.
 */
package com.torbera.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

/**
 * Convenience subclass of
 * {@link com.google.android.gms.maps.SupportMapFragment} which notifies a listener of the
 * {@link com.google.android.gms.maps.GoogleMap} once the view is created and again on resume.
 *
 */
public class WannaMapFragment extends SupportMapFragment{

    protected MapFragmentListener listener;

    public static WannaMapFragment newInstance() {
        return (new WannaMapFragment());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(layoutInflater, container, savedInstanceState);
        if(listener != null) {
            // getMap() is passed here without a check, so the listener may receive null, whereas
            // onResume only calls it with a non-null map.
            listener.onMapReady(getMap());
        }
        return view;
    }


    @Override
    public void onResume()
    {
        super.onResume();
        if(listener != null && getMap() != null) {
            listener.onMapReady(getMap());
        }
    }

    public final void setListener(MapFragmentListener listener)
    {
        this.listener = listener;
    }

    public interface MapFragmentListener{

        /**
         * Can be called several times for the same fragment, once per resume.
         */
        public void onMapReady(GoogleMap googleMap);
    }
}
