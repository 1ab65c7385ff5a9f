/*
 * Has the same three empty-by-default string fields as HomeTopItem, as a separate type.
 */
package com.ixvovex.best.data

/**
 * 城市油价页的油价条目
 */
class OilTopItem {
    var ninety_two: String = ""
    var ninety_five: String = ""
    var ninety_eight: String = ""
}
