/*
 * JVM unit tests for CalendarUtil's formatting and relative-time helpers, run against the real
 * clock. fmt formats the current time minus the given minutes, so expected values and inputs are
 * built the same way, and a negative count means the future. Text that doesn't parse comes back
 * unchanged, while null input gives an empty string.
 */
package com.ixvovex.best

import com.ixvovex.best.util.CalendarUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CalendarUtilTest {

    private fun fmt(pattern: String, minutesAgo: Long = 0) =
        SimpleDateFormat(pattern, Locale.CHINA).format(Date(System.currentTimeMillis() - minutesAgo * 60000))

    @Test
    fun timeStamp2DateSkipsMissingValuesAndDefaultsFormat() {
        // The input is in seconds, so the expected Date uses the same value times 1000.
        val full = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(1730278800000))
        // null, an empty string and the literal text null all give empty output. Below that, a
        // null or empty pattern falls back to yyyy-MM-dd HH:mm:ss.
        assertEquals(listOf("", "", ""), listOf(null, "", "null").map { CalendarUtil.timeStamp2Date(it, null) })
        assertEquals(listOf(full, full), listOf(null, "").map { CalendarUtil.timeStamp2Date("1730278800", it) })
        assertEquals(full.substring(0, 10), CalendarUtil.timeStamp2Date("1730278800", "yyyy-MM-dd"))
    }

    @Test
    fun getTimeLabelsByAge() {
        val m = "yyyy-MM-dd HH:mm"
        // These pairs fix the boundaries: a future time or 20 minutes reads 刚刚, 30 and 60 minutes
        // read 1小时前, 150 reads 2小时前, and 23 hours reads 23小时前.
        for ((ago, label) in listOf(-60L to "刚刚", 20L to "刚刚", 30L to "1小时前", 60L to "1小时前", 150L to "2小时前", 23 * 60L to "23小时前"))
            assertEquals("$ago", label, CalendarUtil.getTime(fmt(m, ago)))
        // From 24 hours back on, and for unparsable text, getTime returns its input unchanged.
        for (s in listOf(fmt(m, 24 * 60), fmt(m, 3 * 24 * 60), "bad")) assertEquals(s, CalendarUtil.getTime(s))
    }

    @Test
    fun getTimeSpan2LabelsByDays() {
        val m = "yyyy-MM-dd HH:mm"
        // Today gives only HH:mm, one day back gives 昨天, three days back gives the weekday name,
        // and ten days back gives MM-dd.
        assertEquals(fmt("HH:mm"), CalendarUtil.getTimeSpan2(fmt(m)))
        assertEquals("昨天", CalendarUtil.getTimeSpan2(fmt(m, 24 * 60)))
        assertEquals(fmt("EEEE", 3 * 24 * 60), CalendarUtil.getTimeSpan2(fmt(m, 3 * 24 * 60)))
        assertEquals(fmt("MM-dd", 10 * 24 * 60), CalendarUtil.getTimeSpan2(fmt(m, 10 * 24 * 60)))
        assertEquals("bad", CalendarUtil.getTimeSpan2("bad"))
    }

    @Test
    fun getIntervalTimeIsTrueFromYesterdayOn() {
        val d = "yyyy-MM-dd"
        // True for yesterday or earlier; false for today, tomorrow and unparsable text.
        assertEquals(listOf(false, true, true, false, false),
            listOf(fmt(d), fmt(d, 24 * 60), fmt(d, 5 * 24 * 60), fmt(d, -24 * 60), "bad").map { CalendarUtil.getIntervalTime(it) })
    }

    @Test
    fun diaryTimeAndDay() {
        // getDiaryTime keeps the year, month and time of day; getDiaryDay keeps the two-digit day.
        assertEquals("2024年03月 08:09", CalendarUtil.getDiaryTime("2024-03-05 08:09:10"))
        assertEquals("05", CalendarUtil.getDiaryDay("2024-03-05 08:09:10"))
        assertEquals(listOf("", "", "bad", "bad"), listOf(CalendarUtil.getDiaryTime(null), CalendarUtil.getDiaryDay(null),
            CalendarUtil.getDiaryTime("bad"), CalendarUtil.getDiaryDay("bad")))
    }

    @Test
    fun nowDateRoundTripsThroughGetDate() {
        val now = CalendarUtil.getNowDate()
        assertEquals(fmt("yyyyMMdd").toInt(), now)
        // Applying getDate twice must return the same yyyyMMdd integer, both for today and for a
        // fixed day.
        assertEquals(now, CalendarUtil.getDate(CalendarUtil.getDate(now)))
        assertEquals(20240305, CalendarUtil.getDate(CalendarUtil.getDate(20240305)))
    }
}
