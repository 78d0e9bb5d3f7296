/*
 * A pending action that launches its intent from the activity host with request code 2, so the
 * result returns under that code. A null intent makes start do nothing.
 */
package com.raltevo.simple;

import android.content.Intent;

/*
描述：activity 请求
 */
public final  class StartActivityAction  extends PendingAction {
    public final Intent intent;

    @Override
    public final void start(){
        if (intent == null) {
            return;
        }
        this.activity.startActivityForResult(this.intent, 2);
    }
    public StartActivityAction( Intent intent, ActivityHost activity) {

        super();
        this.intent = intent;
        this.activity = activity;
    }

    public final ActivityHost activity;
}
