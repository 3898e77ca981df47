/*
 * Posts an almanac notification on the worker thread of an IntentService. The text is the event
 * name and start time from the extras, joined by a space, and a missing extra shows up as "null".
 */
package com.zendaro.lichviet.lichvannien.services;

import android.app.IntentService;
import android.content.Intent;

import com.zendaro.lichviet.lichvannien.AppApplication;
import com.zendaro.lichviet.lichvannien.lunar.AppUtils;

public class ByTimeService extends IntentService {

    public ByTimeService() {
        super("OptimizeBytime");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String content = intent.getStringExtra("ID_NAME_EVENT") + " " + intent.getStringExtra("ID_TIME_START");

        AppUtils.showAlmanacNotification(content, AppApplication.appContext);
    }
}
