package mp;

import android.app.Activity;
import android.content.Intent;

/*
 * Stand-in for the Fortumo payment SDK's PaymentRequest (outside code that no registry serves): it
 * carries the request's fields as extras to the stand-in payment screen, MpActivity.
 */
public class PaymentRequest {

    static final String SERVICE_ID = "service_id";
    static final String SERVICE_SECRET = "service_secret";
    static final String DISPLAY_STRING = "display_string";
    static final String PRODUCT_NAME = "product_name";
    static final String TYPE = "type";
    static final String PRICE_AMOUNT = "price_amount";
    static final String PRICE_CURRENCY = "price_currency";

    private final String serviceId;
    private final String serviceSecret;
    private final String displayString;
    private final String productName;
    private final int type;
    private final String priceAmount;
    private final String priceCurrency;

    private PaymentRequest(PaymentRequestBuilder builder) {
        this.serviceId = builder.serviceId;
        this.serviceSecret = builder.serviceSecret;
        this.displayString = builder.displayString;
        this.productName = builder.productName;
        this.type = builder.type;
        this.priceAmount = builder.priceAmount;
        this.priceCurrency = builder.priceCurrency;
    }

    public Intent toIntent(Activity activity) {
        Intent intent = new Intent(activity, MpActivity.class);
        intent.putExtra(SERVICE_ID, serviceId);
        intent.putExtra(SERVICE_SECRET, serviceSecret);
        intent.putExtra(DISPLAY_STRING, displayString);
        intent.putExtra(PRODUCT_NAME, productName);
        intent.putExtra(TYPE, type);
        intent.putExtra(PRICE_AMOUNT, priceAmount);
        intent.putExtra(PRICE_CURRENCY, priceCurrency);
        return intent;
    }

    public static class PaymentRequestBuilder {

        private String serviceId;
        private String serviceSecret;
        private String displayString;
        private String productName;
        private int type;
        private String priceAmount;
        private String priceCurrency;

        public PaymentRequestBuilder setService(String serviceId, String serviceSecret) {
            this.serviceId = serviceId;
            this.serviceSecret = serviceSecret;
            return this;
        }

        public PaymentRequestBuilder setDisplayString(String displayString) {
            this.displayString = displayString;
            return this;
        }

        public PaymentRequestBuilder setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        public PaymentRequestBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public PaymentRequestBuilder setPriceAmount(String priceAmount) {
            this.priceAmount = priceAmount;
            return this;
        }

        public PaymentRequestBuilder setPriceCurrency(String priceCurrency) {
            this.priceCurrency = priceCurrency;
            return this;
        }

        public PaymentRequest build() {
            return new PaymentRequest(this);
        }
    }
}
