/*
 * Copies the required "StepPosition" value from the given source through the Dart finder into the
 * fragment's stepPosition field, and throws an IllegalStateException when the value is absent.
 */
package com.torbera.fragment.atlas;

import com.f2prateek.dart.Dart.Finder;

public class AddSpotGeneralWizardStepFragment$$ExtraInjector {
  public static void inject(Finder finder, AddSpotGeneralWizardStepFragment target, Object source) {
    Object value;
    value = finder.getExtra(source, "StepPosition");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'StepPosition' for field 'stepPosition' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.stepPosition = (Integer) value;
  }
}
