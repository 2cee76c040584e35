/*
 * Holds login results under response.data: token, user id, mobile, nickname, count_subject and an
 * untyped ticket_info. token, user_id and nickname have setters and can be replaced in place,
 * while mobile and count_subject stay as they were filled.
 */
package com.fenvolin.operate.model;

public class ResLoginBean {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {
        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data {
            private String token;
            private String user_id;
            private String mobile;
            private String nickname;
            private String count_subject;
            /**
             * Declared as Object, so its runtime type depends on whatever filled it. Callers must
             * check the type before casting, or a ClassCastException follows.
             */
            private Object ticket_info;

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getMobile() {
                return mobile;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getCount_subject() {
                return count_subject;
            }

            public Object getTicket_info() {
                return ticket_info;
            }
        }
    }
}
