/*
 * Application subclass that adds nothing to the platform's default application behavior.
 */
package com.dorvolin.kartuucapanidulfitri.application;

import android.app.Application;

public class GlobalApplication extends Application {}
