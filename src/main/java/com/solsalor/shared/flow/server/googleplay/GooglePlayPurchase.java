package com.solsalor.shared.flow.server.googleplay;

import com.solsalor.shared.flow.server.store.StorePurchase;

/**
 * A signed Google Play purchase on the wire: the same fields as a store purchase.
 */
public class GooglePlayPurchase extends StorePurchase {
}
