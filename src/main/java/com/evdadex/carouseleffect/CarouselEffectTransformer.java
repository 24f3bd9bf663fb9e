/*
 * Shrinks each pager page and lowers it along Z in proportion to its distance from the centre,
 * with the distance capped at one page.
 */
package com.evdadex.carouseleffect;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Draws the centred page whole and in front. The further a page is from the centre, the smaller
 * it is drawn and the further behind it sits; pages one step or more away are all drawn alike.
 */
public class CarouselEffectTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.8f;
    private static final float ELEVATION_DP = 8f;
    private final float elevation;

    public CarouselEffectTransformer(Context context) {
        // Elevation is 8dp turned into pixels, so at density 2 it is 16px.
        elevation = ELEVATION_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void transformPage(View page, float position) {
        final float distance = Math.min(Math.abs(position), 1f);
        // At position -0.5 the distance is 0.5, so scale is 1 - 0.2 * 0.5 = 0.9 and Z is half the
        // elevation; at 2.5 the clamp gives 0.8 and Z 0.
        final float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setTranslationZ(elevation * (1f - distance));
    }
}
