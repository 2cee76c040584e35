/*
 * Drop-down popup that lists the names of the application's product groups in a four-column grid.
 * Names are copied into list in the same order as listPro, so a tapped grid position also indexes
 * the matching group. A tap dismisses the popup and passes that group's code to the callback set
 * with setOnSelect.
 */
package com.talnotec.invest.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvolin.jinrizhitou.R;
import com.fenvolin.operate.model.ProGroupBean;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.talnotec.invest.app.base.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class FollowProPop extends PartShadowPopupView implements OnItemClickListener {

    private RecyclerView recycle_view;
    Context mContext;
    /**
     * Holds only the display names, index-aligned with listPro.
     */
    private List<String> list = new ArrayList<>();
    private List<ProGroupBean> listPro;

    private FollowProPopAdapter adapter;


    public FollowProPop(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        listPro = ((MyApplication)mContext.getApplicationContext()).getProGroupList();
        // With no group list, the recycler gets no layout manager or adapter and the popup shows
        // nothing to select.
        if (listPro != null) {
            for (ProGroupBean bean : listPro) {
                list.add(bean.getPro_name());
            }

            recycle_view = findViewById(R.id.recycle_view);
            recycle_view.setLayoutManager(new GridLayoutManager(mContext, 4));
            adapter = new FollowProPopAdapter(list);
            recycle_view.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        dismiss();
        // The callback is optional; with none set, a tap only dismisses the popup.
        if (itemClick != null) {
            // Valid because list was filled from listPro in order, so position i names
            // listPro.get(i).
            itemClick.onClick(listPro.get(position).getPro_code());
        }
    }

    private OnItemClick itemClick;

    public interface OnItemClick {
        void onClick(String pro_code);
    }

    public void setOnSelect (OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    protected int getImplLayoutId() {
        return com.talnotec.invest.R.layout.dialog_follow_pro;
    }

    /**
     * Binds each group name to the tv_name text of one grid cell.
     */
    class FollowProPopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public FollowProPopAdapter(List<String> list) {
            super(com.talnotec.invest.R.layout.item_follow_select_pro, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_name, item);
        }
    }


}
