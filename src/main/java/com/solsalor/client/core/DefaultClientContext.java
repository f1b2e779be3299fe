/*
 * Keeps one process-wide client context and builds each client service on first request. It caches
 * each service in a field, so later calls return the same object. createInstance makes the single
 * instance or attaches a new Android context to the existing one, while getInstance only reads it.
 * Getters call each other to gather dependencies: getMemory pulls in the registry, the file
 * service, the package name and the device id, and device info in turn reads the IMEI from the
 * telephony service. Every getter that creates and caches a service is synchronized on the
 * instance, and because Java monitors are reentrant these nested calls do not block themselves.
 */
package com.solsalor.client.core;

import android.app.Activity;
import android.content.Context;

import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.client.communication.EndpointConfig;
import com.solsalor.client.communication.ProtocolEndpoint;
import com.solsalor.client.communication.encryption.BouncyCastleLoader;
import com.solsalor.client.core.flow.PersistFileActionExecutor;
import com.solsalor.client.core.flow.PersistMemoryActionExecutor;
import com.solsalor.client.flow.ActionExecutorService;
import com.solsalor.client.flow.ClientRegistry;
import com.solsalor.client.flow.IActionExecutorService;
import com.solsalor.client.flow.ServerDispatchExecutor;
import com.solsalor.client.gms.GooglePlayServicesFacade;
import com.solsalor.client.spi.AvailableServicesInjector;
import com.solsalor.client.spi.DefaultServiceLoader;
import com.solsalor.client.spi.ServiceLoader;
import com.solsalor.client.sunshine.EventListenerWithWorkerThread;
import com.solsalor.client.sunshine.Session;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.flow.ClientInitSuccessActionExecutor;
import com.solsalor.client.sunshine.flow.DefaultFlowService;
import com.solsalor.client.sunshine.flow.DispatchEventActionExecutor;
import com.solsalor.client.sunshine.flow.FlowService;
import com.solsalor.client.sunshine.flow.SetSessionAttributeActionExecutor;
import com.solsalor.client.sunshine.module.ClientModuleService;
import com.solsalor.client.sunshine.module.DefaultClientModuleService;
import com.solsalor.client.sunshine.persistence.MemoryBackedPersistenceService;
import com.solsalor.client.sunshine.persistence.PersistenceService;
import com.solsalor.client.sunshine.ui.DefaultScreenService;
import com.solsalor.client.sunshine.ui.ScreenService;
import com.solsalor.client.sunshine.ui.menu.MenuItemProvider;
import com.solsalor.client.sunshine.ui.menu.SingleMenuItemProvider;
import com.solsalor.client.ui.RunOnUIThreadInvocationHandler;
import com.solsalor.client.ui.progressdialog.IProgressDialogManager;
import com.solsalor.shared.ContextInjector;
import com.solsalor.shared.IId;
import com.solsalor.shared.IRegistry;
import com.solsalor.shared.core.DeviceInfoInjector;
import com.solsalor.shared.core.IDeviceInfo;
import com.solsalor.shared.core.IMemory;
import com.solsalor.shared.flow.client.PersistFileAction;
import com.solsalor.shared.flow.client.PersistMemoryAction;
import com.solsalor.shared.flow.server.LocalizationAction;
import com.solsalor.shared.obbdownloader.ObbDownloaderJsonAction;
import com.solsalor.shared.sunshine.flow.ClientInitAction;
import com.solsalor.shared.sunshine.flow.ClientInitSuccessAction;
import com.solsalor.shared.sunshine.flow.DispatchEventAction;
import com.solsalor.shared.sunshine.flow.SetSessionAttributeAction;
import com.solsalor.shared.sunshine.interstitial.InterstitialIdentifyAction;

import java.security.Provider;

/*
 * Lazy initialization of the instances:
 * If a component already exists, it is not recreated
 */
public class DefaultClientContext implements IClientContext {
	
	/**
	 * Single shared context, assigned only by createInstance in this class; the static methods
	 * read it under the class lock.
	 */
	protected static IClientContext INSTANCE;
	
	/**
	 * Attaches the given context to the client context. Creates the client context, if it does not exists yet.
	 *
	 * @param context - the context to be attached
	 * @return the client context
	 */
	public static synchronized IClientContext createInstance(Context context) {
		// A repeat call keeps every cached service and only swaps the Android context, so services
		// built earlier still hold the context they were constructed with.
		if (INSTANCE != null) {
			INSTANCE.setAppContext(context);
		} else {
			INSTANCE = new DefaultClientContext(context);
		}
		
		return INSTANCE;
	}
	
	/**
	 * Retrieve the instance of the client context. Doesn't create the context if it does not exists yet.
	 *
	 * @return the instance of the client context
	 */
	public static synchronized IClientContext getInstance() {
		// Callers must run createInstance first, because this method never creates the context
		// itself.
		if (INSTANCE == null) {
			throw new IllegalStateException("Client Context does not exist!");
		}
		
		return INSTANCE;
	}
	
