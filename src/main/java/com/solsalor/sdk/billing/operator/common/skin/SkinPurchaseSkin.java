/*
 * Adapts a key-based Skin of colors, texts and images to the PurchaseSkin interface used by the
 * operator purchase screens. Each display getter passes one of the key constants to getColor,
 * getText or getImage, and these three pass the key straight to the wrapped skin. Per-purchase
 * values such as short code, price, msisdn, charge type, SMS count and item details are stored by
 * setters, and their getters return them unchanged, so each reads null, false or 0 until its
 * setter has run. Many screen-specific getters just call another getter, so one skin entry can
 * appear on several screens. The charge description reads httpCharge and smsCount when it is
 * built, so those setters must run before any screen asks for it.
 */
package com.solsalor.sdk.billing.operator.common.skin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solsalor.sdk.billing.flow.operator.client.PurchaseResult;
import com.solsalor.shared.sunshine.ui.Image;
import com.solsalor.shared.sunshine.ui.Skin;

public class SkinPurchaseSkin implements PurchaseSkin {

	/**
	 * Names of entries in the wrapped skin; each getter passes exactly one of them to getColor or
	 * getText, so changing a string changes which entry every screen using it reads.
	 */
	private static final String primaryButtonBackgroundColorKey = "colorPrimaryButtonBackground";
	private static final String primaryButtonTextColorKey = "colorPrimaryButtonText";
	private static final String secondaryButtonBackgroundColorKey = "colorSecondaryButtonBackground";
	private static final String secondaryButtonTextColorKey = "colorSecondaryButtonText";
	private static final String progressDialogForegroundColorKey = "colorProgressDialogForeground";
	private static final String progressDialogBackgroundColorKey = "colorProgressDialogBackground";
	private static final String progressDialogScreenBackgroundColorKey = "colorProgressDialogScreenBackground";
	private static final String brandingLogoKey = "brandingLogo";
	private static final String operatorKey = "operator";
	private static final String termsTextKey = "operatorTermsText";
	private static final String termsHeaderKey = "operatorTermsHeader";
	private static final String buyButtonTextKey = "operatorBuyButtonText";
	private static final String okButtonTextKey = "operatorOkButtonText";
	private static final String backButtonTextKey = "operatorBackButtonText";
	private static final String termsButtonTextKey = "operatorTermsButtonText";
	private static final String paymentSuccessTextKey = "operatorPaymentSuccessText";
	private static final String paymentFailTextKey = "operatorPaymentFailText";
	private static final String connectionFailTextKey = "operatorConnectionFailText";
	private static final String challengeIncorrectAnswerTextKey = "operatorChallengeIncorrectAnswerText";
	private static final String challengeNeverAskAgainTextKey = "operatorChallengeNeverAskMeAgainText";
	private static final String challengeSuccessTextKey = "operatorChallengeSuccessText";
	private static final String challengeDescriptionTextKey = "operatorChallengeDescriptionText";
	private static final String retryButtonTextKey = "operatorRetryButtonText";
	private static final String cancelButtonTextKey = "operatorCancelButtonText";
	private static final String chargeDescriptionHttpKey = "operatorChargeDescriptionHttp";
	private static final String chargeDescriptionSmsKey = "operatorChargeDescriptionSms";
	private static final String unknownCustomerErrorTextKey = "operatorPaymentErrorUnknownCustomerText";
	private static final String spendLimitErrorTextKey = "operatorPaymentErrorSpendLimitReachedText";
	private static final String notEnoughCreditErrorTextKey = "operatorPaymentErrorNotEnoughCreditText";
	private static final String headerBackgroundColorKey = "colorHeaderBackground";
	private static final String headerTextColorKey = "colorHeaderText";
	private static final String bodyBackgroundColorKey = "colorBodyBackground";
	private static final String bodyTextColorKey = "colorBodyText";
	private static final String footerBackgroundColorKey = "colorFooterBackground";
	private static final String footerTextColorKey = "colorFooterText";

	
	/**
	 * Sole source of colors, texts and images, fixed at construction; nothing here caches its
	 * values, so every call asks it again.
	 */
	private final Skin skin;

	/**
	 * Per-purchase state written only by the setters below and read back as is; no getter supplies
	 * a default.
	 */
	private String shortCode;
	private String price;
	private String msisdn;
	private String challengeText;
	/**
	 * Chooses the charge description text; false until set, so the SMS text is used by default.
	 */
	private boolean httpCharge;
	private int smsCount;
	private String applicationName;
	private String publisherName;
	private String itemTitle;


	public SkinPurchaseSkin(Skin skin) {
		this.skin = skin;
	}

