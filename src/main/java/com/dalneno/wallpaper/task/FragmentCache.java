/*
 * Keeps one process-wide cache of fragments in three int-keyed maps: main tabs, category tabs and
 * crop modes. Each getter returns the cached fragment for a key, or builds one by key and stores
 * it. Repeated calls with the same key therefore return the same instance until that group is
 * cleared. Clearing drops the whole map, and the next getter call recreates it lazily.
 */
package com.dalneno.wallpaper.task;

import android.support.v4.util.SparseArrayCompat;

import com.dalneno.wallpaper.ui.fragment.CategoryFragment;
import com.dalneno.wallpaper.ui.fragment.CategoryHotFragment;
import com.dalneno.wallpaper.ui.fragment.CategoryLatestFragment;
import com.dalneno.wallpaper.ui.fragment.CropBaseFragment;
import com.dalneno.wallpaper.ui.fragment.CropFixedFragment;
import com.dalneno.wallpaper.ui.fragment.CropScrollableFragment;
import com.dalneno.wallpaper.ui.fragment.HotFragment;
import com.dalneno.wallpaper.ui.fragment.LatestFragment;
import com.dalneno.wallpaper.ui.fragment.WallpaperBaseFragment;

/**
 * 〈内存级Fragment缓存池〉
 *
 */

public class FragmentCache {

    private static FragmentCache instance = null;

    private SparseArrayCompat<WallpaperBaseFragment> mainFragments;

    private SparseArrayCompat<WallpaperBaseFragment> categoryFragments;

    private SparseArrayCompat<CropBaseFragment> cropFragments;

    private FragmentCache() {
        mainFragments = new SparseArrayCompat<>();
        categoryFragments = new SparseArrayCompat<>();
        cropFragments = new SparseArrayCompat<>();
    }

    public static FragmentCache getInstance() {
        // Double-checked lazy creation: the null test is repeated inside the lock so that two
        // threads racing here build only one cache.
        if (null == instance) {
            synchronized (ThreadPoolHelper.class) {
                if (null == instance) {
                    instance = new FragmentCache();
                }
            }
        }
        return instance;
    }

    public WallpaperBaseFragment getMainFragment(int key) {
        // A map may be null after a clear, so each getter recreates its map before use.
        if (null == mainFragments) {
            mainFragments = new SparseArrayCompat<>();
        }
        WallpaperBaseFragment fragment = mainFragments.get(key);
        if (null == fragment) {
            switch (key) {
                case 0:
                    fragment = new CategoryFragment();
                    break;
                case 1:
                    fragment = new LatestFragment();
                    break;
                case 2:
                    fragment = new HotFragment();
                    break;
                // Unknown keys still get a CategoryFragment cached under their own key, so
                // getMainFragment(5) returns a fragment distinct from the one for key 0.
                default:
                    fragment = new CategoryFragment();
                    break;
            }
            mainFragments.put(key, fragment);
        }
        return fragment;
    }

    public WallpaperBaseFragment getCategoryFragment(int key) {
        if (null == categoryFragments) {
            categoryFragments = new SparseArrayCompat<>();
        }
        WallpaperBaseFragment fragment = categoryFragments.get(key);
        if (null == fragment) {
            switch (key) {
                case 0:
                    fragment = new CategoryHotFragment();
                    break;
                case 1:
                    fragment = new CategoryLatestFragment();
                    break;
                // Other keys fall back to a CategoryHotFragment, cached separately under that key.
                default:
                    fragment = new CategoryHotFragment();
                    break;
            }
            categoryFragments.put(key, fragment);
        }
        return fragment;
    }

    public void clearCategoryFragments() {
        if (null != categoryFragments) {
            categoryFragments.clear();
            // Nulling the map releases the fragments; getCategoryFragment builds fresh ones on its
            // next call.
            categoryFragments = null;
        }
    }

    public CropBaseFragment getCropFragment(int key) {
        if (null == cropFragments) {
            cropFragments = new SparseArrayCompat<>();
        }
        CropBaseFragment fragment = cropFragments.get(key);
        if (null == fragment) {
            switch (key) {
                case 0:
                    fragment = new CropScrollableFragment();
                    break;
                case 1:
                    fragment = new CropFixedFragment();
                    break;
                // Keys other than 0 and 1 create nothing, so null is stored and returned, and each
                // later call with that key runs the switch again.
                default:
                    break;
            }
            cropFragments.put(key, fragment);
        }
        return fragment;
    }

    public void clearCropFragments() {
        if (null != cropFragments) {
            cropFragments.clear();
            cropFragments = null;
        }
    }

}
