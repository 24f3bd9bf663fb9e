/*
 * Checks the transformer's scale and Z for pages at the centre, between, exactly one page and
 * beyond one page away, on both sides. Each case uses a fresh View, so no earlier case's values
 * carry over.
 */
package com.evdadex.carouseleffect;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CarouselEffectTransformerTest {

    @Test
    public void pagesShrinkAndSinkWithTheirDistanceFromTheCentreUpToOnePage() {
        Context context = RuntimeEnvironment.getApplication();
        CarouselEffectTransformer transformer = new CarouselEffectTransformer(context);
        // Elevation is recomputed as 8dp in pixels for this density, the same way the constructor
        // does it.
        float elevation = 8 * context.getResources().getDisplayMetrics().density;
        // Each row is {position, expected scale, expected share of elevation}; for example, 2.5
        // clamps to distance 1 and gives 0.8 and 0.
        float[][] cases = {{0f, 1f, 1f}, {0.5f, 0.9f, 0.5f}, {-0.5f, 0.9f, 0.5f},
                {1f, 0.8f, 0f}, {-1f, 0.8f, 0f}, {2.5f, 0.8f, 0f}, {-3f, 0.8f, 0f}};
        for (float[] c : cases) {
            View page = new View(context);
            transformer.transformPage(page, c[0]);
            assertEquals("scale at " + c[0], c[1], page.getScaleX(), 0.001f);
            assertEquals("scale at " + c[0], c[1], page.getScaleY(), 0.001f);
            assertEquals("depth at " + c[0], c[2] * elevation, page.getTranslationZ(), 0.001f);
        }
    }
}
