/*
 * How PurchaseTranslator rewrites the state of a pending purchase.
 */
package com.solsalor.sdk.billing;

enum PendingTranslation {
    NO_TRANSLATION,
    TRANSLATE_TO_CANCELED,
    TRANSLATE_TO_PURCHASED
}
