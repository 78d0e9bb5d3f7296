// Stand-in for the reporting SDK's upgrade screen (the SDK can't be had). The app only closes it
// (ClickRouter) and installs a downloaded package from it (MultiActionClickListener): a plain
// Activity serves both.
package com.`fun`.report.sdk

import android.app.Activity

open class AppUpgradeActivity : Activity()
