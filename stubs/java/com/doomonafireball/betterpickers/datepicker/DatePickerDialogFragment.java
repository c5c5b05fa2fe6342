// Stand-in for betterpickers (com.doomonafireball.betterpickers.datepicker), written from the
// app's calls: a support DialogFragment holding a framework DatePickerDialog; the set date goes to
// the DatePickerDialogHandler (the target fragment, else the activity) with the builder's reference.
package com.doomonafireball.betterpickers.datepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Shows the platform's DatePickerDialog, built in onCreateDialog and opened on the given date or
 * today, and passes the picked date to the target fragment or the activity if either implements
 * DatePickerDialogHandler; in this stub, unlike betterpickers, which draws its own picker layout
 * instead of the framework dialog.
 */
public class DatePickerDialogFragment extends DialogFragment {

    /** Receives the picked date; monthOfYear is 0-11 as in java.util.Calendar. */
    public interface DatePickerDialogHandler {
        void onDialogDateSet(int reference, int year, int monthOfYear, int dayOfMonth);
    }

    private static final String ARG_REFERENCE = "Reference";
    private static final String ARG_THEME = "Theme";
    private static final String ARG_YEAR = "Year";
    private static final String ARG_MONTH_OF_YEAR = "MonthOfYear";
    private static final String ARG_DAY_OF_MONTH = "DayOfMonth";

    static DatePickerDialogFragment newInstance(int reference, int themeResId, int year, int monthOfYear, int dayOfMonth) {
        Bundle args = new Bundle();
        args.putInt(ARG_REFERENCE, reference);
        args.putInt(ARG_THEME, themeResId);
        args.putInt(ARG_YEAR, year);
        args.putInt(ARG_MONTH_OF_YEAR, monthOfYear);
        args.putInt(ARG_DAY_OF_MONTH, dayOfMonth);
        DatePickerDialogFragment fragment = new DatePickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // Unset fields (-1) open on today.
        Calendar today = Calendar.getInstance();
        int year = args.getInt(ARG_YEAR) >= 0 ? args.getInt(ARG_YEAR) : today.get(Calendar.YEAR);
        int month = args.getInt(ARG_MONTH_OF_YEAR) >= 0 ? args.getInt(ARG_MONTH_OF_YEAR) : today.get(Calendar.MONTH);
        int day = args.getInt(ARG_DAY_OF_MONTH) >= 0 ? args.getInt(ARG_DAY_OF_MONTH) : today.get(Calendar.DAY_OF_MONTH);
        return new DatePickerDialog(getActivity(), args.getInt(ARG_THEME), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                DatePickerDialogHandler handler = null;
                if (getTargetFragment() instanceof DatePickerDialogHandler) {
                    handler = (DatePickerDialogHandler) getTargetFragment();
                } else if (getActivity() instanceof DatePickerDialogHandler) {
                    handler = (DatePickerDialogHandler) getActivity();
                }
                if (handler != null) {
                    handler.onDialogDateSet(args.getInt(ARG_REFERENCE), year, monthOfYear, dayOfMonth);
                }
            }
        }, year, month, day);
    }
}
