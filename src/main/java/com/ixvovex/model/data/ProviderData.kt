package com.ixvovex.model.data

/**
 * 服务商：封面、标题、简介和网页地址
 */
class ProviderData(var title: String = "", var desc: String = "", var cover: String = "", var url: String = "")
