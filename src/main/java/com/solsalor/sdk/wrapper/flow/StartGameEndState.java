/*
 * Ends the flow by launching the game activity named in the session and closing the current
 * activity.
 */
package com.solsalor.sdk.wrapper.flow;

import android.app.Activity;

import com.solsalor.client.sunshine.Session;
import com.solsalor.client.sunshine.WrapperActivity;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.state.EndState;

public class StartGameEndState implements EndState {

    static public final String GAME_ACTIVITY_KEY = "gameActivity";

    @Override
    public void exec(Activity activity, Session session, ClientModuleConfig clientModuleConfig, EventListener eventListener, Object ... endStateParams) {
        // The GAME_ACTIVITY_KEY attribute must hold a String, or the cast throws. finish runs
        // after startGame, so the wrapper closes once the game has been started.
        WrapperActivity.startGame(activity, (String)session.getAttribute(GAME_ACTIVITY_KEY));
        activity.finish();
    }
}
