/*
 * Shows a PropertyGroup through an EntityPropertyGroup widget that is configured by three flags
 * passed as fragment arguments. newInstance stores the flags, and onCreateView binds the widget,
 * reads the flags back and applies them. Picker results are handed to the widget. The group and
 * the entity can be set at any time but reach the widget only once it exists: a group set early is
 * applied from onActivityCreated, while an entity set early is dropped.
 */
package com.torbera.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.f2prateek.dart.Dart;
import com.marvinlabs.widget.floatinglabel.itempicker.ItemPickerListener;
import com.torbera.property.PropertyGroup;
import com.torbera.wannasurf.R;
import com.torbera.widget.EntityPropertyGroup;

public class PropertyGroupFragment<EntityT> extends WannaFragment implements ItemPickerListener
{
    public EntityPropertyGroup propertyGroupView;

    boolean showGroupTitle;

    boolean showDescriptionAboveProperties;

    boolean isEditModeEnabled;

    public PropertyGroup<EntityT> propertyGroup;

    /**
     * Edit mode defaults to false.
     */
    public static PropertyGroupFragment newInstance(boolean showTitle, boolean descriptionAboveProperties) {
        return newInstance(showTitle, descriptionAboveProperties, false);
    }

    public static PropertyGroupFragment newInstance(boolean showTitle, boolean descriptionAboveProperties, boolean enableEditMode)
    {
        PropertyGroupFragment fragment = new PropertyGroupFragment();
        Bundle args = new Bundle(1);
        args.putBoolean("ShowTitle", showTitle);
        args.putBoolean("DescriptionAboveProperties", descriptionAboveProperties);
        args.putBoolean("EnableEditMode", enableEditMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        // The view must be bound and the arguments injected before the lines below, which read
        // propertyGroupView and the three flags; a missing argument makes the extra injection
        // throw IllegalStateException.
        ButterKnife.inject(this, rootView);
        Dart.inject(this, getArguments());

        propertyGroupView.setHeadingVisible(showGroupTitle);
        propertyGroupView.compact = showDescriptionAboveProperties;
        propertyGroupView.setEditModeEnabled(isEditModeEnabled);
        if(isEditModeEnabled) {
            propertyGroupView.setTargetFragment(this);
        }
        return rootView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Applies a group that was set before the view existed.
        updateView();
    }

    @Override
    public void onCancelled(int pickerId) {
    }

    @Override
    public void onItemsSelected(int requestCode, int[] selectedIndices) {
        // The request code is passed along unchanged with the chosen indices.
        propertyGroupView.setSelectedIndices(requestCode, selectedIndices);
    }

    /**
     * Subclasses may return another layout, which must still contain a view with id property_group
     * or the view injection fails.
     */
    public int getLayoutId()
    {
        return R.layout.fragment_property_group;
    }

    public void setEntity(EntityT entity)
    {
        // Before onCreateView has run, the entity is ignored rather than kept.
        if(propertyGroupView != null) {
            propertyGroupView.bindEntity(entity);
        }
    }

    /**
     * Sets the property group to be edited by the fragment.
     *
     * @param propertyGroup The property group.
     */
    public final void setPropertyGroup(PropertyGroup<EntityT> propertyGroup)
    {
        this.propertyGroup = propertyGroup;
        updateView();
    }

    public final void updateView()
    {
        // Does nothing until both the group and the widget exist, so whichever of the two arrives
        // second triggers the update.
        if(propertyGroup != null && propertyGroupView != null) {
            propertyGroupView.setPropertyGroup(propertyGroup);
        }
    }
}
