/*
 * Holds three string fields, each starting empty, with no logic.
 */
package com.ixvovex.best.data

/**
 * 首页顶部条目（油价）
 */
class HomeTopItem {
    var ninety_two: String = ""
    var ninety_five: String = ""
    var ninety_eight: String = ""
}
