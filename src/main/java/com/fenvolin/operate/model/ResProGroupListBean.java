/*
 * Wraps a list of ProGroupBean under response.data.list. Each item carries its own goods list,
 * giving a two-level structure of groups and their goods.
 */
package com.fenvolin.operate.model;

import java.util.List;

public class ResProGroupListBean {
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
            private List<ProGroupBean> list;

            public List<ProGroupBean> getList() {
                return list;
            }
        }
    }
}