	@Override
	public Bitmap getBrandingLogo() {
		// Reads the raw bytes of the branding logo entry and decodes the whole array;
		// BitmapFactory returns null when the bytes are not a decodable image, and each call
		// decodes a new Bitmap.
		byte [] data = skin.getImage(brandingLogoKey).getData();
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	public String getMsisdn() {
		return msisdn;
	}

	public String getChallengeText() {
		return challengeText;
	}

	public boolean isHttpCharge() {
		return httpCharge;
	}

	public int getSmsCount() {
		return smsCount;
	}

	public String getShortCode() {
		return shortCode;
	}

	public String getPrice() {
		return price;
	}

	@Override
	public int getPrimaryButtonBackgroundColor() {
		return getColor(primaryButtonBackgroundColorKey);
	}

	@Override
	public int getPrimaryButtonTextColor() {
		return getColor(primaryButtonTextColorKey);
	}

	@Override
	public int getSecondaryButtonBackgroundColor() {
		return getColor(secondaryButtonBackgroundColorKey);
	}

	@Override
	public int getSecondaryButtonTextColor() {
		return getColor(secondaryButtonTextColorKey);
	}

	@Override
	public String getChargeDescription() {
		// An HTTP charge uses its text as is, while the SMS text has every "{numberOfSms}"
		// replaced with smsCount; the braces are escaped because replaceAll takes a regular
		// expression. For example "Costs {numberOfSms} SMS" with smsCount 2 becomes "Costs 2 SMS".
		String description = this.httpCharge 
				? getText(chargeDescriptionHttpKey)
					: getText(chargeDescriptionSmsKey).replaceAll("\\{numberOfSms\\}", String.valueOf(smsCount));
		return description;
	}

	@Override
	public String getBuyButtonText() {
		return getText(buyButtonTextKey);
	}

	@Override
	public String getTermsButtonText() {
		return getText(termsButtonTextKey);
	}

	@Override
	public String getBackButtonText() {
		return getText(backButtonTextKey);
	}

	@Override
	public String getTermsHeader() {
		return getText(termsHeaderKey);
	}

	@Override
	public String getTermsText() {
		return getText(termsTextKey);
	}

	@Override
	public String getOkButtonText() {
		return getText(okButtonTextKey);
	}

	@Override
	public int getProgressDialogForegroundColor() {
		return getColor(progressDialogForegroundColorKey);
	}

	@Override
	public int getProgressDialogBackgroundColor() {
		return getColor(progressDialogBackgroundColorKey);
	}

	@Override
	public int getProgressDialogScreenBackgroundColor() {
		return getColor(progressDialogScreenBackgroundColorKey);
	}

	@Override
	public String getPaymentSuccessText() {
		return getText(paymentSuccessTextKey);
	}

	@Override
	public String getPaymentFailText() {
		return getText(paymentFailTextKey);
	}

	@Override
	public String getConnectionFailText() {
		return getText(connectionFailTextKey);
	}

	@Override
	public String getRetryButtonText() {
		return getText(retryButtonTextKey);
	}

	@Override
	public String getCancelButtonText() {
		return getText(cancelButtonTextKey);
	}

	@Override
	public String getChallengeIncorrectText() {
		return this.getText(challengeIncorrectAnswerTextKey);
	}

	@Override
	public String getNeverAskAgainText() {
		return this.getText(challengeNeverAskAgainTextKey);
	}

	@Override
	public String getChallengeSuccessText() {
		return this.getText(challengeSuccessTextKey);
	}

	@Override
	public String getChallengeDescriptionText() {
		return this.getText(challengeDescriptionTextKey);
	}

	@Override
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	@Override
	public void setChallengeText(String challengeText) {
		this.challengeText = challengeText;
	}

	/**
	 * Returns the same field as getShortCode; the Operator-prefixed getters and the plain ones
	 * share storage, so one setter feeds both.
	 */
	@Override
	public String getOperatorShortCode() {
		return shortCode;
	}

	@Override
	public String getOperatorPrice() {
		return price;
	}

	@Override
	public String getOperatorMsisdn() {
		return msisdn;
	}

	@Override
	public String getOperatorChallengeText() {
		return challengeText;
	}

	@Override
	public void setShortCode(String shortCode) {
		this.shortCode = shortCode;
	}

	@Override
	public void setPrice(String price) {
		this.price = price;
	}

	@Override
	public int getHeaderBackgroundColor() {
		return getColor(headerBackgroundColorKey);
	}

	@Override
	public int getHeaderTextColor() {
		return getColor(headerTextColorKey);
	}

	@Override
	public int getBodyBackgroundColor() {
		return getColor(bodyBackgroundColorKey);
	}

	@Override
	public int getBodyTextColor() {
		return getColor(bodyTextColorKey);
	}

	@Override
	public int getFooterBackgroundColor() {
		return getColor(footerBackgroundColorKey);
	}

	@Override
	public int getFooterTextColor() {
		return getColor(footerTextColorKey);
	}

	@Override
	public String getResultMessage(PurchaseResult error) {
		// Each branch assigns a value, so the empty string is never returned; a null result throws
		// NullPointerException at the switch.
		String resultMessage = "";
		switch (error) {
		case OUT_OF_CREDIT:
			resultMessage = getText(notEnoughCreditErrorTextKey);
			break;
		case SPEND_LIMIT_REACHED:
			resultMessage = getText(spendLimitErrorTextKey);
			break;
		case UNKNOWN_CUSTOMER:
			resultMessage  = getText(unknownCustomerErrorTextKey);
			break;
		// Any PurchaseResult without its own text falls back to the general payment failure text.
		default:
			resultMessage = getPaymentFailText();

		}
		return resultMessage;
	}
	
	@Override
	public void setSmsCount(int smsCount) {
		this.smsCount = smsCount;
	}

	@Override
	public void setHttpCharge(boolean httpCharge) {
		this.httpCharge = httpCharge;
	}

	@Override
	public int getBackgroundColor() {
		// The generic background and text colors reuse the body entries, so one skin change
		// affects both sets of screens.
		return getBodyBackgroundColor();
	}

	@Override
	public int getTextColor() {
		return getBodyTextColor();
	}

	@Override
	public Bitmap getTitleImage() {
		// Decodes the branding logo again on every call, as getBrandingLogo does.
		return getBrandingLogo();
	}

	/**
	 * The header shows the name of the application the item belongs to.
	 */
	@Override
	public String getHeaderRightText() {
		return applicationName;
	}

	@Override
	public String getTermsHeaderRightText() {
		// Shows the terms header text itself rather than a separate entry.
		return getTermsHeader();
	}

	@Override
	public String getDetailsTitle() {
		return itemTitle;
	}

	@Override
	public String getDetailsSubtitle() {
		return publisherName;
	}

	@Override
	public String getDetailsPrice() {
		// Same price field as getPrice and getOperatorPrice.
		return price;
	}

	@Override
	public String getDetailsFooterText() {
		// Built from the charge description, so it depends on the current httpCharge and smsCount.
		return getChargeDescription();
	}

	/**
	 * The terms screen's only button leads back to the purchase details.
	 */
	@Override
	public String getDetailsButtonText() {
		return getBackButtonText();
	}

	@Override
	public String getPurchaseSuccessText() {
		return getPaymentSuccessText();
	}

	/**
	 * No key holds a pending text, so a pending purchase shows the charge description.
	 */
	@Override
	public String getPurchasePendingText() {
		return getChargeDescription();
	}

	@Override
	public String getPurchaseErrorText(PurchaseResult result) {
		// Uses the same mapping from result to text as getResultMessage.
		return getResultMessage(result);
	}

	@Override
	public String getConnectionErrorText() {
		return getConnectionFailText();
	}

	@Override
	public String getChildChallengeText() {
		return getChallengeDescriptionText();
	}

	@Override
	public String getChildChallengeSuccessText() {
		return getChallengeSuccessText();
	}

	@Override
	public String getConfirmCheckboxText() {
		return getNeverAskAgainText();
	}

	@Override
	public String getSubmitButtonText() {
		// Submit and continue buttons both show the OK text.
		return getOkButtonText();
	}

	@Override
	public String getContinueButtonText() {
		return getOkButtonText();
	}

	@Override
	public String getBodyText() {
		// Returns the incorrect-answer text for the challenge.
		return getChallengeIncorrectText();
	}

	/**
	 * After a failed challenge the left button cancels the purchase and the right one retries.
	 */
	@Override
	public String getLeftButtonText() {
		return getCancelButtonText();
	}

	@Override
	public String getRightButtonText() {
		return getRetryButtonText();
	}

	@Override
	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	@Override
	public void setPublisherName(String publisherName) {
		this.publisherName = publisherName;
	}

	@Override
	public void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
	}

	/**
	 * Identification over wifi means an HTTP charge; otherwise the purchase is charged by SMS.
	 */
	@Override
	public void setIdentifyUsingWifi(boolean identifyUsingWifi) {
		setHttpCharge(identifyUsingWifi);
	}

	@Override
	public void setNumberOfSmss(int numberOfSmss) {
		// Stores into smsCount, which fills the placeholder in the SMS charge description.
		setSmsCount(numberOfSmss);
	}

	@Override
	public int getColor(String colorKey) {
		// Every key-based getter goes through getColor, getImage or getText, so overriding these
		// in a subclass changes all lookups at once.
		return skin.getColor(colorKey);
	}
	
	@Override
	public Image getImage(String imageKey) {
		return skin.getImage(imageKey);
	}
	
	@Override
	public String getText(String textKey) {
		return skin.getText(textKey);
	}
}
