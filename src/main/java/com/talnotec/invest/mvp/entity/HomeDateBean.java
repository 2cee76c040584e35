/*
 * Models one row of a home screen list whose rows differ in kind. itemType holds one of the six
 * codes below, and getItemType hands it to the adapter library's MultiItemEntity contract so an
 * adapter can pick a layout for each row. Each row also has seven payload slots, all null until
 * set. Nothing here ties a slot to a code, so whoever builds a row must fill the slot that matches
 * its itemType, and readers must choose the getter by that same code.
 */
package com.talnotec.invest.mvp.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenvolin.operate.model.NewsItemBean;
import com.fenvolin.operate.model.ResGuideLiveBean;
import com.fenvolin.operate.model.ResImageListBean;
import com.fenvolin.operate.model.ResProGroupListBean;

public class HomeDateBean implements MultiItemEntity {

    /**
     * Codes run from 0 to 5. itemType starts at 0, so a row whose type is never set reads as
     * TICKET.
     */
    public static final int TICKET = 0;
    public static final int BANNER = 1;
    public static final int PROFIT = 2;
    public static final int PRODUCT = 3;
    public static final int PLAZA = 4;
    public static final int CHANCE = 5;

    private ResGuideLiveBean profitListBean;
    private NewsItemBean chanceData;
    /**
     * Public, and also written by setType. getType and getItemType both return it, so a write by
     * any of these routes shows in all three.
     */
    public int itemType;

    public int getType() {
        return itemType;
    }

    public void setType(int type) {
        itemType = type;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    private ProfitPlazaBean plazaBean;
    private NoticeDataBean noticeDataBean;
    private NoviceTicketBean noviceTicketBean;
    private ResImageListBean bannerData;
    private ResProGroupListBean proGroupData;

    public ProfitPlazaBean getPlazaBean() {
        return plazaBean;
    }

    public void setPlazaBean(ProfitPlazaBean plazaBean) {
        this.plazaBean = plazaBean;
    }


    public NoticeDataBean getNoticeDataBean() {
        return noticeDataBean;
    }

    public void setNoticeDataBean(NoticeDataBean noticeDataBean) {
        this.noticeDataBean = noticeDataBean;
    }

    public NoviceTicketBean getNoviceTicketBean() {
        return noviceTicketBean;
    }

    public void setNoviceTicketBean(NoviceTicketBean noviceTicketBean) {
        this.noviceTicketBean = noviceTicketBean;
    }

    public ResGuideLiveBean getProfitListBean() {
        return profitListBean;
    }

    public void setProfitListBean(ResGuideLiveBean profitListBean) {
        this.profitListBean = profitListBean;
    }

    public ResImageListBean getBannerData() {
        return bannerData;
    }

    public void setBannerData(ResImageListBean bannerData) {
        this.bannerData = bannerData;
    }

    public NewsItemBean getChanceData() {
        return chanceData;
    }

    public void setChanceData(NewsItemBean chanceData) {
        this.chanceData = chanceData;
    }

    public ResProGroupListBean getProGroupData() {
        return proGroupData;
    }

    public void setProGroupData(ResProGroupListBean proGroupData) {
        this.proGroupData = proGroupData;
    }

    /**
     * Static accessor that returns the TICKET code, 0, the same as reading the constant directly.
     */
    public static int getTICKET() {
        return TICKET;
    }
}
