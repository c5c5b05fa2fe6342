/*
 * Binds the heading, divider, premium teaser and description views of an EntityPropertyGroup and
 * attaches a click listener to the teaser's buy button; reset clears the four view fields.
 */
package com.torbera.widget;

import android.widget.TextView;
import android.view.View;

import butterknife.ButterKnife;

import com.torbera.wannasurf.R;
import com.torbera.activity.WannaActivity;

public class EntityPropertyGroup$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EntityPropertyGroup target, Object source) {
    target.headingView = (TextView) finder.findRequiredView(source, R.id.heading, "field 'heading'");
    target.dividerView = finder.findRequiredView(source, R.id.divider, "field 'headingDivider'");
    target.premiumTeaserView = finder.findRequiredView(source, R.id.premium_teaser, "field 'premiumTeaser'");
    target.descriptionView = (TextView) finder.findRequiredView(source, R.id.description, "field 'description'");
    // The buy button is looked up only to attach the listener; it is not stored on the target.
    finder.<android.view.View>findRequiredView(source, R.id.premium_teaser_buy_button, "method 'onBuyButtonClick'")
        .setOnClickListener(new BuyButtonClickListener(target));
  }

  public static void reset(EntityPropertyGroup target) {
    target.headingView = null;
    target.dividerView = null;
    target.premiumTeaserView = null;
    target.descriptionView = null;
  }

  /**
   * Keeps the group so a click can reach its context; a purchase starts only when that context is
   * a WannaActivity, and otherwise the click does nothing.
   */
  static final class BuyButtonClickListener implements View.OnClickListener {
    final EntityPropertyGroup target;

    BuyButtonClickListener(EntityPropertyGroup target) {
      this.target = target;
    }

    @Override
    public final void onClick(View view) {
      EntityPropertyGroup target = this.target;
      // Upgrade to premium
      if (target.getContext() instanceof WannaActivity) {
        ((WannaActivity) target.getContext()).startPremiumPurchase();
      }
    }
  }
}
