package com.torbera.api;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.torbera.api.model.configuration.OptionItem;
import com.torbera.api.model.configuration.OptionItemList;
import com.torbera.api.model.log.TripOverview;
import com.torbera.api.model.spot.SpotOverview;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Builds the request parameters the services send. A missing value always gives "", never null.
 */
public final class ApiUtils {

    private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormat.forPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME_FORMATTER = DateTimeFormat.forPattern("HH:mm:ss");
    private static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * JPEG quality of the pictures sent by resizePictureForWeb.
     */
    private static final int JPEG_QUALITY = 85;

    private ApiUtils() {
    }

    public static String convertToQueryParameter(OptionItem item) {
        return item == null ? "" : Long.toString(item.getId());
    }

    /**
     * The ids of all items joined by commas, e.g. "3,7".
     */
    public static String convertToQueryParameter(OptionItemList items) {
        if (items == null || items.isEmpty()) {
            return "";
        }
        final List<Long> ids = Lists.newArrayListWithCapacity(items.size());
        for (OptionItem item : items) {
            if (item != null) {
                ids.add(item.getId());
            }
        }
        return Joiner.on(',').join(ids);
    }

    public static String convertToQueryParameter(SpotOverview spot) {
        return spot == null ? "" : Long.toString(spot.getId());
    }

    public static String convertToQueryParameter(TripOverview trip) {
        return trip == null ? "" : Long.toString(trip.getId());
    }

    public static String convertToDateQueryParameter(LocalDate date) {
        return date == null ? "" : DATE_FORMATTER.print(date);
    }

    /**
     * Timestamps travel in UTC: LocalDateTimeDeserializer reads the server's text as UTC and moves
     * it to the default zone, so the local time is moved to UTC here before it is formatted.
     */
    public static String convertToDateQueryParameter(LocalDateTime timestamp) {
        return timestamp == null ? "" : DATE_FORMATTER.print(toUtc(timestamp));
    }

    public static String convertToTimeQueryParameter(LocalDateTime timestamp) {
        return timestamp == null ? "" : TIME_FORMATTER.print(toUtc(timestamp));
    }

    public static String convertToDateTimeQueryParameter(LocalDateTime timestamp) {
        return timestamp == null ? "" : DATE_TIME_FORMATTER.print(toUtc(timestamp));
    }

    private static LocalDateTime toUtc(LocalDateTime timestamp) {
        return timestamp.toDateTime(DateTimeZone.getDefault()).withZone(DateTimeZone.UTC).toLocalDateTime();
    }

    /**
     * The bbox parameter "lngSW,latSW,lngNE,latNE", the order the model classes read from "bbox".
     * The two corners may come in any order.
     */
    public static String formatBoundingBoxParameter(LatLng cornerA, LatLng cornerB) {
        return Joiner.on(',').join(
                Math.min(cornerA.longitude, cornerB.longitude),
                Math.min(cornerA.latitude, cornerB.latitude),
                Math.max(cornerA.longitude, cornerB.longitude),
                Math.max(cornerA.latitude, cornerB.latitude));
    }

    /**
     * Decodes the picture at source, scales it down so that its longer side is at most the
     * screen's longer side (the size the server is told in Wanna-Img-Proxy-Large) and writes it as
     * a JPEG to target.
     */
    public static void resizePictureForWeb(Context context, Uri source, Uri target) throws IOException {
        final ContentResolver resolver = context.getContentResolver();
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final int maxSize = Math.max(metrics.widthPixels, metrics.heightPixels);

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(resolver, source, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Cannot decode the picture " + source);
        }

        // Decode at the largest power-of-two reduction that stays at least maxSize long.
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= maxSize) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = decode(resolver, source, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode the picture " + source);
        }

        final int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > maxSize) {
            final float scale = (float) maxSize / longSide;
            final Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }

        final OutputStream out = resolver.openOutputStream(target);
        if (out == null) {
            bitmap.recycle();
            throw new IOException("Cannot write the picture " + target);
        }
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                throw new IOException("Cannot write the picture " + target);
            }
        } finally {
            out.close();
            bitmap.recycle();
        }
    }

    private static Bitmap decode(ContentResolver resolver, Uri source, BitmapFactory.Options options) throws IOException {
        final InputStream in = resolver.openInputStream(source);
        if (in == null) {
            throw new IOException("Cannot read the picture " + source);
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
