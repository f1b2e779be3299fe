/*
 * Prepares a purchase after operator identification: it shows a progress dialog, looks up the
 * flow's item in the billing cache, runs a server prepare action, then builds the purchase request
 * and stores it in the session. The request also fills the purchase skin shown on the overview and
 * seeds the session's child challenge settings. It ends by firing PREPARE_PURCHASE_SUCCESS, or
 * PREPARE_PURCHASE_ERROR with a REQUEST_FAILED billing error when the item is missing or the
 * action throws the shared Error type.
 */
package com.solsalor.sdk.billing.operator.common.purchase;

import android.app.Activity;
import android.util.Log;

import com.solsalor.client.core.DefaultClientContext;
import com.solsalor.client.core.IClientContext;
import com.solsalor.client.sunshine.Session;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.state.State;
import com.solsalor.client.sunshine.ui.FlexionScreen;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.BillingErrorImpl;
import com.solsalor.sdk.billing.CompleteItem;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.flow.operator.server.PreparePurchaseFlowAction;
import com.solsalor.sdk.billing.operator.common.request.HttpPurchaseRequest;
import com.solsalor.sdk.billing.operator.common.request.PurchaseRequest;
import com.solsalor.sdk.billing.operator.common.request.PurchaseRequestFactory;
import com.solsalor.sdk.billing.operator.common.request.SmsPurchaseRequest;
import com.solsalor.sdk.billing.operator.common.skin.PurchaseSkin;
import com.solsalor.sdk.billing.operator.common.ui.OperatorScreen;
import com.solsalor.sdk.billing.spi.PurchaseFlowContext;
import com.solsalor.shared.core.IMemory;

public class PreparePurchaseState implements State {

	private IClientContext clientContext = DefaultClientContext.getInstance();

	private IBillingContext billingContext = BillingContext.getInstance();
	
	/**
	 * Bundles the payload and internal item id into the action that the executor service runs in
	 * exec.
	 */
	private PreparePurchaseFlowAction createPrepareAction(String developerPayload, int internalItemId) {
		PreparePurchaseFlowAction action = new PreparePurchaseFlowAction();
		action.developerPayload = developerPayload;
		action.internalItemId = internalItemId;
		return action;
	}
	
	/**
	 * Keeps one ChildChallengeConfig per session: an existing one is written back untouched, so
	 * its countdown survives later purchases, and only the first request's settings seed a new
	 * one.
	 */
	private void storeChildChallengeConfig(PurchaseRequest request) {
		Session session = clientContext.getSession();
		ChildChallengeConfig storedConfig = (ChildChallengeConfig) session.getAttribute("childChallengeConfig");
		session.setAttribute("childChallengeConfig", storedConfig == null
				? new ChildChallengeConfig(request.isChildChallengeEnabled(), request.getPurchasesPerChildChallenge())
				: storedConfig);
	}
	
	private void fillPurchaseSkin(PurchaseRequest request, CompleteItem item, PurchaseFlowContext context) {
		PurchaseSkin skin = (PurchaseSkin) billingContext.getPurchaseFlowContextManager().getContext().getSkin();
		
		String applicationName = (String) context.getPluginParameters().get("applicationName");
		String publisherName = (String) context.getPluginParameters().get("publisherName");
		
		// An HTTP request means identification over Wi-Fi with no SMS; any other request is cast
		// to SmsPurchaseRequest and its destination count becomes the number of SMS messages, e.g.
		// three destinations give 3.
		boolean identifyUsingWifi = request instanceof HttpPurchaseRequest;
		int numberOfSmss = identifyUsingWifi ? 0 : ((SmsPurchaseRequest)request).getDestinations().length;
		
		skin.setApplicationName(applicationName);
		skin.setIdentifyUsingWifi(identifyUsingWifi);
		skin.setPrice(item.getPrice());
		skin.setItemTitle(item.getTitle());
		skin.setNumberOfSmss(numberOfSmss);
		skin.setPublisherName(publisherName);
	}
	
	@Override
	public void exec(final Activity activity, Session session, ClientModuleConfig config, EventListener listener, Object... arguments) {
	    // The progress dialog goes up before the cache lookup and server call so the user sees
	    // activity while they run.
	    FlexionScreen progressScreen = clientContext.getClientModuleService().createScreen(OperatorScreen.PROGRESS_DIALOG);
	    clientContext.getScreenService().showScreen(progressScreen, listener, config, activity); 
		
		// get flow context and item
		PurchaseFlowContext purchaseFlowContext = billingContext.getPurchaseFlowContextManager().getContext();
		ItemType itemType = purchaseFlowContext.getItemType();
		String itemId = purchaseFlowContext.getItemId();
		String developerPayload = purchaseFlowContext.getDeveloperPayload();

		// Items are cached per item type and keyed by item id; a missing entry yields null.
		CompleteItem item = (CompleteItem) billingContext.getCache().getItems(itemType).get(itemId);
		
		if (item == null ) {
			// no item found
			listener.onEvent(PurchaseEvent.PREPARE_PURCHASE_ERROR, 
			        PurchaseEvent.PURCHASE_ERROR,
			        new BillingErrorImpl(BillingError.ResponseType.REQUEST_FAILED));
		} else {
			
			// set internal item id and prepare purchase flow
			Integer internalItemId = Integer.valueOf(item.getInternalItemId());
			// Stored on the shared flow context before the prepare action, so the context carries
			// the id even if preparing fails.
			billingContext.getPurchaseFlowContextManager().getContext().setInternalItemId(internalItemId);

			PreparePurchaseFlowAction action = createPrepareAction(developerPayload, internalItemId);
			try {
				// Only com.solsalor.shared.Error is caught, and any other exception escapes
				// exec.
				clientContext.getActionExecutorService().execute(action);
			} catch (com.solsalor.shared.Error error) {
				// preparing the purchase flow has failed
			    Log.d(getClass().getSimpleName(), "failed to prepare purchase flow", error);				
			    listener.onEvent(PurchaseEvent.PREPARE_PURCHASE_ERROR, 
			            PurchaseEvent.PURCHASE_ERROR, 
			            new BillingErrorImpl(BillingError.ResponseType.REQUEST_FAILED));
			    // Returning here leaves no purchase request in the session and skips the success
			    // event.
			    return;
			}
			
			// build purchase request
			IMemory memory = clientContext.getMemory();
			// Built only after a successful prepare; the skin and child challenge steps below read
			// this request, so it must exist first.
			PurchaseRequest request = new PurchaseRequestFactory(memory, item, purchaseFlowContext, developerPayload).buildRequest();
		    session.setAttribute("operatorBillingPurchaseRequest", request);
		    
		    fillPurchaseSkin(request, item, purchaseFlowContext);
		    // store the child challenge settings
		    storeChildChallengeConfig(request);
		    
		    listener.onEvent(PurchaseEvent.PREPARE_PURCHASE_SUCCESS);
		}
	}
}
