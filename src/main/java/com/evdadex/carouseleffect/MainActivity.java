/*
 * Shows a list of image resources in two ViewPagers stacked in one layout: a top pager with
 * carousel page transforms and shadowed cards, and a background pager that follows it. onCreate
 * inflates the layout. init then sets up the top pager, and only after that does setupViewPager
 * attach the adapters and listener. A page-change listener on the top pager scrolls the background
 * pager pixel by pixel and re-syncs its current item when scrolling stops. Tapping a card opens a
 * full-screen activity with a shared-element transition of the cover image.
 */
package com.evdadex.carouseleffect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class MainActivity extends AppCompatActivity {
    private ViewPager viewpagerTop;
    private ViewPager viewPagerBackground;
    /**
     * Adapter modes passed to MyPagerAdapter: TOP pages get a shadow background, BOTTOM pages get
     * none.
     */
    public static final int ADAPTER_TYPE_TOP = 1;
    public static final int ADAPTER_TYPE_BOTTOM = 2;
    /**
     * Intent extra key under which the tapped image's resource id is sent.
     */
    public static final String EXTRA_IMAGE = "image";
    /**
     * Used as the shared-element transition name for the tapped cover image; it holds the same
     * string as EXTRA_IMAGE.
     */
    public static final String EXTRA_TRANSITION_IMAGE = "image";
    /**
     * Drawable ids shown by both pagers in the same order, so page index i means the same image in
     * each; some ids repeat, so one image can appear on more than one page.
     */
    private int[] listItems = new int[]{R.mipmap.img311,
            R.mipmap.img12,
            R.mipmap.img381,
            R.mipmap.img382,
            R.mipmap.img15,
            R.mipmap.img396,
            R.mipmap.img397,
            R.mipmap.img398,
            R.mipmap.img288,
            R.mipmap.img20,
            R.mipmap.img289,
            R.mipmap.img399,
            R.mipmap.img23,
            R.mipmap.img290,
            R.mipmap.img400,
            R.mipmap.img401,
            R.mipmap.img27,
            R.mipmap.img28,
            R.mipmap.img29,
            R.mipmap.img30,
            R.mipmap.img31,
            R.mipmap.img402,
            R.mipmap.img403,
            R.mipmap.img404,
            R.mipmap.img313,
            R.mipmap.img36,
            R.mipmap.img405,
            R.mipmap.img406,
            R.mipmap.img407,
            R.mipmap.img293,
            R.mipmap.img408,
            R.mipmap.img294,
            R.mipmap.img409,
            R.mipmap.img44,
            R.mipmap.img410,
            R.mipmap.img411,
            R.mipmap.img412,
            R.mipmap.img48,
            R.mipmap.img49,
            R.mipmap.img50,
            R.mipmap.img413,
            R.mipmap.img414,
            R.mipmap.img415,
            R.mipmap.img416,
            R.mipmap.img296,
            R.mipmap.img297,
            R.mipmap.img58,
            R.mipmap.img298,
            R.mipmap.img301,
            R.mipmap.img302,
            R.mipmap.img304,
            R.mipmap.img76,
            R.mipmap.img311,
            R.mipmap.img318,
            R.mipmap.img313,
            R.mipmap.img319,
            R.mipmap.img320,
            R.mipmap.img321,
            R.mipmap.img94,
            R.mipmap.img322,
            R.mipmap.img96,
            R.mipmap.img98,
            R.mipmap.img101,
            R.mipmap.img102,
            R.mipmap.img103,
            R.mipmap.img324,
            R.mipmap.img325,
            R.mipmap.img116,
            R.mipmap.img118,
            R.mipmap.img119,
            R.mipmap.img318,
            R.mipmap.img328,
            R.mipmap.img319,
            R.mipmap.img329,
            R.mipmap.img330,
            R.mipmap.img332,
            R.mipmap.img333,
            R.mipmap.img334,
            R.mipmap.img154,
            R.mipmap.img155,
            R.mipmap.img336,
            R.mipmap.img337,
            R.mipmap.img339,
            R.mipmap.img340,
            R.mipmap.img177,
            R.mipmap.img179,
            R.mipmap.img184,
            R.mipmap.img342,
            R.mipmap.img345,
            R.mipmap.img347,
            R.mipmap.img348,
            R.mipmap.img350,
            R.mipmap.img352,
            R.mipmap.img353,
            R.mipmap.img354,
            R.mipmap.img356,
            R.mipmap.img358,
            R.mipmap.img359,
            R.mipmap.img361,
            R.mipmap.img219,
            R.mipmap.img229,
            R.mipmap.img366,
            R.mipmap.img367,
            R.mipmap.img368,
            R.mipmap.img369,
            R.mipmap.img243,
            R.mipmap.img247,
            R.mipmap.img249,
            R.mipmap.img252,
            R.mipmap.img255,
            R.mipmap.img257,
            R.mipmap.img375,
            R.mipmap.img264,
            R.mipmap.img267,
            R.mipmap.img270,
            R.mipmap.img377,
            R.mipmap.img272,
            R.mipmap.img274,
            R.mipmap.img278,
            R.mipmap.img282,
            R.mipmap.img283};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // init must run first because setupViewPager uses both pager fields it assigns.
        init();
        setupViewPager();
    }

    private void init() {
        viewpagerTop = findViewById(R.id.viewpagerTop);
        viewPagerBackground = findViewById(R.id.viewPagerbackground);

        // Let neighbouring pages draw outside the pager bounds
        viewpagerTop.setClipChildren(false);

        // show Two Item on the sides
        viewpagerTop.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.pager_margin));
        // Keeps three pages on each side of the current one attached, so the side items are
        // already laid out and transformed when they come into view.
        viewpagerTop.setOffscreenPageLimit(3);
        // false keeps the normal page drawing order while the transformer is applied.
        viewpagerTop.setPageTransformer(false, new CarouselEffectTransformer(this));
    }

    private void setupViewPager() {
        final MyPagerAdapter adapter = new MyPagerAdapter(this, listItems, ADAPTER_TYPE_TOP);
        viewpagerTop.setAdapter(adapter);
        // Both adapters share listItems, so their page counts match and scroll offsets map one to
        // one between the pagers.
        final MyPagerAdapter adapter1 = new MyPagerAdapter(this, listItems, ADAPTER_TYPE_BOTTOM);
        viewPagerBackground.setAdapter(adapter1);

        viewpagerTop.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Last selected top page, applied to the background pager once scrolling settles.
            private int index = 0;

            @Override
            public void onPageSelected(int position) {
                index = position;
            }

            @Override
            public void onPageScrolled(int pos, float posOffset, int posOffsetPix) {
                int widthList = viewPagerBackground.getWidth();
                // Mirrors the top pager's scroll as an absolute x offset in whole background
                // pages: with width 1080, pos 2 and posOffset 0.5 the result is 2*1080 + 540 =
                // 2700 px, halfway between pages 2 and 3. This assumes each background page is
                // exactly as wide as the pager.
                viewPagerBackground.scrollTo((int) (pos * widthList + (widthList * posOffset)), 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // scrollTo only moves pixels, so the background pager's own selected page does
                    // not change with it; setting the current item once the scroll is idle brings
                    // that selection in line with the top pager.
                    viewPagerBackground.setCurrentItem(index);
                }
            }
        });
    }

    /**
     * Click handler for views whose id is linMain; the tag holds the page position set by
     * MyPagerAdapter, and a view with no tag is ignored.
     */
    public void clickEvent(View v) {

        switch (v.getId()) {
            case R.id.linMain:
                if (v.getTag() != null) {
                    // The tag is stored as an Integer, so it is turned into text and parsed back
                    // into the position used to index listItems.
                    int position = Integer.parseInt(v.getTag().toString());
                    Intent intent = new Intent(this, FullScreenActivity.class);
                    intent.putExtra(EXTRA_IMAGE, listItems[position]);
                    // Animates the tapped card's imageCover into the new activity under the shared
                    // transition name.
                    ActivityOptionsCompat options =
                            ActivityOptionsCompat.makeSceneTransitionAnimation(
                                    this,
                                    v.findViewById(R.id.imageCover),
                                    EXTRA_TRANSITION_IMAGE);
                    ActivityCompat.startActivity(this, intent, options.toBundle());
                }

                break;

            default:
                break;
        }
    }
}
