/*
 * Builds a process-wide singleton on first use; getInstance is synchronized, so concurrent first
 * calls get one instance.
 */
package org.zennora.util;

/**
 * The process-wide relay state, created the first time it is asked for.
 */
public class RelayState {

	private static RelayState instance = null;

	public static synchronized RelayState getInstance() {
		if (instance == null)
			instance = new RelayState();
		return instance;
	}
}
