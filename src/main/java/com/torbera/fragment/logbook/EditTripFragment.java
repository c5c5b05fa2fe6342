/*
 * Fragment for one trip's title, start and end dates, and description, which it creates, updates
 * or deletes through the account service. The trip comes from the "Trip" argument; when there is
 * none, a new trip with ID -1 is created. That ID decides whether saving adds or edits, and
 * whether the form gets extra top padding. onResume copies the trip into the form, onPause and the
 * read helpers copy typed text back, and the date dialogs write dates straight into the trip. Each
 * server call shows loading first. Its callback then hides loading and either posts an added,
 * updated or deleted event or reports an error.
 */
package com.torbera.fragment.logbook;

import android.os.Bundle;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.doomonafireball.betterpickers.datepicker.DatePickerBuilder;
import com.doomonafireball.betterpickers.datepicker.DatePickerDialogFragment;
import com.f2prateek.dart.Dart;
import com.google.common.base.Strings;
import com.marvinlabs.widget.floatinglabel.edittext.FloatingLabelEditText;
import com.marvinlabs.widget.floatinglabel.instantpicker.FloatingLabelDatePicker;
import com.marvinlabs.widget.floatinglabel.instantpicker.FloatingLabelInstantPicker;
import com.torbera.api.ApiUtils;
import com.torbera.api.model.log.TripOverview;
import com.torbera.api.service.account.AccountService;
import com.torbera.api.service.account.AddTripResponse;
import com.torbera.api.service.account.DeleteTripResponse;
import com.torbera.api.service.account.EditTripResponse;
import com.torbera.event.edition.OnTripAddedEvent;
import com.torbera.event.edition.OnTripDeletedEvent;
import com.torbera.event.edition.OnTripUpdatedEvent;
import com.torbera.event.ui.OnUpdateLoadingIndicatorEvent;
import com.torbera.fragment.WannaFragment;
import com.torbera.util.AnimUtils;
import com.torbera.util.JodaUtils;
import com.torbera.util.UserReportingHelper;
import com.torbera.wannasurf.R;
import com.torbera.widget.floatinglabel.JodaDateInstant;
import com.torbera.widget.floatinglabel.JodaDatePrinter;

import javax.inject.Inject;

