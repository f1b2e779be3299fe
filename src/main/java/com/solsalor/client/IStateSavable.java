package com.solsalor.client;

import android.os.Bundle;

/**
 * State kept across the re-creation of an activity.
 */
public interface IStateSavable {

	void saveState(Bundle outState);

	void restoreState(Bundle inState);
}
