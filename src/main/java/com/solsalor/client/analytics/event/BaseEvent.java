/*
 * Common base for analytics events: each subclass supplies its own parameters through
 * getEventParameters, and getParameters adds the product type and version before handing the map
 * to the analytics layer. The product fields come from an IContext or from the setters, and
 * getSimpleDateFormat gives subclasses one timestamp format.
 */
package com.solsalor.client.analytics.event;

import com.solsalor.shared.IContext;
import com.solsalor.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public abstract class BaseEvent implements Event {

    protected static final String TIME_TAKEN_IN_MILLISECONDS = "timeTakenInMilliseconds";
    protected static final String BILLING_SUPPORTED = "billingSupported";
    protected static final String GPS_VERSION = "googlePlayServicesVersion";
    protected static final String CONFIGURED_TIMEOUT = "configuredTimeout";
    protected static final String ITEM_ID = "itemId";
    protected static final String PURCHASE_TOKEN = "purchaseToken";
    protected static final String ITEM_TYPE = "itemType";
    protected static final String RESULT = "result";
    protected static final String PAYLOAD = "payload";

    /**
     * Per-instance formatter, so one event's dates are never formatted by another event's
     * formatter; output looks like 2000-01-31 13:05:09.
     */
    private final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private String productType;
    private String productVersion;

    protected BaseEvent() {
    }

    /**
     * Takes the enum name of the product type and the version string, so the context must return
     * non-null values for both.
     */
    protected BaseEvent(IContext context) {
        this.productType = context.getProductType().name();
        this.productVersion = context.getProductVersion().toVersionString();
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    @Override
    public Map<String, String> getParameters() {
        // Writes into the map the subclass returns, so getEventParameters must return a new,
        // mutable map each time; fields left unset are sent as empty strings.
        Map<String, String> params = getEventParameters();
        params.put("productType", StringUtil.coerceToEmptyIfNull(this.productType));
        params.put("productVersion", StringUtil.coerceToEmptyIfNull(this.productVersion));
        return params;
    }

    abstract Map<String, String> getEventParameters();

    protected String getSimpleDateFormat(Date date) {
        // A missing date falls back to the moment of formatting, so the parameter is never absent.
        if (date == null) {
            date = new Date();
        }
        return SIMPLE_DATE_FORMAT.format(date);
    }
}
