/*
 * Starts the full-screen activity with an image resource in its intent. It then checks that the
 * image view carries the shared transition name and that the picture Glide loads into it matches
 * that resource.
 */
package com.evdadex.carouseleffect;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewCompat;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode gives bitmaps real pixels, which assertShows compares.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class FullScreenActivityTest {

    @After
    public void tearDown() {
        // Stops Glide so that a load still running from this test cannot affect the next one.
        Glide.tearDown();
    }

    @Test
    public void showsTheImageItWasGivenUnderTheSharedName() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenActivity.class)
                .putExtra(MainActivity.EXTRA_IMAGE, R.mipmap.img12);
        FullScreenActivity activity = Robolectric.buildActivity(FullScreenActivity.class, intent).setup().get();
        ImageView image = activity.findViewById(R.id.imageFull);
        assertEquals(MainActivity.EXTRA_TRANSITION_IMAGE, ViewCompat.getTransitionName(image));
        MainActivityTest.assertShows(image, R.mipmap.img12);
    }
}
