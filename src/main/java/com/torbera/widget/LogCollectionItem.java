package com.torbera.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import com.torbera.api.model.log.Log;
import com.torbera.util.JodaUtils;
import com.torbera.wannasurf.R;

import org.joda.time.DateTimeFieldType;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;

/**
 * Row view for a log list: the log's title (the spot's name when it has none), then its spot and
 * date.
 */
public class LogCollectionItem extends FrameLayout implements BindableView<Log> {
    TextView titleView;
    TextView detailsView;

    DateTimeFormatter dateFormatter = new DateTimeFormatterBuilder()
            .appendDayOfMonth(1)
            .appendLiteral(' ')
            .appendShortText(DateTimeFieldType.monthOfYear())
            .appendLiteral(' ')
            .appendYear(4, 4)
            .toFormatter();

    public LogCollectionItem(Context context) {
        super(context, null, 0);
        LayoutInflater.from(getContext()).inflate(R.layout.widget_collection_item_log, this, true);

        // Lets an adapter return this row directly: it fills the list's width.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

        ButterKnife.inject(this);
    }

    @Override
    public final void bind(Log log) {
        String spotName = log.getSpot() == null ? null : Strings.emptyToNull(log.getSpot().getName());
        String date = JodaUtils.isValidDateTime(log.getStartTimestamp()) ? dateFormatter.print(log.getStartTimestamp()) : null;

        titleView.setText(!Strings.isNullOrEmpty(log.getTitle()) ? log.getTitle() : Strings.nullToEmpty(spotName));
        // Missing parts are left out, e.g. a log without a spot shows only its date.
        detailsView.setText(Joiner.on(" \u2013 ").skipNulls().join(spotName, date));
    }
}
