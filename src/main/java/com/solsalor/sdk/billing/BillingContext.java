/*
 * Holds one process-wide billing context. On first creation it registers each billing action id
 * with its action class and executor in the client registry, then creates billing services lazily
 * and hands them out: the caches, error mapper, purchase-flow context manager, data filter and
 * signature service. createInstance must run before getInstance, which throws otherwise; isAlive
 * lets callers check first without the exception. Request-style actions are bound to a
 * ServerDispatchExecutor, while success, error and cache-setting actions get their own executors.
 * Every service getter locks on the instance, and the item mapping cache is built on top of the
 * availability cache.
 */
package com.solsalor.sdk.billing;

import com.solsalor.client.core.IClientContext;
import com.solsalor.client.core.flow.PersistMemoryActionExecutor;
import com.solsalor.client.flow.ServerDispatchExecutor;
import com.solsalor.sdk.billing.cache.IItemMappingCache;
import com.solsalor.sdk.billing.cache.ISDKAvailabilityCache;
import com.solsalor.sdk.billing.cache.ISDKCache;
import com.solsalor.sdk.billing.cache.ItemMappingCache;
import com.solsalor.sdk.billing.cache.SDKAvailabilityCache;
import com.solsalor.sdk.billing.cache.SDKCache;
import com.solsalor.sdk.billing.flow.AddItemToCacheAction;
import com.solsalor.sdk.billing.flow.AddItemToCacheActionExecutor;
import com.solsalor.sdk.billing.flow.AddPurchaseToCacheAction;
import com.solsalor.sdk.billing.flow.AddPurchaseToCacheActionExecutor;
import com.solsalor.sdk.billing.flow.ConsumePurchaseAction;
import com.solsalor.sdk.billing.flow.DeliverPurchaseResultSuccessAction;
import com.solsalor.sdk.billing.flow.DeliverPurchaseResultSuccessActionExecutor;
import com.solsalor.sdk.billing.flow.ErrorAction;
import com.solsalor.sdk.billing.flow.ErrorActionExecutor;
import com.solsalor.sdk.billing.flow.GetFlexionKeyAction;
import com.solsalor.sdk.billing.flow.GetInAppItemPurchaseTicketAction;
import com.solsalor.sdk.billing.flow.GetItemMappingCacheAction;
import com.solsalor.sdk.billing.flow.GetPurchaseFromTicketAction;
import com.solsalor.sdk.billing.flow.GetSdkAvailabilityCacheAction;
import com.solsalor.sdk.billing.flow.InitSdkFatAction;
import com.solsalor.sdk.billing.flow.InitiatePurchaseSuccessAction;
import com.solsalor.sdk.billing.flow.InitiatePurchaseSuccessActionExecutor;
import com.solsalor.sdk.billing.flow.LegacyFortumoPurchaseResultAction;
import com.solsalor.sdk.billing.flow.SetItemMappingCacheAction;
import com.solsalor.sdk.billing.flow.SetItemMappingCacheActionExecutor;
import com.solsalor.sdk.billing.flow.SetSdkAvailabilityCacheAction;
import com.solsalor.sdk.billing.flow.SetSdkStateActionExecutor;
import com.solsalor.sdk.billing.flow.UpdateCacheAction;
import com.solsalor.sdk.billing.flow.digitalwallet.DigitalWalletPreparePurchaseFlowSuccessActionExecutor;
import com.solsalor.sdk.billing.flow.digitalwallet.client.DigitalWalletPreparePurchaseFlowSuccessAction;
import com.solsalor.sdk.billing.flow.digitalwallet.server.DeliverPurchaseResultAction;
import com.solsalor.sdk.billing.flow.digitalwallet.server.DigitalWalletPreparePurchaseFlowAction;
import com.solsalor.sdk.billing.flow.games4ru.server.Games4rUInitializeAction;
import com.solsalor.sdk.billing.flow.games4ru.server.Games4rUPurchaseFlowInitiatedAction;
import com.solsalor.sdk.billing.flow.linkout.LinkOutToStorePurchaseFlowInitiatedAction;
import com.solsalor.sdk.billing.flow.o2subsclub.server.O2SubsClubInitializeAction;
import com.solsalor.sdk.billing.flow.operator.MoIdentificationSuccessActionExecutor;
import com.solsalor.sdk.billing.flow.operator.PreparePurchaseFlowSuccessActionExecutor;
import com.solsalor.sdk.billing.flow.operator.PurchaseFailedActionExecutor;
import com.solsalor.sdk.billing.flow.operator.PurchaseSuccessActionExecutor;
import com.solsalor.sdk.billing.flow.operator.StartOperatorIdentificationSuccessActionExecutor;
import com.solsalor.sdk.billing.flow.operator.WebserviceIdentificationActionExecutor;
import com.solsalor.sdk.billing.flow.operator.client.MoIdentificationSuccessAction;
import com.solsalor.sdk.billing.flow.operator.client.PreparePurchaseFlowSuccessAction;
import com.solsalor.sdk.billing.flow.operator.client.PurchaseFailedAction;
import com.solsalor.sdk.billing.flow.operator.client.PurchaseSuccessAction;
import com.solsalor.sdk.billing.flow.operator.client.StartOperatorIdentificationSuccessAction;
import com.solsalor.sdk.billing.flow.operator.client.WebserviceIdentificationAction;
import com.solsalor.sdk.billing.flow.operator.server.CheckMoIdentificationStatusAction;
import com.solsalor.sdk.billing.flow.operator.server.FinishOperatorIdentificationAction;
import com.solsalor.sdk.billing.flow.operator.server.PreparePurchaseFlowAction;
import com.solsalor.sdk.billing.flow.operator.server.PurchaseAction;
import com.solsalor.sdk.billing.flow.operator.server.StartOperatorIdentificationAction;
import com.solsalor.sdk.billing.flow.operator.server.WebserviceIdentificationSuccessAction;
import com.solsalor.sdk.billing.flow.promotion.PromotionPurchaseSuccessActionExecutor;
import com.solsalor.sdk.billing.flow.promotion.client.PromotionPurchaseSuccessAction;
import com.solsalor.sdk.billing.flow.promotion.server.PromotionPurchaseAction;
import com.solsalor.sdk.billing.signature.DefaultSigner;
import com.solsalor.sdk.billing.signature.MemorySignatureService;
import com.solsalor.sdk.billing.signature.SignatureService;
import com.solsalor.sdk.billing.spi.impl.FlexionErrorMapper;
import com.solsalor.sdk.billing.spi.impl.PurchaseFlowContextManager;
import com.solsalor.sdk.push.PushRegistrationAction;
import com.solsalor.shared.IId;
import com.solsalor.shared.IRegistry;
import com.solsalor.shared.flow.client.PersistMemoryAction;
import com.solsalor.shared.flow.server.googleplay.DeliverSignedGooglePlayPurchasesAction;
import com.solsalor.shared.flow.server.store.DeliverSignedStorePurchasesAction;

