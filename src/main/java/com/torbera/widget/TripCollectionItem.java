package com.torbera.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import com.torbera.api.model.log.TripOverview;
import com.torbera.util.JodaUtils;
import com.torbera.wannasurf.R;

import org.joda.time.DateTimeFieldType;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;

/**
 * Row view for a trip list: the trip's title, then its period and how many logs and spots it
 * holds.
 */
public class TripCollectionItem extends FrameLayout implements BindableView<TripOverview> {
    TextView titleView;
    TextView detailsView;

    DateTimeFormatter dateFormatter = new DateTimeFormatterBuilder()
            .appendDayOfMonth(1)
            .appendLiteral(' ')
            .appendShortText(DateTimeFieldType.monthOfYear())
            .appendLiteral(' ')
            .appendYear(4, 4)
            .toFormatter();

    public TripCollectionItem(Context context) {
        super(context, null, 0);
        LayoutInflater.from(getContext()).inflate(R.layout.widget_collection_item_trip, this, true);

        // Lets an adapter return this row directly: it fills the list's width.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

        ButterKnife.inject(this);
    }

    @Override
    public final void bind(TripOverview trip) {
        titleView.setText(Strings.nullToEmpty(trip.getTitle()));

        // The period is shown only when both dates are valid, as on the trip details.
        String period = null;
        if (JodaUtils.isValidDate(trip.getStartDate()) && JodaUtils.isValidDate(trip.getEndDate())) {
            period = dateFormatter.print(trip.getStartDate()) + " - " + dateFormatter.print(trip.getEndDate());
        }
        Resources res = getContext().getResources();
        int logCount = trip.countLogs();
        int spotCount = trip.countDistinctSpots();
        // e.g. "3 Logs", the heading plural taking no argument, and "2 spots"
        String logs = logCount + " " + res.getQuantityString(R.plurals.log_collection_heading, logCount);
        String spots = res.getQuantityString(R.plurals.spot_count, spotCount, spotCount);
        detailsView.setText(Joiner.on(" \u2013 ").skipNulls().join(period, logs, spots));
    }
}
