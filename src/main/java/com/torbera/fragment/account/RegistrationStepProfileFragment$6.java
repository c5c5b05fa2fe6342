package com.torbera.fragment.account;

import com.marvinlabs.widget.floatinglabel.itempicker.FloatingLabelItemPicker;
import com.marvinlabs.widget.floatinglabel.itempicker.ParcelablePickerDialogFragment;
import com.torbera.api.model.configuration.OptionItem;

import java.util.ArrayList;

/**
 * Opens a single-choice dialog for the country picker. The dialog targets the fragment, so the
 * chosen indices come back through onItemsSelected(int, int[]).
 */
class RegistrationStepProfileFragment$6 implements FloatingLabelItemPicker.OnWidgetEventListener<OptionItem> {
  final RegistrationStepProfileFragment fragment;
  RegistrationStepProfileFragment$6(RegistrationStepProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onShowItemPickerDialog(FloatingLabelItemPicker<OptionItem> widget) {
    // The items are copied into an ArrayList for the dialog. Their indices match the sorted order
    // set in onActivityCreated.
    ParcelablePickerDialogFragment dialog = ParcelablePickerDialogFragment.newInstance(widget.getId(),
      fragment.getString(android.R.string.ok), fragment.getString(android.R.string.cancel), false,
      widget.getSelectedIndices(), new ArrayList<OptionItem>(widget.getAvailableItems()));
    dialog.setTargetFragment(fragment, 0);
    dialog.show(fragment.getChildFragmentManager(), "CountryPicker");
  }
}
