/*
 * Carries the ticket id, title, price and currency of one PayPal purchase between the purchase
 * flow steps as a Parcelable, and converts them into a PayPal payment for the payment activity.
 */
package com.solsalor.sdk.billing.paypal;

import android.os.Parcel;
import android.os.Parcelable;

import com.solsalor.sdk.billing.CompleteItem;
import com.paypal.android.sdk.payments.PayPalPayment;

import java.math.BigDecimal;

class PaypalPurchaseParams implements Parcelable {
	/**
	 * Prices arrive in micro-units, so dividing by one million gives the major unit.
	 */
	private static final long MICRO_UNIT = 1000000L;
	public static final Parcelable.Creator CREATOR = new PaypalPurchaseParamsCreator();

	private final double price;
	private final String title;
	private final int purchaseTicketId;
	private final String currency;

	public PaypalPurchaseParams(int purchaseTicketId, CompleteItem item) {
		this(purchaseTicketId, item.getItem().getTitle(), getPrice(item), item.getCurrency());
	}

	PaypalPurchaseParams(int purchaseTicketId, String name, double price, String currency) {
		this.purchaseTicketId = purchaseTicketId;
		this.title = name;
		this.price = price;
		this.currency = currency;
	}

	/**
	 * Fields must be read in the same order writeToParcel writes them: int, string, double,
	 * string.
	 */
	PaypalPurchaseParams(Parcel in) {
		this.purchaseTicketId = in.readInt();
		this.title = in.readString();
		this.price = in.readDouble();
		this.currency = in.readString();
	}

	private static double getPrice(CompleteItem item) {
		// Example: 1990000 micros divided by 1000000 gives 1.99.
		return (double) item.getPriceAmountMicros() / MICRO_UNIT;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getCurrency() {
		return currency;
	}

	public double getPrice() {
		return price;
	}

	public int getPurchaseTicketId() {
		return purchaseTicketId;
	}

	public String getTitle() {
		return title;
	}

	public PayPalPayment toPaypalPayment() {
		// BigDecimal.valueOf uses the double's shortest decimal form, so 1.99 stays 1.99 rather
		// than its exact binary expansion.
		BigDecimal amount = BigDecimal.valueOf(price);
		PayPalPayment payment = new PayPalPayment(amount, currency, title, "sale");
		// The purchase ticket id, as a string, serves as the invoice number; ticket 42 becomes
		// "42".
		payment.invoiceNumber(purchaseTicketId + "");
		return payment;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(purchaseTicketId);
		dest.writeString(title);
		dest.writeDouble(price);
		dest.writeString(currency);
	}
}
