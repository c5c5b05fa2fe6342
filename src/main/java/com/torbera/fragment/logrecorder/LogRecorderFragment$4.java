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
    builder.printZeroNever();
    builder.minimumPrintedDigits(1);
    builder.appendHours();
    PeriodFormatterBuilder minutesBuilder = builder.appendSeparator(":");
    minutesBuilder.printZeroAlways();
    minutesBuilder.minimumPrintedDigits(2);
    minutesBuilder.appendMinutes();
    PeriodFormatterBuilder secondsBuilder = minutesBuilder.appendSeparator(":");
    secondsBuilder.appendSeconds();
    elapsedFormatter = secondsBuilder.toFormatter();
  }

  @Override
  public void run() {
    // The elapsed time is measured from the log's start timestamp, so a restored start time
    // continues the count.
    Period elapsed = new Period(fragment.log.getStartTimestamp(), LocalDateTime.now());
    fragment.timer.setText(elapsedFormatter.print(elapsed));
    // The runnable refreshes every 100 ms until onPause removes it.
    fragment.handler.postDelayed(this, 100);
  }
}
