package com.valvizo.PvZ2;

import android.app.Activity;
import android.os.Bundle;

/*
 * Stand-in for the game engine's activity (the engine itself is not part of this project): a plain
 * activity that the launcher starts once the content is ready.
 */
public class PvZ2GameActivity extends Activity {

    private static PvZ2GameActivity instance;

    public static PvZ2GameActivity instance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
