/*
 * Checks WeakCallbackProxy, which forwards activity lifecycle events to callbacks it holds only
 * weakly. A dynamic proxy records the name of each method it receives, and building a real
 * activity must deliver created, started and resumed. Once the callbacks are collected, events
 * sent to the proxy may cause exactly one unregister call, which the test application's override
 * counts.
 */
package app.collections;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = WeakCallbackProxyTest.App.class)
public class WeakCallbackProxyTest {
    /**
     * Installed through Config as the test application, so every unregister call passes through
     * this counter.
     */
    public static class App extends Application {
        int unregisters;

        @Override
        public void unregisterActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
            unregisters++;
            super.unregisterActivityLifecycleCallbacks(callback);
        }
    }

    /** Job 17: events reach live callbacks; after collection the next event unregisters the proxy once. */
    @Test
    public void forwardsThenUnregistersOnce() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        List<String> seen = new ArrayList<>();
        Class<?> type = Application.ActivityLifecycleCallbacks.class;
        Object callbacks = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (p, m, args) -> seen.add(m.getName()) ? null : null);
        WeakCallbackProxy proxy = new WeakCallbackProxy(app, (Application.ActivityLifecycleCallbacks) callbacks);
        app.registerActivityLifecycleCallbacks(proxy);
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
        // The list must match exactly, so nothing else may reach the callbacks during setup.
        assertEquals(Arrays.asList("onActivityCreated", "onActivityStarted", "onActivityResumed"), seen);

        WeakReference<?> ref = proxy.callbacksRef;
        // Dropping the only strong reference lets the collector clear the proxy's weak reference.
        callbacks = null;
        // A single System.gc call does not guarantee collection, so the loop retries up to 100
        // times, 10 ms apart, about one second at most.
        for (int i = 0; i < 100 && ref.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(ref.get());
        // Two events reach the proxy after collection: the pause through the application, and the
        // stop by a direct call. Only one unregister may result.
        c.pause();
        proxy.onActivityStopped(c.get());
        assertEquals(1, app.unregisters);
    }
}
