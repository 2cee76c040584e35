/*
 * Supplies the home list's view type 1 row: an auto-looping image banner of ADInfo entries, plus a
 * section hidden for some users. convert configures the banner and keeps a reference to it, which
 * imageBannerStart later uses to start or stop looping. Before the first bind, imageBannerStart
 * does nothing. Each page loads its image with Glide into a rounded view, and a page click logs an
 * analytics event. The click then opens the task screen or hands the url to RouteUtil.
 */
package com.talnotec.invest.mvp.ui.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.operate.model.ADInfo
import com.fenvolin.operate.utils.UserUtil
import com.umeng.analytics.MobclickAgent
import com.talnotec.invest.R
import com.talnotec.invest.app.utils.RouteUtil
import com.talnotec.invest.mvp.entity.HomeDateBean
import com.talnotec.invest.mvp.ui.activity.TaskCenterActivity
import com.talnotec.invest.view.CornerImageView
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.utils.BannerUtils

class HomeBannerProvider : BaseItemProvider<HomeDateBean>() {
    /**
     * Holds the most recently bound banner view; it stays null until convert runs with banner
     * data.
     */
    private var bannerView: BannerViewPager<ADInfo, BannerViewHolder>? = null

    override val itemViewType: Int = 1

    override val layoutId: Int = R.layout.item_home_space

    /**
     * Lets callers pause and resume looping of the last bound banner; with no banner bound, both
     * cases are skipped.
     */
    fun imageBannerStart(start: Boolean) {
        if (bannerView != null) {
            if (start) {
                bannerView?.startLoop()
            } else {
                bannerView?.stopLoop()
            }
        }
    }

    override fun convert(helper: BaseViewHolder, data: HomeDateBean) {
        // Rows without bannerData return before anything is bound, leaving bannerView and the
        // section's visibility untouched.
        if (data.bannerData == null) {
            return
        }
        // setGone hides ll_learn_recharge when UserUtil.isNoTrade returns true and shows it
        // otherwise.
        helper.setGone(R.id.ll_learn_recharge, UserUtil.isNoTrade(context))
        val imageList = data.bannerData.response.data.list
        bannerView = helper.getView<BannerViewPager<ADInfo, BannerViewHolder>>(R.id.banner_view)
        // An empty list skips setup and create, so no pages are built, but bannerView still points
        // at this row's view.
        if (imageList.isNotEmpty()) {
            bannerView?.apply {
                // Pages change every 3000 ms. Size values go through dp2px, for example the 5 dp
                // page margin and the 10 dp reveal width.
                setInterval(3000)
                setCanLoop(true)
                setAutoPlay(true)
                setPageStyle(8)
                setPageMargin(BannerUtils.dp2px(5f))
                setRevealWidth(BannerUtils.dp2px(10f))
                setIndicatorStyle(4)
                setIndicatorGravity(0)
                setIndicatorSlideMode(0)
                setIndicatorSliderGap(BannerUtils.dp2px(4f))
                setOrientation(0)
                setIndicatorHeight(BannerUtils.dp2px(4f))
                setIndicatorSliderWidth(BannerUtils.dp2px(8f), BannerUtils.dp2px(12f))
                setIndicatorSliderColor(context.resources.getColor(R.color.gray), context.resources.getColor(R.color.white))
                setAdapter(HomeBannerAdapter())
                setOnPageClickListener {
                    // The click index is the page position, which also indexes imageList for the
                    // url.
                    onClickBanner(imageList[it].url)
                }.create(imageList)
            }
        }
    }

    inner class HomeBannerAdapter : BaseBannerAdapter<ADInfo, BannerViewHolder>() {
        override fun onBind(holder: BannerViewHolder, data: ADInfo?, position: Int, pageSize: Int) {
            holder.bindData(data!!, position, pageSize)
        }

        override fun createViewHolder(itemView: View, viewType: Int): BannerViewHolder {
            return BannerViewHolder(itemView)
        }

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_home_banner
        }
    }

    /**
     * init rounds the image's corners once per holder, so bindData only has to load the image.
     */
    inner class BannerViewHolder(itemView: View) : com.zhpan.bannerview.BaseViewHolder<ADInfo>(itemView) {
        init {
            findView<CornerImageView>(R.id.banner_image).run {
                setRoundCorner(BannerUtils.dp2px(5f))
            }
        }

        override fun bindData(data: ADInfo, position: Int, pageSize: Int) {
            val ivImage = findView<ImageView>(R.id.banner_image)
            // The white colour shows as a placeholder while Glide loads data.img.
            Glide.with(ivImage)
                    .load(data.img)
                .placeholder(R.color.white)
                    .into(ivImage)
        }
    }

    private fun onClickBanner(url: String) {
        MobclickAgent.onEvent(context, "Home_banner")
        // A url containing action=task in any letter case opens TaskCenterActivity. Every other
        // url goes to RouteUtil.loadUrl with a fixed title.
        if(url.contains("action=task", true)){
            gotoActivity(context,TaskCenterActivity::class.java,null)
        }else{
            RouteUtil.loadUrl(context, url, "活动")
        }
    }

    /**
     * Builds an explicit intent, adds the bundle only when one is given, starts the activity and
     * applies the slide animations. The cast requires mContext to be an Activity.
     */
    fun gotoActivity(mContext: Context, toActivityClass: Class<*>?, bundle: Bundle?) {

        val intent = Intent(mContext, toActivityClass)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        mContext.startActivity(intent)
        (mContext as Activity).overridePendingTransition(R.anim.push_right_in, R.anim.not_exit_push_left_out)
    }

    /**
     * Row clicks do nothing here; page clicks go through the banner's own listener set in convert.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: HomeDateBean, position: Int) {

    }
}
