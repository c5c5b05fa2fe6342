package com.torbera.fragment.media;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.f2prateek.dart.Dart;
import com.torbera.adapter.MediaPagerAdapter;
import com.torbera.api.model.base.MediaList;
import com.torbera.fragment.WannaFragment;
import com.torbera.wannasurf.R;

/**
 * Full-screen browser over a media list: one MediaFragment page per Media, starting at the given
 * position.
 */
public class MediaBrowserFragment extends WannaFragment {

    public static MediaBrowserFragment newInstance(MediaList mediaList, int startingPosition) {
        MediaBrowserFragment fragment = new MediaBrowserFragment();
        Bundle arguments = new Bundle(2);
        arguments.putParcelable("MediaList", mediaList);
        arguments.putInt("StartingPosition", startingPosition);
        fragment.setArguments(arguments);
        return fragment;
    }

    MediaList mediaList;

    int startingPosition;

    ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_media_browser, container, false);
        ButterKnife.inject(this, root);
        Dart.inject(this, getArguments());
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The pages are children of this fragment, so they go away with it.
        viewPager.setAdapter(new MediaPagerAdapter(getActivity(), getChildFragmentManager(), mediaList));
        // A restored pager keeps its own page.
        if (savedInstanceState == null) {
            viewPager.setCurrentItem(startingPosition);
        }
    }
}
