/*
 * Collects the profile step of a registration wizard: first name, last name, city, gender,
 * country, date of birth and an optional cropped avatar. Shared RegistrationData arrives through
 * an event-bus subscriber while the fragment is resumed, applyRegistrationData copies it into the
 * views, and onPause writes the views back into it. Every text edit, picker result and picture
 * change funnels into updateSubmitState, which keeps the submit button in its error look until all
 * six required inputs are filled. The avatar passes through two activity results, a chooser and
 * then a crop launched from onResume, and the edit-profile callback closes the wizard after a
 * one-second success display.
 */
package com.torbera.fragment.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dd.CircularProgressButton;
import com.doomonafireball.betterpickers.datepicker.DatePickerBuilder;
import com.doomonafireball.betterpickers.datepicker.DatePickerDialogFragment;
import com.google.common.base.Strings;
import com.makeramen.RoundedImageView;
import com.marvinlabs.widget.floatinglabel.edittext.FloatingLabelEditText;
import com.marvinlabs.widget.floatinglabel.instantpicker.FloatingLabelDatePicker;
import com.marvinlabs.widget.floatinglabel.instantpicker.FloatingLabelInstantPicker;
import com.marvinlabs.widget.floatinglabel.itempicker.FloatingLabelItemPicker;
import com.marvinlabs.widget.floatinglabel.itempicker.ItemPickerListener;
import com.marvinlabs.widget.floatinglabel.itempicker.ParcelablePickerDialogFragment;
import com.squareup.otto.Subscribe;
import com.torbera.api.CredentialsManager;
import com.torbera.api.model.account.RegistrationData;
import com.torbera.api.model.account.User;
import com.torbera.api.model.configuration.ApiConfiguration;
import com.torbera.api.model.configuration.Option;
import com.torbera.api.model.configuration.OptionItem;
import com.torbera.api.service.account.AccountService;
import com.torbera.api.service.account.EditProfileResponse;
import com.torbera.camera.CropImageIntentBuilder;
import com.torbera.event.account.OnLoginStatusUpdatedEvent;
import com.torbera.event.account.OnRegistrationDataUpdatedEvent;
import com.torbera.event.ui.OnCloseRegistrationWizardEvent;
import com.torbera.fragment.wizard.WizardFragment;
import com.torbera.util.PictureChooser;
import com.torbera.util.UserReportingHelper;
import com.torbera.wannasurf.R;
import com.torbera.widget.CircleButton;
import com.torbera.widget.floatinglabel.JodaDateInstant;
import com.torbera.widget.floatinglabel.JodaDatePrinter;
import com.torbera.widget.floatinglabel.OptionItemPrinter;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import javax.inject.Inject;

import org.joda.time.DateTimeFieldType;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The fragment is itself the target of the date and item picker dialogs, so the chosen values come
 * back through the two handler interfaces it implements.
 */
