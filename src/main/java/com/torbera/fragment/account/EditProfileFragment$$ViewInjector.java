/*
 * Binds the views of the fragment's inflated layout to its fields by resource id, and wires the
 * action button's click to onAvatarButtonClicked. reset nulls the same view fields again.
 */
package com.torbera.fragment.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.marvinlabs.widget.floatinglabel.edittext.FloatingLabelEditText;
import com.marvinlabs.widget.floatinglabel.instantpicker.FloatingLabelDatePicker;
import com.marvinlabs.widget.floatinglabel.itempicker.FloatingLabelItemPicker;
import com.torbera.wannasurf.R;

import uk.co.chrisjenx.paralloid.views.ParallaxScrollView;

// Generated code from Butter Knife. Do not modify!
public class EditProfileFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EditProfileFragment target, Object source) {
    View view;
    // findRequiredView throws with the given description when the id is not found under source.
    // Every listed id must therefore exist in the layout, and each found view is cast straight to
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.profile_form, "field 'form'");
    target.mForm = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'mainScrollView'");
    target.mMainScrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.firstname, "field 'firstNameView'");
    target.mFirstNameView = (FloatingLabelEditText) view;
    view = finder.findRequiredView(source, R.id.lastname, "field 'lastNameView'");
    target.mLastNameView = (FloatingLabelEditText) view;
    view = finder.findRequiredView(source, R.id.city, "field 'cityView'");
    target.mCityView = (FloatingLabelEditText) view;
    view = finder.findRequiredView(source, R.id.gender, "field 'genderView'");
    target.mGenderView = (FloatingLabelItemPicker) view;
    view = finder.findRequiredView(source, R.id.country, "field 'countryView'");
    target.mCountryView = (FloatingLabelItemPicker) view;
    view = finder.findRequiredView(source, R.id.date_of_birth, "field 'dateOfBirthView'");
    target.mDateOfBirthView = (FloatingLabelDatePicker) view;
    view = finder.findRequiredView(source, R.id.avatar_image, "field 'avatarImage'");
    target.mAvatarImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.parallax_header, "field 'parallaxHeader'");
    target.mParallaxHeader = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.parallax_scrollview, "field 'parallaxScrollView'");
    target.mParallaxScrollView = (ParallaxScrollView) view;
    // The action_button view is used only to attach the listener and is not stored in a field.
    // That is why reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.action_button, "method 'onAvatarButtonClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          // The anonymous listener holds the final target, so a click calls the fragment method
          // that was bound here.
          target.onAvatarButtonClicked();
        }
      });
  }

  /**
   * Clears exactly the eleven fields that inject assigns. The click listener set on the action
   * button is not removed here.
   */
  public static void reset(EditProfileFragment target) {
    target.mForm = null;
    target.mMainScrollView = null;
    target.mFirstNameView = null;
    target.mLastNameView = null;
    target.mCityView = null;
    target.mGenderView = null;
    target.mCountryView = null;
    target.mDateOfBirthView = null;
    target.mAvatarImage = null;
    target.mParallaxHeader = null;
    target.mParallaxScrollView = null;
  }
}
