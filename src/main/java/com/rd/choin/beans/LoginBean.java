package com.rd.choin.beans;

/**
 * Request body of the password login.
 */
public class LoginBean {
    private String telephone;
    private String password;

    public LoginBean(String telephone, String password) {
        this.telephone = telephone;
        this.password = password;
    }
}
