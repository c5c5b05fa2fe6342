// Plain stand-in for Google Play services maps (SupportMapFragment), written from the app's calls.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A support Fragment holding a GoogleMap. Its view is a plain FrameLayout filling its container
 * that draws nothing and tells the map its size as it is laid out. The map is made with the
 * first view and kept, with its markers and camera, for the fragment's life.
 */
public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (map == null) {
            map = new GoogleMap();
        }
        final MapView view = new MapView(inflater.getContext(), map);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /** The map, or null before the fragment's view is first created. */
    public GoogleMap getMap() {
        return map;
    }

    private static final class MapView extends FrameLayout {
        private final GoogleMap map;

        MapView(Context context, GoogleMap map) {
            super(context);
            this.map = map;
        }

        @Override
        protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
            super.onSizeChanged(width, height, oldWidth, oldHeight);
            map.onViewSizeChanged(width, height);
        }
    }
}
