package org.zennora.relay;

/**
 * Listener of a data source's transfers. BaseDataSource only stores it.
 */
public interface TransferListener {
}
