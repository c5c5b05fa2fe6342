package com.torbera.fragment.logbook;

import com.doomonafireball.betterpickers.timepicker.TimePickerBuilder;
import com.marvinlabs.widget.floatinglabel.instantpicker.FloatingLabelInstantPicker;
import com.torbera.wannasurf.R;
import com.torbera.widget.floatinglabel.JodaTimeInstant;

/**
 * Pop up time picker for end time picker
 */
class EditLogFragment$6 implements FloatingLabelInstantPicker.OnWidgetEventListener<JodaTimeInstant> {
  final EditLogFragment fragment;

   EditLogFragment$6(EditLogFragment editLogFragment) {
    this.fragment = editLogFragment;
  }

  /**
   * End time picker; reference 3 makes the handler update the end time and recompute the end date.
   */
  @Override public final void onShowInstantPickerDialog(FloatingLabelInstantPicker<JodaTimeInstant> view) {
    TimePickerBuilder builder = new TimePickerBuilder();
    builder.setFragmentManager(fragment.getChildFragmentManager());
    TimePickerBuilder tpb = builder.setStyleResId(R.style.BetterPickersDialogFragment);
    tpb.setReference(3);
    tpb.setTargetFragment(fragment);
    tpb.show();
  }
}