	/**
	 * Lets callers test for the context before calling getInstance, which would otherwise throw.
	 */
	public static synchronized boolean isAlive() {
		return INSTANCE != null;
	}
	
	/**
	 * Holds the application-level context taken from whatever context was attached, while any
	 * activity is kept separately in currentActivity.
	 */
	private Context appContext;
	private Activity currentActivity;

	private IMemory memory;
	private IDeviceInfo deviceInfo;
	private IFileService fileService;
	private ITelephonyService telephonyService;
	private ServiceLoader serviceLoader;
	
	private IActionExecutorService actionExecutorService;
	private ProtocolEndpoint protocolEndpoint;
	private IRegistry registry;
	private PersistenceService persistenceService;
	
	private FlexionAnalytics analytics;
	private GooglePlayServicesFacade gpsFacade;
	
	private PackageService packageService;
	
	// Sunshine services
	private ClientModuleService clientModuleService;
	private FlowService flowService;
	private EventListenerWithWorkerThread eventListener;
	private ScreenService screenService;
	private MenuItemProvider menuItemProvider;
	private Session session;
	
	/**
	 * Constructor of the client context. It should not be called directly!
	 *
	 * @param context - the context to associate with the client context
	 */
	protected DefaultClientContext(Context context) {
		setAppContext(context);
	}
	
	@Override
	public synchronized Activity getCurrentActivity() {
		// Throws until an Activity has been attached through setCurrentActivity or through
		// setAppContext with an Activity argument.
		if (currentActivity == null) {
			throw new IllegalStateException("No activity in context!");
		}
		
		return currentActivity;
	}
	
	@Override
	public synchronized void setCurrentActivity(Activity currentActivity) {
		this.currentActivity = currentActivity;
		// Refreshes the application context from the new activity; a null activity fails here with
		// a NullPointerException.
		this.appContext = this.currentActivity.getApplicationContext();
	}
	
	@Override
	public synchronized Context getAppContext() {
		if (appContext == null) {
			throw new IllegalStateException("No application context in context!");
		}
		
		return appContext;
	}
	
	@Override
	public synchronized void setAppContext(Context appContext) {
		// Stores the application context; when an Activity is passed it also becomes the current
		// activity, while any other context leaves the previous activity in place.
		this.appContext = appContext.getApplicationContext();
		
		if (appContext instanceof Activity) {
			this.currentActivity = (Activity)appContext;
		}
	}
	
	@Override
	public String getApplicationPackageName() {
		return appContext.getPackageName();
	}
	
	@Override
	public synchronized ProtocolEndpoint getProtocolEndpoint() {
		if (protocolEndpoint == null) {
			// Building the endpoint first forces memory, registry and analytics into existence,
			// because each is fetched through its own lazy getter.
			protocolEndpoint = new ProtocolEndpoint(new EndpointConfig(getMemory()), getRegistry(), getAnalytics());
		}
		return protocolEndpoint;
	}

	@Override
	public synchronized IMemory getMemory() {
		if (memory == null) {
			// The BouncyCastle provider is loaded before Memory is built, and Memory also needs
			// the registry, file service and device info, so the first call here can build all of
			// these and the telephony service too.
			Provider bouncyCastle = BouncyCastleLoader.loadProvider(getAppContext());
			
			memory = new Memory(
					bouncyCastle,
					new MemorisableConverter(getRegistry()),
					getFileService(),
					getApplicationPackageName(),
					getDeviceInfo().getUniqueDeviceId());
		}
		
		return memory;
	}
	
	@Override
	public synchronized IDeviceInfo getDeviceInfo() {
		if (deviceInfo == null) {
			// The IMEI is read once, when DeviceInfo is built, and the cached object is reused
			// afterwards.
			deviceInfo = new DeviceInfo(getAppContext(), getTelephonyService().getImei());
		}
		
		return deviceInfo;
	}

	@Override
	public synchronized IFileService getFileService() {
		if (fileService == null) {
			fileService = new FileService(getAppContext());
		}
		
		return fileService;
	}

	@Override
	public synchronized ITelephonyService getTelephonyService() {
		if (telephonyService == null) {
			telephonyService = new TelephonyService(getAppContext());
		}
		
		return telephonyService;
	}
	
	@Override
	public synchronized IActionExecutorService getActionExecutorService() {
		if (actionExecutorService == null) {
			actionExecutorService = new ActionExecutorService(this, getRegistry());
		}
		
		return actionExecutorService;
	}
	
