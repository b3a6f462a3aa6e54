package org.almenex.model;

/**
 * One piece of what a data source delivers. BaseDataSource only passes it to its segment queries.
 */
public class Segment {
}
