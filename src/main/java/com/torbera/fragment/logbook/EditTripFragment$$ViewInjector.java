/*
 * Binds and unbinds EditTripFragment's five form views by resource ID. inject finds each view in
 * the source and casts it to its field's type. findRequiredView throws when an ID is absent and
 * names the field in its message. reset sets the same five fields to null, so the fragment holds
 * no views after they are released.
 */
package com.torbera.fragment.logbook;

import butterknife.ButterKnife.Finder;

import com.torbera.wannasurf.R;

public class EditTripFragment$$ViewInjector {
  public static void reset(com.torbera.fragment.logbook.EditTripFragment target) {
    target.titleInput = null;
    target.startDatePicker = null;
    target.endDatePicker = null;
    target.descriptionInput = null;
    target.form = null;
  }

  public static void inject(Finder finder, final com.torbera.fragment.logbook.EditTripFragment target, Object source) {
    target.titleInput = (com.marvinlabs.widget.floatinglabel.edittext.FloatingLabelEditText) finder.findRequiredView(source, R.id.trip_title, "field 'title'");
    target.startDatePicker = (com.marvinlabs.widget.floatinglabel.instantpicker.FloatingLabelDatePicker) finder.findRequiredView(source, R.id.trip_start_date, "field 'startDate'");
    target.endDatePicker = (com.marvinlabs.widget.floatinglabel.instantpicker.FloatingLabelDatePicker) finder.findRequiredView(source, R.id.trip_end_date, "field 'endDate'");
    target.descriptionInput = (com.marvinlabs.widget.floatinglabel.edittext.FloatingLabelEditText) finder.findRequiredView(source, R.id.trip_description, "field 'description'");
    target.form = (android.view.ViewGroup) finder.findRequiredView(source, R.id.trip_form, "field 'form'");
  }
}
