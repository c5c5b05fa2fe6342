/*
 * Shows a plain, unfiltered list of Media, each bound into a MediaCollectionItem that is given one
 * shared placeholder drawable. Items only grow, through addMedia, and getView reads them by
 * position.
 */
package com.torbera.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.common.collect.Lists;
import com.torbera.api.model.base.Media;
import com.torbera.wannasurf.R;
import com.torbera.widget.MediaCollectionItem;

import java.util.Collection;
import java.util.List;

public class MediaCollectionAdapter extends BaseAdapter {
	List<Media> items = Lists.newArrayList();
	/**
	 * Loaded once in the constructor and passed to each new view.
	 */
	Drawable placeholder;
	Context context;
	
	// ACCESSORS ----------------------------------------------------------------
	@Override public int getCount() { return items.size(); }
	@Override public Object getItem(int position) { return getMedia(position); }
	@Override public long getItemId(int position) { return position; }
	@Override public boolean hasStableIds() { return true; }
	private Media getMedia(int index) { return items.get(index); }

	// QUERY METHODS ------------------------------------------------------------
	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		MediaCollectionItem imageView;
		
		// A view is created only when there is none to recycle; otherwise the recycled view is
		// cast, which assumes it came from this adapter.
		if (convertView == null) {
			Context context = container.getContext();
			imageView = new MediaCollectionItem(context, placeholder);
		} else {
			imageView = (MediaCollectionItem) convertView;
		}
		
		// Rebinding on every call makes a recycled view show the media at this position rather
		// than its old one.
		imageView.bind(getMedia(position));
		return imageView;
	}
	
	// ADDITIONAL METHODS -------------------------------------------------------
	public MediaCollectionAdapter(Context context) {
		this.context = context;
		this.placeholder = context.getResources().getDrawable(R.drawable.img_media_placeholder);
	}
	
	public final void addMedia(Collection<Media> media) {
		// Nothing here calls notifyDataSetChanged, so the list shows the added media only after
		// the caller triggers a refresh.
		items.addAll(media);
	}
}
