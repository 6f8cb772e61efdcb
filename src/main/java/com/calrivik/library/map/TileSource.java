package com.calrivik.library.map;

/**
 * Describes how to fetch map tiles.
 */
public enum TileSource {
    /**
     * Tiles are fetched over the network.
     */
    Server,
    /**
     * Tiles are read from a file on the device.
     */
    LocalFile
}
