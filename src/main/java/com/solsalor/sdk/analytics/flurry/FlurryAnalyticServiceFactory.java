package com.solsalor.sdk.analytics.flurry;

import com.solsalor.client.spi.Service;
import com.solsalor.client.spi.ServiceFactory;

/**
 * Factory to create new objects from the FlurryAnalyticService class
 *
 */
public class FlurryAnalyticServiceFactory implements ServiceFactory {

	@Override
	public Service create() {
		// Each call gives a new provider, but every instance shares the static session map.
		return new FlurryAnalyticService();
	}
	
}
