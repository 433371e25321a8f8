/*
 * Looks up, once, every view a wallpaper detail page fills in, all from a single root view, so the
 * adapter can set them later without more searches. This ranges from the scrolling area, toolbar
 * and app bar to the author, license and tag blocks and a small icon-and-text banner. It is a
 * plain holder, not a RecyclerView.ViewHolder, and it applies a few fixed styles while looking the
 * views up. The root must contain the author name, both floating buttons and the wallpaper title,
 * because these are styled immediately, and a missing view fails with a NullPointerException.
 */
package com.dalneno.wallpaper.ui.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.ui.view.CircleImageView;
import com.dalneno.wallpaper.ui.view.DetailTopView;
import com.dalneno.wallpaper.ui.view.FlowLayout;

class DetailHeaderHolder {

    DetailTopView topView;
    Toolbar toolbar;
    AppBarLayout appBarLayout;
    NestedScrollView scrollView;
    RelativeLayout bannerLayout;
    ImageView icon;
    TextView title;
    TextView intro;
    TextView downButton;
    CircleImageView authorAvatar;
    TextView authorName;
    TextView homeUrl;
    TextView authorDescription;
    FloatingActionButton previewButton;
    FloatingActionButton downloadButton;
    TextView wallpaperTitle;
    TextView wallpaperDescription;
    LinearLayout licenseIconContainer;
    TextView licenseName;
    View licenseContainer;
    View authorHomeContainer;
    FlowLayout tagContainer;
    View infoContainer;
    LinearLayout licenseLinearContainer;

    public DetailHeaderHolder(View view) {
        scrollView = (NestedScrollView) view.findViewById(R.id.nested);
        authorAvatar = (CircleImageView) view.findViewById(R.id.iv_author_head);
        authorName = (TextView) view.findViewById(R.id.tv_author_name);
        // Drawn bold with the platform's default bold typeface, which is set in code when the
        // holder is built. The wallpaper title below gets the same treatment.
        authorName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        homeUrl = (TextView) view.findViewById(R.id.tv_home_url);
        authorDescription = (TextView) view.findViewById(R.id.tv_authod_description);
        previewButton = (FloatingActionButton) view.findViewById(R.id.btn_preview);
        downloadButton = (FloatingActionButton) view.findViewById(R.id.btn_download);

        // Below Lollipop both floating buttons get one fixed ripple colour; from Lollipop on, they
        // keep whatever ripple colour they already had.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            previewButton.setRippleColor(Color.parseColor("#eeeeee"));
            downloadButton.setRippleColor(Color.parseColor("#eeeeee"));
        }

        wallpaperTitle = (TextView) view.findViewById(R.id.tv_wallpaper_title);
        wallpaperTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        wallpaperDescription = (TextView) view.findViewById(R.id.tv_wallpaper_description);
        licenseIconContainer = (LinearLayout) view.findViewById(R.id.ll_license_icon_container);
        licenseName = (TextView) view.findViewById(R.id.tv_license_name);
        // licenseContainer and licenseLinearContainer come from the same id,
        // ll_license_container2, so they are one view held under two types.
        licenseContainer = view.findViewById(R.id.ll_license_container2);
        authorHomeContainer = view.findViewById(R.id.ll_author_home_container);
        tagContainer = (FlowLayout) view.findViewById(R.id.fl_tag_container);
        infoContainer = view.findViewById(R.id.wallpaper_info_container);

        topView = (DetailTopView) view.findViewById(R.id.ratiolayout);
        toolbar = (Toolbar) view.findViewById(R.id.detail_toolbar);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.appbar);
        licenseLinearContainer = (LinearLayout) view.findViewById(R.id.ll_license_container2);
        // icon, title, intro and downButton use generic ids, so each resolves to the first view
        // with that id in the root's tree.
        bannerLayout = (RelativeLayout) view.findViewById(R.id.banner);
        icon = (ImageView) view.findViewById(R.id.icon);
        title = (TextView) view.findViewById(R.id.title);
        intro = (TextView) view.findViewById(R.id.intro);
        downButton = (TextView) view.findViewById(R.id.down);
    }
}
