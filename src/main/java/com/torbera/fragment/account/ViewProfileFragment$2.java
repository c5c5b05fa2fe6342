package com.torbera.fragment.account;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.bumptech.glide.Glide;
import com.torbera.wannasurf.R;

/**
 * Loads the avatar on the first layout pass and then unregisters itself, so it runs once per
 * registration.
 */
class ViewProfileFragment$2 implements ViewTreeObserver.OnGlobalLayoutListener {
	final ViewProfileFragment fragment;

	@Override
	public void onGlobalLayout() {
		// Reads the current user when layout happens, so it uses any user set after registration.
		String url = fragment.user.getProfile().getAvatarUrl();

		// Load the avatar, then stop listening for layout passes
		Glide.with(fragment.getActivity())
				.load(url)
				.placeholder(R.drawable.img_profile_banner_missing)
				.centerCrop().crossFade()
				.into(fragment.avatar);

		ViewTreeObserver observer = fragment.getView().getViewTreeObserver();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// Needs the fragment's view to still exist, because getView() is dereferenced here.
			observer.removeOnGlobalLayoutListener(this);
		} else {
			observer.removeGlobalOnLayoutListener(this);
		}
	}

	ViewProfileFragment$2(ViewProfileFragment fragment) {
		this.fragment = fragment;
    }
}
