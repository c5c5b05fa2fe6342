package com.torbera.fragment.logrecorder;

import org.joda.time.LocalDateTime;
import org.joda.time.Period;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

class LogRecorderFragment$4 implements Runnable {
  final LogRecorderFragment fragment;

  final PeriodFormatter elapsedFormatter;

  LogRecorderFragment$4(LogRecorderFragment f) {
    // The pattern is hours, then two-digit minutes and two-digit seconds, for example 1:05:09.
    fragment = f;

    // hours:minutes:seconds, minutes and seconds padded to two digits
    PeriodFormatterBuilder builder = new PeriodFormatterBuilder();
    builder.b = 5;
    builder.a = 1;
    builder.a(4);
    PeriodFormatterBuilder minutesBuilder = builder.a(":");
    minutesBuilder.b = 4;
    minutesBuilder.a = 2;
    minutesBuilder.a(5);
    PeriodFormatterBuilder secondsBuilder = minutesBuilder.a(":");
    secondsBuilder.a(6);
    elapsedFormatter = secondsBuilder.a();
  }

  @Override
  public void run() {
    // The elapsed time is measured from the log's start timestamp, so a restored start time
    // continues the count.
    Period elapsed = new Period(fragment.log.getStartTimestamp(), LocalDateTime.a());
    fragment.timer.setText(elapsedFormatter.a(elapsed));
    // The runnable refreshes every 100 ms until onPause removes it.
    fragment.handler.postDelayed(this, 100);
  }
}
