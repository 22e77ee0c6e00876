/*
 * Passes the session token to the ApiHeaders superclass constructor and adds nothing else.
 */
package com.ixvirex.adocker.data.network.model;

import app.network.api.ApiHeaders;

public class LogoutRequest extends ApiHeaders {

    public LogoutRequest(String token) {
       super(token);
    }
}
