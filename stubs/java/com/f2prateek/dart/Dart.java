// Stand-in for Dart 1.x (com.f2prateek.dart), written from the app's calls: Dart.inject finds the
// generated <Target>$$ExtraInjector class and runs its static inject(Finder, target, source).
package com.f2prateek.dart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Dart {

  /** Reads one extra from a source: an Activity's intent extras or a Bundle. */
  public enum Finder {
    ACTIVITY {
      @Override public Object getExtra(Object source, String key) {
        Intent intent = ((Activity) source).getIntent();
        Bundle extras = intent == null ? null : intent.getExtras();
        return extras == null ? null : extras.get(key);
      }
    },
    BUNDLE {
      @Override public Object getExtra(Object source, String key) {
        // A fragment without arguments passes a null bundle: it holds no extras.
        return source == null ? null : ((Bundle) source).get(key);
      }
    };

    public abstract Object getExtra(Object source, String key);
  }

  /** Injector method per target class; null when no class up the hierarchy has an injector. */
  private static final Map<Class<?>, Method> INJECTORS = new LinkedHashMap<Class<?>, Method>();

  private Dart() {
  }

  /** Injects the activity's fields from its own intent extras. */
  public static void inject(Activity target) {
    inject(target, target, Finder.ACTIVITY);
  }

  /** Injects the target's fields from the activity's intent extras. */
  public static void inject(Object target, Activity source) {
    inject(target, source, Finder.ACTIVITY);
  }

  /** Injects the target's fields from the bundle (e.g. fragment arguments). */
  public static void inject(Object target, Bundle source) {
    inject(target, source, Finder.BUNDLE);
  }

  static void inject(Object target, Object source, Finder finder) {
    Class<?> targetClass = target.getClass();
    Method injector = findInjector(targetClass);
    if (injector == null) {
      return;
    }
    try {
      injector.invoke(null, finder, target, source);
    } catch (InvocationTargetException e) {
      Throwable cause = e.getCause();
      if (cause instanceof RuntimeException) {
        throw (RuntimeException) cause;
      }
      if (cause instanceof Error) {
        throw (Error) cause;
      }
      throw new RuntimeException("Unable to inject extras for " + targetClass.getName(), cause);
    } catch (IllegalAccessException e) {
      throw new RuntimeException("Unable to inject extras for " + targetClass.getName(), e);
    }
  }

  private static synchronized Method findInjector(Class<?> cls) {
    if (INJECTORS.containsKey(cls)) {
      return INJECTORS.get(cls);
    }
    Method injector = null;
    String name = cls.getName();
    // Framework and JDK classes have no injectors: stop there.
    if (!name.startsWith("android.") && !name.startsWith("java.")) {
      try {
        Class<?> injectorClass = Class.forName(name + "$$ExtraInjector", true, cls.getClassLoader());
        for (Method m : injectorClass.getMethods()) {
          Class<?>[] params = m.getParameterTypes();
          if (m.getName().equals("inject") && params.length == 3 && params[0] == Finder.class) {
            injector = m;
            break;
          }
        }
        if (injector == null) {
          throw new RuntimeException(injectorClass.getName() + " has no inject(Finder, target, source)");
        }
      } catch (ClassNotFoundException e) {
        // No injector for this class: the nearest superclass with one does the work.
        Class<?> superclass = cls.getSuperclass();
        injector = superclass == null ? null : findInjector(superclass);
      }
    }
    INJECTORS.put(cls, injector);
    return injector;
  }
}