	@Override
	public synchronized IRegistry getRegistry() {
		if (registry == null) {
			// The registry object comes from ClientRegistry.getInstance(), and the associations
			// and injectors below are added only the first time this context fills its field.
			registry = ClientRegistry.getInstance();

			// Each association ties an action id to its action class and to the executor that
			// handles it; four ids (interstitial identify, OBB downloader JSON, client init,
			// localization) share ServerDispatchExecutor, and the rest have their own executors.
			registry.associate(IId.ACTION_PERSIST_FILE, PersistFileAction.class, new PersistFileActionExecutor());
			// The texts of a newly selected language come back in a PersistMemoryAction.
			registry.associate(IId.ACTION_PERSIST_MEMORY, PersistMemoryAction.class, new PersistMemoryActionExecutor());
			registry.associate(IId.ACTION_INTERSTITIAL_IDENTIFY, InterstitialIdentifyAction.class, new ServerDispatchExecutor());
			registry.associate(IId.ACTION_SET_SESSION_ATTRIBUTE, SetSessionAttributeAction.class, new SetSessionAttributeActionExecutor());
			registry.associate(IId.ACTION_DISPATCH_EVENT, DispatchEventAction.class, new DispatchEventActionExecutor());
			registry.associate(IId.ACTION_OBB_DOWNLOADER_JSON, ObbDownloaderJsonAction.class, new ServerDispatchExecutor());
			registry.associate(IId.ACTION_CLIENT_INIT, ClientInitAction.class, new ServerDispatchExecutor());
			registry.associate(IId.ACTION_CLIENT_INIT_SUCCESS, ClientInitSuccessAction.class, new ClientInitSuccessActionExecutor());
			registry.associate(IId.ACTION_LOCALIZATION, LocalizationAction.class, new ServerDispatchExecutor());
			
			// dependency injection
			registry.addDependencyInjector(new ClientContextInjector(this));
			registry.addDependencyInjector(new ContextInjector(registry));
			registry.addDependencyInjector(new MemoryInjector(this));
			// These injectors call getDeviceInfo, getTelephonyService and getServiceLoader, so
			// those services exist whenever the registry does, and seven injectors are added in
			// all.
			registry.addDependencyInjector(new NetworkStatusInjector(getDeviceInfo()));
			registry.addDependencyInjector(new TelephonyInfoInjector(getTelephonyService()));
			registry.addDependencyInjector(new DeviceInfoInjector(getDeviceInfo()));
			registry.addDependencyInjector(new AvailableServicesInjector(getServiceLoader()));
		}
		
		return registry;
	}
	
	@Override
	public synchronized FlexionAnalytics getAnalytics() {
		if (analytics == null) {
			// Analytics and the registry's services injector share the same cached service loader.
			analytics = new FlexionAnalytics(getAppContext(), getServiceLoader());
		}
		
		return analytics;
	}
	
	@Override
	public synchronized GooglePlayServicesFacade getGooglePlayServicesFacade() {
		if (gpsFacade == null) {
			gpsFacade = new GooglePlayServicesFacade(getAppContext());
		}
		
		return gpsFacade;
	}

	@Override
	public synchronized ServiceLoader getServiceLoader() {
		if (serviceLoader == null) {
			serviceLoader = new DefaultServiceLoader();
		}

		return serviceLoader;
	}

	@Override
	public synchronized ScreenService getScreenService() {
		if(screenService == null) {
			// The screen service is never handed out directly: callers get a ScreenService proxy
			// built by RunOnUIThreadInvocationHandler around a DefaultScreenService, with this
			// context passed in.
			screenService = RunOnUIThreadInvocationHandler.newProxyInstance(
					new DefaultScreenService(), ScreenService.class, this);
		}

		return screenService;
	}

	@Override
	public synchronized Session getSession() {
		if(session == null) {
			session = new Session();
		}

		return session;
	}

	@Override
	public IProgressDialogManager getProgressDialogManager() {
		// Always throws UnsupportedOperationException and caches nothing; the interface marks this
		// getter deprecated.
		throw new UnsupportedOperationException("Progress dialog management is not implemented here!");
	}

	@Override
	public synchronized EventListener getEventListener() {
		if (eventListener == null) {
			eventListener = new EventListenerWithWorkerThread();
			// init runs once, right after construction and before the listener is returned to any
			// caller.
			eventListener.init();
		}

		return eventListener;
	}

	@Override
	public synchronized FlowService getFlowService() {
		if(flowService == null) {
			// Passes the static INSTANCE rather than this; the two are the same object when the
			// context came from createInstance.
			flowService = new DefaultFlowService(getEventListener(), INSTANCE, getSession());
		}

		return flowService;
	}

	@Override
	public synchronized ClientModuleService getClientModuleService() {
		if(clientModuleService == null) {
			clientModuleService = new DefaultClientModuleService();
		}

		return clientModuleService;
	}
	
	@Override
	public synchronized PackageService getPackageService() {
		if (packageService == null) {
			packageService = new PackageService(getAppContext());
		}
		
		return packageService;
	}
	
	@Override
	public synchronized PersistenceService getPersistenceService() {
		if (persistenceService == null) {
			// Persistence is layered on the cached memory, so building it can trigger the whole
			// memory dependency chain.
			persistenceService = new MemoryBackedPersistenceService(getMemory());
		}
		return persistenceService;
	}

	@Override
	public synchronized MenuItemProvider getMenuItemProvider() {
		if(menuItemProvider == null) {
			// Needs the session, flow service and event listener, so a first call here can build
			// all three.
			menuItemProvider = new SingleMenuItemProvider(getSession(), getFlowService(), getEventListener());
		}

		return menuItemProvider;
	}
}
