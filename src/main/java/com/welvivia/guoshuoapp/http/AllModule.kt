/*
 * Registers the Retrofit client and a Gson that does not escape HTML as Koin singletons, then
 * lists them with the tree repository and view-model modules for startup.
 */
package com.welvivia.guoshuoapp.http

import com.google.gson.GsonBuilder
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.http.netmodel.treeRepoModule
import com.welvivia.guoshuoapp.http.netmodel.treeViewModelModule
import org.koin.dsl.module

val otherModule = module {
    single{RetrofitClient.instance}
    single{ GsonBuilder().disableHtmlEscaping().create() }
}

val allModule = listOf(otherModule,treeRepoModule,treeViewModelModule)