/**
 * Provides convenience methods to access BILLING context services on client
 * side.
 */
public class BillingContext implements IBillingContext {

	/**
	 * Null until the first createInstance call; it is read and written only inside the static
	 * synchronized methods, so all access goes through the class lock. No code here sets it back
	 * to null.
	 */
	private static BillingContext INSTANCE;

	/**
	 * Later calls return the existing instance and ignore their context argument. The registry of
	 * the first context is the only one ever initialised.
	 */
	public static synchronized IBillingContext createInstance(IClientContext context) {
		if (INSTANCE == null) {
			INSTANCE = new BillingContext(context);
			// INSTANCE must be assigned before this call, because initialiseRegistry hands
			// INSTANCE to the dependency injector at its end; reversing the two lines would
			// register an injector holding null.
			initialiseRegistry(context.getRegistry());
		}
		return INSTANCE;
	}

	/**
	 * Runs at most once per process, because createInstance only calls it while INSTANCE is still
	 * null. Each associate call binds one action id to its action class and the executor that runs
	 * it, so adding a new billing action means adding one more line here.
	 */
	private static void initialiseRegistry(IRegistry registry) {

		registry.associate(IId.ACTION_SDK_CONSUME_PURCHASE, ConsumePurchaseAction.class,
				new ServerDispatchExecutor());
		registry.associate(IId.ACTION_SDK_INITIATE_PURCHASE, GetInAppItemPurchaseTicketAction.class,
				new ServerDispatchExecutor());
		// Success results are handled locally by a dedicated executor, unlike the initiate request
		// above, which goes through a ServerDispatchExecutor.
		registry.associate(IId.ACTION_SDK_INITIATE_PURCHASE_SUCCESS,
				InitiatePurchaseSuccessAction.class, new InitiatePurchaseSuccessActionExecutor());
		registry.associate(IId.ACTION_SDK_LEGACY_FORTUMO_PURCHASE_RESULT,
				LegacyFortumoPurchaseResultAction.class, new ServerDispatchExecutor());
		registry.associate(IId.ACTION_SDK_DELIVER_PURCHASE_RESULT, DeliverPurchaseResultAction.class,
				new ServerDispatchExecutor());
		registry.associate(IId.ACTION_SDK_DELIVER_PURCHASE_RESULT_SUCCESS,
				DeliverPurchaseResultSuccessAction.class, new DeliverPurchaseResultSuccessActionExecutor());
		registry.associate(IId.ACTION_DIGITAL_WALLET_PREPARE_PURCHASE_FLOW,
				DigitalWalletPreparePurchaseFlowAction.class, new ServerDispatchExecutor());
		registry.associate(IId.ACTION_DIGITAL_WALLET_PREPARE_PURCHASE_FLOW_SUCCESS,
				DigitalWalletPreparePurchaseFlowSuccessAction.class, new DigitalWalletPreparePurchaseFlowSuccessActionExecutor());

		// Error actions share one ErrorActionExecutor instance for the whole registry.
		registry.associate(IId.ACTION_SDK_ERROR, ErrorAction.class, new ErrorActionExecutor());
		registry.associate(IId.ACTION_SET_SDK_AVAILABILITY_CACHE, SetSdkAvailabilityCacheAction.class,
				new SetSdkStateActionExecutor());

		// Cache pairs follow one pattern: the Get action is dispatched through a
		// ServerDispatchExecutor, and the matching Set action is applied by its own executor.
		registry.associate(IId.ACTION_GET_SDK_AVAILABILITY_CACHE, GetSdkAvailabilityCacheAction.class,
				new ServerDispatchExecutor());
		registry.associate(IId.ACTION_SET_ITEM_MAPPING_CACHE, SetItemMappingCacheAction.class,
				new SetItemMappingCacheActionExecutor());
		registry.associate(IId.ACTION_GET_ITEM_MAPPING_CACHE, GetItemMappingCacheAction.class,
				new ServerDispatchExecutor());
		registry.associate(IId.ACTION_SDK_UPDATE_CACHE, UpdateCacheAction.class,
				new ServerDispatchExecutor());
		// Adding items and purchases to the cache runs through dedicated local executors, not
		// dispatch.
		registry.associate(IId.ACTION_ADD_ITEM_TO_CACHE, AddItemToCacheAction.class,
				new AddItemToCacheActionExecutor());
		registry.associate(IId.ACTION_ADD_PURCHASE_TO_CACHE, AddPurchaseToCacheAction.class,
				new AddPurchaseToCacheActionExecutor());
		registry.associate(IId.ACTION_PUSH_REGISTRATION, PushRegistrationAction.class,
				new ServerDispatchExecutor());
		registry.associate(IId.ACTION_INIT_SDK_FAT_ACTION, InitSdkFatAction.class,
				new ServerDispatchExecutor());
		// Memory persistence reuses the executor from the client core flow package, not a
		// billing-specific one.
		registry.associate(IId.ACTION_PERSIST_MEMORY, PersistMemoryAction.class,
				new PersistMemoryActionExecutor());
		registry.associate(IId.ACTION_GET_FLEXION_KEY_ACTION, GetFlexionKeyAction.class,
				new ServerDispatchExecutor());
		registry.associate(IId.ACTION_DELIVER_SIGNED_GOOGLE_PLAY_PURCHASES_ACTION,
				DeliverSignedGooglePlayPurchasesAction.class, new ServerDispatchExecutor());
		registry.associate(IId.ACTION_DELIVER_SIGNED_STORE_PURCHASES_ACTION,
				DeliverSignedStorePurchasesAction.class, new ServerDispatchExecutor());
		registry.associate(IId.ACTION_GET_PURCHASE_FROM_TICKET_ACTION,
				GetPurchaseFromTicketAction.class, new ServerDispatchExecutor());
		registry.associate(IId.ACTION_PREPARE_PURCHASE_FLOW, 
				PreparePurchaseFlowAction.class, new ServerDispatchExecutor());
		// The prepare request is dispatched, and its success action is handled by a dedicated
		// executor.
		registry.associate(IId.ACTION_PREPARE_PURCHASE_FLOW_SUCCESS, 
				 PreparePurchaseFlowSuccessAction.class, 
				 new PreparePurchaseFlowSuccessActionExecutor());
		registry.associate(IId.ACTION_PURCHASE_ACTION, PurchaseAction.class,
				new ServerDispatchExecutor());

		// Operator identification flow: the start and finish requests are dispatched, while the
		// start-success, purchase success and purchase failed results each have their own
		// executor.
		registry.associate(IId.ACTION_START_OPERATOR_IDENTIFICATION, StartOperatorIdentificationAction.class, new ServerDispatchExecutor());
		registry.associate(IId.ACTION_START_OPERATOR_IDENTIFICATION_SUCCESS, StartOperatorIdentificationSuccessAction.class,  new StartOperatorIdentificationSuccessActionExecutor());
		registry.associate(IId.ACTION_FINISH_OPERATOR_IDENTIFICATION, FinishOperatorIdentificationAction.class, new ServerDispatchExecutor());
		registry.associate(IId.ACTION_PURCHASE_SUCCESS, PurchaseSuccessAction.class, new PurchaseSuccessActionExecutor());
		registry.associate(IId.ACTION_PURCHASE_FAILED, PurchaseFailedAction.class, new PurchaseFailedActionExecutor());
		// Here the pairing is reversed: the identification action has a dedicated executor, and
		// its success action is the one sent through a ServerDispatchExecutor.
		registry.associate(IId.ACTION_WEBSERVICE_IDENTIFICATION_ACTION,
				WebserviceIdentificationAction.class, new WebserviceIdentificationActionExecutor());
		registry.associate(IId.ACTION_WEBSERVICE_IDENTIFICATION_SUCCESS_ACTION,
				WebserviceIdentificationSuccessAction.class, new ServerDispatchExecutor());
		registry.associate(IId.ACTION_CHECK_MO_IDENTIFICATION_ACTION,
				CheckMoIdentificationStatusAction.class, new ServerDispatchExecutor());
		registry.associate(IId.ACTION_MO_IDENTIFICATION_SUCCESS, 
				MoIdentificationSuccessAction.class, new MoIdentificationSuccessActionExecutor());

		// Provider-specific initialisation and flow-initiated actions are all dispatched with no
		// local executor.
		registry.associate(IId.ACTION_GAMES4RU_INITIALIZE,
				Games4rUInitializeAction.class, new ServerDispatchExecutor());
		registry.associate(IId.ACTION_GAMES4RU_PURCHASE_FLOW_INITIATED,
				Games4rUPurchaseFlowInitiatedAction.class, new ServerDispatchExecutor());
		
		registry.associate(IId.ACTION_O2_SUBS_CLUB_INITIALIZE,
				O2SubsClubInitializeAction.class, new ServerDispatchExecutor());
		
		registry.associate(IId.ACTION_LINKOUT_TO_STORE_PURCHASE_FLOW_INITIATED,
				LinkOutToStorePurchaseFlowInitiatedAction.class, new ServerDispatchExecutor());
		// The promotion purchase request is dispatched, and its success action is handled locally.
		registry.associate(IId.ACTION_PROMOTION_PURCHASE, PromotionPurchaseAction.class, new ServerDispatchExecutor());
		registry.associate(IId.ACTION_PROMOTION_PURCHASE_SUCCESS, PromotionPurchaseSuccessAction.class, new PromotionPurchaseSuccessActionExecutor());
		
		// Registered after all associations; any object that implements IBillingContextAware and
		// is passed to the injector receives this context. INSTANCE is already non-null here
		// because createInstance sets it before calling this method.
		registry.addDependencyInjector(new BillingContextInjector(INSTANCE));
	}

