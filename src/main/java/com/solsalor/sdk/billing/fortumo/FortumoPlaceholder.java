package com.solsalor.sdk.billing.fortumo;

/**
 * Empty marker class.
 */
public final class FortumoPlaceholder
{
}
