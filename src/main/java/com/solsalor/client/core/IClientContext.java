/*
 * Declares the client context contract: setters for the current activity and the Android context,
 * plus one getter for each shared client service. The services run from protocol endpoint and
 * memory, through device, file and telephony access, to the flow, screen, session, module, package
 * and persistence services. It extends AndroidContextProvider.
 */
package com.solsalor.client.core;

import android.app.Activity;
import android.content.Context;

import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.client.communication.IProtocolEndpoint;
import com.solsalor.client.flow.IActionExecutorService;
import com.solsalor.client.gms.GooglePlayServicesFacade;
import com.solsalor.client.spi.ServiceLoader;
import com.solsalor.client.sunshine.Session;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.flow.FlowService;
import com.solsalor.client.sunshine.module.ClientModuleService;
import com.solsalor.client.sunshine.persistence.PersistenceService;
import com.solsalor.client.sunshine.ui.ScreenService;
import com.solsalor.client.sunshine.ui.menu.MenuItemProvider;
import com.solsalor.client.ui.progressdialog.IProgressDialogManager;
import com.solsalor.shared.IRegistry;
import com.solsalor.shared.core.IDeviceInfo;
import com.solsalor.shared.core.IMemory;

public interface IClientContext extends AndroidContextProvider {
	
	void setCurrentActivity(Activity currentActivity);
	void setAppContext(Context appContext);
	
	/**
	 * Typed as the IProtocolEndpoint interface, while DefaultClientContext narrows the return type
	 * to its ProtocolEndpoint class.
	 */
	IProtocolEndpoint getProtocolEndpoint();
	IMemory getMemory();

	IDeviceInfo getDeviceInfo();
	IFileService getFileService();
	ITelephonyService getTelephonyService();
	IActionExecutorService getActionExecutorService();
	IRegistry getRegistry();
	FlexionAnalytics getAnalytics();
	GooglePlayServicesFacade getGooglePlayServicesFacade();
	ServiceLoader getServiceLoader();

	ScreenService getScreenService();
	Session getSession();
	/**
	 * DefaultClientContext implements this by always throwing UnsupportedOperationException.
	 */
	@Deprecated
	IProgressDialogManager getProgressDialogManager();
	EventListener getEventListener();
	FlowService getFlowService();
	ClientModuleService getClientModuleService();
	PackageService getPackageService();
	PersistenceService getPersistenceService();
	MenuItemProvider getMenuItemProvider();

}
