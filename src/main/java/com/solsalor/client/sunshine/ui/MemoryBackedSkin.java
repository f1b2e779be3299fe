/*
 * Serves skin texts, colours and images. Text and colour names go through one static name-to-id
 * table into slots of an IMemory: getText reads the string slot and getColor the integer slot for
 * the same id. Images come from the client's file service, falling back to a packaged PNG asset,
 * or Image.EMPTY if neither loads. The constructor takes the file service from the context once. A
 * static helper also turns a byte array into an MD5 hex string.
 */
package com.solsalor.client.sunshine.ui;

import com.solsalor.client.core.IClientContext;
import com.solsalor.client.core.IFileService;
import com.solsalor.shared.IId;
import com.solsalor.shared.core.IMemory;
import com.solsalor.shared.core.type.IntegerValue;
import com.solsalor.shared.core.type.StringValue;
import com.solsalor.shared.sunshine.ui.Image;
import com.solsalor.shared.sunshine.ui.Skin;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * Backed by memory and file service skin implementation.
 */
@Deprecated
public class MemoryBackedSkin implements Skin {
    @SuppressWarnings("unused")
    private static final String TAG = "FlexionSkin";

    /**
     * Maps skin names to IId slot ids, filled once by the static block below and only read
     * afterwards. Texts and colours share this single map, so every name must be unique across
     * both groups; a repeated put would silently replace the earlier id. A name missing here makes
     * getText return null and getColor return 0.
     */
    private static final Map<String, Integer> NAMES_TO_IDS = new HashMap<String, Integer>();

