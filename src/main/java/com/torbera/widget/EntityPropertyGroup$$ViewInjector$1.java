package com.torbera.widget;

import android.view.View;

import com.torbera.activity.WannaActivity;

/**
 * Click handler for the premium teaser's buy button.
 */
final class EntityPropertyGroup$$ViewInjector$1 implements View.OnClickListener {
  final EntityPropertyGroup target;

  EntityPropertyGroup$$ViewInjector$1(EntityPropertyGroup target) {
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
