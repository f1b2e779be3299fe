package com.solsalor.shared;

/**
 * Marks a set of ids whose bits carry their area, index and volatility.
 */
public interface IBitWiseOrganisation {
}
