package com.torbera.fragment.dialog;

import android.content.DialogInterface;

import com.torbera.event.selection.OnDialogItemPickedEvent;

class StringPickerDialogFragment$1 implements DialogInterface.OnClickListener {
    final StringPickerDialogFragment fragment;

    StringPickerDialogFragment$1(StringPickerDialogFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      // which is the tapped row's index in the adapter, so it picks the same string that was
      // shown.
      fragment.selectedPosition = which;
      String selectedItem = fragment.adapter.getItem(fragment.selectedPosition);
      // The pick is posted on the activity bus before the dismiss, so subscribers receive the
      // chosen string.
      fragment.activityEventBus.post(new OnDialogItemPickedEvent<>(selectedItem));
      dialog.dismiss();
    }
  }
