/*
 * Wraps a list of TicketData under response.data.list. Unlike the other holders here, its element
 * type comes from a different package, imported above.
 */
package com.fenvolin.operate.model;

import com.talnotec.invest.mvp.entity.TicketData;
import java.util.List;

public class ResUserTicketListBean {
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
            private List<TicketData> list;

            public List<TicketData> getList() {
                return list;
            }
        }
    }
}
