/*
 * Binds views from the inflated layout to an EmbeddedMediaCollectionFragment after the
 * EmbeddedFragment injector has bound the parent's views, and wires the premium teaser's buy
 * button to start a purchase. reset follows the same order, clearing the parent's views first and
 * then this class's two view fields.
 */
package com.torbera.fragment.media;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.torbera.activity.WannaActivity;
import com.torbera.fragment.EmbeddedFragment$$ViewInjector;
import com.torbera.wannasurf.R;

/** A view injector to assist with injecting views into {@link com.torbera.fragment.media.EmbeddedMediaCollectionFragment}. */
public class EmbeddedMediaCollectionFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EmbeddedMediaCollectionFragment fragment, Object object) {
    EmbeddedFragment$$ViewInjector.inject(finder, fragment, object);

    fragment.gridView = (GridView) finder.findRequiredView(object, R.id.grid, "field 'grid'");
    fragment.premiumTeaser = finder.findRequiredView(object, R.id.premium_teaser, "field 'premiumTeaser'");

    // The button is looked up only to attach the listener and is kept in no field, so reset has
    // nothing to clear for it.
    Object premiuBuyButton = finder.findRequiredView(object, R.id.premium_teaser_buy_button, "method 'onBuyButtonClick'");
    ((View) premiuBuyButton).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View p0) {
        // A host other than WannaActivity, or a detached fragment whose getActivity is null, makes
        // the click do nothing.
        if (fragment.getActivity() instanceof WannaActivity) {
          ((WannaActivity)fragment.getActivity()).startPremiumPurchase();
        }
      }
    });
  }

  public static void reset(EmbeddedMediaCollectionFragment fragment) {
    EmbeddedFragment$$ViewInjector.reset(fragment);
    fragment.gridView = null;
    fragment.premiumTeaser = null;
  }
}
