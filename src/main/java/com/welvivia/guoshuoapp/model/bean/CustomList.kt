package com.welvivia.guoshuoapp.model.bean

//集合泛型
data class CustomList<T>(val list: List<T>)
