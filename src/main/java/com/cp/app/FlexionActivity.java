package com.cp.app;

import com.solsalor.client.sunshine.WrapperActivity;

public final class FlexionActivity extends WrapperActivity{
	@Override
    protected String getWrappeActivityClassName() {
		// Must match ContentDownload's full class name; renaming won't update this string.
		return "com.cp.app.ContentDownload";
    }	
}
