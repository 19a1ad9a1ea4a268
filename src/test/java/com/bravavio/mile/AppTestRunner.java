package com.bravavio.mile;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.util.Map;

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

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        startAsAFreshProcess(sandbox.getRobolectricClassLoader());
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    /**
     * The sandbox's statics outlive a test: each test's app starts as in a new process, with no
     * socket.io connection (cached per URL by the client) and no EventBus subscriber left from an
     * earlier test's app.
     */
    private static void startAsAFreshProcess(ClassLoader loader) throws Exception {
        Map<?, ?> managers = (Map<?, ?>) staticField(loader, "com.github.nkzawa.socketio.client.IO", "managers").get(null);
        for (Object manager : managers.values()) {
            Method close = manager.getClass().getDeclaredMethod("close");
            close.setAccessible(true);
            close.invoke(manager);
        }
        managers.clear();
        staticField(loader, "org.greenrobot.eventbus.EventBus", "defaultInstance").set(null, null);
    }

    private static Field staticField(ClassLoader loader, String className, String name) throws Exception {
        Field field = Class.forName(className, true, loader).getDeclaredField(name);
        field.setAccessible(true);
        return field;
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
