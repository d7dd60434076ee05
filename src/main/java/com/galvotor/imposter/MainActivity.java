package com.galvotor.imposter;

import android.app.Activity;

/**
 * The launcher activity. Reminders are cleared while the player is in the app and set again when
 * the player leaves it.
 */
public class MainActivity extends Activity {

    @Override
    protected void onStart() {
        super.onStart();
        MyReceiver.cancelAll(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyReceiver.add(this, false, 0);
    }
}
