package com.solsalor.sdk.billing.operator.common.skin;

import android.graphics.Bitmap;

import com.solsalor.sdk.billing.flow.operator.client.PurchaseResult;
import com.solsalor.shared.sunshine.ui.Skin;

/**
 * The skin of the operator purchase screens: named colours, texts and images, plus the purchase
 * details the flow sets before the screens are shown.
 */
public interface PurchaseSkin extends Skin {

	Bitmap getBrandingLogo();

	int getPrimaryButtonBackgroundColor();

	int getPrimaryButtonTextColor();

	int getSecondaryButtonBackgroundColor();

	int getSecondaryButtonTextColor();

	int getProgressDialogForegroundColor();

	int getProgressDialogBackgroundColor();

	int getProgressDialogScreenBackgroundColor();

	int getHeaderBackgroundColor();

	int getHeaderTextColor();

	int getBodyBackgroundColor();

	int getBodyTextColor();

	int getFooterBackgroundColor();

	int getFooterTextColor();

	String getChargeDescription();

	String getBuyButtonText();

	String getTermsButtonText();

	String getBackButtonText();

	String getTermsHeader();

	String getTermsText();

	String getOkButtonText();

	String getPaymentSuccessText();

	String getPaymentFailText();

	String getConnectionFailText();

	String getRetryButtonText();

	String getCancelButtonText();

	String getChallengeIncorrectText();

	String getNeverAskAgainText();

	String getChallengeSuccessText();

	String getChallengeDescriptionText();

	String getResultMessage(PurchaseResult error);

	String getOperatorShortCode();

	String getOperatorPrice();

	String getOperatorMsisdn();

	String getOperatorChallengeText();

	void setMsisdn(String msisdn);

	void setChallengeText(String challengeText);

	void setShortCode(String shortCode);

	void setPrice(String price);

	void setSmsCount(int smsCount);

	void setHttpCharge(boolean httpCharge);

	/**
	 * Background and text colour of the dialog body.
	 */
	int getBackgroundColor();

	int getTextColor();

	/**
	 * The logo in the dialog header; null when it cannot be decoded.
	 */
	Bitmap getTitleImage();

	String getHeaderRightText();

	String getTermsHeaderRightText();

	String getDetailsTitle();

	String getDetailsSubtitle();

	String getDetailsPrice();

	String getDetailsFooterText();

	String getDetailsButtonText();

	String getPurchaseSuccessText();

	String getPurchasePendingText();

	String getPurchaseErrorText(PurchaseResult result);

	String getConnectionErrorText();

	String getChildChallengeText();

	String getChildChallengeSuccessText();

	String getConfirmCheckboxText();

	String getSubmitButtonText();

	String getContinueButtonText();

	/**
	 * Body and button texts of the child challenge failure screen.
	 */
	String getBodyText();

	String getLeftButtonText();

	String getRightButtonText();

	void setApplicationName(String applicationName);

	void setPublisherName(String publisherName);

	void setItemTitle(String itemTitle);

	void setIdentifyUsingWifi(boolean identifyUsingWifi);

	void setNumberOfSmss(int numberOfSmss);
}
