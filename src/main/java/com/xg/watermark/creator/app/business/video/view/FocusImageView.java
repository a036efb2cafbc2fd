/*
 * An ImageView that marks a tapped point inside a FrameLayout. showAt centres the view on the
 * point through its top and left margins, shows the focus drawable with the show animation and
 * schedules a hide after 3.5 seconds. showSucceed and showFailed swap in the result drawable and
 * replace any pending hide with one after 1 second, so they are meant to follow showAt. Every
 * delayed hide goes through the one Handler, which is why clearing its queue cancels the earlier
 * timeout.
 */
package com.xg.watermark.creator.app.business.video.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.image.watermark.creator.R;

/**
 * 点击显示的焦点图标
 */

public class FocusImageView extends ImageView {

    /**
     * Drawable resource ids for the three states. The value -1 means none was set, either because
     * the one-argument constructor was used or because the XML attribute is missing.
     */
    private int focusImgRes, focusSucceedImgRes, focusFailedImgRes;
    /**
     * Built on the constructing thread, so the delayed hides run on that thread's looper.
     */
    private Handler handler;
    private Animation showAnimation;

    public FocusImageView(Context context) {
        super(context);
        focusImgRes = -1;
        focusSucceedImgRes = -1;
        focusFailedImgRes = -1;
        this.showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.focusview_show);
        // Starts hidden until showAt is called.
        setVisibility(GONE);
        handler = new Handler();
    }

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.focusview_show);

        handler = new Handler();

        // Reads the three drawables from the layout attributes. The recycle that follows returns
        // the TypedArray to the pool, and it must not be used after that.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FocusImageView);

        focusImgRes = a.getResourceId(R.styleable.FocusImageView_focusImg, -1);
        focusSucceedImgRes = a.getResourceId(R.styleable.FocusImageView_focusSucceedImg, -1);
        focusFailedImgRes = a.getResourceId(R.styleable.FocusImageView_focusFailedImg, -1);

        a.recycle();
    }


    public void showAt(Point point) {
        // The cast requires the parent to be a FrameLayout. Before the first layout, width and
        // height are 0, so the top-left corner lands on the point. Example: a 100x100 view tapped
        // at (300, 500) gets topMargin 450 and leftMargin 250, which centres it on the tap.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.getLayoutParams();
        layoutParams.topMargin = point.y - getHeight() / 2;
        layoutParams.leftMargin = point.x - getWidth() / 2;
        setLayoutParams(layoutParams);
        this.setVisibility(View.VISIBLE);

        this.setImageResource(focusImgRes);
        this.startAnimation(showAnimation);

        // Hides the view after 3500 ms unless showSucceed or showFailed clears this callback
        // first.
        handler.postDelayed(new Runnable() {
            public void run() {
                setVisibility(View.GONE);
            }
        }, 3500);
    }

    /**
     * Positions the view the same way as showAt, then sets it GONE.
     */
    public void hideAnimatedAt(Point point) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.getLayoutParams();
        layoutParams.topMargin = point.y - getHeight() / 2;
        layoutParams.leftMargin = point.x - getWidth() / 2;
        setLayoutParams(layoutParams);
        this.setVisibility(View.GONE);

        this.startAnimation(showAnimation);
    }

    public void showSucceed() {
        this.setImageResource(focusSucceedImgRes);
        // Passing null drops every pending message on this handler, including the 3.5 s hide from
        // showAt. The view therefore disappears exactly 1 s after the result is shown.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            public void run() {
                setVisibility(View.GONE);
            }
        }, 1000);
    }

    public void showFailed() {
        this.setImageResource(focusFailedImgRes);
        // Same cancel-and-reschedule as showSucceed, with the failure drawable.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            public void run() {
                setVisibility(View.GONE);
            }
        }, 1000);
    }

    /**
     * Takes effect on the next showAt.
     */
    public void setFocusImg(int focusImg) {
        this.focusImgRes = focusImg;
    }

    public void setFocusSucceedImg(int focusSucceedImg) {
        this.focusSucceedImgRes = focusSucceedImg;
    }
}
