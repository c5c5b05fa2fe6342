// Stand-in for Dart 1.x (com.f2prateek.dart), written from the app's calls: marks a field filled
// from the extra with the given key (the $$ExtraInjector classes are kept as source).
package com.f2prateek.dart;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface InjectExtra {
  String value();
}
