/*
 * Grid adapter that renders one cell per resolved crop tool, with its icon and label, inside the
 * chooser dialog. Each cell's tap goes through CropToolClickListener, which reads this adapter's
 * dialog, file, tools and controller fields, so those fields are the state the two classes share.
 */
package com.dalneno.wallpaper.constant;

import android.app.Activity;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.dialog.MessageDialog;

import java.io.File;
import java.util.List;

class CropToolAdapter extends BaseAdapter {
    final DownloadController downloader;
    Activity activity;
    MessageDialog dialog;
    List<ResolveInfo> tools;
    File wallpaperFile;


    public CropToolAdapter(DownloadController controller, Activity activity, MessageDialog dialog, File wallpaperFile, List<ResolveInfo> tools) {
        super();
        this.downloader = controller;
        this.activity = activity;
        this.dialog = dialog;
        this.wallpaperFile = wallpaperFile;
        this.tools = tools;
    }

    @Override
    public int getCount() {
        return this.tools.size();
    }

    @Override
    public Object getItem(int position) {
        return this.tools.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids because the tool list has no ids of its own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell's holder when convertView is given, avoiding findViewById; icon
        // and label are still reloaded from PackageManager on every bind.
        CropToolViewHolder holder = null;
        if (convertView == null) {
            holder = new CropToolViewHolder();
            convertView = View.inflate(this.activity, R.layout.item_dialog_wallpaper_cut, null);
            holder.icon = ((ImageView) convertView.findViewById(R.id.icon));
            holder.label = ((TextView) convertView.findViewById(R.id.lable));
            convertView.setTag(holder);
        } else {
            holder = (CropToolViewHolder) convertView.getTag();
        }

        holder.icon.setImageDrawable(this.tools.get(position).loadIcon(this.activity.getPackageManager()));
        holder.label.setText(this.tools.get(position).loadLabel(this.activity.getPackageManager()));
        // A fresh listener is set on every bind so a recycled cell opens the tool at its current
        // position, not the one it was first built for.
        convertView.setOnClickListener(new CropToolClickListener(this, position));
        return convertView;
    }
}
