package com.torbera.fragment.logbook;

import com.doomonafireball.betterpickers.timepicker.TimePickerBuilder;
import com.marvinlabs.widget.floatinglabel.instantpicker.FloatingLabelInstantPicker;
import com.torbera.wannasurf.R;
import com.torbera.widget.floatinglabel.JodaTimeInstant;

/**
 * Pop up time picker for start time and register changes
 */
class EditLogFragment$5 implements FloatingLabelInstantPicker.OnWidgetEventListener<JodaTimeInstant> {
  final EditLogFragment fragment;

   EditLogFragment$5(EditLogFragment editLogFragment) {
    this.fragment = editLogFragment;
  }

  /**
   * Start time picker; reference 2 makes the handler update the start time.
   */
  @Override public final void onShowInstantPickerDialog(FloatingLabelInstantPicker<JodaTimeInstant> view) {
    TimePickerBuilder builder = new TimePickerBuilder();
    builder.setFragmentManager(fragment.getChildFragmentManager());
    TimePickerBuilder dpb = builder.setStyleResId(R.style.BetterPickersDialogFragment);
    dpb.setReference(2);
    dpb.setTargetFragment(fragment);
    dpb.show();
  }
}
