/*
 * Wraps one absolute file path, fixed at construction and read back unchanged.
 */
package com.pellalix.selfie.bridalgirl.fashionlady.album;

/**
 * One saved picture of the album.
 */
public class AlbumItem {
    private final String path;

    public AlbumItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
