/*
 * Binds the embedded mini map fragment's views from a source: the heading and the show-all button
 * are looked up by id with findRequiredView and stored in the target's fields. inject must run
 * before the fragment reads those fields, and reset nulls both fields so the fragment stops
 * holding the views.
 */
package com.torbera.fragment.atlas;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;

import com.torbera.event.ui.OnShowAllItemsFromEmbeddedFragmentEvent;
import com.torbera.wannasurf.R;
import com.torbera.widget.CounterHeading;

public class EmbeddedMiniMapFragment$$ViewInjector
{
    public static void inject(final Finder finder, final EmbeddedMiniMapFragment target, Object source)
    {
        target.heading = (CounterHeading) finder.findRequiredView(source, R.id.heading, "field 'heading'");
        View view = (View)finder.findRequiredView(source, R.id.show_all_button, "field 'showAllButton' and method 'onShowAllButtonClicked'");
        target.showAllButton = (Button) view;
        
        view.setOnClickListener(new android.view.View.OnClickListener () {
            @Override
            public final void onClick(android.view.View clicked)
            {
                // Each click posts an event that carries this same target fragment.
                target.postActivityEvent(new OnShowAllItemsFromEmbeddedFragmentEvent(target));
            }
        });
    }
    
    public static void reset(EmbeddedMiniMapFragment target)
    {
        target.heading = null;
        target.showAllButton = null;
    }
}
