/*
 * Holds a single mutable int state, which starts at 0.
 */
package org.zennora.relay;

/**
 * Listener of the relay host's link. WirelessConfigurator reads its state on every pass of the
 * reader loop.
 */
public class DataListener {

	public int state;
}
