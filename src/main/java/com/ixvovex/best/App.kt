/*
 * Opens the app's database at process start by handing the Application to ThirdLibManager.init.
 */
package com.ixvovex.best

import android.app.Application
import com.ixvovex.model.manager.ThirdLibManager

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        ThirdLibManager.init(this)
    }
}