    static {
        // text in skin
        NAMES_TO_IDS.put("hasAccessMsg", IId.TEXT_HAS_ACCESS_MSG);
        NAMES_TO_IDS.put("sendFailedMsg", IId.TEXT_SEND_MESSAGE_FAILED);
        NAMES_TO_IDS.put("exitStr", IId.TEXT_EXIT_STR);
        NAMES_TO_IDS.put("disabledMsg", IId.TEXT_DISABLE_MSG);
        NAMES_TO_IDS.put("moreGamesNav", IId.TEXT_MORE_GAMES_NAV);
        NAMES_TO_IDS.put("moreGamesMsg", IId.TEXT_MORE_GAMES_MSG);
        NAMES_TO_IDS.put("unsubscribeCmd", IId.TEXT_UNSUBSCRIBE_CMD);
        NAMES_TO_IDS.put("downloadMsg", IId.TEXT_UPDATE_DOWNLOAD);
        NAMES_TO_IDS.put("clientUpdateMsg", IId.TEXT_UPDATE_CLIENT);
        NAMES_TO_IDS.put("clientUpdateCmd", IId.TEXT_UPDATE_CLIENT_BUTTON_TEXT);
        NAMES_TO_IDS.put("itemGiftingMsg", IId.TEXT_ITEM_GIFTING_MESSAGE);
        NAMES_TO_IDS.put("itemGiftingCmd", IId.TEXT_ITEM_GIFTING_BUTTON);
        NAMES_TO_IDS.put("promotionPurchaseSuccessMsg", IId.TEXT_ITEM_GIFTING_PURCHASE_SUCCESS_MESSAGE);

        // colors
        NAMES_TO_IDS.put("colorHeaderBackground", IId.INT_VALUE_COLOR_HEADER_BACKGROUND);
        NAMES_TO_IDS.put("colorHeaderText", IId.INT_VALUE_COLOR_HEADER_TEXT);
        NAMES_TO_IDS.put("colorBodyBackground", IId.INT_VALUE_COLOR_BODY_BACKGROUND);
        NAMES_TO_IDS.put("colorBodyText", IId.INT_VALUE_COLOR_BODY_TEXT);
        NAMES_TO_IDS.put("colorFooterBackground", IId.INT_VALUE_COLOR_FOOTER_BACKGROUND);
        NAMES_TO_IDS.put("colorFooterText", IId.INT_VALUE_COLOR_FOOTER_TEXT);
        NAMES_TO_IDS.put("colorPrimaryButtonBackground", IId.INT_VALUE_COLOR_PRIMARY_BUTTON_BACKGROUND);
        NAMES_TO_IDS.put("colorPrimaryButtonText", IId.INT_VALUE_COLOR_PRIMARY_BUTTON_TEXT);
        NAMES_TO_IDS.put("colorSecondaryButtonBackground", IId.INT_VALUE_COLOR_SECONDARY_BUTTON_BACKGROUND);
        NAMES_TO_IDS.put("colorSecondaryButtonText", IId.INT_VALUE_COLOR_SECONDARY_BUTTON_TEXT);
        NAMES_TO_IDS.put("colorProgressDialogForeground", IId.INT_VALUE_COLOR_PROGRESS_DIALOG_FOREGROUND);
        NAMES_TO_IDS.put("colorProgressDialogBackground", IId.INT_VALUE_COLOR_PROGRESS_DIALOG_BACKGROUND);
        NAMES_TO_IDS.put("colorProgressDialogScreenBackground", IId.INT_VALUE_COLOR_PROGRESS_DIALOG_SCREEN_BACKGROUND);
        NAMES_TO_IDS.put("colorObbProgressBarBackground", IId.INT_VALUE_COLOR_OBB_PROGRESS_BAR_BACKGROUND);
        NAMES_TO_IDS.put("colorObbProgressBarForeground", IId.INT_VALUE_COLOR_OBB_PROGRESS_BAR_FOREGROUND);

        // operator texts
        NAMES_TO_IDS.put("operatorBuyButtonText", IId.TEXT_OPERATOR_BUY_BUTTON);
        NAMES_TO_IDS.put("operatorRetryButtonText", IId.TEXT_OPERATOR_RETRY_BUTTON);
        NAMES_TO_IDS.put("operatorCancelButtonText", IId.TEXT_OPERATOR_CANCEL_BUTTON);
        NAMES_TO_IDS.put("operatorOkButtonText", IId.TEXT_OPERATOR_OK_BUTTON);
        NAMES_TO_IDS.put("operatorBackButtonText", IId.TEXT_OPERATOR_BACK_BUTTON);
        NAMES_TO_IDS.put("operatorTermsButtonText", IId.TEXT_OPERATOR_TERMS_BUTTON);
        NAMES_TO_IDS.put("operatorTermsHeader", IId.TEXT_OPERATOR_TERMS_HEADER);
        NAMES_TO_IDS.put("operatorTermsText", IId.TEXT_OPERATOR_TERMS_AND_CONDITIONS);
        NAMES_TO_IDS.put("operatorPaymentSuccessText", IId.TEXT_OPERATOR_PAYMENT_SUCCESS);
        NAMES_TO_IDS.put("operatorPaymentFailText", IId.TEXT_OPERATOR_PAYMENT_FAILED);
        NAMES_TO_IDS.put("operatorConnectionFailText", IId.TEXT_OPERATOR_CONNECTION_FAILED);
        NAMES_TO_IDS.put("operatorChallengeIncorrectAnswerText", IId.TEXT_OPERATOR_CHALLENGE_FAILED);
        NAMES_TO_IDS.put("operatorChallengeNeverAskMeAgainText", IId.TEXT_OPERATOR_CHALLENGE_NEVER_ASK_AGAIN);
        NAMES_TO_IDS.put("operatorChallengeSuccessText", IId.TEXT_OPERATOR_CHALLENGE_SUCCESS);
        NAMES_TO_IDS.put("operatorChallengeDescriptionText", IId.TEXT_OPERATOR_CHALLENGE_DESCRIPTION);
        NAMES_TO_IDS.put("operatorChargeDescriptionHttp", IId.TEXT_OPERATOR_CHARGE_DESCRIPTION_HTTP);
        NAMES_TO_IDS.put("operatorChargeDescriptionSms", IId.TEXT_OPERATOR_CHARGE_DESCRIPTION_SMS);
        NAMES_TO_IDS.put("operatorPaymentErrorUnknownCustomerText", IId.TEXT_OPERATOR_PAYMENT_ERROR_UNKNOWN_CUSTOMER);
        NAMES_TO_IDS.put("operatorPaymentErrorSpendLimitReachedText", IId.TEXT_OPERATOR_PAYMENT_ERROR_SPEND_LIMIT_REACHED);
        NAMES_TO_IDS.put("operatorPaymentErrorNotEnoughCreditText", IId.TEXT_OPERATOR_PAYMENT_ERROR_NOT_ENOUGH_CREDIT);

        // messages for obb downloads
        NAMES_TO_IDS.put("obbNotificationDownloadComplete", IId.TEXT_OBB_NOTIFICATION_DOWNLOAD_COMPLETE);
        NAMES_TO_IDS.put("obbNotificationDownloadFailed", IId.TEXT_OBB_NOTIFICATION_DOWNLOAD_FAILED);
        NAMES_TO_IDS.put("obbStateUnknown", IId.TEXT_OBB_STATE_UNKNOWN);
        NAMES_TO_IDS.put("obbStateIdle", IId.TEXT_OBB_STATE_IDLE);
        NAMES_TO_IDS.put("obbStateFetchingUrl", IId.TEXT_OBB_STATE_FETCHING_URL);
        NAMES_TO_IDS.put("obbStateConnecting", IId.TEXT_OBB_STATE_CONNECTING);
        NAMES_TO_IDS.put("obbStateDownloading", IId.TEXT_OBB_STATE_DOWNLOADING);
        NAMES_TO_IDS.put("obbStateCompleted", IId.TEXT_OBB_STATE_COMPLETED);
        NAMES_TO_IDS.put("obbStatePausedNetworkUnavailable", IId.TEXT_OBB_STATE_PAUSED_NETWORK_UNAVAILABLE);
        NAMES_TO_IDS.put("obbStatePausedNetworkSetupFailure", IId.TEXT_OBB_STATE_PAUSED_NETWORK_SETUP_FAILURE);
        NAMES_TO_IDS.put("obbStatePausedByRequest", IId.TEXT_OBB_STATE_PAUSED_BY_REQUEST);
        NAMES_TO_IDS.put("obbStatePausedWifiUnavailable", IId.TEXT_OBB_STATE_PAUSED_WIFI_UNAVAILABLE);
        NAMES_TO_IDS.put("obbStatePausedWifiDisabled", IId.TEXT_OBB_STATE_PAUSED_WIFI_DISABLED);
        NAMES_TO_IDS.put("obbStatePausedRoaming", IId.TEXT_OBB_STATE_PAUSED_ROAMING);
        NAMES_TO_IDS.put("obbStatePausedSdcardUnavailable", IId.TEXT_OBB_STATE_PAUSED_SD_CARD_UNAVAILABLE);
        NAMES_TO_IDS.put("obbStateFailedUnlicensed", IId.TEXT_OBB_STATE_FAILED_UNLICENSED);
        NAMES_TO_IDS.put("obbStateFailedFetchingUrl", IId.TEXT_OBB_STATE_FAILED_FETCHING_URL);
        NAMES_TO_IDS.put("obbStateFailedSdcardFull", IId.TEXT_OBB_STATE_FAILED_SDCARD_FULL);
        NAMES_TO_IDS.put("obbStateFailedCancelled", IId.TEXT_OBB_STATE_FAILED_CANCELLED);
        NAMES_TO_IDS.put("obbStateFailed", IId.TEXT_OBB_STATE_FAILED);
        NAMES_TO_IDS.put("obbKilobytesPerSecond", IId.TEXT_OBB_KILO_BYTES_PER_SECOND);
        NAMES_TO_IDS.put("obbTimeRemaining", IId.TEXT_OBB_TIME_REMAINING);
        NAMES_TO_IDS.put("obbTimeRemainingNotification", IId.TEXT_OBB_TIME_REMAINING_NOTIFICATION);
        NAMES_TO_IDS.put("obbButtonTextPause", IId.TEXT_OBB_BUTTON_PAUSE);
        NAMES_TO_IDS.put("obbButtonTextResume", IId.TEXT_OBB_BUTTON_RESUME);
        NAMES_TO_IDS.put("obbTitleText", IId.TEXT_OBB_TITLE_TEXT);
        NAMES_TO_IDS.put("obbDownloadProgress", IId.TEXT_OBB_DOWNLOAD_PROGRESS);
    }

