/*
 * Drives the main activity under Robolectric: setUp builds it to the resumed state and picks up
 * both pagers and the top adapter's image list. Tests then drag or tap the top pager and inspect
 * both pagers and the started intents. Image checks poll until Glide sets a drawable, and drags
 * are settled by stepping the main looper and the top pager's scroller frame by frame.
 */
package com.evdadex.carouseleffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.bumptech.glide.Glide;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ViewPager top;
    private ViewPager background;
    private int[] listItems;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        top = activity.findViewById(R.id.viewpagerTop);
        background = activity.findViewById(R.id.viewPagerbackground);
        // The top adapter's listItems is the image list that every test indexes by page position.
        listItems = ((MyPagerAdapter) top.getAdapter()).listItems;
    }

    /** Glide outlives a test; a load left running would hold back the next test's same load. */
    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /** Checks the image view's centre pixel against the image, waiting for Glide's threads first. */
    static void assertShows(ImageView view, int imageId) throws InterruptedException {
        // Up to 500 rounds of 10ms, about five seconds: each round runs queued main-thread work,
        // where Glide delivers its result, then gives its background threads time.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(view.getDrawable());
        int expected = BitmapFactory.decodeResource(view.getResources(), imageId).getPixel(8, 8);
        // The cast requires Glide to have set a BitmapDrawable on the view.
        BitmapDrawable shown = (BitmapDrawable) view.getDrawable();
        assertEquals(expected, shown.getBitmap().getPixel(shown.getBitmap().getWidth() / 2, shown.getBitmap().getHeight() / 2));
    }

    /** Lets a released drag settle, as the drawing pass would. */
    private void settle() {
        for (int i = 0; i < 100; i++) {
            // 100 frames of 16ms come to about 1.6 seconds of simulated time; computeScroll is
            // called by hand because no drawing pass runs to advance the scroller.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            top.computeScroll();
        }
    }

    @Test
    public void launchFillsBothPagersWithTheirImages() throws InterruptedException {
        assertEquals(121, listItems.length);
        assertEquals(listItems.length, top.getAdapter().getCount());
        assertEquals(listItems.length, background.getAdapter().getCount());
        for (ViewPager pager : new ViewPager[]{top, background}) {
            // Only the pages the pager has already created are children, so only those are
            // checked, not all 121.
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                // Each page's tag is its adapter position, which indexes listItems.
                assertShows(page.findViewById(R.id.imageCover), listItems[(Integer) page.getTag()]);
            }
        }
        assertEquals(R.drawable.shadow, shadowOf(top.getChildAt(0).getBackground()).getCreatedFromResId());
        // Only the top pager's pages get the shadow background.
        assertNull(background.getChildAt(0).getBackground());
    }

    @Test
    public void carouselDrawsTheCentredPageWholeAndItsNeighbourSmaller() {
        View first = top.findViewWithTag(0);
        View second = top.findViewWithTag(1);
        // At rest, page 0 is centred and drawn whole, while page 1 sits one page away.
        assertEquals(1f, first.getScaleX(), 0.001f);
        assertTrue(second.getScaleX() < 1f);

        top.beginFakeDrag();
        // A leftward drag of 0.6 widths, past half a page, settles on the second page, so the two
        // pages swap sizes.
        top.fakeDragBy(-top.getWidth() * 0.6f);
        top.endFakeDrag();
        settle();
        assertEquals(1f, second.getScaleX(), 0.001f);
        assertTrue(first.getScaleX() < 1f);
    }

    @Test
    public void backgroundFollowsTheTopPager() {
        // Holds the last position and offset the top pager reported, for working out the expected
        // background scroll.
        final float[] scrolled = new float[2];
        top.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scrolled[0] = position;
                scrolled[1] = positionOffset;
            }
        });
        top.beginFakeDrag();
        top.fakeDragBy(-top.getWidth() * 1.3f);
        int width = background.getWidth();
        assertEquals(1f, scrolled[0], 0f);
        // The background is expected at the same fractional scroll; for example, width 480 at
        // position 1 with offset 0.3 gives 480 + 144 = 624px.
        assertEquals((int) (scrolled[0] * width + width * scrolled[1]), background.getScrollX());

        top.endFakeDrag();
        settle();
        // A non-zero item shows that the drag changed page before the two current items are
        // compared.
        assertNotEquals(0, top.getCurrentItem());
        assertEquals(top.getCurrentItem(), background.getCurrentItem());
    }

    @Test
    public void tapOpensThePageImageFullScreen() {
        top.findViewWithTag(2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(listItems[2], started.getIntExtra(MainActivity.EXTRA_IMAGE, 0));

        // A view with the linMain id but no tag must start nothing when passed to clickEvent.
        LinearLayout untagged = new LinearLayout(activity);
        untagged.setId(R.id.linMain);
        activity.clickEvent(untagged);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
