package org.almenex.model;

/**
 * What a data source is asked to open. BaseDataSource only stores it.
 */
public class DataSpec {
}
