package com.rd.choin.beans;

/**
 * Request body of register and modify (password reset): phone with country code, SMS code, password.
 */
public class RegisterBean {
    private String telephone;
    private String code;
    private String password;

    public RegisterBean(String telephone, String code, String password) {
        this.telephone = telephone;
        this.code = code;
        this.password = password;
    }
}
