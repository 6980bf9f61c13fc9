package com.rd.choin.beans;

/**
 * Request body of the SMS code login.
 */
public class LoginVcodeBean {
    private String telephone;
    private String code;

    public LoginVcodeBean(String telephone, String code) {
        this.telephone = telephone;
        this.code = code;
    }
}
