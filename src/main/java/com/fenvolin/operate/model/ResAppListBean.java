/*
 * Wraps a list of AppInfoBean under response, data and list. Every getter returns null until its
 * field is set, so callers should check each level.
 */
package com.fenvolin.operate.model;

import java.util.List;

public class ResAppListBean {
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
            private List<AppInfoBean> list;

            public List<AppInfoBean> getList() {
                return list;
            }
        }
    }
}
