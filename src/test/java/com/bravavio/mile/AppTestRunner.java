package com.bravavio.mile;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;
import java.net.ServerSocket;

import standin.StandIn;

/**
 * Runs a test in Robolectric with the stand-in servers of stubs/standin on loopback, on free ports,
 * and points the app's settings (mile.api.url, mile.socket.url) at them. The stand-in stays
 * outside the sandbox (one instance, shared by every test of the run).
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        synchronized (AppTestRunner.class) {
            if (System.getProperty("mile.api.url") == null) {
                int httpPort = freePort();
                int socketPort = freePort();
                System.setProperty("standin.httpPort", String.valueOf(httpPort));
                System.setProperty("standin.socketPort", String.valueOf(socketPort));
                System.setProperty("mile.api.url", "http://127.0.0.1:" + httpPort + "/");
                System.setProperty("mile.socket.url", "http://127.0.0.1:" + socketPort);
            }
        }
        StandIn.startOnce();
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin")
                .build();
    }
}
