/*
 * A tap on a row's delete button sends the reminder's id to delMarketRemindData. Only when the
 * server agrees does the row's current position go to RemindDelListenter. The adapter never
 * removes the row itself, so the listener must drop it from the data. A failed request or an
 * unbuildable request changes nothing.
 */
package com.talnotec.invest.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvolin.operate.model.MarketRemindSetModel;
import com.fenvolin.operate.model.RemindListModel;
import com.fenvolin.operate.net.api.UserAction;
import com.fenvolin.operate.net.base.BaseNetCallBack;
import com.fenvolin.operate.net.base.NetBase;
import com.talnotec.invest.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Rows of the price-alert dialog: point, range and cycle of each reminder. While a row's toDel is
 * set its delete button shows; a tap deletes the reminder on the server by its id and then hands
 * the row's position to the delete listener. Edits go through the item click listener.
 */
public class MarketRemindAdapter extends BaseQuickAdapter<RemindListModel, BaseViewHolder> {

    /**
     * May be null. A successful delete is then not reported, and the row stays.
     */
    private RemindDelListenter remindDelListenter;

    public MarketRemindAdapter(List<RemindListModel> data) {
        super(R.layout.item_market_remind, data);
    }

    public void setRemindDelListenter(RemindDelListenter listener) {
        this.remindDelListenter = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, RemindListModel item) {
        // Every bind sets all three texts and the delete button's visibility. A recycled view
        // therefore never shows a previous reminder's values. The button is gone whenever toDel is
        // false.
        helper.setText(R.id.tv_remind_point, "提醒点位：" + item.getCustomized_point())
                .setText(R.id.tv_remind_range, "范围：" + item.getFloat_point())
                // cycle_type 1 is the 24-hour button, 2 the 7-day one (PublicDialog.marketRemindAddDialog)
                .setText(R.id.tv_remind_cycle, item.getCycle_type() == 1 ? "24小时" : "7天")
                .setGone(R.id.tv_remind_del, !item.getToDel());
        // The listener is set again on every bind and captures this row's item rather than its
        // position.
        helper.getView(R.id.tv_remind_del).setOnClickListener(v -> delRemind(item));
    }

    private void delRemind(RemindListModel item) {
        try {
            JSONObject params = new JSONObject();
            // The server identifies the reminder only by this id.
            params.put("id", item.getId());
            new UserAction(getContext()).delMarketRemindData(params, new BaseNetCallBack<MarketRemindSetModel>() {
                @Override
                public void onSuccess(MarketRemindSetModel result) {
                    // The position is looked up when the answer arrives, because rows can move or
                    // go between the tap and the answer. A negative result means the item has left
                    // the list, and then nothing is reported.
                    int pos = getItemPosition(item);
                    if (pos >= 0 && remindDelListenter != null) {
                        remindDelListenter.onRemindDel(pos);
                    }
                }

                // On failure the row and its delete button stay as they were, with no message.
                @Override
                public void onFailure(String url, NetBase.ErrorType errorType, int errorCode) {
                }
            });
        } catch (JSONException e) {
            // Only the put above can throw here. When it does, no request is sent.
            e.printStackTrace();
        }
    }

    public interface RemindDelListenter {
        void onRemindDel(int pos);
    }
}
