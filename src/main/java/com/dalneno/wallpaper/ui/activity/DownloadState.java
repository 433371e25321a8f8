/*
 * Download state of a wallpaper; when it is DOWNLOADED, the preview's download button opens the
 * crop tool chooser.
 */
package com.dalneno.wallpaper.ui.activity;

public enum DownloadState {
    DOWNLOAD, DOWNLOADED
}
