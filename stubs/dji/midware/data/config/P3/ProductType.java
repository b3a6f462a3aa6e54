/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the product whose album
 * protocol an album manager speaks.
 */
package dji.midware.data.config.P3;

public enum ProductType {
    litchiS
}
