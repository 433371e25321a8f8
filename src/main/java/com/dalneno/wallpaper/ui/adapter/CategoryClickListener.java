/*
 * Passes a tap on a category row to the adapter's onCategoryClick, along with the CategoryItem
 * that was bound when this listener was created, so the adapter decides what the tap does.
 */
package com.dalneno.wallpaper.ui.adapter;

import android.view.View;

import com.dalneno.wallpaper.places.CategoryItem;

class CategoryClickListener implements View.OnClickListener {

    final WallpaperCategoryAdapter adapter;
    final CategoryItem category;

    CategoryClickListener(WallpaperCategoryAdapter adapter, CategoryItem category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        adapter.onCategoryClick(category);
    }
}
