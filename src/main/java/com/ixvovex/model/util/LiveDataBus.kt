/*
 * Keeps one MutableLiveData per name for the whole process, made on the first with call and reused
 * after. A value set under a name reaches every observer of it, and a late observer still gets the
 * last value.
 */
package com.ixvovex.model.util

import androidx.lifecycle.MutableLiveData

/**
 * 按名字取的全局事件：LiveDataBus.get().with("name", Type::class.java).value = ...
 */
class LiveDataBus private constructor() {

    private val bus = HashMap<String, MutableLiveData<Any>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> {
        return bus.getOrPut(key) { MutableLiveData() } as MutableLiveData<T>
    }

    companion object {
        private val instance = LiveDataBus()

        fun get() = instance
    }
}