	/**
	 * Becomes true once createInstance has run and stays true, since nothing in this class clears
	 * INSTANCE.
	 */
	public static synchronized boolean isAlive() {
		return INSTANCE != null;
	}

	/**
	 * Throws IllegalStateException instead of creating the context, because creation needs an
	 * IClientContext that callers here don't supply.
	 */
	public static synchronized IBillingContext getInstance() {
		if (INSTANCE == null) {
			throw new IllegalStateException("BILLING context does not exist!");
		}
		return INSTANCE;
	}
	
	/**
	 * Fixed at construction; passed to the caches, the item mapping cache and the signature
	 * service when each is first built.
	 */
	private final IClientContext clientContext;
	
	/**
	 * These service fields stay null until their getter is first called, and each getter creates
	 * its object exactly once.
	 */
	private SignatureService signatureService;
	private ISDKCache cache;
	private ISDKAvailabilityCache sdkAvailabilityCache;
	private IItemMappingCache itemMappingCache;
	private IDataFilterService dataFilterService;
	private FlexionErrorMapper errorMapper;
	private PurchaseFlowContextManager purchaseFlowContextManager;
	
	/**
	 * Private, so createInstance is the only way to get an instance.
	 */
	private BillingContext(IClientContext context) {
		this.clientContext = context;
	}

