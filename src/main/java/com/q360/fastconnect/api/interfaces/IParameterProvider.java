package com.q360.fastconnect.api.interfaces;

import com.q360.fastconnect.api.bean.FCParameter;

/**
 * Supplies the current user, region and extra data whenever the SDK needs them.
 */
public interface IParameterProvider {
    FCParameter getParameter();
}
