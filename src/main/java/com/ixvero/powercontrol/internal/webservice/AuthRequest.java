/*
 * Request body for the account service, filled field by field or through login.
 */
package com.ixvero.powercontrol.internal.webservice;

/**
 * The body of a request to the account service; fields a request does not use stay null and are
 * not sent.
 */
public class AuthRequest {
    public String name;
    public String email;
    public String password;
    public String newPassword;
    public String country;

    /**
     * Sets only e-mail and password. Either may be null; the e-mail change passes a null password.
     */
    public static AuthRequest login(String email, String password) {
        AuthRequest request = new AuthRequest();
        request.email = email;
        request.password = password;
        return request;
    }
}