	/**
	 * Lazy creation is guarded by the instance lock, so concurrent first callers all receive the
	 * same cache object.
	 */
	@Override
	public synchronized ISDKCache getCache() {
		if (cache == null) {
			cache = new SDKCache(clientContext);
		}
		return cache;
	}
	
	@Override
	public synchronized ISDKAvailabilityCache getSdkAvailabilityCache() {
		if (sdkAvailabilityCache == null) {
			sdkAvailabilityCache = new SDKAvailabilityCache(clientContext);
		}
		return sdkAvailabilityCache;
	}
	
	@Override
	public synchronized FlexionErrorMapper getErrorMapper() {
		if (errorMapper == null) {
			errorMapper = new FlexionErrorMapper();
		}
		return errorMapper;
	}
	
	/**
	 * Same lazy, locked pattern as the other getters; the manager is created with no arguments, so
	 * it does not depend on the client context.
	 */
	@Override
	public synchronized PurchaseFlowContextManager getPurchaseFlowContextManager() {
		if (purchaseFlowContextManager == null) {
			purchaseFlowContextManager = new PurchaseFlowContextManager();
		}
		return purchaseFlowContextManager;
	}
	
	@Override
	public synchronized IDataFilterService getDataFilterService() {
		if (dataFilterService == null) {
			dataFilterService = new DataFilterService();
		}
		return dataFilterService;
	}

	/**
	 * Builds the item mapping cache with the client's action executor service and with the
	 * availability cache obtained through its getter, which creates that cache first if needed.
	 * The nested call is allowed because Java monitors are reentrant on the same instance.
	 */
	@Override
	public synchronized IItemMappingCache getItemMappingCache() {
		if (itemMappingCache == null) {
			itemMappingCache = new ItemMappingCache(clientContext.getActionExecutorService(), getSdkAvailabilityCache());
		}
		return itemMappingCache;
	}

	/**
	 * The signature service is memory-backed and uses a DefaultSigner created alongside it.
	 */
	@Override
	public synchronized SignatureService getSignatureService() {
		if (signatureService == null) {
			signatureService = new MemorySignatureService(clientContext, new DefaultSigner());
		}
		return signatureService;
	}

}
