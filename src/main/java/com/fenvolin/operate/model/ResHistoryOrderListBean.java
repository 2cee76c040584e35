/*
 * Wraps a list of OrderListItemBean under response.data.list. Its items keep monetary values as
 * strings, unlike the OrderInfoBean lists elsewhere.
 */
package com.fenvolin.operate.model;

import java.util.List;

public class ResHistoryOrderListBean {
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
            private List<OrderListItemBean> list;

            public List<OrderListItemBean> getList() {
                return list;
            }
        }
    }
}
