/*
 * Plain holder for an account as the service returns it. All four fields are public, and the
 * constructor sets them without checks.
 */
package com.ixvero.powercontrol.internal.webservice;

/**
 * An account as the account service hands it out.
 */
public class Account {
    public String name;
    public String email;
    public String country;
    public String token;

    public Account(String name, String email, String country, String token) {
        this.name = name;
        this.email = email;
        this.country = country;
        this.token = token;
    }
}
