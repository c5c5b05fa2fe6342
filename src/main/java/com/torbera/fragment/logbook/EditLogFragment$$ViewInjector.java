/*
 * Binds the fragment's form widgets from an inflated view by resource id, and can clear them
 * again. inject casts each found view to the field's widget type, so a layout whose view has
 * another class fails with a ClassCastException. reset nulls the same nine fields.
 */
package com.torbera.fragment.logbook;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.marvinlabs.widget.floatinglabel.edittext.FloatingLabelEditText;
import com.marvinlabs.widget.floatinglabel.instantpicker.FloatingLabelDatePicker;
import com.marvinlabs.widget.floatinglabel.instantpicker.FloatingLabelTimePicker;
import com.marvinlabs.widget.floatinglabel.itemchooser.FloatingLabelItemChooser;
import com.torbera.api.model.log.TripOverview;
import com.torbera.api.model.spot.SpotOverview;
import com.torbera.wannasurf.R;
import com.torbera.widget.floatinglabel.JodaDateInstant;
import com.torbera.widget.floatinglabel.JodaTimeInstant;

public class EditLogFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final EditLogFragment target, Object source) {
        View view;
        // findRequiredView throws when the id is not in the view, and the quoted description
        // appears in that error. The steps are independent of each other and can be done in any
        // order.
        view = finder.findRequiredView(source, R.id.log_title, "field 'title'");
        target.titleInput = (FloatingLabelEditText) view;
        view = finder.findRequiredView(source, R.id.log_description, "field 'description'");
        target.descriptionInput = (FloatingLabelEditText) view;
        view = finder.findRequiredView(source, R.id.log_date, "field 'date'");
        // The generic casts are unchecked: only the widget class is checked at run time, not the
        // instant or item type argument.
        target.dateInput = (FloatingLabelDatePicker<JodaDateInstant>) view;
        view = finder.findRequiredView(source, R.id.log_start_time, "field 'startTime'");
        target.startTimeInput = (FloatingLabelTimePicker<JodaTimeInstant>) view;
        view = finder.findRequiredView(source, R.id.log_end_time, "field 'endTime'");
        target.endTimeInput = (FloatingLabelTimePicker<JodaTimeInstant>) view;
        view = finder.findRequiredView(source, R.id.log_trip, "field 'trip'");
        target.tripChooser = (FloatingLabelItemChooser<TripOverview>) view;
        view = finder.findRequiredView(source, R.id.log_spot, "field 'spot'");
        target.spotChooser = (FloatingLabelItemChooser<SpotOverview>) view;
        view = finder.findRequiredView(source, R.id.properties_layout, "field 'propertiesLayout'");
        target.propertiesLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.log_form, "field 'form'");
        target.formContainer = (ViewGroup) view;
    }

    /**
     * Nulls each field that inject set, which releases the fragment's references to the widgets of
     * that view.
     */
    public static void reset(EditLogFragment target) {
        target.titleInput = null;
        target.descriptionInput = null;
        target.dateInput = null;
        target.startTimeInput = null;
        target.endTimeInput = null;
        target.tripChooser = null;
        target.spotChooser = null;
        target.propertiesLayout = null;
        target.formContainer = null;
    }
}
