/*
 * Holds the list of items chosen from an Option and displays their labels joined by a comma and
 * space. Its validity rule treats an empty list like a missing one.
 */
package com.torbera.property;

import android.content.Context;

import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.torbera.api.model.configuration.Option;
import com.torbera.api.model.configuration.OptionItem;
import com.torbera.api.model.configuration.OptionItemList;

import java.util.List;

public class OptionItemListProperty<EntityT> extends BaseProperty<EntityT, OptionItemList> {
  /**
   * The option the items are picked from, exposed through getOption.
   */
  protected Option option;

  /**
   * Never ignored and not required.
   */
  public OptionItemListProperty(int id, String name, OptionItemList value, BaseProperty.Callback<EntityT, OptionItemList> callback, Option option) {
    this(id, name, value, callback, option, BaseProperty.IgnoreFlag.IGNORE_NEVER);
  }

  private OptionItemListProperty(int id, String name, OptionItemList value, BaseProperty.Callback<EntityT, OptionItemList> callback, Option option, IgnoreFlag ignoreFlag) {
    super(id, name, value, callback, OptionItemList.class, ignoreFlag, false);
    this.option = option;
  }

  @Override
  public final String getDisplayText(final Context context) {
    String text = "";

    // Null and empty lists both render as "".
    if (this.value != null && !this.value.isEmpty()) {
      List<String> labels = Lists.newArrayListWithExpectedSize(value.size());

      for (OptionItem optionItem : this.value) {
        labels.add(optionItem.getLabel());
      }

      // Items labelled "A" then "B" give "A, B", in list order.
      text = Joiner.on(", ").join(labels);
    }

    return text;
  }

  public final Option getOption() {
    return this.option;
  }

  @Override
  public final boolean isValid() {
    // When required, both null and an empty list fail.
    return !this.required || (this.getValue() != null && !this.getValue().isEmpty());
  }
}
