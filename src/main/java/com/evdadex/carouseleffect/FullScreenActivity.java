/*
 * Loads the image resource named in the launching intent into the full-screen view; the layout
 * must be set before the view is looked up.
 */
package com.evdadex.carouseleffect;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * Shows the image whose id comes in EXTRA_IMAGE. Its view has the transition name "image" in the
 * layout, so the tapped cover animates into it.
 */
public class FullScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);

        final ImageView imageFull = findViewById(R.id.imageFull);
        // A missing extra yields 0, which is then handed to the load as the resource id.
        GlideApp.with(this).load(getIntent().getIntExtra(MainActivity.EXTRA_IMAGE, 0)).into(imageFull);
    }
}
