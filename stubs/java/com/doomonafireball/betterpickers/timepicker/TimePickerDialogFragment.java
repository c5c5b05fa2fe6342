// Stand-in for betterpickers (com.doomonafireball.betterpickers.timepicker), written from the
// app's calls: a support DialogFragment holding a framework TimePickerDialog opened on the current
// time; the set time goes to the TimePickerDialogHandler (the target fragment, else the activity)
// with the builder's reference.
package com.doomonafireball.betterpickers.timepicker;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import java.util.Calendar;

public class TimePickerDialogFragment extends DialogFragment {

    /** Receives the picked time of day. */
    public interface TimePickerDialogHandler {
        void onDialogTimeSet(int reference, int hourOfDay, int minute);
    }

    private static final String ARG_REFERENCE = "Reference";
    private static final String ARG_THEME = "Theme";

    static TimePickerDialogFragment newInstance(int reference, int themeResId) {
        Bundle args = new Bundle();
        args.putInt(ARG_REFERENCE, reference);
        args.putInt(ARG_THEME, themeResId);
        TimePickerDialogFragment fragment = new TimePickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        Calendar now = Calendar.getInstance();
        return new TimePickerDialog(getActivity(), args.getInt(ARG_THEME), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                TimePickerDialogHandler handler = null;
                if (getTargetFragment() instanceof TimePickerDialogHandler) {
                    handler = (TimePickerDialogHandler) getTargetFragment();
                } else if (getActivity() instanceof TimePickerDialogHandler) {
                    handler = (TimePickerDialogHandler) getActivity();
                }
                if (handler != null) {
                    handler.onDialogTimeSet(args.getInt(ARG_REFERENCE), hourOfDay, minute);
                }
            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), DateFormat.is24HourFormat(getActivity()));
    }
}
