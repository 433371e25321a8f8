/*
 * Keeps MainActivity's drawerOpen flag in step with the navigation drawer. When the drawer closes,
 * it unchecks the menu item whose id is in selectedItemId so that no entry stays highlighted. The
 * drawer behaviour itself comes from ActionBarDrawerToggle.
 */
package com.dalneno.wallpaper.ui.activity;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

class MainDrawerToggle extends ActionBarDrawerToggle {

    private final MainActivity activity;

    /**
     * mainActivity receives the state changes, while activity is only passed on to the superclass.
     */
    MainDrawerToggle(MainActivity mainActivity, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerRes, int closeDrawerRes) {
        super(activity, drawerLayout, toolbar, openDrawerRes, closeDrawerRes);

        this.activity = mainActivity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);

        activity.drawerOpen = false;

        try {
            if (activity.navigationView != null && activity.navigationView.getMenu() != null) {
                // findItem returns null when no item has that id, and this check skips that case.
                if (activity.navigationView.getMenu().findItem(activity.selectedItemId) != null) {
                    activity.navigationView.getMenu().findItem(activity.selectedItemId).setChecked(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onDrawerOpened(View drawerView) {
        activity.drawerOpen = true;

        super.onDrawerOpened(drawerView);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);
    }
}
