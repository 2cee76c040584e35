/*
 * A product tile that shows a ProGroupBean's name, latest price and change against the previous
 * day's close. setText() reads the previously shown price back from its own price label. While
 * trading is open (during type 1), it briefly flashes a red tint if the price rose and a green
 * tint if it fell. The rise or fall then sets the text colour, the arrow icon and the optional
 * selection border, and a closed product shows "休". The two alpha animations are built once in the
 * constructor: the fade-in chains into the fade-out, and the fade-out restores the white
 * background when it ends. clear() blanks the labels, so the next update starts from a price of 0
 * and does not flash.
 */
package com.fenvolin.operate.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvolin.operate.model.ProGroupBean;
import com.fenvolin.operate.utils.ArithUtil;
import com.talnotec.invest.R;

/**
 * 产品自定义控件
 */
public class ProdItemView extends RelativeLayout
{
    private View mRootView;
    private TextView tv_prod_name;
    private ImageView im_prod_triangle;
    private TextView tv_prod_current_price;
    private TextView tv_prod_change_proportion;
    private TextView tv_prod_change_value;
    private TextView tv_during;
    private Context mContext;
    private String TAG = "ProdItemView";
    private ProGroupBean mGroupBean;

    private long mDuration = 500;
    private Handler mHandler = new Handler();

    /**
     * Built once by setPriceAnimtion() and reused for every flash; showAnimation starts
     * hideAnimation when it ends.
     */
    private AnimationSet showAnimation = null;
    private AnimationSet hideAnimation = null;

    private ImageView iv_prod_item;
    private ImageView iv_prod_item_border;

    /**
     * When false, the selection border is never drawn, even for a checked bean.
     */
    private boolean isNeedCheck = true;

