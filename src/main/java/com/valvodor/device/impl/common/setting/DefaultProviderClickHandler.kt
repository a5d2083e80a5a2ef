package com.valvodor.device.impl.common.setting

// Uses the default click handling of ProviderClickHandler.
internal class DefaultProviderClickHandler : ProviderClickHandler
