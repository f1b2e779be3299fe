/*
 * Assembles a PurchaseRequest for one item from three sources: values stored in IMemory, the
 * plugin parameters and ids in the PurchaseFlowContext, and the CompleteItem itself. buildRequest
 * picks the HTTP or SMS subtype from the purchaseMethod parameter. Only the SMS path also stamps a
 * license time, a derived activation code, currency, description and timeout.
 */
package com.solsalor.sdk.billing.operator.common.request;

import com.solsalor.client.util.ActivationCodeHelper;
import com.solsalor.sdk.billing.CompleteItem;
import com.solsalor.sdk.billing.spi.PurchaseFlowContext;
import com.solsalor.shared.IId;
import com.solsalor.shared.core.IMemory;
import com.solsalor.shared.core.type.StringValue;

import java.util.Map;

public class PurchaseRequestFactory {

    /**
     * 45000 ms, that is 45 seconds; only SMS requests receive it.
     */
    private final long TIMEOUT_MILLIS = 45000;

    private final IMemory memory;

    private final CompleteItem item;

    private final PurchaseFlowContext flowContext;

    private final String developerPayload;

    public PurchaseRequestFactory(IMemory memory, CompleteItem item, PurchaseFlowContext flowContext, String developerPayload) {
        this.memory = memory;
        this.item = item;
        this.flowContext = flowContext;
        this.developerPayload = developerPayload;
    }

    /**
     * The activation code is derived from the same licenseTimeMillis stored on the request, so
     * both describe one instant. Destinations and keywords are passed through as given, and are
     * null if the parameters lacked them.
     */
    private PurchaseRequest createSmsRequest(final String[] keywords, final String[] destinations) {
        final long licenseTimeMillis = System.currentTimeMillis();
        final String activationCode = ActivationCodeHelper.scrambleActivationCode(licenseTimeMillis);
        final SmsPurchaseRequest request = new SmsPurchaseRequest();
        request.setDestinations(destinations);
        request.setKeywords(keywords);
        request.setActivationCode(activationCode);
        request.setCurrency(item.getCurrency());
        request.setDescription(item.getDescription());
        request.setLicenseTimeMillis(licenseTimeMillis);
        request.setTimeout(TIMEOUT_MILLIS);

        return request;
    }

    public PurchaseRequest buildRequest() {

        // Consumer and channel ids are read without a default value, while country and language
        // fall back to StringValue.EMPTY when absent.
        String consumerId = memory.getStringValue(IId.STRING_VALUE_CONSUMER_ID).getValue();
        int channelId = memory.getIntegerValue(IId.INT_VALUE_CHANNEL_ID).getValue();
        String country = memory.getStringValue(IId.STRING_VALUE_COUNTRY, StringValue.EMPTY).getValue();
        String language = memory.getStringValue(IId.STRING_VALUE_LANGUAGE_CODE, StringValue.EMPTY).getValue();

        final Map<String, Object> parameters = flowContext.getPluginParameters();

        String paymentPartnerId = (String) parameters.get("paymentPartnerId");

        String purchaseMethod = (String) parameters.get("purchaseMethod");

        // These casts throw ClassCastException if a plugin stored another type under these keys.
        String[] destinations = (String[]) parameters.get("shortcodes");
        String[] keywords = (String[]) parameters.get("keywords");

        // Unboxing means these two parameters must be present; a missing key gives null and then a
        // NullPointerException here.
        boolean childChallengeEnabled = (Boolean) parameters.get("childChallengeEnabled");
        int purchasesPerChildChallenge = (Integer) parameters.get("purchasesPerChildChallenge");

        PurchaseRequest request;

        // Only the exact string HTTP selects HTTP; null, a lowercase value or any other method
        // falls through to SMS.
        if ("HTTP".equals(purchaseMethod)) { // Transport method
            request = new HttpPurchaseRequest();
        } else {
            request = createSmsRequest(keywords, destinations);
        }

        // Fields common to both subtypes are set after the choice, so they apply equally to HTTP
        // and SMS requests.
        request.setDeveloperPayload(developerPayload);
        request.setConsumerId(consumerId);
        request.setChannelId(channelId);
        request.setCountry(country);
        request.setLanguage(language);
        request.setItemId(flowContext.getItemId());
        request.setItemType(flowContext.getItemType());
        request.setTitle(item.getTitle());
        request.setPrice(item.getPrice());
        request.setPaymentPartnerId(paymentPartnerId);
        request.setChildChallengeEnabled(childChallengeEnabled);
        request.setPurchasesPerChildChallenge(purchasesPerChildChallenge);
        request.setPurchaseTicketId(flowContext.getPurchaseTicketId());

        return request;
    }
}