import org.joda.time.DateTimeFieldType;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * This fragment is dedicated to refer and manipulate a
 * {@link com.torbera.api.model.log.TripOverview}.<br><br> In order to see or
 * edit a {@link com.torbera.api.model.log.TripOverview},
 * {@link #newInstance(com.torbera.api.model.log.TripOverview)} must be used,
 * giving the read {@link com.torbera.api.model.log.TripOverview} as
 * parameter.<br><br> In order to create a new
 * {@link com.torbera.api.model.log.TripOverview}, either
 * {@link #newInstance()} or {@link #newInstance(com.torbera.api.model.log.TripOverview)}
 * with an {@link com.torbera.api.model.log.TripOverview} which does not have
 * an ID can be used.
 *
 * @see com.torbera.api.model.log.TripOverview
 */
public class EditTripFragment extends WannaFragment
		implements DatePickerDialogFragment.DatePickerDialogHandler
{
	// ==========================================================================================
	//									ATTRIBUTES / INJECTED
	// ==========================================================================================
	@Inject
	AccountService accountService;

	// ==========================================================================================
	//									ATTRIBUTES
	// ==========================================================================================
	TripOverview trip;

	/**
	 * These views are bound by the view injector in onCreateView and are null until then.
	 */
	FloatingLabelEditText titleInput;
	FloatingLabelDatePicker<JodaDateInstant> startDatePicker;
	FloatingLabelDatePicker<JodaDateInstant> endDatePicker;
	FloatingLabelEditText descriptionInput;
	ViewGroup form;

	// Whether the action bar height was already added to the form's top padding
	boolean formPaddingAdded;

	/**
	 * Formats a date as the day without zero padding, the short month name and the year padded to
	 * at least four digits. For example, day 5 prints as "5", not "05". Both date pickers share
	 * this formatter.
	 */
	DateTimeFormatter dateFormatter = new DateTimeFormatterBuilder()
			.appendDayOfMonth(1).appendLiteral(' ').appendShortText(DateTimeFieldType.monthOfYear()).appendLiteral(' ').appendYear(4, 4)
			.toFormatter();

	// ==========================================================================================
	//						CALLBACK IMPLEMENTATION
	// ==========================================================================================
	Callback<AddTripResponse> addTripCallback = new Callback<AddTripResponse>()
	{
		@Override
		public void success(AddTripResponse response, Response retrofitResponse)
		{
			// The response may arrive after the fragment is detached or has lost its activity. In
			// that case nothing is done, since the message helpers need the activity.
			if (!isDetached() && getActivity() != null)
			{
				setLoading(false);
				// A completed HTTP call can still carry a failed result. Only a successful result
				// posts the event, and the event carries the locally edited trip, because nothing
				// is read back from the response.
				if (response.isSuccessful())
				{
					postEvent(new OnTripAddedEvent(trip));
				} else
				{
					UserReportingHelper.showMessage(getActivity(), response.getErrorMessage(),
							R.string.error_when_adding_trip);
				}
			}
		}

		@Override
		public void failure(RetrofitError error)
		{
			if (!isDetached() && getActivity() != null)
			{
				setLoading(false);
				// Retrofit reports network and conversion errors here. The adding-trip string
				// gives the user-visible context.
				UserReportingHelper.showError(getActivity(), error, R.string.error_when_adding_trip);
			}
		}
	};

	/**
	 * Follows the same guard and flow as addTripCallback. A success posts OnTripUpdatedEvent, and
	 * errors use the editing-trip string.
	 */
	Callback<EditTripResponse> editTripCallback = new Callback<EditTripResponse>()
	{
		@Override
		public void success(EditTripResponse response, Response retrofitResponse)
		{
			if (!isDetached() && getActivity() != null)
			{
				setLoading(false);
				if (response.isSuccessful())
				{
					postEvent(new OnTripUpdatedEvent(trip));
				} else
				{
					UserReportingHelper.showMessage(getActivity(), response.getErrorMessage(),
							R.string.error_when_editing_trip);
				}
			}
		}

		@Override
		public void failure(RetrofitError error)
		{
			if (!isDetached() && getActivity() != null)
			{
				setLoading(false);
				UserReportingHelper.showError(getActivity(), error, R.string.error_when_editing_trip);
			}
		}
	};

	/**
	 * Follows the same guard and flow again. A success posts OnTripDeletedEvent carrying the trip
	 * as it was in the form, and errors use the deleting-trip string.
	 */
	Callback<DeleteTripResponse> deleteTripCallback = new Callback<DeleteTripResponse>()
	{
		@Override
		public void success(DeleteTripResponse response, Response retrofitResponse)
		{
			if (!isDetached() && getActivity() != null)
			{
				setLoading(false);
				if (response.isSuccessful())
				{
					postEvent(new OnTripDeletedEvent(trip));
				} else
				{
					UserReportingHelper.showMessage(getActivity(), response.getErrorMessage(),
							R.string.error_when_deleting_trip);
				}
			}
		}

		@Override
		public void failure(RetrofitError error)
		{
			if (!isDetached() && getActivity() != null)
			{
				setLoading(false);
				UserReportingHelper.showError(getActivity(), error, R.string.error_when_deleting_trip);
			}
		}
	};

	// ==========================================================================================
	//								CONSTRUCTION / INITIALIZATION
	// ==========================================================================================
	public static EditTripFragment newInstance(TripOverview trip)
	{
		// The trip is stored under "Trip", the key the extra injector reads back in onCreateView.
		// The form is read into the trip as the editor pauses; it works on its own copy, so that a
		// discarded edit leaves the caller's trip as it was.
		EditTripFragment fragment = new EditTripFragment();
		Bundle args = new Bundle(1);
		// Writing the trip into a Parcel and reading it back gives a separate TripOverview object.
		// setDataPosition(0) rewinds so the read starts at what was just written, and recycle
		// hands the Parcel back once the copy exists.
		Parcel copy = Parcel.obtain();
		copy.writeParcelable(trip, 0);
		copy.setDataPosition(0);
		args.putParcelable("Trip", copy.readParcelable(TripOverview.class.getClassLoader()));
		copy.recycle();
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Sets no arguments, so no trip is supplied to the fragment.
	 */
	public static EditTripFragment newInstance()
	{
		return new EditTripFragment();
	}

	// ==========================================================================================
	//						OVERRIDE FRAGMENT
	// ==========================================================================================
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_edit_trip, container, false);
		// Reset for every new view, because the padding is added to the freshly inflated form, not
		// to an earlier one.
		formPaddingAdded = false;
		// Views are bound before the listeners below use them, and the extra injection then fills
		// trip from the arguments.
		ButterKnife.inject(this, view);
		Dart.inject(this, getArguments());

		// Without a supplied trip, a new one gets ID -1. An ID of zero or below makes saveTrip add
		// instead of edit, makes deleteTrip do nothing, and makes onResume skip the padding.
		if(trip == null)
		{
			trip = new TripOverview();
			trip.setId(-1L);
		}

		// Tapping a picker opens a date dialog in the child fragment manager. The dialog targets
		// this fragment, so the chosen date comes back to onDialogDateSet.
		this.startDatePicker.setInstantPrinter(new JodaDatePrinter(dateFormatter));
		this.startDatePicker.setWidgetListener(new FloatingLabelInstantPicker.OnWidgetEventListener<JodaDateInstant>()
		{
			@Override
			public void onShowInstantPickerDialog(FloatingLabelInstantPicker<JodaDateInstant> picker)
			{
				DatePickerBuilder builder = new DatePickerBuilder();
				builder.setFragmentManager(getChildFragmentManager());
				DatePickerBuilder dpb = builder.setStyleResId(R.style.BetterPickersDialogFragment);
				dpb.setTargetFragment(EditTripFragment.this);
				// Reference 1 tells onDialogDateSet that the chosen date is the start date.
				dpb.setReference(1);

				// If an instant was set
				JodaDateInstant instant = picker.getSelectedInstant();
				// When a date is already selected, the dialog opens on it; otherwise the dialog
				// opens on its own default.
				if (instant != null)
				{
					dpb.setYear(instant.year).setMonthOfYear(instant.month).setDayOfMonth(instant.day);
				}

				dpb.show();
			}
		});

		this.endDatePicker.setInstantPrinter(new JodaDatePrinter(dateFormatter));
		this.endDatePicker.setWidgetListener(new FloatingLabelInstantPicker.OnWidgetEventListener<JodaDateInstant>()
		{
			@Override
			public void onShowInstantPickerDialog(FloatingLabelInstantPicker<JodaDateInstant> picker)
			{
				DatePickerBuilder builder = new DatePickerBuilder();
				builder.setFragmentManager(getChildFragmentManager());
				DatePickerBuilder dpb = builder.setStyleResId(R.style.BetterPickersDialogFragment);
				dpb.setTargetFragment(EditTripFragment.this);
				// Reference 2 marks the end date. onDialogDateSet treats any reference other than
				// 1 as the end date.
				dpb.setReference(2);

				// If an instant was set
				JodaDateInstant instant = picker.getSelectedInstant();
				if (instant != null)
				{
					dpb.setYear(instant.year).setMonthOfYear(instant.month).setDayOfMonth(instant.day);
				}

				dpb.show();
			}
		});

		return view;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The form is refilled from trip on each resume. A null or empty title clears the field
		// instead of leaving old text in it.
		if(!Strings.isNullOrEmpty(trip.getTitle()))
		{
			titleInput.setInputWidgetText(trip.getTitle());
		}
		else
		{
			titleInput.setInputWidgetText("");
		}

		// A date is set only when it is valid. An invalid date leaves the picker showing whatever
		// it already had.
		if(JodaUtils.isValidDate(trip.getStartDate()))
		{
			this.startDatePicker.setSelectedInstant(new JodaDateInstant(trip.getStartDate()));
		}

		if(JodaUtils.isValidDate(trip.getEndDate()))
		{
			this.endDatePicker.setSelectedInstant(new JodaDateInstant(trip.getEndDate()));
		}

		if(!Strings.isNullOrEmpty(trip.getDescription()))
		{
			descriptionInput.setInputWidgetText(trip.getDescription());
		}
		else
		{
			descriptionInput.setInputWidgetText("");
		}

		// Only trips with an ID above 0 get the action bar height added to the form's top padding.
		// formPaddingAdded stops repeated resumes from stacking it: with a 48 px bar and 16 px of
		// padding, the top becomes 64 px once, not 112 px after a second resume.
		if(trip.getId() > 0 && !formPaddingAdded){
			int paddingToAdd = getResources()
					.getDimensionPixelSize(R.dimen.actionBarHeight);

			form.setPadding(
					form.getPaddingLeft(),
					form.getPaddingTop() + paddingToAdd,
					form.getPaddingRight(),
					form.getPaddingBottom());
			formPaddingAdded = true;
		}
	}

	@Override
	public void onPause()
	{
		// The typed text is read into trip, so that onResume fills the form with it again.
		readTitle();
		readDescription();
		super.onPause();
	}

	// ==========================================================================================
	//									OVERRIDERS
	// ==========================================================================================
	@Override
	public final void onDialogDateSet(int reference, int year, int month, int day)
	{
		// The chosen date goes into both the picker display and the trip, so saveTrip validates
		// and sends exactly what was picked.
		JodaDateInstant date = new JodaDateInstant(year, month, day);
		if (reference == 1)
		{
			startDatePicker.setSelectedInstant(date);
			trip.setStartDate(date.toLocalDateTime());
		} else
		{
			endDatePicker.setSelectedInstant(date);
			trip.setEndDate(date.toLocalDateTime());
		}
	}

	// ==========================================================================================
	//									UI MANIPULATORS
	// ==========================================================================================
	public final void deleteTrip()
	{
		// Only a trip with a positive ID is deleted. For a new trip the call does nothing and
		// shows no message.
		if(trip.getId() > 0)
		{
			setLoading(true);
			this.accountService.deleteTrip(trip.getId(), deleteTripCallback);
		}
	}

	public final void saveTrip()
	{
		boolean isValid = true;

		// The checks stop at the first problem: an empty title, then a missing start date, then a
		// missing end date, each with its own toast. For example, with a title but no start date,
		// only the start-date toast appears and nothing is sent. readTitle also stores the text in
		// trip.
		if(readTitle().length() == 0)
		{
			isValid = false;
			Toast.makeText(getActivity(), R.string.error_trip_empty_title, Toast.LENGTH_SHORT).show();
		}
		else if(!JodaUtils.isValidDate(trip.getStartDate()))
		{
			isValid = false;
			Toast.makeText(getActivity(), R.string.error_trip_empty_start_date, Toast.LENGTH_SHORT).show();
		}
		else if(!JodaUtils.isValidDate(trip.getEndDate()))
		{
			isValid = false;
			Toast.makeText(getActivity(), R.string.error_trip_empty_end_date, Toast.LENGTH_SHORT).show();
		}

		if(isValid)
		{
			// Loading is shown before the request and hidden by the callback. Title and
			// description are stored again so that trip holds the latest text when it travels in
			// the success event.
			setLoading(true);
			trip.setTitle(readTitle());
			trip.setDescription(readDescription());

			// ID -1 from onCreateView, like any ID of zero or below, sends an add; a positive ID
			// sends an edit of that trip.
			if (trip.getId() <= 0)
			{
				accountService.addTrip(readTitle(), readDescription(), ApiUtils.convertToDateTimeQueryParameter(trip.getStartDate()),
						ApiUtils.convertToDateTimeQueryParameter(trip.getEndDate()),
						addTripCallback);
			} else
			{
				accountService.editTrip(trip.getId(), readTitle(), readDescription(), ApiUtils.convertToDateTimeQueryParameter(trip.getStartDate()),
						ApiUtils.convertToDateTimeQueryParameter(trip.getEndDate()),
						editTripCallback);
			}
		}
	}

	// ==========================================================================================
	//										HELPER
	// ==========================================================================================
	protected final void setLoading(boolean isLoading)
	{
		// The two arrays swap roles between the loading and done states. The form is the only
		// content view and progressViews is empty, so only the form is faded.
		View contentViews[] = {form};
		View progressViews[] = {};

		// The activity's loading indicator follows this event, separately from the fade below.
		postActivityEvent(new OnUpdateLoadingIndicatorEvent(isLoading));

		if (isLoading)
		{
			AnimUtils.crossFadeAll(contentViews, progressViews);
		} else
		{
			AnimUtils.crossFadeAll(progressViews, contentViews);
		}
	}

	private String readTitle()
	{
		// Stores the current text in trip as a side effect and returns it. saveTrip uses the
		// returned value for its empty-title check.
		String newTitle = this.titleInput.getInputWidgetText().toString();

		trip.setTitle(newTitle);
		if (newTitle == null)
		{
			newTitle = "";
		}
		return newTitle;
	}

	private String readDescription()
	{
		// Works like readTitle, for the description field.
		String newDesc = this.descriptionInput.getInputWidgetText().toString();

		trip.setDescription(newDesc);
		if (newDesc == null)
		{
			newDesc = "";
		}
		return newDesc;
	}
}
