package com.solsalor.shared.googleplay;

/**
 * Identifies the state of a purchase.
 */
public enum PurchaseState {
  PURCHASED,
  CANCELED,
  REFUNDED,
  EXPIRED;

  // Converts from an ordinal value to the PurchaseState; out-of-range values map to CANCELED
  public static PurchaseState valueOf(int index) {
    // The index follows declaration order, so 2 gives REFUNDED; reordering the constants changes
    // decoded states.
    PurchaseState[] values = PurchaseState.values();
    if (index < 0 || index >= values.length) {
      return CANCELED;
    }
    return values[index];
  }
}
