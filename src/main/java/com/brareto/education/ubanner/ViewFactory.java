/*
 * Builds banner ImageViews that Picasso fills asynchronously from a url. The view is returned at
 * once and stays blank until the load finishes.
 */
package com.brareto.education.ubanner;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Makes the banner pages' ImageViews.
 */
public class ViewFactory {

    /**
     * The constructor stores nothing; getImageView is static and takes its own context.
     */
    public ViewFactory(Context context) {
    }

    /**
     * An ImageView that Picasso fills from url, cropped to the banner.
     */
    public static ImageView getImageView(Context context, String url) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Picasso.with(context).load(url).into(imageView);
        return imageView;
    }
}
