/*
 * Plain holder of four public strings: pk, sn, ext, token.
 */
package com.q360.common.module.api.bean;

/**
 * token信息
 */
public class TokenInfo {

    public String pk;
    public String sn;
    public String ext;
    public String token;

}
