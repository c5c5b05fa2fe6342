package com.torbera.fragment.account;

import com.doomonafireball.betterpickers.datepicker.DatePickerBuilder;
import com.marvinlabs.widget.floatinglabel.instantpicker.FloatingLabelInstantPicker;
import com.torbera.wannasurf.R;
import com.torbera.widget.floatinglabel.JodaDateInstant;

/**
 * Opens the date picker for the date of birth. The picker targets the fragment, so the chosen date
 * comes back through onDialogDateSet(int, int, int, int).
 */
class RegistrationStepProfileFragment$7 implements FloatingLabelInstantPicker.OnWidgetEventListener<JodaDateInstant> {
  final RegistrationStepProfileFragment fragment;
  RegistrationStepProfileFragment$7(RegistrationStepProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onShowInstantPickerDialog(FloatingLabelInstantPicker<JodaDateInstant> widget) {
    DatePickerBuilder builder = new DatePickerBuilder();
    builder.setFragmentManager(fragment.getChildFragmentManager());
    DatePickerBuilder dpb = builder.setStyleResId(R.style.BetterPickersDialogFragment);
    dpb.setTargetFragment(fragment);

    // Preset with the selected date, if any.
    JodaDateInstant date = widget.getSelectedInstant();
    if (date != null) dpb.setYear(date.year).setMonthOfYear(date.month).setDayOfMonth(date.day);

    dpb.show();
  }
}
