package com.rd.choin.beans;

/**
 * Reply of login, code login and modify: the user's name, token and role.
 */
public class LoginResultBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userName;
        private String token;
        private String roleName;

        public String getUserName() {
            return userName;
        }

        public String getToken() {
            return token;
        }

        public String getRoleName() {
            return roleName;
        }
    }
}
