package com.supersonicads.sdk.android;

/*
 * Stand-in for the Supersonic ads SDK's start-up parameters (an ad service, not rebuilt).
 */
public class BrandConnectParameters {
}
