/*
 * Declares an empty marker type that every BasePresenter implements.
 */
package com.valvodor.device.impl.camshare.ota.presenter

interface IPresenter
