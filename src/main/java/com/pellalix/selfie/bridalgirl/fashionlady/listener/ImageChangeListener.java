/*
 * One callback, carrying the id of the tapped frame.
 */
package com.pellalix.selfie.bridalgirl.fashionlady.listener;

/**
 * Told which frame was tapped in the frame list.
 */
public interface ImageChangeListener {
    void onImageChanged(int id);
}
