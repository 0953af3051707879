/*
 * Application subclass holding a shared static page size of 21.
 */
package com.melsabex.callrec;

import android.app.Application;

public class App extends Application {

    public static int pageSize = 21;
}