public class RegistrationStepProfileFragment extends WizardFragment implements
		DatePickerDialogFragment.DatePickerDialogHandler, ItemPickerListener<OptionItem> {

	FloatingLabelEditText firstNameView;

	FloatingLabelEditText lastNameView;

	FloatingLabelEditText cityView;

	FloatingLabelItemPicker<OptionItem> genderView;
	
	FloatingLabelItemPicker<OptionItem> countryView;
	
	FloatingLabelDatePicker<JodaDateInstant> dateOfBirthView;
	
	CircularProgressButton createProfileButton;
	
	CircleButton avatarButton;
	
	RoundedImageView avatarImage;

	@Inject
	AccountService accountService;
	
	@Inject 
	ApiConfiguration apiConfiguration;
	
	@Inject
	CredentialsManager credentialsManager;
	
	/**
	 * Assigned only by applyRegistrationData, so onPause relies on a registration-data event
	 * having arrived before the fragment is paused while visible.
	 */
	RegistrationData registrationData;
	/**
	 * Holds the crop output file once a crop succeeds; it is set to null when a pick or crop is
	 * cancelled and is saved into the registration data on pause.
	 */
	Uri croppedPictureUri;
	Uri tempPictureUri;

	/**
	 * The day of month is printed without padding, followed by the short month name and a
	 * four-digit year, so 5 March 1990 prints as "5 Mar 1990" in an English locale.
	 */
	DateTimeFormatter dateFormatter = new DateTimeFormatterBuilder()
		.appendDayOfMonth(1).appendLiteral(' ')
		.appendShortText(DateTimeFieldType.monthOfYear()).appendLiteral(' ')
		.appendYear(4, 4)
		.toFormatter();

	// puts the submit button in its error state and resets it after a delay.
	static void showErrorState(RegistrationStepProfileFragment fragment) {
		// Passing true schedules ResetButtonTask, so the error look lasts one second before
		// updateSubmitState recomputes the button from the fields.
		fragment.setErrorState(true);
	}

	/**
	 * Fills the views from shared wizard data.
	 */
	static void applyRegistrationData(RegistrationStepProfileFragment fragment, RegistrationData registrationData) {
		// The reference is kept so onPause writes the views back into this same shared object
		// rather than into a copy.
		fragment.registrationData = registrationData;
		
		// update the view with current data.
		fragment.firstNameView.setInputWidgetText(Strings.isNullOrEmpty(registrationData.getFirstName()) ? "" : registrationData.getFirstName());
		fragment.lastNameView.setInputWidgetText(Strings.isNullOrEmpty(registrationData.getLastName()) ? "" : registrationData.getLastName());
		
		fragment.cityView.setInputWidgetText(registrationData.getCity());
		
		// A null date leaves whatever the picker already shows instead of clearing it.
		if (registrationData.getDateOfBirth() != null) {
			fragment.dateOfBirthView.setSelectedInstant(new JodaDateInstant(registrationData.getDateOfBirth()));
		}
		// Gender and country are stored as OptionItem values and mapped back to their positions in
		// the option's item list, because the pickers select by index.
		fragment.genderView.setSelectedIndices(fragment.apiConfiguration.getOptionById("cb_gender").getItemIndex(registrationData.getGender()));
		fragment.countryView.setSelectedIndices(fragment.apiConfiguration.getOptionById("cb_country").getItemIndex(registrationData.getCountry()));

		// A null URI hides the avatar and clears croppedPictureUri.
		fragment.setProfilePicture(registrationData.getProfilePictureUri());

		// Runs last so the button reflects every field that was just filled.
		fragment.updateSubmitState();
	}

	// completes the button with success and posts the event after a delay.
	static void completeAndPost(RegistrationStepProfileFragment fragment, Object event) {
		// Progress 100 is the button's success state.
		fragment.createProfileButton.setProgress(100);
		// Clearing pending callbacks first stops an earlier ResetButtonTask from pulling the
		// button back out of the success state.
		fragment.handler.removeCallbacksAndMessages(null);
		// The event is posted only after one second, so the success state stays visible before the
		// wizard reacts.
		fragment.handler.postDelayed(new PostEventTask(fragment, event), 1000L);
	}

	public static RegistrationStepProfileFragment newInstance() {
		return new RegistrationStepProfileFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_registration_step_profile, container, false);

		
		// The views are bound into this fragment's fields before the view is returned, so they can
		// be used from onActivityCreated onward.
		ButterKnife.inject(this, view);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// genders.
		Option option = apiConfiguration.getOptionById("cb_gender");
		// Sorting happens before the items are handed to the widget, so the positions the picker
		// reports refer to the sorted order.
		option.sortItems();
		this.genderView.setItemPrinter(new OptionItemPrinter());
		this.genderView.setAvailableItems(option.getItems());
		// The listener opens the picker dialog, and the choice comes back through onItemsSelected.
		this.genderView.setWidgetListener(new GenderPickerListener(this));
		
		// countries.
		option = apiConfiguration.getOptionById("cb_country");
		option.sortItems();
		this.countryView.setItemPrinter(new OptionItemPrinter());
		this.countryView.setAvailableItems(option.getItems());
		this.countryView.setWidgetListener(new CountryPickerListener(this));
		
		// date of birth
		dateOfBirthView.setInstantPrinter(new JodaDatePrinter(dateFormatter));
		dateOfBirthView.setWidgetListener(new DateOfBirthPickerListener(this));
		
		
        // hide the image as default.
		avatarImage.setVisibility(View.INVISIBLE);
        
        // text listeners.
        firstNameView.getInputWidget().addTextChangedListener(textWatcher);
        // The same FieldTextWatcher is attached to all three text fields, so every edit re-runs
        // updateSubmitState.
        lastNameView.getInputWidget().addTextChangedListener(textWatcher);
        cityView.getInputWidget().addTextChangedListener(textWatcher);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The subscriber is registered here and unregistered in onPause, so registration-data
		// events arrive only while the fragment is resumed.
		registerAll(eventSubscriber);
		
	    // cropped picture URI.
        if (pickedPictureUri!=null) {
            // pickedPictureUri is set by onActivityResult after a chooser result, and onResume
            // runs after that result, so this is where the crop screen starts.
            final File rootDir = findWritableCacheDir();
            if (rootDir==null) {
                Crouton.showText(getActivity(), R.string.error_cannot_write_files, Style.ALERT);
            } else {
                // The current time in the file name gives each crop its own output file.
                croppedPictureUri = Uri.fromFile(new File(rootDir, "cropped_profile_pic" + System.currentTimeMillis() + ".jpg"));
                final CropImageIntentBuilder builder = new CropImageIntentBuilder(croppedPictureUri);
                // The crop is set to produce a JPEG at quality 75, scaled up when needed, with
                // rotation turned off.
                builder.allowRotate = false;
                builder.outputFormat = Bitmap.CompressFormat.JPEG.name();
                builder.outputQuality = 75;
                builder.scale = true;
                builder.scaleUpIfNeeded = true;
                builder.sourceImage = pickedPictureUri;
                // 4392: crop request code, handled in onActivityResult.
                startActivityForResult(builder.getIntent(getActivity()), 4392);
                // Cleared so that later resumes do not start the crop again. When no writable
                // directory is found, the URI stays set and the next resume tries again.
                pickedPictureUri = null;
            }
        }	
	}

	@Override
	public void onPause() {
		// Fields are copied back only while the fragment is visible, and this happens before the
		// subscriber is unregistered.
		if (isVisible()) {
			registrationData.setFirstName(firstNameView.getInputWidgetText().toString());
			registrationData.setLastName(lastNameView.getInputWidgetText().toString());
			registrationData.setCity(cityView.getInputWidgetText().toString());
			registrationData.setDateOfBirth(getSelectedDateOfBirth());
			registrationData.setGender(getSelectedGender());
			registrationData.setCountry(getSelectedCountry());
			// Null when no picture was chosen or the crop was cancelled.
			registrationData.setProfilePictureUri(croppedPictureUri);
		}
		unregisterAll(eventSubscriber);
	    super.onPause();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // 4353: picture chooser result, 4392: crop result.
	    if (requestCode == PictureChooser.REQUEST_CODE) {
	        if (resultCode == Activity.RESULT_OK) {
	            // A null URI from a successful chooser result is treated like a cancel, which
	            // clears the picture.
	            final Uri uri = PictureChooser.getPickedUri(tempPictureUri, requestCode, resultCode, data);
	            if (uri!=null) {
	                pickedPictureUri = uri;
	            } else {
	                setProfilePicture(null);
	            }
	        } else {
	            setProfilePicture(null);
	        }
	    } else if (requestCode == 4392) {
	        // Cleared for both outcomes so that onResume does not start another crop.
	        pickedPictureUri = null;
	        if (resultCode == Activity.RESULT_OK) {
	        	setProfilePicture(croppedPictureUri);
	        } else {
	        	setProfilePicture(null);
	        }
	    }		
	}

	// called with the date chosen in the date picker dialog.
	@Override
    public final void onDialogDateSet(int reference, int year, int monthOfYear, int dayOfMonth) {
        // The reference argument is not checked, because the only date picker this fragment opens
        // is the date-of-birth picker.
        JodaDateInstant date = new JodaDateInstant(year, monthOfYear, dayOfMonth);
        dateOfBirthView.setSelectedInstant(date);
        updateSubmitState();
    }

	@Override
	public final void onCancelled(int pickerId) {
        // A dismissed dialog leaves the selections unchanged; the button state is simply
        // recomputed.
        updateSubmitState();
	}
	
	// called with the items chosen in a picker dialog.
	@Override
	public final void onItemsSelected(int pickerId, int[] positions) {
        // The dialog id is the picker widget's view id. GenderPickerListener and CountryPickerListener
        // pass widget.getId(), which is how the result is routed back to the right picker.
        if (pickerId == R.id.gender) {
        	genderView.setSelectedIndices(positions);
        } else if (pickerId == R.id.country) {
            countryView.setSelectedIndices(positions);
        }
        updateSubmitState();		
	}

	private void setProfilePicture(final Uri pictureUri) {
		if (pictureUri!=null) {
			croppedPictureUri = pictureUri;
			avatarImage.setImageURI(pictureUri);
			avatarImage.setVisibility(View.VISIBLE);
			
			// remove the temp URI.
			if (tempPictureUri!=null) {
				// Once a picture is set, the chooser's temporary file is deleted, and the result
				// of the delete is ignored.
				File f = new File(tempPictureUri.getPath());
				f.delete();
			}

		} else {
			croppedPictureUri = null;
			avatarImage.setVisibility(View.INVISIBLE);
		}
		updateSubmitState();
	}
	
	/**
	 * Handles the edit-profile response, touching views only while the fragment is still attached
	 * to an activity.
	 */
	Callback<EditProfileResponse> editProfileCallback = new EditProfileCallback(this);
	
	final OptionItem getSelectedGender() {
		final Collection<OptionItem> items = genderView.getSelectedItems();
		// Only the first selected item is used, and the result is null when nothing is selected;
		// the same rule applies to country.
		return items != null && !items.isEmpty() ? items.iterator().next() : null;
	}

	final OptionItem getSelectedCountry() {
		final Collection<OptionItem> items = countryView.getSelectedItems();
		return items != null && !items.isEmpty() ? items.iterator().next() : null;
	}
	
	public final LocalDate getSelectedDateOfBirth() {
		return dateOfBirthView.getSelectedInstant() == null ? null : dateOfBirthView.getSelectedInstant().toLocalDate();
	}
	
    final void updateSubmitState() {
    	// Any empty text field or missing pick keeps the button at -1 with no reset timer. Once
    	// all six inputs are present, progress 0 is the idle, submittable state.
    	if (firstNameView.getInputWidgetText().length()==0
    			|| lastNameView.getInputWidgetText().length()==0
    			|| cityView.getInputWidgetText().length()==0
    			|| getSelectedGender() == null
    			|| getSelectedDateOfBirth() == null
    			|| getSelectedCountry() == null) {
    		setErrorState(false);
    	} else {
    		createProfileButton.setProgress(0);
    	}
    }
    
	/**
	 * With timed set, the error state gives way to the fields' state after one second. Earlier
	 * pending resets are removed first so only one timer runs.
	 */
	private void setErrorState(boolean timed) {
		// -1 is the button's error state.
		createProfileButton.setProgress(-1);
		if (timed) {
			handler.removeCallbacksAndMessages(null);
			handler.postDelayed(new ResetButtonTask(this), 1000L);
		}
	}
	/**
	 * Created without a looper argument, so it posts to the looper of the thread that constructs
	 * the fragment; both delayed tasks run through it.
	 */
	Handler handler = new Handler();
	
	Uri pickedPictureUri = null;
	
	TextWatcher textWatcher = new FieldTextWatcher(this);
	
	/**
	 * Kept in a field so the same object is passed to both registerAll and unregisterAll.
	 */
	private Object eventSubscriber = new RegistrationDataSubscriber(this);	

	static class EditProfileCallback implements Callback<EditProfileResponse> {
		final RegistrationStepProfileFragment fragment;
		EditProfileCallback(RegistrationStepProfileFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void success(EditProfileResponse editProfileResponse, Response response) {
			if (!fragment.isDetached() && fragment.getActivity() != null) {
				// A response counts as valid only if it reports success and also carries profile
				// data.
				boolean valid = editProfileResponse.isSuccessful() && editProfileResponse.getData().isPresent();

				if (valid) {
					// update saved profile data.
					User user = fragment.credentialsManager.getCurrentUser().get();
					// The returned profile replaces the current user's profile, and the updated
					// user is then broadcast as a login-status event.
					user.setProfile(editProfileResponse.getData().get());

					// update current user.
					fragment.postEvent(new OnLoginStatusUpdatedEvent(user));

					// complete the button with success and close the registration wizard.
					RegistrationStepProfileFragment.completeAndPost(fragment, new OnCloseRegistrationWizardEvent());
				} else {
					// set the button to error state.
					RegistrationStepProfileFragment.showErrorState(fragment);
					// The server's error message is passed along with a string resource id for
					// display.
					UserReportingHelper.showMessage(fragment.getActivity(), editProfileResponse.getErrorMessage(),
						R.string.error_login_invalid_credentials);
				}
			}
		}

		@Override
		public void failure(RetrofitError err) {
			if (!fragment.isDetached() && fragment.getActivity() != null) {
				// On a network or HTTP failure, the button flashes its error state for one second
				// and the error is reported to the user.
				RegistrationStepProfileFragment.showErrorState(fragment);
				UserReportingHelper.showError(fragment.getActivity(), err, R.string.error_login_invalid_credentials);
			}
		}
	}

	static class RegistrationDataSubscriber {
		final RegistrationStepProfileFragment fragment;
		RegistrationDataSubscriber(RegistrationStepProfileFragment fragment) {
			this.fragment = fragment;
		}

		@Subscribe
		public void onRegistrationDataUpdated(OnRegistrationDataUpdatedEvent event) {
			// Every update replaces the fragment's data reference and refills all of the views.
			RegistrationStepProfileFragment.applyRegistrationData(fragment, event.registrationData);
		}
	}

	static class PostEventTask implements Runnable {
		final RegistrationStepProfileFragment fragment;
		final Object data;

		PostEventTask(RegistrationStepProfileFragment fragment, Object data) {
			this.fragment = fragment;
			this.data = data;
		}

		@Override
		public void run() {
			// Runs one second after completeAndPost, unless removeCallbacksAndMessages on the
			// handler cancels it first.
			fragment.postActivityEvent(data);
		}
	}

	/**
	 * Delayed task that returns the button from error to the state its fields call for.
	 */
	static class ResetButtonTask implements Runnable {
		final RegistrationStepProfileFragment fragment;
		ResetButtonTask(RegistrationStepProfileFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			// Recomputes from the current fields, so the button shows idle if all inputs are
			// filled and error otherwise.
			fragment.updateSubmitState();
		}
	}

	/**
	 * Opens a single-choice dialog for the gender picker. The dialog targets the fragment, so the
	 * chosen indices come back through onItemsSelected(int, int[]).
	 */
	static class GenderPickerListener implements FloatingLabelItemPicker.OnWidgetEventListener<OptionItem> {
		final RegistrationStepProfileFragment fragment;
		GenderPickerListener(RegistrationStepProfileFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public final void onShowItemPickerDialog(FloatingLabelItemPicker<OptionItem> widget) {
			// The widget's view id becomes the dialog id, which onItemsSelected compares with
			// R.id.gender; the current selection pre-checks the dialog, and the available items
			// are copied into a new ArrayList.
			ParcelablePickerDialogFragment dialog = ParcelablePickerDialogFragment.newInstance(widget.getId(),
				fragment.getString(android.R.string.ok), fragment.getString(android.R.string.cancel), false,
				widget.getSelectedIndices(), new ArrayList<OptionItem>(widget.getAvailableItems()));
			dialog.setTargetFragment(fragment, 0);
			// Showing on the child fragment manager keeps the dialog tied to this fragment;
			// results are routed by the id, not by this tag.
			dialog.show(fragment.getChildFragmentManager(), "GenderPicker");
		}
	}

	/**
	 * Opens a single-choice dialog for the country picker. The dialog targets the fragment, so the
	 * chosen indices come back through onItemsSelected(int, int[]).
	 */
	static class CountryPickerListener implements FloatingLabelItemPicker.OnWidgetEventListener<OptionItem> {
		final RegistrationStepProfileFragment fragment;
		CountryPickerListener(RegistrationStepProfileFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public final void onShowItemPickerDialog(FloatingLabelItemPicker<OptionItem> widget) {
			// As in the gender picker, the view id that onItemsSelected matches against
			// R.id.country is passed as the dialog id.
			ParcelablePickerDialogFragment dialog = ParcelablePickerDialogFragment.newInstance(widget.getId(),
				fragment.getString(android.R.string.ok), fragment.getString(android.R.string.cancel), false,
				widget.getSelectedIndices(), new ArrayList<OptionItem>(widget.getAvailableItems()));
			dialog.setTargetFragment(fragment, 0);
			dialog.show(fragment.getChildFragmentManager(), "CountryPicker");
		}
	}

	/**
	 * Opens the date picker for the date of birth. The picker targets the fragment, so the chosen date
	 * comes back through onDialogDateSet(int, int, int, int).
	 */
	static class DateOfBirthPickerListener implements FloatingLabelInstantPicker.OnWidgetEventListener<JodaDateInstant> {
		final RegistrationStepProfileFragment fragment;
		DateOfBirthPickerListener(RegistrationStepProfileFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public final void onShowInstantPickerDialog(FloatingLabelInstantPicker<JodaDateInstant> widget) {
			DatePickerBuilder builder = new DatePickerBuilder();
			builder.setFragmentManager(fragment.getChildFragmentManager());
			// setStyleResId returns the builder that the remaining calls use.
			DatePickerBuilder dpb = builder.setStyleResId(R.style.BetterPickersDialogFragment);
			dpb.setTargetFragment(fragment);

			// Preset with the selected date, if any.
			JodaDateInstant date = widget.getSelectedInstant();
			// With no selected date, the picker opens at its own default.
			if (date != null) dpb.setYear(date.year).setMonthOfYear(date.month).setDayOfMonth(date.day);

			dpb.show();
		}
	}

	/**
	 * Watches the name and city fields and recomputes the submit button's state after each edit.
	 */
	static class FieldTextWatcher implements TextWatcher {
		final RegistrationStepProfileFragment fragment;
		FieldTextWatcher(RegistrationStepProfileFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public final void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public final void afterTextChanged(Editable s) {
			// Only afterTextChanged does any work; the other two callbacks are left empty.
			fragment.updateSubmitState();
		}
	}
}
