package com.torbera.fragment.logbook;

import com.doomonafireball.betterpickers.datepicker.DatePickerBuilder;
import com.marvinlabs.widget.floatinglabel.instantpicker.FloatingLabelInstantPicker;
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
  @Override public final void a(FloatingLabelInstantPicker<JodaDateInstant> view) {
    DatePickerBuilder builder = new DatePickerBuilder();
    builder.a = fragment.getChildFragmentManager();
    DatePickerBuilder dpb = builder.a();
    dpb.b = fragment;

    JodaDateInstant date = view.getSelectedInstant();
    if (date != null) dpb.c(date.year).a(date.month).b(date.day);

    dpb.b();
  }
}
