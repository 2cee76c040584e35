/*
 * Loads an image URL into an ImageView with Glide, either plain, circle-cropped, or center-cropped
 * with rounded corners. Each request follows the lifecycle of the context it was given.
 */
package com.talnotec.invest.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Cropped to a circle (head images). */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /** Center-cropped with corners rounded by radius pixels. */
    public static void loadRoundCircleImage(Context context, String url, int radius, ImageView imageView) {
        // CenterCrop runs first, so the corners are rounded on the final cropped size rather than
        // on the source image.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }
}
