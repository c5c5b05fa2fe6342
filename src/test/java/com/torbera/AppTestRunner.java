package com.torbera;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Robolectric, with the replacement server started once for the JVM and the api.server setting pointing at it. */
public class AppTestRunner extends RobolectricTestRunner {

    static final StubServer SERVER = StubServer.start(0);

    static {
        System.setProperty("api.server", SERVER.hostAndPort());
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }
}
