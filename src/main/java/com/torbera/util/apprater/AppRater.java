/*
 * Decides when to ask the user to rate the app and records the answer in the private "apprater"
 * SharedPreferences. showIfNeeded runs per launch: it counts launches, stamps the first-launch
 * time and shows a dialog tagged "AppRaterDialog" once a threshold is met. handleDialogEvent then
 * gets that dialog's button event and updates the same keys.
 */
package com.torbera.util.apprater;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.torbera.activity.WannaActivity;
import com.torbera.event.OnDialogButtonClickedEvent;
import com.torbera.fragment.dialog.AlertDialogFragment;
import com.torbera.wannasurf.R;

public class AppRater {

	private static boolean showNegativeButton;

	/**
	 * When set, a version name or code that differs from the stored one clears the rating state so
	 * the prompt can return after an update.
	 */
	private static boolean compareVersionName;
	private static boolean compareVersionCode;

	public static void showIfNeeded(WannaActivity c) {

		SharedPreferences prefs = c.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();

		ApplicationRatingInfo info = ApplicationRatingInfo.fromContext(c);

		// The default "none" makes the first run count as a change, which records the name and
		// restarts counting.
		if (compareVersionName && !info.versionName.equals(prefs.getString("app_version_name", "none"))) {
			editor.putString("app_version_name", info.versionName);
			// apply updates the in-memory preferences at once, so the reads below already see the
			// cleared counters.
			resetRatingState(c);
			commitEditor(editor);
		}

		if (compareVersionCode && info.versionCode != (prefs.getInt("app_version_code", -1))) {
			editor.putInt("app_version_code", info.versionCode);
			resetRatingState(c);
			commitEditor(editor);
		}

		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}

		prefs.getBoolean("remindmelater", false);

		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);

		// Zero means no first launch has been recorded, so the current time is stored and the day
		// window starts here.
		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}

		// Show after enough launches or once enough days have passed since the first launch
		if (launch_count >= 7 || System.currentTimeMillis() >= date_firstLaunch + (3 * 24 * 60 * 60 * 1000)) {
			// The day limit is 3 * 86,400,000 = 259,200,000 ms, which fits in int arithmetic; a
			// first launch at time T shows the dialog from T + 259,200,000 ms even after only two
			// launches.
			AlertDialogFragment.Builder b = new AlertDialogFragment.Builder(c);
			b.setTitle(R.string.apprater_dialog_title)
					.setPositiveButton(R.string.apprater_dialog_positive_button)
					.setNeutralButton(R.string.apprater_dialog_neutral_button);
			if (!showNegativeButton) {
				b.setNegativeButton(R.string.apprater_dialog_negative_button);
			}
			// handleDialogEvent matches on this tag, so both strings must stay equal.
			b.setMessage(R.string.apprater_dialog_message).show(c.fragmentManager, "AppRaterDialog");
		}

		commitEditor(editor);
	}

	/**
	 * Returns false for other dialogs so the caller can route the event elsewhere.
	 */
	public static boolean handleDialogEvent(WannaActivity c, OnDialogButtonClickedEvent e) {
		final String TAG = AppRater.class.getSimpleName();

		if (!"AppRaterDialog".equals(e.dialog.getTag())) {
			return false;
		}

		SharedPreferences prefs = c.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();

		switch (e.button) {
			case POSITIVE:
				try {
					// If no app handles the market URI, the error is only logged and the prompt is
					// still turned off below.
					Uri uri = Uri.parse("market://details?id=" + c.getPackageName());
					c.startActivity(new Intent(Intent.ACTION_VIEW, uri));
				} catch (ActivityNotFoundException anfe) {
					Log.e(TAG, "Market Intent not found");
				}

				if(editor != null){
					editor.putBoolean("dontshowagain", true);
					commitEditor(editor);
				}
				break;
			case NEUTRAL:
				if(editor != null){
					// Remind later restarts both thresholds, so the dialog returns after seven
					// more launches or three days.
					editor.putLong("date_firstlaunch", System.currentTimeMillis());
					editor.putLong("launch_count", 0);
					editor.putBoolean("remindmelater", true);
					editor.putBoolean("dontshowagain", false);
					commitEditor(editor);
				}
				break;
			case NEGATIVE:
				if(editor != null){
					editor.putBoolean("dontshowagain", true);
					editor.putBoolean("remindmelater", false);
					editor.putLong("date_firstlaunch", System.currentTimeMillis());
					editor.putLong("launch_count", 0);
					commitEditor(editor);
				}
		}

		e.dialog.dismiss();
		return true;
	}

	@SuppressLint("NewApi")
	private static void commitEditor(Editor editor) {
		// apply writes to disk asynchronously and needs API 9; commit is the synchronous path for
		// older releases.
		if (Build.VERSION.SDK_INT > 8) {
			editor.apply();
		} else {
			editor.commit();
		}
	}

	private static void resetRatingState(Context context) {

		SharedPreferences.Editor editor = context.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit();

		editor.putBoolean("dontshowagain", false);
		editor.putBoolean("remindmelater", false);
		editor.putLong("launch_count", 0);
		editor.putLong("date_firstlaunch", System.currentTimeMillis());

		commitEditor(editor);
	}
}
