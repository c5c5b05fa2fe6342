// Stand-in for floatinglabel-widgets (com.marvinlabs.widget.floatinglabel.itempicker), written
// from the app's calls: a support DialogFragment listing Parcelable items (by their toString) for
// single or multiple choice; OK hands the checked indices, Cancel (or back) the cancellation, to
// the ItemPickerListener: the target fragment, else the parent fragment, else the activity.
package com.marvinlabs.widget.floatinglabel.itempicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;

import java.util.ArrayList;

public class ParcelablePickerDialogFragment extends DialogFragment {

    private static final String ARG_PICKER_ID = "PickerId";
    private static final String ARG_POSITIVE_BUTTON_TEXT = "PositiveButtonText";
    private static final String ARG_NEGATIVE_BUTTON_TEXT = "NegativeButtonText";
    private static final String ARG_MULTIPLE_SELECTION = "MultipleSelection";
    private static final String ARG_SELECTED_INDICES = "SelectedIndices";
    private static final String ARG_ITEMS = "Items";

    private boolean[] checked;

    public static ParcelablePickerDialogFragment newInstance(int pickerId, String positiveButtonText,
            String negativeButtonText, boolean enableMultipleSelection, int[] selectedIndices,
            ArrayList<? extends Parcelable> items) {
        Bundle args = new Bundle();
        args.putInt(ARG_PICKER_ID, pickerId);
        args.putString(ARG_POSITIVE_BUTTON_TEXT, positiveButtonText);
        args.putString(ARG_NEGATIVE_BUTTON_TEXT, negativeButtonText);
        args.putBoolean(ARG_MULTIPLE_SELECTION, enableMultipleSelection);
        args.putIntArray(ARG_SELECTED_INDICES, selectedIndices);
        args.putParcelableArrayList(ARG_ITEMS, items);

        ParcelablePickerDialogFragment fragment = new ParcelablePickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        ArrayList<Parcelable> items = args.getParcelableArrayList(ARG_ITEMS);
        final int count = items == null ? 0 : items.size();
        CharSequence[] labels = new CharSequence[count];
        for (int i = 0; i < count; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        checked = new boolean[count];
        int[] selectedIndices = args.getIntArray(ARG_SELECTED_INDICES);
        int firstChecked = -1;
        if (selectedIndices != null) {
            for (int index : selectedIndices) {
                if (index >= 0 && index < count) {
                    checked[index] = true;
                    if (firstChecked < 0) {
                        firstChecked = index;
                    }
                }
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (args.getBoolean(ARG_MULTIPLE_SELECTION)) {
            builder.setMultiChoiceItems(labels, checked, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    checked[which] = isChecked;
                }
            });
        } else {
            builder.setSingleChoiceItems(labels, firstChecked, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    for (int i = 0; i < count; i++) {
                        checked[i] = i == which;
                    }
                }
            });
        }
        builder.setPositiveButton(args.getString(ARG_POSITIVE_BUTTON_TEXT), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int selectedCount = 0;
                for (boolean c : checked) {
                    if (c) {
                        selectedCount++;
                    }
                }
                int[] indices = new int[selectedCount];
                int n = 0;
                for (int i = 0; i < checked.length; i++) {
                    if (checked[i]) {
                        indices[n++] = i;
                    }
                }
                ItemPickerListener<?> listener = findListener();
                if (listener != null) {
                    listener.onItemsSelected(getArguments().getInt(ARG_PICKER_ID), indices);
                }
            }
        });
        builder.setNegativeButton(args.getString(ARG_NEGATIVE_BUTTON_TEXT), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                notifyCancelled();
            }
        });
        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        notifyCancelled();
    }

    private void notifyCancelled() {
        ItemPickerListener<?> listener = findListener();
        if (listener != null) {
            listener.onCancelled(getArguments().getInt(ARG_PICKER_ID));
        }
    }

    private ItemPickerListener<?> findListener() {
        if (getTargetFragment() instanceof ItemPickerListener) {
            return (ItemPickerListener<?>) getTargetFragment();
        }
        if (getParentFragment() instanceof ItemPickerListener) {
            return (ItemPickerListener<?>) getParentFragment();
        }
        if (getActivity() instanceof ItemPickerListener) {
            return (ItemPickerListener<?>) getActivity();
        }
        return null;
    }
}
