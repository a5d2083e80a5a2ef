/*
 * Callback signalling that the map view is ready for use.
 */
package com.qihoo.smarthome.sweeper.sdk.map;

public interface IOnMapListener {
    void onMapViewReady();
}
