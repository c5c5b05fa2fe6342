/*
 * Creates MediaBrowserFragment objects and injects them through the WannaFragment members binding.
 * attach must resolve that binding before get or injectMembers is used. Extras and views are
 * filled separately, by the Dart and ButterKnife injectors inside onCreateView.
 */
package com.torbera.fragment.media;

import com.torbera.fragment.WannaFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates and injects {@link MediaBrowserFragment}. It has no injected fields of its
 * own, so it passes the object on to the WannaFragment members binding.
 */
public final class MediaBrowserFragment$$InjectAdapter extends Binding<MediaBrowserFragment>
    implements MembersInjector<MediaBrowserFragment>, Provider<MediaBrowserFragment> {
  private Binding<WannaFragment> supertype;

  public MediaBrowserFragment$$InjectAdapter() {
    super("com.torbera.fragment.media.MediaBrowserFragment", "members/com.torbera.fragment.media.MediaBrowserFragment", false, MediaBrowserFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The members key is requested with requiredBy set to this fragment class, so a failed lookup
    // is reported against it.
    supertype = (Binding<WannaFragment>) linker.requestBinding("members/com.torbera.fragment.WannaFragment", MediaBrowserFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public MediaBrowserFragment get() {
    MediaBrowserFragment result = new MediaBrowserFragment();
    // Only graph fields are set here, so mediaList, startingPosition and viewPager are still empty
    // until onCreateView runs.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MediaBrowserFragment object) {
    supertype.injectMembers(object);
  }
}
