/*
 * Builds and rebuilds the view or edit form for one PropertyGroup inside a vertical layout.
 * setPropertyGroup reads the compact flag, edit mode and premium status, removes the property
 * widgets added by the previous call and adds one widget per property, giving each widget the
 * property's id and the property itself as its tag. In edit mode the nested listeners write user
 * input straight into the Property objects, picker dialogs open against targetFragment, and their
 * results come back through setSelectedIndices by widget id. bindEntity then copies each tagged
 * property into an entity, so it belongs after setPropertyGroup and the user's edits.
 */
package com.torbera.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.marvinlabs.widget.floatinglabel.edittext.FloatingLabelEditText;
import com.marvinlabs.widget.floatinglabel.itempicker.FloatingLabelItemPicker;
import com.marvinlabs.widget.floatinglabel.itempicker.FloatingLabelItemPicker.OnWidgetEventListener;
import com.marvinlabs.widget.floatinglabel.itempicker.ParcelablePickerDialogFragment;
import com.torbera.api.model.configuration.OptionItem;
import com.torbera.api.model.configuration.OptionItemList;
import com.torbera.app.WannaApp;
import com.torbera.event.OnPremiumStatusUpdatedEvent;
import com.torbera.property.IntegerProperty;
import com.torbera.property.OptionItemListProperty;
import com.torbera.property.OptionItemProperty;
import com.torbera.property.Property;
import com.torbera.property.PropertyGroup;
import com.torbera.property.StringProperty;
import com.torbera.wannasurf.R;

import java.util.ArrayList;
import java.util.Collection;

/**
 * This view is a container for a group of entity properties.
 * <p/>
 * Widgets are added in the order in which they appear in the original property group.
 */
public class EntityPropertyGroup<EntityT> extends LinearLayout {
    TextView headingView;
    View dividerView;
    View premiumTeaserView;
    TextView descriptionView;
    
    /**
     * Read only by setPropertyGroup: when true, the first three children are kept and the
     * description stays where the layout put it; when false, the description is moved after the
     * property widgets.
     */
    public boolean compact;

    /**
     * Chooses between read-only EntityProperty rows and editable widgets, and takes effect at the
     * next setPropertyGroup call.
     */
    private boolean editMode;

    /**
     * Receives picker dialog results; it is read when a dialog opens, so it must be set before the
     * user taps a picker.
     */
    Fragment targetFragment;

    public EntityPropertyGroup(Context context) {
        this(context, null, 0);
    }

