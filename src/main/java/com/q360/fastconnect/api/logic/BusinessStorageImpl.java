package com.q360.fastconnect.api.logic;

import com.q360.fastconnect.api.interfaces.IBusinessStorage;

/**
 * The storage handed to hosts.
 */
public class BusinessStorageImpl implements IBusinessStorage {
}
