/*
 * Declares no members, so every action comes from CameraNFCActionsFactory.
 */
package com.valvodor.device.impl.nfc.actions.factory

class PanTiltCameraNFCActionsFactory : CameraNFCActionsFactory()
