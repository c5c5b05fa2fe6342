/*
 * Copies the required "Log" extra from the source into the target's log field, and throws
 * IllegalStateException when that key is missing or null.
 */
package com.torbera.fragment.logbook;

import com.f2prateek.dart.Dart;
import com.torbera.api.model.log.Log;

public class LogDetailsFragment$$ExtraInjector
{
  public static void inject(Dart.Finder finder, LogDetailsFragment target, Object source)
  {
    Object extra = finder.getExtra(source, "Log");
    if (extra == null)
      throw new IllegalStateException("Required extra with key 'Log' for field 'log' was not found. If this extra is optional add '@Optional' annotation.");
    target.log = ((Log)extra);
  }
}
