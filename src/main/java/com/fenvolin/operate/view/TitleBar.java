/*
 * Title bar whose icons, texts and colors come from XML attributes, and which passes taps on its
 * four controls to an optional TitleBarListener. The constructor inflates the layout into itself,
 * binds the children and wires their clicks, then applies the attributes. Each icon or side text
 * that is given is set and made visible, and a nonzero color is applied. A back tap finishes the
 * hosting Activity with a slide transition unless the listener's onClickBack returns false.
 */
package com.fenvolin.operate.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnotec.invest.R;

/**
 * 自定义titlebar
 */
public class TitleBar extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    private ImageView iv_left, iv_right;
    private TextView tv_title, tv_right,tv_left;
    private RelativeLayout rl_title;
    private View view;

    private TitleBarListener mListener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // Inflates into this view, and the returned root is what findViews searches.
        view = LayoutInflater.from(context).inflate(R.layout.view_title_bar, this);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        findViews(view);

        initData(attrs);
    }

    private void findViews(View view) {
        iv_left = view.findViewById(R.id.iv_left);
        iv_right = view.findViewById(R.id.iv_right);
        tv_title = view.findViewById(R.id.tv_title);
        tv_right = view.findViewById(R.id.tv_right);
        tv_left = view.findViewById(R.id.tv_left);
        rl_title = view.findViewById(R.id.rl_title);

        iv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        tv_left.setOnClickListener(this);

    }

    private void initData(AttributeSet attrs) {
        // Indices follow the attribute order of the TitleBar styleable, as read below: 0
        // background, 1 left icon, 2 left text, 3 right icon, 4 right text, 5 title, 6 text color.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        Drawable leftIcon = typedArray.getDrawable(1);
        Drawable rightIcon = typedArray.getDrawable(3);
        String title = typedArray.getString(5);
        String rightText = typedArray.getString(4);
        String leftText=typedArray.getString(2);
        int textColor = typedArray.getColor(6, 0);
        int backgroundColor = typedArray.getColor(0, 0);

        if (leftIcon != null) {
            iv_left.setImageDrawable(leftIcon);
            iv_left.setVisibility(VISIBLE);
        }
        if (rightIcon != null) {
            iv_right.setImageDrawable(rightIcon);
            iv_right.setVisibility(VISIBLE);
        }
        if (title != null) {
            tv_title.setText(title);
        }
        if (rightText != null) {
            tv_right.setText(rightText);
            tv_right.setVisibility(VISIBLE);
        }
        if (leftText != null) {
            tv_left.setText(leftText);
            tv_left.setVisibility(VISIBLE);
        }
        // 0 is taken as unset, so a fully transparent color given in XML is ignored; only the
        // title and right text take this color, not the left text.
        if (textColor != 0) {
            tv_title.setTextColor(textColor);
            tv_right.setTextColor(textColor);
        }
        if (backgroundColor != 0) {
            rl_title.setBackgroundColor(backgroundColor);
        }


        typedArray.recycle();
    }

    @Override
    public void onClick(View v) {
        // The right icon and right text share onRightClick; with no listener, every tap except
        // back does nothing.
        switch (v.getId()) {
            case R.id.iv_left:
                if(mListener != null){
                    // true lets the bar finish the Activity, and false leaves back to the
                    // listener; with no listener the bar finishes it. mContext must be an Activity
                    // for these casts.
                    if (mListener.onClickBack()) {
                        ((Activity) mContext).finish();
                        ((Activity) mContext).overridePendingTransition(R.anim.not_exit_push_left_in,com.sobot.chat.R.anim.push_right_out);
                    }
                }else {
                    ((Activity) mContext).finish();
                    ((Activity) mContext).overridePendingTransition(R.anim.not_exit_push_left_in,com.sobot.chat.R.anim.push_right_out);
                }

                break;

            case R.id.iv_right:
            case R.id.tv_right:
                if(mListener != null) mListener.onRightClick();

                break;

            case R.id.tv_left:
                if(mListener != null) mListener.onLeftClick();

                break;


        }
    }

    public void setTitle(String title){
        // Replaces any title set from XML.
        tv_title.setText(title);
    }

    public void setTieleBarListener(TitleBarListener listener) {
        this.mListener = listener;
    }

    /**
     * onClickBack's return value decides whether the bar closes the Activity itself.
     */
    public interface TitleBarListener {
        /**
         * 点击返回按钮事件监听
         */
        boolean onClickBack();

        /**
         * 点击右侧按钮事件监听
         */
        void onRightClick();

        /**
         * 点击左侧按钮事件监听
         */
        void onLeftClick();
    }

}
