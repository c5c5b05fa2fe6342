package com.torbera.fragment.media;

import com.torbera.fragment.WannaFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates and injects {@link MediaFragment}. It has no injected fields of its own,
 * so it passes the object on to the WannaFragment members binding.
 */
public final class MediaFragment$$InjectAdapter extends Binding<MediaFragment>
    implements MembersInjector<MediaFragment>, Provider<MediaFragment> {
  private Binding<WannaFragment> supertype;

  public MediaFragment$$InjectAdapter() {
    super("com.torbera.fragment.media.MediaFragment", "members/com.torbera.fragment.media.MediaFragment", false, MediaFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    supertype = (Binding<WannaFragment>) linker.requestBinding("members/com.torbera.fragment.WannaFragment", MediaFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public MediaFragment get() {
    MediaFragment result = new MediaFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MediaFragment object) {
    supertype.injectMembers(object);
  }
}
