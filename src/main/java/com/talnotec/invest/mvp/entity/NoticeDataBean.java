/*
 * Holds a reply nested as response, data, list of NoticeBean. Each getter returns its field as is,
 * so any level may be null.
 */
package com.talnotec.invest.mvp.entity;

import java.util.List;

public class NoticeDataBean {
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
            private List<NoticeBean> list;

            public List<NoticeBean> getList() {
                return list;
            }
        }
    }
}