    public EntityPropertyGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EntityPropertyGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.widget_entity_property_group, this, true);
        ButterKnife.inject(this);

        editMode = false;
    }

    /**
     * Applies a dialog's result to each child whose id equals propertyId, the property id that
     * setPropertyGroup assigned. If no child matches, nothing changes; if a matching child is not
     * an item picker, this throws.
     */
    public final void setSelectedIndices(int propertyId, int[] indices) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getId() == propertyId) {
                Object widget = child.getTag();

                if (child instanceof FloatingLabelItemPicker<?>) {
                    ((FloatingLabelItemPicker<?>) child).setSelectedIndices(indices);
                }
                else {
                    throw new IllegalStateException("Unknown property view type, set selected indices");
                }
            }
        }
    }

    /**
     * Assigns the properties' values to the given entity.
     *
     * @param entity The entity receiving the property values
     */
    public final void bindEntity(EntityT entity) {
        // Children without a Property tag are ignored, so properties that got no widget in the
        // current mode, such as the view-mode description or ignored properties, are never written
        // to the entity.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            Object tag = getChildAt(i).getTag();

            if (tag instanceof Property) {
                Property<EntityT, ?> property = (Property<EntityT, ?>) tag;
                property.applyTo(entity);
            }
        }
    }

    /**
     * setPropertyGroup calls this only with false, when the group has no heading.
     */
    public final void setHeadingVisible(boolean visible) {
        headingView.setVisibility(visible ? VISIBLE : GONE);
        dividerView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setEditModeEnabled(boolean enable) {
        editMode = enable;
    }

    public void setTargetFragment(Fragment fragment) {
        targetFragment = fragment;
    }

    public final void setPropertyGroup(PropertyGroup<EntityT> propertyGroup) {
        // A null group leaves the current widgets untouched.
        if (propertyGroup == null) {
            return;
        }

        // Bind heading
        if (propertyGroup.getHeading() != null) {
            headingView.setText(propertyGroup.getHeading());
        }
        else {
            setHeadingVisible(false);
        }

        // Description or premium teaser
        boolean premium = isPremiumActive();
        // Stays absent in edit mode, so the description property then gets an ordinary edit widget
        // in the loop below instead of being skipped.
        Optional<Property<EntityT, ?>> descriptionProperty = Optional.absent();
        if (!editMode) {
            descriptionProperty = propertyGroup.getDescription();
            // In view mode, a premium-only group seen without active premium shows the teaser and
            // hides the description; otherwise the teaser is hidden and the description shows only
            // when its display text is non-empty.
            if (premium || !propertyGroup.isPremiumOnly()) {
                premiumTeaserView.setVisibility(GONE);
                if (descriptionProperty.isPresent() && !Strings.isNullOrEmpty(descriptionProperty.get().getDisplayText(getContext()))) {
                    descriptionView.setVisibility(VISIBLE);
                    descriptionView.setText(descriptionProperty.get().getDisplayText(getContext()));
                }
                else {
                    descriptionView.setVisibility(GONE);
                }
            }
            else {
                premiumTeaserView.setVisibility(VISIBLE);
                descriptionView.setVisibility(GONE);
            }
        }
        else {
            // Edit mode leaves descriptionView's visibility as it was.
            premiumTeaserView.setVisibility(GONE);
        }

        // Remove previously added property widgets
        int childCount = getChildCount();
        // childCount is read once, and every pass removes at the same fixed index, because each
        // removal shifts later children down. Compact mode removes childCount − 3 views from index
        // 3, so 7 children leave the first 3. Full mode removes childCount − 3 views from index 2,
        // keeping indices 0 and 1 and the last child, where the previous call moved the
        // description; 7 children leave the old indices 0, 1 and 6.
        if (compact) {
            for (int i = 3; i < childCount; i++) {
                removeViewAt(3);
            }
        }
        else {
            for (int i = 2; i < childCount - 1; i++) {
                removeViewAt(2);
            }
        }

        // Put the new widgets in
        int spacingBottom = getContext().getResources().getDimensionPixelSize(R.dimen.widgetSideSpacing) / 2;
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Half the side spacing becomes each widget's bottom margin; for example, 16 px gives 8
        // px, and integer division drops an odd pixel.
        params.bottomMargin = spacingBottom;
        for (Property<EntityT, ?> property : propertyGroup.getProperties()) {
            // The description is added last, so we ignore it here
            if (descriptionProperty.orNull() == property) {
                continue;
            }
            
            View propertyView;
            // In read-only rows, properties marked as ignored in view mode get no widget, and
            // values stay hidden unless the group is not premium-only or premium is active.
            if (!editMode) {
                if (property.isIgnoredInViewMode()) {
                    continue;
                }
                EntityProperty view = new EntityProperty(getContext());
                view.bindProperty(property, !propertyGroup.isPremiumOnly() || isPremiumActive());
                propertyView = view;
            }
            else {
                if (property.isIgnoredInEditMode()) {
                    continue;
                }

                // Hint colours and pixel sizes are shared by all edit widgets; unit 0 in the size
                // setters below is TypedValue.COMPLEX_UNIT_PX, matching the pixel values read
                // here.
                ColorStateList labelTextColors = getResources().getColorStateList(R.color.textHint);
                float labelTextSize = getResources().getDimensionPixelSize(R.dimen.textFloatingLabelTextSize);
                float inputTextSize = getResources().getDimensionPixelSize(R.dimen.textInputFieldTextSize);

                // Each supported Property subtype gets its own widget and listener; any other
                // subtype in edit mode throws IllegalStateException.
                if (property instanceof StringProperty) {
                    StringProperty stringProperty = (StringProperty) property;

                    FloatingLabelEditText view = new FloatingLabelEditText(getContext());
                    view.setLabelTextColor(labelTextColors);
                    view.setLabelTextSize(0, labelTextSize);
                    view.setInputWidgetTextSize(0, inputTextSize);
                    view.setLabelText(property.getName());
                    view.setInputWidgetInputType(InputType.TYPE_CLASS_TEXT);
                    view.setInputWidgetText(property.getDisplayText(getContext()));
                    // The listener writes every text change straight into the property, so
                    // bindEntity sees the typed value without reading the widget.
                    view.setEditTextListener(new StringTextListener(this, stringProperty));
                    propertyView = view;
                }
                else if (property instanceof IntegerProperty) {
                    final IntegerProperty integerProperty = (IntegerProperty) property;

                    FloatingLabelEditText view = new FloatingLabelEditText(getContext());
                    view.setLabelTextColor(labelTextColors);
                    view.setLabelTextSize(0, labelTextSize);
                    view.setInputWidgetTextSize(0, inputTextSize);
                    view.setLabelText(property.getName());
                    view.setInputWidgetInputType(InputType.TYPE_CLASS_NUMBER);
                    // A null value shows as an empty field.
                    view.setInputWidgetText(integerProperty.getValue() == null ? "" : Integer.toString((Integer) integerProperty.getValue()));
                    view.setEditTextListener(new IntegerTextListener(this, integerProperty));
                    propertyView = view;
                }
                else if (property instanceof OptionItemProperty) {
                    OptionItemProperty optionItemProperty = (OptionItemProperty) property;
                    // The current value becomes the picker's preselection; the dialog listener
                    // reads the widget's selection when it opens.
                    int[] selectedItems = optionItemProperty.getOption().getItemIndex((OptionItem) optionItemProperty.getValue());
                    // The options are copied into one ArrayList that both the picker and the
                    // dialog listener receive, so both index the same item order.
                    final ArrayList<OptionItem> items = Lists.newArrayList(optionItemProperty.getOption().getItems());

                    FloatingLabelItemPicker<OptionItem> view = new FloatingLabelItemPicker<>(getContext());
                    view.setLabelTextColor(labelTextColors);
                    view.setLabelTextSize(0, labelTextSize);
                    ((TextView) view.getInputWidget()).setTextSize(0, inputTextSize);
                    view.setLabelText(property.getName());
                    view.setAvailableItems(items);
                    view.setSelectedIndices(selectedItems);
                    // The widget listener opens the dialog, and the selection listener stores the
                    // picked item in the property.
                    view.setWidgetListener(new OptionItemPickerListener(this, selectedItems, items));
                    view.setItemPickerListener(new OptionItemSelectionListener(this, optionItemProperty));
                    propertyView = view;
                }
                else if (property instanceof OptionItemListProperty) {
                    OptionItemListProperty optionItemListProperty = (OptionItemListProperty) property;
                    // Works like the single-option branch, except that the current list maps to
                    // several indices and the list listeners store an OptionItemList.
                    final int[] selectedItems = optionItemListProperty.getOption().getItemIndices((OptionItemList) optionItemListProperty.getValue());
                    final ArrayList<OptionItem> items = Lists.newArrayList(optionItemListProperty.getOption().getItems());

                    FloatingLabelItemPicker<OptionItem> view = new FloatingLabelItemPicker<>(getContext());
                    view.setLabelTextColor(labelTextColors);
                    view.setLabelTextSize(0, labelTextSize);
                    ((TextView) view.getInputWidget()).setTextSize(0, inputTextSize);
                    view.setLabelText(property.getName());
                    view.setAvailableItems(items);
                    view.setSelectedIndices(selectedItems);
                    view.setWidgetListener(new OptionItemListPickerListener(this, selectedItems, items));
                    view.setItemPickerListener(new OptionItemListSelectionListener(this, optionItemListProperty));
                    propertyView = view;
                }
                else {
                    throw new IllegalStateException("Unknown property implementation, cannot add the corresponding edit widget");
                }
            }

            // The id lets setSelectedIndices find this widget again and the tag lets bindEntity
            // find its property; each child gets its own copy of the shared margin params.
            propertyView.setId(property.getId());
            propertyView.setTag(property);
            addView(propertyView, new LinearLayout.LayoutParams(params));
        }

        // Add description in full mode
        if (!compact) {
            // Removing and then re-adding moves the description to the last position, after every
            // property widget, which the next call's removal loop relies on keeping.
            removeView(descriptionView);
            addView(descriptionView);
        }
    }

    /**
     * Premium counts only once the app's initial premium status is initialized and reports
     * premium; until then the group is treated as non-premium.
     */
    private boolean isPremiumActive() {
        WannaApp application = (WannaApp) getContext().getApplicationContext();
        OnPremiumStatusUpdatedEvent event = application.initialPremiumStatus();
        return event.initialized && event.premium;
    }

    /**
     * Copies each text change, including empty text, straight into the string property.
     */
    static class StringTextListener implements FloatingLabelEditText.EditTextListener {
        final EntityPropertyGroup group;
        final StringProperty property;

        StringTextListener(EntityPropertyGroup group, StringProperty property) {
            this.group = group;
            this.property = property;
        }

        @Override
        public final void onTextChanged(FloatingLabelEditText source, String text) {
            property.setValue(text);
        }
    }

    static class IntegerTextListener implements FloatingLabelEditText.EditTextListener {
        final EntityPropertyGroup group;
        final IntegerProperty property;

        IntegerTextListener(EntityPropertyGroup group, IntegerProperty property) {
            this.group = group;
            this.property = property;
        }

        @Override
        public final void onTextChanged(FloatingLabelEditText source, String text) {
            // Any text that does not parse as an int stores null, for example empty text, "12a",
            // or "3000000000", which exceeds the int range; "42" stores 42.
            try {
                property.setValue(Integer.parseInt(text));
            } catch (NumberFormatException | NullPointerException e) {
                property.setValue(null);
            }
        }
    }

    /**
     * Opens the picker dialog for an OptionItemProperty widget, passing false as the dialog flag
     * where the list variant passes true.
     */
    static class OptionItemPickerListener implements FloatingLabelItemPicker.OnWidgetEventListener<OptionItem> {
        final EntityPropertyGroup group;
        final int[] selectedIndices;
        final ArrayList items;

        OptionItemPickerListener(EntityPropertyGroup group, int[] selectedIndices, ArrayList items) {
            this.group = group;
            this.selectedIndices = selectedIndices;
            this.items = items;
        }

        @Override
        public final void onShowItemPickerDialog(FloatingLabelItemPicker<OptionItem> widget) {
            // The widget id goes with the dialog so its result can be routed back through
            // setSelectedIndices. The widget's current selection is preselected.
            ParcelablePickerDialogFragment dialogFragment =
                    ParcelablePickerDialogFragment.newInstance(widget.getId(),
                            group.getContext().getString(android.R.string.ok),
                            group.getContext().getString(android.R.string.cancel), false,
                            widget.getSelectedIndices(), items);
            // The dialog reports to targetFragment with request code 0.
            dialogFragment.setTargetFragment(group.targetFragment, 0);
            // The cast requires the group's context to be a FragmentActivity.
            dialogFragment.show(((FragmentActivity) group.getContext()).getSupportFragmentManager(), "ItemPicker");
        }
    }

    static class OptionItemSelectionListener implements FloatingLabelItemPicker.OnItemPickerEventListener<OptionItem> {
        final EntityPropertyGroup group;
        final OptionItemProperty property;

        OptionItemSelectionListener(EntityPropertyGroup group, OptionItemProperty property) {
            this.group = group;
            this.property = property;
        }

        @Override
        public final void onSelectionChanged(FloatingLabelItemPicker<OptionItem> source, Collection<OptionItem> items) {
            // Exactly one picked item becomes the value; an empty selection or more than one item
            // clears it to null.
            if (items.size() == 1) {
                property.setValue(items.iterator().next());
            }
            else {
                property.setValue(null);
            }
        }
    }

    /**
     * Identical to OptionItemPickerListener except that it passes true for the dialog flag; it
     * serves OptionItemListProperty widgets.
     */
    static class OptionItemListPickerListener implements FloatingLabelItemPicker.OnWidgetEventListener<OptionItem> {
        final EntityPropertyGroup group;
        final int[] selectedIndices;
        final ArrayList items;

        OptionItemListPickerListener(EntityPropertyGroup group, int[] selectedIndices, ArrayList items) {
            this.group = group;
            this.selectedIndices = selectedIndices;
            this.items = items;
        }

        @Override
        public final void onShowItemPickerDialog(FloatingLabelItemPicker<OptionItem> widget) {
            // The widget id and its current selection go with the dialog.
            ParcelablePickerDialogFragment dialogFragment =
                    ParcelablePickerDialogFragment.newInstance(widget.getId(),
                            group.getContext().getString(android.R.string.ok),
                            group.getContext().getString(android.R.string.cancel), true,
                            widget.getSelectedIndices(), items);
            dialogFragment.setTargetFragment(group.targetFragment, 0);
            dialogFragment.show(((FragmentActivity) group.getContext()).getSupportFragmentManager(), "ItemPicker");
        }
    }

    static class OptionItemListSelectionListener implements FloatingLabelItemPicker.OnItemPickerEventListener<OptionItem> {
        final EntityPropertyGroup group;
        final OptionItemListProperty property;

        OptionItemListSelectionListener(EntityPropertyGroup group, OptionItemListProperty property) {
            this.group = group;
            this.property = property;
        }

        @Override
        public final void onSelectionChanged(FloatingLabelItemPicker<OptionItem> source, Collection<OptionItem> items) {
            // An empty selection stores null rather than an empty list; otherwise the picked items
            // are wrapped in a new OptionItemList.
            if (items.isEmpty()) {
                property.setValue(null);
            }
            else {
                property.setValue(new OptionItemList(items));
            }
        }
    }
}
