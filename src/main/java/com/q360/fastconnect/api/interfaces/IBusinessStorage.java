package com.q360.fastconnect.api.interfaces;

/**
 * Storage a host can get from the SDK; the host calls nothing on it here.
 */
public interface IBusinessStorage {
}
