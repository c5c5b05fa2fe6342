/*
 * Handles editing a user's profile inside a wizard screen. It receives a User through its
 * arguments, fills the form widgets from that user's Profile on every resume, and copies the
 * edited values back into the same Profile on every pause. Gender and country come from option
 * lists in the injected ApiConfiguration and are chosen through picker dialogs whose results
 * return through onItemsSelected. The birth date comes back through onDialogDateSet. An avatar is
 * picked and then cropped through two chained activity results, with mTempPictureUri and
 * mPictureUri holding the files between steps. saveProfile validates the form and sends it through
 * AccountService, and editProfileCallback stores the returned Profile and posts update events.
 */
package com.torbera.fragment.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.doomonafireball.betterpickers.datepicker.DatePickerBuilder;
import com.doomonafireball.betterpickers.datepicker.DatePickerDialogFragment;
import com.f2prateek.dart.Dart;
import com.google.common.base.Strings;
import com.marvinlabs.widget.floatinglabel.edittext.FloatingLabelEditText;
import com.marvinlabs.widget.floatinglabel.instantpicker.FloatingLabelDatePicker;
import com.marvinlabs.widget.floatinglabel.instantpicker.FloatingLabelInstantPicker;
import com.marvinlabs.widget.floatinglabel.itempicker.FloatingLabelItemPicker;
import com.marvinlabs.widget.floatinglabel.itempicker.ItemPickerListener;
import com.marvinlabs.widget.floatinglabel.itempicker.ParcelablePickerDialogFragment;
import com.torbera.api.ApiUtils;
import com.torbera.api.model.account.EditProfileData;
import com.torbera.api.model.account.Profile;
import com.torbera.api.model.account.User;
import com.torbera.api.model.configuration.ApiConfiguration;
import com.torbera.api.model.configuration.Option;
import com.torbera.api.model.configuration.OptionItem;
import com.torbera.api.service.account.AccountService;
import com.torbera.api.service.account.EditProfileResponse;
import com.torbera.camera.CropImageIntentBuilder;
import com.torbera.event.account.OnLoginStatusUpdatedEvent;
import com.torbera.event.edition.OnProfileUpdatedEvent;
import com.torbera.event.ui.OnUpdateLoadingIndicatorEvent;
import com.torbera.fragment.wizard.WizardFragment;
import com.torbera.util.AnimUtils;
import com.torbera.util.JodaUtils;
import com.torbera.util.PictureChooser;
import com.torbera.util.UserReportingHelper;
import com.torbera.wannasurf.R;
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
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

import uk.co.chrisjenx.paralloid.views.ParallaxScrollView;

/**
 * Fragment for the profile edition screen
 */
