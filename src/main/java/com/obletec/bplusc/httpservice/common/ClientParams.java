/*
 * Builds the cm query parameter, with a leading ampersand, from a fixed client code.
 */
package com.obletec.bplusc.httpservice.common;

public final class ClientParams {
    private static final String CLIENT_CODE = "xhzs";

    public static String getCmParam() {
        return "&cm=" + CLIENT_CODE;
    }
}
