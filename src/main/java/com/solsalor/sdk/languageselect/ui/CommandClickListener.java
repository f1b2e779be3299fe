package com.solsalor.sdk.languageselect.ui;

import android.view.View;

import com.solsalor.client.sunshine.ui.command.UICommand;

/**
 * Adapts a UICommand to a click listener. Each click runs the command again.
 */
class CommandClickListener implements View.OnClickListener {

    final UICommand cmd;

    CommandClickListener(UICommand cmd) {
        this.cmd = cmd;
    }

    @Override
    public void onClick(View v) {
        cmd.execute();
    }
}
