/*
 * Holds two things under response.data: a list of ADInfo and a single LoginRegistImgBean named
 * login_top_rotation. Each is read on its own, so one may be null while the other is set.
 */
package com.fenvolin.operate.model;

import java.util.List;

public class ResImageListBean {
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
            private List<ADInfo> list;
            private LoginRegistImgBean login_top_rotation;

            public List<ADInfo> getList() {
                return list;
            }

            public LoginRegistImgBean getLogin_top_rotation() {
                return login_top_rotation;
            }
        }
    }
}