    public ProdItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_prod_item, this, true);
        initDatas();
        setPriceAnimtion();
    }

    private void initDatas()
    {
        tv_prod_name = mRootView.findViewById(R.id.tv_prod_name);
        im_prod_triangle = mRootView.findViewById(R.id.im_prod_triangle);
        tv_prod_current_price = mRootView.findViewById(R.id.tv_prod_current_price);
        tv_prod_change_proportion = mRootView.findViewById(R.id.tv_prod_change_proportion);
        tv_prod_change_value = mRootView.findViewById(R.id.tv_prod_change_value);
        tv_during = mRootView.findViewById(R.id.tv_during);
        iv_prod_item = mRootView.findViewById(R.id.iv_prod_item);
        iv_prod_item_border = mRootView.findViewById(R.id.iv_prod_item_border);
    }

    public void setNeedCheck(boolean needCheck)
    {
        isNeedCheck = needCheck;
    }

    public void setText(ProGroupBean groupBean)
    {

        try
        {
            mGroupBean = groupBean;
            // The label itself holds the last shown price. Empty text, at first use or after
            // clear(), is read as 0, and a 0 old price suppresses the flash.
            String price = tv_prod_current_price.getText().toString();
            if (price.equals(""))
            {
                price = "0";
            }

            double oldPrice = Double.parseDouble(price);

            // Any flash still running is cancelled and the tint reset before a new one may start.
            iv_prod_item.clearAnimation();
            iv_prod_item.setBackgroundColor(Color.WHITE);
            // Only during type 1 animates; any other type shows the "休" marker below.
            if (groupBean.getDuring_type() == 1)
            {
                if (groupBean.getLatest_price() > oldPrice && oldPrice != 0)
                {
                    // 最新价比上次显示价格高 上涨
                    startUpAnim();
                } else if (groupBean.getLatest_price() < oldPrice && oldPrice != 0)
                {
                    // 最新价比上次显示价格低 下跌
                    startDownAnim();
                }
            }

            if (groupBean.getPro_name() != null && !groupBean.getPro_name().equals(""))
            {
                tv_prod_name.setText(groupBean.getPro_name()); // 品种名称
            }

            // Whole prices drop the ".0", so 25.0 shows as "25" and 25.5 as "25.5"; both forms
            // parse back at the next update.
            if ((int) groupBean.getLatest_price() == groupBean.getLatest_price())
            {
                tv_prod_current_price.setText((int) groupBean.getLatest_price() + ""); // 当前价格
            } else
            {
                tv_prod_current_price.setText(groupBean.getLatest_price() + ""); // 当前价格

            }
            double changeValue = ArithUtil.sub(groupBean.getLatest_price(), groupBean.getPrice_end_lastday()); // 涨跌额度
            double changeRate = 0;
            if (groupBean.getPrice_end_lastday() != 0)
                // 涨跌幅度
                changeRate = ArithUtil.div(ArithUtil.mul(changeValue, 100), groupBean.getPrice_end_lastday(), 2) ;


            // A change of zero counts as a rise: red text, up arrow and "+0.0".
            if (changeValue >= 0)
            {
                int color = ContextCompat.getColor(this.mContext, R.color.red_text);
                im_prod_triangle.setImageResource(R.mipmap.pro_triangle_up);
                tv_prod_change_value.setTextColor(color);
                tv_prod_change_proportion.setTextColor(color);
                tv_prod_current_price.setTextColor(color);
                tv_prod_change_value.setText("+" + changeValue);
                tv_prod_change_proportion.setText("+" + changeRate + "%");
            } else
            {
                int color = ContextCompat.getColor(this.mContext, R.color.green_text);
                im_prod_triangle.setImageResource(R.mipmap.pro_triangle_down);
                tv_prod_change_value.setTextColor(color);
                tv_prod_change_proportion.setTextColor(color);
                tv_prod_current_price.setTextColor(color);
                tv_prod_change_value.setText(changeValue + "");
                tv_prod_change_proportion.setText(changeRate + "%");
            }

            tv_during.setText(groupBean.getDuring_type() == 1 ? "" : "休");
            if (groupBean.isChecked() && isNeedCheck)
            {
                // The border colour follows the same sign test as the text colour.
                iv_prod_item_border.setBackground(getResources().getDrawable(changeValue >= 0 ? R.drawable.border_red_empty : R.drawable.border_green_empty));
            } else
            {
                iv_prod_item_border.setBackground(null);
            }
        } catch (Exception e)
        {
            // Any failure, such as a null bean or a label that does not parse as a number, is only
            // printed, and every step after the failing one is skipped.
            e.printStackTrace();
        }
    }

    public void clear()
    {
        tv_prod_name.setText("");
        tv_prod_change_value.setText("");
        tv_prod_change_proportion.setText("");
        // With the price blank, the next setText() treats the old price as 0 and shows no flash.
        tv_prod_current_price.setText("");
    }

    public ProGroupBean getGroupBean()
    {
        return mGroupBean;
    }

    private void setPriceAnimtion()
    {
        // The fade-out runs from alpha 1 to 0 over 500 ms, then sets the background back to white.
        hideAnimation = new AnimationSet(true);
        hideAnimation.setDuration(500);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                iv_prod_item.setBackgroundColor(Color.WHITE);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });

        hideAnimation.addAnimation(alphaAnimation);

        showAnimation = new AnimationSet(true);
        showAnimation.setDuration(500);
        // The fade-in runs from 0 to 1 over 500 ms and then starts the fade-out, so a whole flash
        // takes about one second.
        alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                iv_prod_item.startAnimation(hideAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });


        showAnimation.addAnimation(alphaAnimation);
    }

    private void startUpAnim()
    {
        // Red at alpha 40 of 255 gives a light tint; startDownAnim uses the same alpha in green.
        iv_prod_item.setBackgroundColor(Color.argb(40, 255, 0, 0));

        iv_prod_item.startAnimation(showAnimation);


    }

    private void startDownAnim()
    {
        iv_prod_item.setBackgroundColor(Color.argb(40, 0, 255, 0));

        iv_prod_item.startAnimation(showAnimation);

    }
}
