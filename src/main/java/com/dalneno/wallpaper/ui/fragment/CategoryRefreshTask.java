/*
 * Runnable that CategoryFragment posts to the UI thread after a load. It stops the pull-to-refresh
 * spinner and, when the load produced categories, passes them to the adapter.
 */
package com.dalneno.wallpaper.ui.fragment;

class CategoryRefreshTask implements Runnable {

    final CategoryFragment fragment;

    CategoryRefreshTask(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(false);
        // An empty or null result leaves the old grid contents in place.
        if (fragment.categoryAdapter != null && fragment.categories != null && fragment.categories.size() > 0) {
            fragment.categoryAdapter.setCategories(fragment.categories);
        }
    }
}
