/*
 * Converts between the current time, yyyyMMdd integers, Date and Calendar objects and display
 * strings, and turns timestamp strings into relative labels such as minutes ago, yesterday or a
 * weekday. The yyyyMMdd integer is the shared pivot: getDate(Int) parses it to a Date at local
 * midnight, getDate(Date) formats a Date back into one, and getCalendar, getDate3 and getWeek all
 * go through that parse. Formatters are created on each call in the default time zone and nothing
 * is stored, so calls can come in any order. Most string methods return their input unchanged when
 * it cannot be parsed.
 */
package com.ixvovex.best.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object CalendarUtil {

    fun getYear(): Int {
        val calendar = Calendar.getInstance()
        return calendar.get(Calendar.YEAR)
    }

    /**
     * Calendar.MONTH counts from 0, so one is added to give 1 to 12; for example March yields 3.
     */
    fun getMonth(): Int {
        val calendar = Calendar.getInstance()
        return calendar.get(Calendar.MONTH) + 1
    }

    /**
     * Calendar.DATE is the day of the month, 1 to 31.
     */
    fun getDay(): Int {
        val calendar = Calendar.getInstance()
        return calendar.get(Calendar.DATE)
    }

    /**
     * 获取当前日期
     */
    fun getNowDate(): Int {
        // The pattern yields eight digits, year then month then day, so toInt succeeds and a later
        // day always compares greater.
        val formatter = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val currentTime = Date()
        val dateString = formatter.format(currentTime)
        return dateString.toInt()
    }

    fun getNowDateTime(): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val currentTime = Date()
        return formatter.format(currentTime)
    }

    /**
     * Goes through getDate(Int), so the Calendar is set to local midnight of that day, or to the
     * current moment if the number cannot be parsed.
     */
    fun getCalendar(date: Int): Calendar {
        val cal = Calendar.getInstance()
        cal.time = getDate(date)
        return cal
    }

    /**
     * 日期转换
     */
    fun timeStamp2Date(seconds: String?, format: String?): String {
        // seconds is a Unix time in seconds; appending three zeros to the text multiplies it by
        // 1000 to get milliseconds, e.g. "1700000000" becomes 1700000000000.
        var format = format
        // Null, empty or the literal text null gives an empty string instead of an exception.
        if (seconds == null || seconds.isEmpty() || seconds == "null") {
            return ""
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss"
        }
        val sdf = SimpleDateFormat(format)
        // toLong throws NumberFormatException for non-digit text, and this method does not catch
        // it.
        return sdf.format(Date((seconds + "000").toLong()))
    }

    /**
     * Parses an eight-digit yyyyMMdd number into a Date at local midnight; on ParseException the
     * trace is printed and the current moment is returned.
     */
    fun getDate(date: Int): Date {
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        var data = Date()
        try {
            data = sdf.parse("" + date)!!
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return data
    }

    /**
     * Inverse of getDate(Int): drops the time of day and returns the calendar date as a yyyyMMdd
     * number.
     */
    fun getDate(date: Date): Int {
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        return sdf.format(date).toInt()
    }

    fun getDate2(date: Date): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return sdf.format(date)
    }

    /**
     * Parses the yyyyMMdd number and reformats it with the Chinese year, month and day markers.
     */
    fun getDate3(date: Int): String {
        val data = getDate(date)
        val sdf = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
        return sdf.format(data)
    }

    /**
     * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes weekDays,
     * which starts at Sunday; e.g. a Wednesday gives 4 - 1 = 3, 星期三.
     */
    fun getWeek(date: Int): String {
        val currentTime = getCalendar(date)
        var w = currentTime.get(Calendar.DAY_OF_WEEK) - 1
        if (w < 0) {
            w = 0
        }
        val weekDays = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
        return weekDays[w]
    }

    /**
     * 时间算法
     */
    fun getTimeSpan(time: String): String {
        // The current time is formatted and parsed again so both sides are cut to whole seconds,
        // matching the precision of the input.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        try {
            val currentTime = sdf.parse(sdf.format(Date()))!!
            val dataTime = sdf.parse(time)!!
            //计算相差天数
            val diff = currentTime.time - dataTime.time
            // Integer division splits diff into whole days, then the leftover hours and minutes;
            // e.g. 90,000,000 ms gives 1 day, 25 - 24 = 1 hour and 1500 - 1440 - 60 = 0 minutes.
            val days = diff / (1000 * 60 * 60 * 24)
            //计算相差小时
            val hours = diff / (1000 * 60 * 60) - days * 24
            val minutes = diff / (1000 * 60) - days * 24 * 60 - 60 * hours
            val buffer = StringBuffer()
            // A gap of a day or more shows the full date; under a day the largest nonzero unit
            // wins, and a gap under a minute, or a time in the future, shows 刚刚.
            if (days > 0) {
                buffer.append(SimpleDateFormat("yyyy年MM月dd日",
                    Locale.getDefault()).format(dataTime))
            } else if (hours > 0) {
                buffer.append(hours)
                buffer.append("小时前")
            } else if (minutes > 0) {
                buffer.append(minutes)
                buffer.append("分钟前")
            } else {
                buffer.append("刚刚")
            }
            return buffer.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return time
    }

    fun getTimeSpan2(time: String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        try {
            // Both sides are cut to whole minutes by the yyyy-MM-dd HH:mm pattern before
            // comparing.
            val currentTime = sdf.parse(sdf.format(Date()))!!
            val dataTime = sdf.parse(time)!!
            //计算相差天数
            // Days count calendar dates (midnight to midnight), so late yesterday is 昨天.
            val days = Math.round((getDate(getDate(currentTime)).time - getDate(getDate(dataTime)).time) / (1000.0 * 60 * 60 * 24))
            val buffer = StringBuffer()
            // Because both dates were moved to midnight, Math.round turns a 23 or 25 hour
            // day-saving gap into 1; 0 shows the clock time, 1 shows 昨天, 2 to 7 the weekday name,
            // and anything older month-day.
            if (days == 0L) {
                buffer.append(SimpleDateFormat("HH:mm", Locale.getDefault()).format(dataTime))
            } else if (days == 1L) {
                buffer.append("昨天")
            } else if (days <= 7L) {
                buffer.append(getWeek(getDate(dataTime)))
            } else {
                buffer.append(SimpleDateFormat("MM-dd", Locale.getDefault()).format(dataTime))
            }
            return buffer.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return time
    }

    /**
     * Counts calendar days the same way as getTimeSpan2; the same day shows only HH:mm, otherwise
     * the year is printed only when it differs from the current year.
     */
    fun getGiftReceiverTime(time: String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        try {
            val currentTime = sdf.parse(sdf.format(Date()))!!
            val dataTime = sdf.parse(time)!!
            //计算相差天数
            val days = Math.round((getDate(getDate(currentTime)).time - getDate(getDate(dataTime)).time) / (1000.0 * 60 * 60 * 24))
            val buffer = StringBuffer()
            if (days == 0L) {
                buffer.append(SimpleDateFormat("HH:mm", Locale.getDefault()).format(dataTime))
            } else if (dataTime.year == currentTime.year) {
                buffer.append(SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(dataTime))
            } else {
                buffer.append(
                    SimpleDateFormat(
                        "yyyy-MM-dd HH:mm",
                        Locale.getDefault()
                    ).format(dataTime)
                )
            }
            return buffer.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return time
    }

    /**
     * Thresholds are in milliseconds: under 30 minutes gives 刚刚, 30 to 60 minutes gives 1小时前, over
     * an hour and under a day gives whole hours by integer division, e.g. 150 minutes gives 2小时前,
     * and a day or more returns the input.
     */
    fun getTime(time: String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        try {
            val currentTime = sdf.parse(sdf.format(Date()))!!
            val dataTime = sdf.parse(time)!!
            //计算相差毫秒数
            val diff = currentTime.time - dataTime.time
            return if (diff < 1000 * 60 * 30) {
                "刚刚"
            } else if (1000 * 60 * 30 <= diff && diff <= 1000 * 60 * 60) {
                "1小时前"
            } else if (1000 * 60 * 60 + 1 <= diff && diff < 1000 * 60 * 60 * 24) {
                (diff / (1000 * 60 * 60)).toString() + "小时前"
            } else {
                time
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return time
    }

    /**
     * Reformats a full date-time string to year, month and time without the day; null gives an
     * empty string and unparseable text comes back unchanged.
     */
    fun getDiaryTime(time: String?): String {
        if (time == null) {
            return ""
        }
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        try {
            val date = sdf.parse(time)
            return SimpleDateFormat(
                "yyyy年MM月 HH:mm",
                Locale.getDefault()
            ).format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return time
    }
    /**
     * Returns only the two-digit day of the month, e.g. 05, from a full date-time string.
     */
    fun getDiaryDay(time: String?): String {
        if (time == null) {
            return ""
        }
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        try {
            val date = sdf.parse(time)
            return SimpleDateFormat(
                "dd",
                Locale.getDefault()
            ).format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return time
    }
    fun getDiaryWeek(time: String?): String {
        if (time == null) {
            return ""
        }
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        try {
            val data = sdf.parse(time)
            // Converting to a yyyyMMdd number lets getWeek look up the weekday name.
            val day = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(data).toInt()
            return getWeek(day)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return time
    }

    /**
     * The yyyy-MM-dd pattern cuts both sides to midnight, so true means the input date is at least
     * one calendar day before today; a parse failure returns false.
     */
    fun getIntervalTime(time: String): Boolean {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        try {
            val currentTime = sdf.parse(sdf.format(Date()))!!
            val dataTime = sdf.parse(time)!!
            //计算相差天数
            val diff = currentTime.time - dataTime.time
            return diff >= 1000 * 60 * 60 * 24
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
