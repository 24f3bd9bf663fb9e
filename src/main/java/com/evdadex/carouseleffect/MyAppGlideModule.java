package com.evdadex.carouseleffect;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The annotation lets Glide generate GlideApp, which the adapter uses to load images.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
    //This class can be empty.
}
