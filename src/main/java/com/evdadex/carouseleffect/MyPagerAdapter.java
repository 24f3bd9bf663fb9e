/*
 * Builds one page per image id for a ViewPager. Each page inflates a card layout, tags its
 * container with the page position, picks a background by adapter type and loads the image with
 * Glide. Pages are added to the pager in instantiateItem and removed in destroyItem. The page view
 * itself serves as the key object, which isViewFromObject compares by identity.
 */
package com.evdadex.carouseleffect;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class MyPagerAdapter extends PagerAdapter {
    Context context;
    int[] listItems;
    int adapterType;

    public MyPagerAdapter(Context context, int[] listItems, int adapterType) {
        this.context = context;
        this.listItems = listItems;
        this.adapterType = adapterType;
    }

    @Override
    public Object instantiateItem(ViewGroup parent, int position) {
        // Inflated without a parent so that it can be added to the pager explicitly below.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_cover, null);
        try {
            final LinearLayout linMain = view.findViewById(R.id.linMain);
            final ImageView img = view.findViewById(R.id.imageCover);

            // Storing the position as the tag lets MainActivity.clickEvent find which image was
            // tapped.
            linMain.setTag(position);
            switch (adapterType) {
                case MainActivity.ADAPTER_TYPE_TOP:
                    linMain.setBackgroundResource(R.drawable.shadow);
                    break;
                case MainActivity.ADAPTER_TYPE_BOTTOM:
                    // Resource id 0 clears any background.
                    linMain.setBackgroundResource(0);
                    break;
                default:
                    break;
            }

            GlideApp.with(context).load(listItems[position]).into(img);
            parent.addView(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return listItems.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
