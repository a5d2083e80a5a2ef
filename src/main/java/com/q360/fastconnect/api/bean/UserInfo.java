package com.q360.fastconnect.api.bean;

/**
 * The signed-in user a parameter provider may supply; the SDK only carries it.
 */
public class UserInfo {
}
