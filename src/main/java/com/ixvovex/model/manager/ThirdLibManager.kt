/*
 * Holds the application context and one greenDAO session for the whole process. init must run
 * first, because reading context or calling getGreenDaoSession earlier throws for an uninitialized
 * lateinit. Asking for writableDb during init creates best.db if it does not exist, and only then
 * does DbOpenHelper.onCreate run. After super.onCreate makes the tables, it reads db_data.json
 * into ShippedData and bulk-inserts each list through a second session on the same database.
 */
package com.ixvovex.model.manager

import android.app.Application
import android.content.Context
import com.crush.greendao.DaoMaster
import com.crush.greendao.DaoSession
import com.google.gson.Gson
import com.ixvovex.model.data.AttractData
import com.ixvovex.model.data.BrandData
import com.ixvovex.model.data.ExhibitionData
import com.ixvovex.model.data.ZiXunData
import org.greenrobot.greendao.database.Database

/**
 * 第三方库的初始化：应用启动时打开数据库，首次建库时写入 assets/db_data.json 里的数据
 */
object ThirdLibManager {

    lateinit var context: Context
        private set
    private lateinit var daoSession: DaoSession

    fun init(app: Application) {
        context = app
        daoSession = DaoMaster(DbOpenHelper(app).writableDb).newSession()
    }

    fun getGreenDaoSession(): DaoSession = daoSession

    private class DbOpenHelper(private val app: Context) : DaoMaster.OpenHelper(app, "best.db") {
        override fun onCreate(db: Database) {
            super.onCreate(db)
            val data = app.assets.open("db_data.json").reader().use { Gson().fromJson(it, ShippedData::class.java) }
            val session = DaoMaster(db).newSession()
            session.attractDataDao.insertInTx(data.attract)
            session.brandDataDao.insertInTx(data.brand)
            session.exhibitionDataDao.insertInTx(data.exhibition)
            session.ziXunDataDao.insertInTx(data.zixun)
        }
    }

    private class ShippedData(
        val attract: List<AttractData>,
        val brand: List<BrandData>,
        val exhibition: List<ExhibitionData>,
        val zixun: List<ZiXunData>
    )
}
