/*
 * Otto subscriber that switches on event.getStatus(). IN_PROGRESS calls showLoading, DATA_READY passes
 * event.getData() to setCollection, and ERROR calls showEmptyState; any other value does nothing.
 */
package com.torbera.fragment.atlas;

import com.squareup.otto.Subscribe;
import com.torbera.event.loading.OnCountryCollectionLoadingEvent;

class CountryCollectionFragment$1 {
  CountryCollectionFragment$1(CountryCollectionFragment fragment) {
    this.fragment = fragment;
  }

  final CountryCollectionFragment fragment;

  @Subscribe public void onLoadingEvent(OnCountryCollectionLoadingEvent event) {
    switch (event.getStatus()) {
      case IN_PROGRESS:
        fragment.showLoading();
        break;
      case DATA_READY:
        fragment.setCollection(event.getData());
        break;
      case ERROR:
        fragment.showEmptyState();
        break;
    }
  }
}
