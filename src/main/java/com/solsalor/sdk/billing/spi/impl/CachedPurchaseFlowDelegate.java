/*
 * Prepares purchase-flow parameters from cached catalogue data. It looks up the requested item in
 * the cache, rejects unknown or already purchased items, obtains a purchase ticket from the
 * server, and hands the ticket and item to a subclass that builds the parcelable parameters. The
 * ticket request writes the internal item id and the subscription choice into the shared purchase
 * flow context, runs an action, and then reads the ticket id back from that context. Shared errors
 * are turned into billing provider exceptions by the billing context's error mapper.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.os.Parcelable;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.BillingErrorImpl;
import com.solsalor.sdk.billing.CompleteItem;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.PurchaseState;
import com.solsalor.sdk.billing.cache.ISDKCache;
import com.solsalor.sdk.billing.flow.GetInAppItemPurchaseTicketAction;
import com.solsalor.sdk.billing.spi.BillingServiceProviderException;
import com.solsalor.shared.IAction;

import java.util.Map;

public abstract class CachedPurchaseFlowDelegate<P extends Parcelable> extends PurchaseFlowDelegate<P> {

    @Override
    public P preparePurchaseFlowParams(
            final String developerItemId,
            final ItemType itemType,
            final String developerPayload,
            final Map<String, ?> params
            ) throws BillingServiceProviderException {
        try {
            ISDKCache cache = billingContext.getCache();
            Map<String, Item> items = cache.getItems(itemType);
            // The cast expects the cached items for this type to be CompleteItem instances; an
            // unknown id yields null, which leads to the unavailable error below.
            CompleteItem item = (CompleteItem) items.get(developerItemId);

            if (item == null) {
                throw new BillingServiceProviderException(new BillingErrorImpl(BillingError.ResponseType.ITEM_UNAVAILABLE, "Item " + developerItemId + " not found!"));
            }

            // reject items that are already purchased
            if(itemAlreadyPurchased(itemType, developerItemId)) {
                throw new BillingServiceProviderException(new BillingErrorImpl(BillingError.ResponseType.ITEM_ALREADY_OWNED, "Item " + developerItemId + " is already purchased!"));
            }

            // A subChoiseId entry in params selects the subscription-choice path, which asks for a
            // ticket by that choice id; without it the item's internal id is used. Either id
            // string is parsed as an integer.
            String subChoiseId = (String) params.get("subChoiseId");
            int ticket;

            if(subChoiseId != null) {
                ticket = getPurchaseTicketIdForAndroid3(subChoiseId, developerPayload);
            } else {
                ticket = getPurchaseTicketIdForSDK(item.getInternalItemId(), developerPayload);
            }

            return generateParam(ticket, item);
        } catch (com.solsalor.shared.Error error) {
            // Errors raised by the cache or the ticket action are converted into a billing
            // provider exception, so callers deal with only one exception type.
            throw billingContext.getErrorMapper().mapError(error);
        }
    }

    private int getPurchaseTicketIdForAndroid3(final String subChoiseId, final String developerPayload) throws BillingServiceProviderException {
        // Passes -1 in place of the internal item id, so only the subscription choice id
        // identifies what is bought.
        return getPurchaseTicketId(-1, Integer.valueOf(subChoiseId), developerPayload);
    }

    private int getPurchaseTicketIdForSDK(final String internalItemId, final String developerPayload) throws BillingServiceProviderException {
        // Passes -1 in place of the subscription choice, so only the internal item id identifies
        // what is bought.
        return getPurchaseTicketId(Integer.valueOf(internalItemId), -1, developerPayload);
    }

    /**
     * Stores both ids in the shared flow context, runs the ticket action through the executor, and
     * returns whatever ticket id the context holds afterwards. For example, internal id 42 and
     * choice -1 are stored, the action runs, and a stored ticket 7 is returned.
     */
    private int getPurchaseTicketId(final int internalId, final int subChoice, final String developerPayload) throws BillingServiceProviderException {
        billingContext.getPurchaseFlowContextManager().getContext().setSubscriptionChoiceId(subChoice);
        billingContext.getPurchaseFlowContextManager().getContext().setInternalItemId(internalId);

        try {
            IAction action = getActionToFetchPurchaseTicket(internalId, subChoice, developerPayload);
            clientContext.getActionExecutorService().execute(action);
        } catch (com.solsalor.shared.Error e) {
            throw billingContext.getErrorMapper().mapError(e);
        }

        Integer purchaseTicketId = billingContext.getPurchaseFlowContextManager().getContext().getPurchaseTicketId();

        // If no ticket id is present after the action has run, the purchase cannot start and the
        // request is reported as failed.
        if(purchaseTicketId == null) {
            throw new BillingServiceProviderException(new BillingErrorImpl(BillingError.ResponseType.REQUEST_FAILED, "Unable to initiate purchase"));
        }

        return purchaseTicketId;
    }

    /**
     * Protected so subclasses can supply another action; the default builds the in-app ticket
     * request from the payload and both ids, one of which is -1.
     */
    protected IAction getActionToFetchPurchaseTicket(final int internalItemId, final int subscriptionChoiceId, final String developerPayload) {
        GetInAppItemPurchaseTicketAction action = new GetInAppItemPurchaseTicketAction();
        action.developerPayload = developerPayload;
        action.subscriptionChoiseId = subscriptionChoiceId;
        action.internalItemId = internalItemId;
        return action;
    }

    private boolean itemAlreadyPurchased(ItemType itemType, String developerItemId) throws com.solsalor.shared.Error {
        Map<String, Purchase> purchaseMap = billingContext.getCache().getPurchases(itemType);
        // Only a cached purchase in the PURCHASED state blocks a new flow; a purchase in any other
        // state, such as pending, lets it proceed.
        return purchaseMap.containsKey(developerItemId) && purchaseMap.get(developerItemId).getState() == PurchaseState.PURCHASED;
    }

    /**
     * Subclasses turn the ticket and the cached item into the parcelable that
     * preparePurchaseFlowParams returns.
     */
    protected abstract P generateParam(int ticket, CompleteItem item);
}
