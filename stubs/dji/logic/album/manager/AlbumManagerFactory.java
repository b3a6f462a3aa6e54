/*
 * Stand-in for the drone link layer's album (dji.logic.album), which can't be had: makes the album manager for a
 * product. The stand-in has one kind, which answers from the stand-in drone's files.
 */
package dji.logic.album.manager;

import dji.midware.data.config.P3.ProductType;

public class AlbumManagerFactory {

    public static AlbumManager create(ProductType type) {
        return new AlbumManager();
    }
}
