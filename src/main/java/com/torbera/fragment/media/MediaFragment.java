/*
 * Shows one media item at full size. newInstance stores the media in the arguments, onCreateView
 * inflates the layout and binds both the image view and the media, and onActivityCreated loads the
 * image. While a load with a url runs, the activity's loading indicator is on, and it is switched
 * off on either success or failure. When there is no url, the placeholder is shown and the
 * indicator is not touched.
 */
package com.torbera.fragment.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.f2prateek.dart.Dart;
import com.torbera.api.model.base.Media;
import com.torbera.event.ui.OnUpdateLoadingIndicatorEvent;
import com.torbera.fragment.WannaFragment;
import com.torbera.wannasurf.R;

public class MediaFragment extends WannaFragment {
    /*************************
     *    INSTANCE METHODS   *
     **************************/
    public static MediaFragment newInstance(Media media) {
        MediaFragment fragment = new MediaFragment();
        Bundle arguments = new Bundle(1);
        arguments.putParcelable("Media", media);
        fragment.setArguments(arguments);
        return fragment;
    }

    /*************************
     *        MEMBERS        *
     **************************/
    Media media;

    ImageView imageView;

    /*************************
     *    ACTIVITY METHODS   *
     **************************/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_media, container, false);
        ButterKnife.inject(this, root);
        // The arguments must hold Media, as newInstance provides; otherwise the extra injector
        // throws here.
        Dart.inject(this, getArguments());
        return root;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        // Relies on onCreateView having already set media and imageView.
        if (media.getUrl() != null) {
            postActivityEvent(new OnUpdateLoadingIndicatorEvent(true));
            Glide.with(getActivity())
                    .load(media.getUrl())
                    .thumbnail(Glide.with(this).load(media.getThumbUrl()))
                    .placeholder(R.drawable.img_media_placeholder)
                    .fitCenter()
                    .crossFade()
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public final boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            postActivityEvent(new OnUpdateLoadingIndicatorEvent(false));
                            // Returning false lets Glide continue its default handling of the
                            // target; the listener only switches the indicator off.
                            return false;
                        }

                        @Override
                        public final boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            postActivityEvent(new OnUpdateLoadingIndicatorEvent(false));
                            return false;
                        }
                    })
                    .into(imageView);
        } else {
            imageView.setImageResource(R.drawable.img_media_placeholder);
        }
    }
}
