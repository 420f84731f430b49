/*
 * Relays each of the seven activity lifecycle events to a callback held only through a weak
 * reference, so registering this relay with the Application does not keep that callback reachable.
 * Every handler reads the reference, forwards the event while the callback is still live, and
 * otherwise unregisters the relay from the application. The shared unregistered flag is set on
 * that first removal so later handlers skip it.
 */
package app.collections;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Forwards lifecycle events to weakly held callbacks and unregisters itself
 * once those callbacks have been garbage collected.
 */
public final class WeakCallbackProxy implements Application.ActivityLifecycleCallbacks {
	public final Application application;
	/**
	 * Weak because the application keeps this relay registered, and a strong reference here would
	 * keep the callback from ever being collected.
	 */
	public final WeakReference<Application.ActivityLifecycleCallbacks> callbacksRef;
	public boolean unregistered = false;

	public WeakCallbackProxy(Application application, Application.ActivityLifecycleCallbacks callbacks) {
		this.callbacksRef = new WeakReference<>(callbacks);
		this.application = application;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		// Exceptions from the forwarded call or from unregistering are dropped here and not passed
		// back to the caller.
		try {
			// Read once into a local so the referent cannot be cleared between the null check and
			// the forwarded call.
			final Application.ActivityLifecycleCallbacks callbacks = callbacksRef.get();
			if (callbacks != null) {
				callbacks.onActivityCreated(activity, savedInstanceState);
			} else if (!unregistered) {
				// A collected callback cannot remove itself, so the relay removes itself on the
				// next event it receives after the referent is gone.
				application.unregisterActivityLifecycleCallbacks(this);
				unregistered = true;
			}
		} catch (Exception ignore) {}
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		try {
			final Application.ActivityLifecycleCallbacks callbacks = callbacksRef.get();
			if (callbacks != null) {
				callbacks.onActivityDestroyed(activity);
			} else if (!unregistered) {
				application.unregisterActivityLifecycleCallbacks(this);
				unregistered = true;
			}
		} catch (Exception ignore) {}
	}

	/**
	 * Same read, forward, or unregister-once steps as onActivityCreated.
	 */
	@Override
	public void onActivityPaused(Activity activity) {
		try {
			final Application.ActivityLifecycleCallbacks callbacks = callbacksRef.get();
			if (callbacks != null) {
				callbacks.onActivityPaused(activity);
			} else if (!unregistered) {
				application.unregisterActivityLifecycleCallbacks(this);
				unregistered = true;
			}
		} catch (Exception ignore) {}
	}

	@Override
	public void onActivityResumed(Activity activity) {
		try {
			final Application.ActivityLifecycleCallbacks callbacks = callbacksRef.get();
			if (callbacks != null) {
				callbacks.onActivityResumed(activity);
			} else if (!unregistered) {
				application.unregisterActivityLifecycleCallbacks(this);
				unregistered = true;
			}
		} catch (Exception ignore) {}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		try {
			final Application.ActivityLifecycleCallbacks callbacks = callbacksRef.get();
			if (callbacks != null) {
				callbacks.onActivitySaveInstanceState(activity, outState);
			} else if (!unregistered) {
				application.unregisterActivityLifecycleCallbacks(this);
				unregistered = true;
			}
		} catch (Exception ignore) {}
	}

	@Override
	public void onActivityStarted(Activity activity) {
		try {
			final Application.ActivityLifecycleCallbacks callbacks = callbacksRef.get();
			if (callbacks != null) {
				callbacks.onActivityStarted(activity);
			} else if (!unregistered) {
				application.unregisterActivityLifecycleCallbacks(this);
				unregistered = true;
			}
		} catch (Exception ignore) {}
	}

	/**
	 * Same pattern; a null referent with unregistered already true does nothing.
	 */
	@Override
	public void onActivityStopped(Activity activity) {
		try {
			final Application.ActivityLifecycleCallbacks callbacks = callbacksRef.get();
			if (callbacks != null) {
				callbacks.onActivityStopped(activity);
			} else if (!unregistered) {
				application.unregisterActivityLifecycleCallbacks(this);
				unregistered = true;
			}
		} catch (Exception ignore) {}
	}
}
