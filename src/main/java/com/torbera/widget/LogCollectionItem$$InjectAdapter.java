package com.torbera.widget;

import dagger.MembersInjector;
import dagger.internal.Binding;

/**
 * Members injector for LogCollectionItem, which has no @Inject fields, and whose superclass
 * FrameLayout is a framework class: there is nothing to inject. It has no no-argument constructor,
 * so there is no provide key.
 */
public final class LogCollectionItem$$InjectAdapter extends Binding<LogCollectionItem> implements MembersInjector<LogCollectionItem> {

  public LogCollectionItem$$InjectAdapter() {
    super(null, "members/com.torbera.widget.LogCollectionItem", false, LogCollectionItem.class);
  }

  @Override
  public void injectMembers(LogCollectionItem object) {
    // No field of its own and no app superclass with injected members.
  }
}
