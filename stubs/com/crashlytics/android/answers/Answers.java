/*
 * Stand-in for Crashlytics Answers, which no registry here serves: it logs each custom event's
 * name and attributes with android.util.Log instead of sending them.
 */
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {

    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", event.name + " " + event.attributes);
    }
}
