package com.valvodor.device.impl.remote

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.valvodor.device.impl.remote.room.RoomAppDatabase
import com.valvodor.device.impl.remote.room.remotedao.AllDistinctBranchSqlQuery
import com.valvodor.device.impl.remote.room.remotedao.AllMatchBranchItemSqlQuery
import com.valvodor.device.impl.remote.tool.PinyinUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The bundled IR code library, copied where the splash screen puts it, opens under Room's schema
 * check and answers the brand and model queries of the add-a-remote pages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteIrLibraryTest {

    @Test
    fun bundledLibraryListsBrandsAndMatchCandidates() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val file = context.getDatabasePath("IRLibaray.db")
        file.parentFile!!.mkdirs()
        context.assets.open("IRLibaray.db").use { input -> file.outputStream().use { input.copyTo(it) } }

        val dao = RoomAppDatabase.getAppDatabase(context).useRawDao()
        assertEquals(30, dao.dbVersion)
        val brands = dao.rawQuery(AllDistinctBranchSqlQuery("ARC_TABLE", "BRAND_EN")).map { it.brandEn }
        assertEquals(listOf("Daikin", "Gree", "Midea"), brands)
        // brand names match without regard to case; only the brand-level rows are match candidates
        val candidates = dao.rawQuery(AllMatchBranchItemSqlQuery("ARC_TABLE", "gree"))
        assertEquals(2, candidates.size)
        assertTrue(candidates.all { it.hxdIndex.startsWith("ac1") })
        assertTrue(dao.rawRxQuery(AllDistinctBranchSqlQuery("TV_TABLE", "BRAND_EN")).blockingFirst().isNotEmpty())
        val tvKeys = RoomAppDatabase.getAppDatabase(context).useKeyNameDao().loadKeyNameByDeviceType("2")
        // keys are named under RemoteTool's indexes (TV: 11 power)
        assertEquals("TV_POWER", tvKeys.first { it.keyTag == "11" }.keyName)
    }

    @Test
    fun brandFilterReadsPinyinInitials() {
        assertEquals("gl", PinyinUtils.getFirstSpell("格力"))
        assertEquals("hxTV", PinyinUtils.getFirstSpell("海信TV"))
    }
}