    private final IMemory memory;
    /**
     * The context is kept as a field, but the methods here only use the file service obtained from
     * it.
     */
    private final IClientContext context;
    private final IFileService fileService;

    public MemoryBackedSkin(IMemory memory, IClientContext context) {
        this.memory = memory;
        this.context = context;
        // The file service is looked up once, so a context that later returns a different service
        // is not seen. A null context fails here with a NullPointerException.
        this.fileService = context.getFileService();
    }

    @Override
    public String getText(String name) {
        // Two lookups are needed because the map alone cannot say whether a name is unknown. An
        // unknown name gives null. A known name with nothing stored gives the value of the
        // StringValue.EMPTY default that memory falls back to.
        return NAMES_TO_IDS.containsKey(name) ? memory.getStringValue(NAMES_TO_IDS.get(name), StringValue.EMPTY).getValue() : null;
    }

    @Override
    public int getColor(String name) {
        // An unknown name and a known name stored as zero both give 0, so callers cannot
        // distinguish a missing colour from one set to 0. Otherwise the integer stored under the
        // mapped id is returned as the colour.
        return NAMES_TO_IDS.containsKey(name) ? memory.getIntegerValue(NAMES_TO_IDS.get(name), IntegerValue.ZERO).getValue() : 0;
    }

    @Override
    public Image getImage(String name) {
        // Starting from Image.EMPTY means both read failures below still return a usable, non-null
        // image.
        Image img = Image.EMPTY;
        // The name is used unchanged as a file path, while the asset fallback wraps it, so "logo"
        // is tried first as file "logo" and then as asset "flexion/logo.png".
        if (fileService.doesFileExist(name)) {
            try {
                img = new Image(fileService.readFromFile(name));
            } catch (IOException e) {
                // Reached when the file exists but reading it throws. The packaged asset is tried
                // instead, and if that also fails the image stays Image.EMPTY.
                try {
                    img = new Image(fileService.readFromAssetFile("flexion/" + name + ".png"));
                } catch (IOException e2) {
                    // ignored
                }
            }
        } else {
            // With no downloaded file, only the packaged asset is tried, and a failure there
            // leaves Image.EMPTY.
            try {
                img = new Image(fileService.readFromAssetFile("flexion/" + name + ".png"));
            } catch (IOException e) {
                // ignored
            }

        }
        return img;
    }

    /**
     * Returns null for null input. Otherwise it returns the lowercase hex of the MD5 digest: 16
     * bytes become 32 characters. If anything throws, the exception is swallowed and whatever has
     * been appended so far is returned. When getInstance fails, that is an empty string.
     */
    public static String generateMd5(byte[] resources) {
        if (resources == null) {
            return null;
        }
        StringBuilder md5Str = new StringBuilder();
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(resources);

            byte[] digest = md5.digest();
            for (byte digestByte : digest) {
                // Each byte is masked to 0..255 and then 0x100 is added, so the hex form always
                // has three digits; dropping the first keeps two zero-padded ones. For example,
                // byte 0x0A gives 266, which is "10a", which becomes "0a". Byte -1 gives
                // 255+256=511, which is "1ff", which becomes "ff".
                md5Str.append(Integer.toString((digestByte & 0xff) + 0x100, 16).substring(1));
            }
        } catch (Exception e) {
            // ignored
        }
        return md5Str.toString();
    }
}
