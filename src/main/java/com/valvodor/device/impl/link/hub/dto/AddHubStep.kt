/*
 * Pairs an image resource id with a text resource id for one step.
 */
package com.valvodor.device.impl.link.hub.dto

class AddHubStep(val imageId: Int, val textId: Int) {
}
