/*
 * Shows a list of strings in an AlertDialog and posts the picked string on the activity event bus.
 * newInstance stores the title and items as arguments. onCreateDialog injects the bus, reads those
 * arguments and backs the list with an ArrayAdapter. The item click listener looks up the tapped
 * entry in that adapter, posts it and dismisses the dialog.
 */
package com.torbera.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.ArrayAdapter;

import com.f2prateek.dart.Dart;
import com.squareup.otto.Bus;
import com.torbera.util.Injector;
import com.torbera.event.selection.OnDialogItemPickedEvent;
import com.torbera.wannasurf.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class StringPickerDialogFragment extends DialogFragment {

  List<String> items;
  String title;

  @Inject
  @Named("ActivityEventBus")
  Bus activityEventBus;

  /**
   * Stays -1 until an item is picked, then holds the tapped index.
   */
  int selectedPosition = -1;
  ArrayAdapter<String> adapter;

  public static StringPickerDialogFragment newInstance(String title,
      ArrayList<String> items) {
    StringPickerDialogFragment dialog = new StringPickerDialogFragment();
    Bundle args = new Bundle(1);
    args.putStringArrayList("Items", items);
    args.putString("Title", title);
    dialog.setArguments(args);
    return dialog;
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    // The bus and the arguments are injected here, before the adapter and the click listener use
    // them.
    Injector.inject(this, getActivity());
    Dart.inject(this, getArguments());

    adapter = new ArrayAdapter<>(getActivity(),
        R.layout.widget_collectionitem_stringpicker, R.id.text, items);

    return new AlertDialog.Builder(getActivity())
        .setTitle(title)
        .setAdapter(adapter, itemClickListener)
        .create();
  }

  /**
   * Created with the fragment instance, so the listener reaches the adapter and the bus that onCreateDialog
   * sets up later.
   */
  DialogInterface.OnClickListener itemClickListener = new ItemClickListener(this);

  static class ItemClickListener implements DialogInterface.OnClickListener {
    final StringPickerDialogFragment fragment;

    ItemClickListener(StringPickerDialogFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      fragment.selectedPosition = which;
      // which is the tapped row's position in the adapter; for example, 2 selects the third
      // string.
      String selectedItem = fragment.adapter.getItem(fragment.selectedPosition);
      fragment.activityEventBus.post(new OnDialogItemPickedEvent<>(selectedItem));
      dialog.dismiss();
    }
  }
}
