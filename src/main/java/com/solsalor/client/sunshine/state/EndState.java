package com.solsalor.client.sunshine.state;

/**
 * The flow ends once a state of this kind has run.
 */
public interface EndState extends State {
}
