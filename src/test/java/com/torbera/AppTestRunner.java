package com.torbera;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.TestLifecycle;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import stubserver.StubServer;

/**
 * Robolectric, with the replacement server started once for the JVM, the api.server setting
 * pointing at it, its data read anew
 * and Crouton's queue emptied before each test, Android's namespace-aware SAX parser, and a device
 * with the OpenGL ES 2.0 that the manifest requires.
 */
public class AppTestRunner extends RobolectricTestRunner {

    static final StubServer SERVER = StubServer.start(0);

    static {
        System.setProperty("api.server", SERVER.hostAndPort());
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Statement methodBlock(FrameworkMethod method) {
        final Statement test = super.methodBlock(method);
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                SERVER.reset();
                test.evaluate();
            }
        };
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return Device.class;
    }

    /** Runs in the app's sandbox before each test. */
    public static class Device extends DefaultTestLifecycle {
        @Override
        public void prepareTest(Object test) {
            // Crouton keeps one queue for the JVM: none left over from the last test
            Crouton.cancelAllCroutons();
            // the billing stand-in's store account owns nothing until a test says so
            Screens.paid(false);
            // Android's SAX parser reports namespaced element names (androidsvg reads them)
            System.setProperty("javax.xml.parsers.SAXParserFactory", AndroidSaxParserFactory.class.getName());
            // the OpenGL ES 2.0 that the manifest requires (the maps check it)
            ConfigurationInfo info = new ConfigurationInfo();
            info.reqGlEsVersion = 0x00020000;
            shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
            super.prepareTest(test);
        }
    }
}
