/*
 * Copies the 'Spots' extra from the source into the fragment's spots field; when the extra is
 * absent, the field is left unchanged.
 */
package com.torbera.fragment.atlas;

import com.f2prateek.dart.Dart.Finder;
import com.torbera.api.model.spot.SpotOverview;

import java.util.ArrayList;

public class MiniMapFragment$$ExtraInjector
{
    public static void inject(final Finder finder, final MiniMapFragment target, Object source)
    {
    	Object arg = finder.getExtra(source, "Spots");
        if (arg != null) target.spots = (ArrayList<SpotOverview>)arg;
    }
}
