package com.torbera.fragment.logbook;

import com.doomonafireball.betterpickers.datepicker.DatePickerBuilder;
import com.marvinlabs.widget.floatinglabel.instantpicker.FloatingLabelInstantPicker;
import com.torbera.wannasurf.R;
import com.torbera.widget.floatinglabel.JodaDateInstant;

/**
 * Pop up the date picker, preset with the currently selected date
 */
class EditLogFragment$4 implements FloatingLabelInstantPicker.OnWidgetEventListener<JodaDateInstant> {
  final EditLogFragment fragment;

   EditLogFragment$4(EditLogFragment editLogFragment) {
    this.fragment = editLogFragment;
  }

  /**
   * Shows the date picker in the fragment's child manager with the fragment as the handler; it is
   * preset only when a date is already selected.
   */
  @Override public final void onShowInstantPickerDialog(FloatingLabelInstantPicker<JodaDateInstant> view) {
    DatePickerBuilder builder = new DatePickerBuilder();
    builder.setFragmentManager(fragment.getChildFragmentManager());
    DatePickerBuilder dpb = builder.setStyleResId(R.style.BetterPickersDialogFragment);
    dpb.setTargetFragment(fragment);

    JodaDateInstant date = view.getSelectedInstant();
    if (date != null) dpb.setYear(date.year).setMonthOfYear(date.month).setDayOfMonth(date.day);

    dpb.show();
  }
}
