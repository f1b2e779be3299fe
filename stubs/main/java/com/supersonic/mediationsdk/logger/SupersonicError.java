package com.supersonic.mediationsdk.logger;

/*
 * Stand-in for the Supersonic ad SDK's error type (an ad service, not rebuilt).
 */
public class SupersonicError {
}
