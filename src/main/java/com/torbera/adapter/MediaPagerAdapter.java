/*
 * Pages through a MediaList with one MediaFragment per item, each built on demand from the item at
 * the requested page position.
 */
package com.torbera.adapter;

import android.content.Context;
import android.support.v4.app.FixedFragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.torbera.api.model.base.MediaList;
import com.torbera.fragment.media.MediaFragment;

public class MediaPagerAdapter extends FixedFragmentStatePagerAdapter {
	/**
	 * Both the page count and each page's content are read from this list when asked.
	 */
	final MediaList media;
	final Context context;
	
	// FRAGMENT MANAGER ----------------------------------------------------------------
	// page count: one page per media item
	@Override public final int getCount() { return media.size(); }

	// fragment for the given page
	@Override public final Fragment getItem(int position) {
		// Position indexes the list directly, so valid pages run from 0 to size minus 1.
		return MediaFragment.newInstance(this.media.get(position));
	}
	
	// ADDITONAL METHODS --------------------------------------------------------
	public MediaPagerAdapter(Context context, FragmentManager fm, MediaList media) {
		super(fm);
		this.context = context;
		this.media = media;
	}
}
