/*
 * Blocks every touch gesture on a ViewPager by overriding both touch hooks; the two constructors
 * pass straight to ViewPager.
 */
package com.garmevex.jiya.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages change only through setCurrentItem, never by swiping.
 */
public class NonSwipingViewPager extends ViewPager {
    public NonSwipingViewPager(Context context) {
        super(context);
    }

    public NonSwipingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Never intercepts, so touches go on to the child pages.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Declines the touch too, so the pager itself never drags.
        return false;
    }
}