public class EditProfileFragment extends WizardFragment implements
        ItemPickerListener<OptionItem>, DatePickerDialogFragment.DatePickerDialogHandler {

    /**
     * Request codes for the two chained activity results handled in onActivityResult. A successful
     * pick starts the crop request.
     */
    private static final int REQUEST_ACTION_PICK_PICTURE = 0x1101;
    private static final int REQUEST_ACTION_CROP_PICTURE = 0x1121;

    /**
     * Argument key for the User. It must equal the literal key that the Dart extra injector reads
     * in onCreateView.
     */
    private static final String ARG_USER = "User";
    private static final String DIALOG_TAG_COUNTRY_PICKER = "CountryPicker";
    private static final String DIALOG_TAG_GENDER_PICKER = "GenderPicker";

    private static final int REQUEST_COUNTRY_PICKER = 0;


    /**
     * These view fields are package-private so the view injector in the same package can assign
     * them in onCreateView.
     */
    ViewGroup mForm;
    ScrollView mMainScrollView;
    FloatingLabelEditText mFirstNameView;
    FloatingLabelEditText mLastNameView;
    FloatingLabelEditText mCityView;
    FloatingLabelItemPicker<OptionItem> mGenderView;
    FloatingLabelItemPicker<OptionItem> mCountryView;
    FloatingLabelDatePicker<JodaDateInstant> mDateOfBirthView;

    ImageView mAvatarImage;
    /**
     * Set from the arguments by Dart. Its Profile is the source for the form in onResume and the
     * target that onPause and the save callback write into.
     */
    User mUser;

    FrameLayout mParallaxHeader;
    ParallaxScrollView mParallaxScrollView;

    /**
     * Assigned by the inject adapter's injectMembers, together with the fields WizardFragment
     * declares.
     */
    @Inject
    AccountService mAccountService;

    @Inject
    ApiConfiguration mApiConfiguration;

    /**
     * mTempPictureUri is the file the picture chooser writes to. mPictureUri is the cropped
     * output; while it is non-null it is shown as the avatar and uploaded by saveProfile.
     */
    Uri mTempPictureUri;
    Uri mPictureUri;

    /**
     * Formats birth dates as day, short month name and four-digit year. For example, the 5th of
     * March 1990 prints as "5 Mar 1990" in an English locale, since the day has no padding and the
     * year is fixed at four digits.
     */
    DateTimeFormatter mDateFormatter = new DateTimeFormatterBuilder()
            .appendDayOfMonth(1).appendLiteral(' ')
            .appendShortText(DateTimeFieldType.monthOfYear()).appendLiteral(' ')
            .appendYear(4,4)
            .toFormatter();

    /**
     * Create a {@link EditProfileFragment} for the given {@link User}
     */
    public static EditProfileFragment newInstance(User user) {
        // The User is put in the arguments bundle under ARG_USER. Dart reads it back from
        // getArguments() in onCreateView, including after the fragment is recreated.
        EditProfileFragment fragment = new EditProfileFragment();
        Bundle args = new Bundle(1);
        args.putParcelable(ARG_USER, user);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        // Views must be bound before the widget setup below uses them. Arguments must be injected
        // before onResume reads mUser, and the extra injector throws if the User argument is
        // absent.
        ButterKnife.inject(this, v);
        Dart.inject(this, getArguments());

        // The header is scrolled by a factor of 0.5 of the parallax scroll view's movement.
        mParallaxScrollView.parallaxViewBy(mParallaxHeader, 0.5f);
        mGenderView.setItemPrinter(new OptionItemPrinter());
        mGenderView.setWidgetListener(new FloatingLabelItemPicker.OnWidgetEventListener<OptionItem>() {
            @Override
            public void onShowItemPickerDialog(FloatingLabelItemPicker<OptionItem> source) {
                // The dialog gets the widget's id so onItemsSelected can route its result by that
                // id. The current selection and a copy of the available items are passed with it.
                ParcelablePickerDialogFragment dialog = ParcelablePickerDialogFragment.newInstance(source.getId(),
                        getString(android.R.string.ok), getString(android.R.string.cancel), false,
                        source.getSelectedIndices(), new ArrayList<OptionItem>(source.getAvailableItems()));

                // Request code 0 here; gender and country results are told apart by picker id in
                // onItemsSelected(int, int[]), not by request code.
                dialog.setTargetFragment(EditProfileFragment.this, 0);
                // Shown through the child fragment manager with this fragment as target, so the
                // choice returns to this fragment's ItemPickerListener methods.
                dialog.show(getChildFragmentManager(), DIALOG_TAG_GENDER_PICKER);
            }
        });

        mCountryView.setItemPrinter(new OptionItemPrinter());
        mCountryView.setWidgetListener(new FloatingLabelItemPicker.OnWidgetEventListener<OptionItem>() {
            @Override
            public void onShowItemPickerDialog(FloatingLabelItemPicker<OptionItem> source) {
                ParcelablePickerDialogFragment dialog = ParcelablePickerDialogFragment.newInstance(source.getId(),
                        getString(android.R.string.ok), getString(android.R.string.cancel), false,
                        source.getSelectedIndices(), new ArrayList<OptionItem>(source.getAvailableItems()));

                // REQUEST_COUNTRY_PICKER is also 0, the same code the gender dialog uses.
                dialog.setTargetFragment(EditProfileFragment.this, REQUEST_COUNTRY_PICKER);

                dialog.show(getChildFragmentManager(), DIALOG_TAG_COUNTRY_PICKER);
            }
        });

        mDateOfBirthView.setInstantPrinter(new JodaDatePrinter(mDateFormatter));
        mDateOfBirthView
                .setWidgetListener(new FloatingLabelInstantPicker.OnWidgetEventListener<JodaDateInstant>() {
                    @Override
                    public void onShowInstantPickerDialog(FloatingLabelInstantPicker<JodaDateInstant> source) {
                        // The date dialog targets this fragment, so the chosen date returns
                        // through onDialogDateSet. An existing selection seeds its initial year,
                        // month and day; with none, the builder's own defaults apply.
                        DatePickerBuilder dpb = new DatePickerBuilder();
                        dpb.setFragmentManager(getChildFragmentManager());
                        dpb = dpb.setStyleResId(R.style.BetterPickersDialogFragment);
                            dpb.setTargetFragment(EditProfileFragment.this);
                            JodaDateInstant initialInstant = source.getSelectedInstant();
                            if (initialInstant != null) {
                                dpb.setYear(initialInstant.year)
                                .setMonthOfYear(initialInstant.month)
                                .setDayOfMonth(initialInstant.day);
                            }

                        dpb.show();
                    }
                });


        // Adds the action bar height to the form's existing top padding. For example, 16px of
        // padding and a 56px bar give 72px. Because the padding is read from the freshly inflated
        // view, the offset is added once per created view.
        int actionBarHeight = getResources().getDimensionPixelSize(R.dimen.actionBarHeight);
        mForm.setPadding(mForm.getPaddingLeft(),
                mForm.getPaddingTop() + actionBarHeight,
                mForm.getPaddingRight(),
                mForm.getPaddingBottom());

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so values that onPause wrote into this Profile are shown again
        // when the screen returns.
        final Profile profile = mUser.getProfile();

        final String avatarUrl = profile.getAvatarUrl();
        // A freshly cropped picture takes priority over the stored avatar URL. With neither, the
        // placeholder drawable is set directly without Glide.
        if (mPictureUri != null || !Strings.isNullOrEmpty(avatarUrl)) {
            final RequestManager requestManager;
            requestManager = Glide.with(getActivity());
            (mPictureUri != null ? requestManager.load(mPictureUri) : requestManager
                    .load(mUser.getProfile().getAvatarUrl()))
                    .placeholder(R.drawable.img_profile_banner_missing)
                    .centerCrop()
                    .crossFade()
                    .into(mAvatarImage);
        } else {
            mAvatarImage.setImageResource(R.drawable.img_profile_banner_missing);
        }

        // Null or empty values set an empty string, so no text from an earlier resume remains in
        // the field.
        if (!Strings.isNullOrEmpty(profile.getFirstName())) {
            mFirstNameView.setInputWidgetText(profile.getFirstName());
        } else {
            mFirstNameView.setInputWidgetText("");
        }

        if (!Strings.isNullOrEmpty(profile.getLastName())) {
            mLastNameView.setInputWidgetText(profile.getLastName());
        } else {
            mLastNameView.setInputWidgetText("");
        }

        if (!Strings.isNullOrEmpty(profile.getCity())) {
            mCityView.setInputWidgetText(profile.getCity());
        } else {
            mCityView.setInputWidgetText("");
        }

        // Items are sorted before they are handed to the picker and before getItemIndex runs on
        // the same Option. The index found for the profile's gender therefore matches the order
        // the widget shows.
        Option genders = mApiConfiguration.getOptionById("cb_gender");
        genders.sortItems();
        mGenderView.setAvailableItems(genders.getItems());
        mGenderView.setSelectedIndices(genders.getItemIndex(profile.getGender()));

        // Same steps as for gender, applied to the country option list and the profile's country.
        Option countries = mApiConfiguration.getOptionById("cb_country");
        countries.sortItems();
        mCountryView.setAvailableItems(countries.getItems());
        mCountryView.setSelectedIndices(countries.getItemIndex(profile.getCountry()));

        // An invalid birth date falls back to a fixed default instant. Both branches set a
        // non-null selection, so the date picker is never empty after resume.
        if (JodaUtils.isValidDate(profile.getBirthDate())) {
            mDateOfBirthView.setSelectedInstant(new JodaDateInstant(profile.getBirthDate()));
        } else {
            mDateOfBirthView.setSelectedInstant(new JodaDateInstant(1980,                0, 1));
        }

    }

    @Override
    public void onPause() {
        // Copies the form into the User's Profile before the fragment pauses, so edits survive
        // until the next onResume. A missing gender or country is written as id 0L.
        new EditProfileData()
                .setFirstName(mFirstNameView.getInputWidgetText().toString())
                .setLastName(mLastNameView.getInputWidgetText().toString())
                .setCity(mCityView.getInputWidgetText().toString())
                .setDateOfBirth(selectedBirthDate())
                .setGenderId(selectedGender() != null ? selectedGender().getId() : 0L)
                .setCountryId(selectedCountry() != null ? selectedCountry().getId() : 0L)
                .applyToProfile(mApiConfiguration, mUser.getProfile());

        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_ACTION_PICK_PICTURE) {
            if (resultCode == Activity.RESULT_OK) {
                // PictureChooser.getPickedUri resolves the picked image from mTempPictureUri and
                // the result intent. A null result ends handling without starting a crop.
                Uri pickedPictureUri = PictureChooser.getPickedUri(mTempPictureUri,
                        requestCode,
                        resultCode, data);
                if (pickedPictureUri != null) {

                    // Crop picture
                    File dir = findWritableCacheDir();

                    if (dir == null) {
                        Crouton.showText(getActivity(), R.string.error_cannot_write_files, Style.ALERT);
                    } else {

                        // The crop output gets the current millisecond count in its name, so each
                        // crop writes to a new file in the cache dir.
                        mPictureUri = Uri.fromFile(new File(dir, "cropped_profile_pic"
                                + System.currentTimeMillis() + ".jpg"));

                        CropImageIntentBuilder cropImage = new CropImageIntentBuilder(mPictureUri);

                        // The crop is saved as JPEG at quality 75, scaled and allowed to scale up,
                        // with face detection turned off.
                        cropImage.doFaceDetection = false;
                        cropImage.outputFormat = Bitmap.CompressFormat.JPEG.name();
                        cropImage.outputQuality = 75;
                        cropImage.scale = true;

                        cropImage.scaleUpIfNeeded = true;

                        cropImage.sourceImage = pickedPictureUri;

                        // The crop result returns under REQUEST_ACTION_CROP_PICTURE, with
                        // mPictureUri already pointing at the output file.
                        startActivityForResult(cropImage.getIntent(getActivity()),
                                REQUEST_ACTION_CROP_PICTURE);
                    }
                }
            }
        } else if (requestCode == REQUEST_ACTION_CROP_PICTURE) {
            if (resultCode == Activity.RESULT_OK) {
                // Memory and disk caching are turned off for this load, so Glide decodes the file
                // that was just written.
                if (mPictureUri != null)
                    Glide.with(getActivity()).load(mPictureUri)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.drawable.img_profile_banner_missing)
                            .centerCrop()
                            .crossFade()
                            .into(mAvatarImage);
                mAvatarImage.setVisibility(View.VISIBLE);

                // Once the crop succeeds, the temporary pick file at mTempPictureUri is deleted.
                if (mTempPictureUri != null)
                    new File(mTempPictureUri.getPath()).delete();
            } else {
                // A crop that does not return RESULT_OK clears mPictureUri. onResume and
                // saveProfile then fall back to the stored avatar URL and the upload without a
                // picture.
                mPictureUri = null;
            }
        }
    }

    /**
     * Shows an error when no writable cache dir is found. Otherwise it deletes any earlier cropped
     * file, forgets it, and launches the chooser with this fragment as the target, so the pick
     * arrives in onActivityResult.
     */
    void onAvatarButtonClicked() {
        File dir = findWritableCacheDir();
        if (dir == null) {
            Crouton.showText(getActivity(), R.string.error_cannot_write_files, Style.ALERT, mForm);
        } else {
            if (mPictureUri != null) {
                new File(mPictureUri.getPath()).delete();
            }
            mPictureUri = null;

            mTempPictureUri = Uri.fromFile(new File(dir, "temp_profile_pic_"
                    + System.currentTimeMillis() + ".jpg"));
            // Removes any file already at the new temp path before the chooser writes there.
            new File(mTempPictureUri.getPath()).delete();

            PictureChooser chooser = new PictureChooser(mTempPictureUri);
            chooser.chooserTitle = getString(R.string.choose_picture);
            chooser.launchChooser(getActivity(), this);
        }
    }

    /**
     * Posts the loading state to the activity and cross-fades the header and parallax scroll view.
     * The arrays swap places between the branches: while loading these views go in the first slot,
     * and when done they go in the second. The empty array means no other view takes part.
     */
    protected final void setLoading(boolean loading) {
        final View[] toHide = new View[]{mParallaxHeader, mParallaxScrollView};
        final View[] toShow = new View[0];

        postActivityEvent(new OnUpdateLoadingIndicatorEvent(loading));

        if (loading) {
            AnimUtils.crossFadeAll(toHide, toShow);
        } else {
            // The main scroll view is reset to the top before the content fades back in.
            mMainScrollView.scrollTo(0, 0);
            AnimUtils.crossFadeAll(toShow, toHide);
        }
    }

    /**
     * The picker returns a collection, and only its first item counts. A null or empty collection
     * means no gender is chosen.
     */
    private OptionItem selectedGender() {
        Collection<OptionItem> genderItems = mGenderView.getSelectedItems();
        return (genderItems != null && !genderItems.isEmpty()) ? genderItems.iterator().next() : null;
    }

    private OptionItem selectedCountry() {
        Collection<OptionItem> countryItems = mCountryView.getSelectedItems();
        return (countryItems != null && !countryItems.isEmpty()) ? countryItems.iterator().next() : null;
    }

    /**
     * Converts the picker's JodaDateInstant to a LocalDate, or returns null when nothing is
     * selected.
     */
    private LocalDate selectedBirthDate() {
        return mDateOfBirthView.getSelectedInstant() == null
                ? null : mDateOfBirthView.getSelectedInstant().toLocalDate();
    }

    /**
     * Checks the fields in a fixed order and stops at the first problem, so only one toast shows
     * per attempt. For example, an empty first name is reported even when the city is also empty.
     */
    public final void saveProfile() {
        boolean allgood = true;

        if (mFirstNameView.getInputWidgetText().length() == 0) {
            Toast.makeText(getActivity(), R.string.error_registration_empty_firstname,
                    Toast.LENGTH_SHORT).show();
            allgood = false;
        } else if (mLastNameView.getInputWidgetText().length() == 0) {
            Toast.makeText(getActivity(), R.string.error_registration_empty_lastname,
                    Toast.LENGTH_SHORT).show();
            allgood = false;
        } else if (mCityView.getInputWidgetText().length() == 0) {
            Toast.makeText(getActivity(), R.string.error_registration_empty_city, Toast.LENGTH_SHORT)
                    .show();
            allgood = false;
        } else if (selectedGender() == null) {
            Toast.makeText(getActivity(), R.string.error_registration_empty_gender,
                    Toast.LENGTH_SHORT)
                    .show();
            allgood = false;
        } else if (selectedCountry() == null) {
            Toast.makeText(getActivity(), R.string.error_registration_empty_country,
                    Toast.LENGTH_SHORT)
                    .show();
            allgood = false;
        } else if (selectedBirthDate() == null) {
            Toast.makeText(getActivity(), R.string.error_registration_empty_date_of_birth,
                    Toast.LENGTH_SHORT)
                    .show();
            allgood = false;
        }

        // The validation above guarantees that the gender, country and birth date are non-null
        // here, so the getId and date conversion calls have values to work on.
        if (allgood) {
            setLoading(true);

            if (mPictureUri != null) {
                // The two editProfile calls differ only in the picture part. When mPictureUri is
                // set, the cropped file is uploaded as a TypedFile with type "image/jpg".
                mAccountService.editProfile(
                        new TypedString(mFirstNameView.getInputWidgetText().toString()),
                        new TypedString(mLastNameView.getInputWidgetText().toString()),
                        new TypedString(Long.toString(selectedCountry().getId())),
                        new TypedString(Long.toString(selectedGender().getId())),
                        new TypedString(ApiUtils.convertToDateQueryParameter(selectedBirthDate())),
                        new TypedString(mCityView.getInputWidgetText().toString()),
                        new TypedFile("image/jpg", new File(mPictureUri.getPath())),
                        editProfileCallback
                );
            } else {
                mAccountService.editProfile(
                        new TypedString(mFirstNameView.getInputWidgetText().toString()),
                        new TypedString(mLastNameView.getInputWidgetText().toString()),
                        new TypedString(Long.toString(selectedCountry().getId())),
                        new TypedString(Long.toString(selectedGender().getId())),
                        new TypedString(ApiUtils.convertToDateQueryParameter(selectedBirthDate())),
                        new TypedString(mCityView.getInputWidgetText().toString()),
                        editProfileCallback
                );
            }

        }
    }

    /**
     * Both callbacks first check that the fragment is not detached and still has an activity,
     * because setLoading and the messages need views and a context.
     */
    Callback<EditProfileResponse> editProfileCallback = new Callback<EditProfileResponse>() {
        @Override
        public void success(EditProfileResponse editProfileResponse, Response response) {
            if (!isDetached() && getActivity() != null) {
                // The call counts as successful only when the response flag is set and data is
                // present. The returned Profile replaces the User's, and events then carry the new
                // profile and the updated User to the activity.
                if (editProfileResponse.isSuccessful() && editProfileResponse.getData().isPresent()) {
                    mUser.setProfile(editProfileResponse.getData().get());
                    postActivityEvent(new OnProfileUpdatedEvent(mUser.getProfile()));
                    postActivityEvent(new OnLoginStatusUpdatedEvent(mUser));
                    setLoading(false);
                } else {
                    // Loading stops before the message is shown. When the response has no error
                    // message, R.string.error_updating_user_profile is passed as the fallback.
                    setLoading(false);
                    UserReportingHelper.showMessage(getActivity(),
                            editProfileResponse.getErrorMessage(),
                            R.string.error_updating_user_profile, mForm);
                }
            }
        }

        @Override
        public void failure(RetrofitError error) {
            if (!isDetached() && getActivity() != null) {
                // A transport or HTTP failure also ends loading, then reports the error with the
                // same fallback string and anchor view.
                setLoading(false);
                UserReportingHelper
                        .showError(getActivity(), error, R.string.error_updating_user_profile,
                                mForm);
            }
        }
    };

    @Override
    public final void onDialogDateSet(int viewId, int year, int monthOfYear, int dayOfMonth) {
        // Stores the dialog's year, month and day as the picker's selection. onPause later copies
        // it into the Profile.
        JodaDateInstant newInstant = new JodaDateInstant(year, monthOfYear, dayOfMonth);
        mDateOfBirthView.setSelectedInstant(newInstant);
    }

    @Override
    public final void onCancelled(int pickerId) {
        // Nothing to do
    }

    @Override
    public final void onItemsSelected(int pickerId, int[] positions) {

        // Routes the result by picker id, which is the widget's view id given to the dialog.
        // Results from any other id are ignored.
        if (pickerId == R.id.gender) {
            mGenderView.setSelectedIndices(positions);
        } else if (pickerId == R.id.country) {
            mCountryView.setSelectedIndices(positions);
        }
    }
}
