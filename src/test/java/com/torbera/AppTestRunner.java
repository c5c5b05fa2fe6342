package com.torbera;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Robolectric, with the replacement server started once for the JVM, the api.server setting
 * pointing at it, and its data read anew before each test.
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
}
