/*
 * Runs the PropertyGroupFragment extra injection first, then copies the required "StepPosition"
 * value into stepPosition. It throws an IllegalStateException when that value is absent.
 */
package com.torbera.fragment.atlas;

import com.f2prateek.dart.Dart.Finder;
import com.torbera.fragment.PropertyGroupFragment$$ExtraInjector;

public class AddSpotPropertiesWizardStepFragment$$ExtraInjector {
  public static void inject(Finder finder, AddSpotPropertiesWizardStepFragment target, Object source) {
    PropertyGroupFragment$$ExtraInjector.inject(finder, target, source);
    Object value;
    value = finder.getExtra(source, "StepPosition");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'StepPosition' for field 'stepPosition' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.stepPosition = (Integer) value;
  }
}
