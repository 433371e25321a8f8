/*
 * Reports one tap on a loading-screen item. The analytics event name is chosen from the jump
 * action code, and the owner's item title is used as the label.
 */
package com.dalneno.wallpaper.ui.view;

import com.dalneno.wallpaper.constant.ActionListener;
import com.dalneno.wallpaper.utils.AnalyticsTracker;

/**
 * 单个跳转行为的统计回调。根据 action 类型上报不同的分析事件。
 */
class LoadingJumpReporter implements ActionListener {
    /**
     * Supplies the item whose title labels every event. Its item must be set before onAction runs.
     */
    final FestivalClickListener owner;

    LoadingJumpReporter(FestivalClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAction(int action) {
        // Codes 1, 2, 3, 14, 17 and 18 each send their own event name, and every event uses the
        // action "点击".
        switch (action) {
            case 1:
                AnalyticsTracker.trackEventDetailed("loading-普通-跳GP",
                        "点击", owner.item.title);
                break;
            case 2:
                AnalyticsTracker.trackEventDetailed("loading-普通-跳第三方网页",
                        "点击", owner.item.title);
                break;
            case 3:
                AnalyticsTracker.trackEventDetailed("loading-普通-跳内嵌网页",
                        "点击", owner.item.title);
                break;
            case 14:
                AnalyticsTracker.trackEventDetailed("loading-普通-跳壁纸详情页",
                        "点击", owner.item.title);
                break;
            case 17:
                AnalyticsTracker.trackEventDetailed("loading-普通-跳合辑",
                        "点击", owner.item.title);
                break;
            case 18:
                AnalyticsTracker.trackEventDetailed("loading-普通-跳分类",
                        "点击", owner.item.title);
                break;
            // Any unlisted code, for example 5, is logged with the same event name as code 3, so
            // the two cannot be told apart in reports.
            default:
                AnalyticsTracker.trackEventDetailed("loading-普通-跳内嵌网页",
                        "点击", owner.item.title);
                break;
        }
    }
}
