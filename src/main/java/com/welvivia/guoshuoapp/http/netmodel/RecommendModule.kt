/*
 * Declares two Koin dependency-injection modules: one that registers repository factories, each
 * built around a RetrofitClient resolved from the Koin graph, and one for view models. Both are
 * plain Module values, so they take effect only once loaded into Koin together with a module that
 * provides RetrofitClient; without that binding, requesting any repository throws at resolution
 * time.
 */
package com.welvivia.guoshuoapp.http.netmodel

import com.welvivia.guoshuoapp.ui.addressmanager.AdressRepository
import com.welvivia.guoshuoapp.ui.alterphone.AlterPhoneRepository
import com.welvivia.guoshuoapp.ui.bankmanager.BankRepository
import com.welvivia.guoshuoapp.ui.cerfityresult.CertifyResultRepository
import com.welvivia.guoshuoapp.ui.compancerfiti.CompanyCerfityRepository
import com.welvivia.guoshuoapp.ui.facialrecognition.FacialRepository
import com.welvivia.guoshuoapp.ui.feedback.FeedbackRepository
import com.welvivia.guoshuoapp.ui.findcar.FindCarRepositoty
import com.welvivia.guoshuoapp.ui.login.LoginRepository
import com.welvivia.guoshuoapp.ui.mybill.BillRepository
import com.welvivia.guoshuoapp.ui.personalcerfiti.PersonalRepository
import com.welvivia.guoshuoapp.ui.setpaswd.SetPswdRepository
import com.welvivia.guoshuoapp.ui.setting.SettingRepository
import com.welvivia.guoshuoapp.ui.signrecord.SignRecordRepository
import org.koin.core.module.Module
import org.koin.dsl.module

// Each repository is created anew per request and wired to the shared RetrofitClient.
val treeRepoModule: Module = module {
    // The factory lambda runs only when a repository is requested, so a missing RetrofitClient
    // binding shows up at first injection, not when the module is loaded.
    factory { SignRecordRepository(get<RetrofitClient>()) }
    factory { BillRepository(get<RetrofitClient>()) }
    factory { LoginRepository(get<RetrofitClient>()) }
    factory { SetPswdRepository(get<RetrofitClient>()) }
    factory { AlterPhoneRepository(get<RetrofitClient>()) }
    factory { CompanyCerfityRepository(get<RetrofitClient>()) }
    factory { CertifyResultRepository(get<RetrofitClient>()) }
    factory { PersonalRepository(get<RetrofitClient>()) }
    factory { FacialRepository(get<RetrofitClient>()) }
    factory { FeedbackRepository(get<RetrofitClient>()) }
    factory { AdressRepository(get<RetrofitClient>()) }
    factory { BankRepository(get<RetrofitClient>()) }
    factory { FindCarRepositoty(get<RetrofitClient>()) }
    factory { SettingRepository(get<RetrofitClient>()) }
}

/**
 * This module has no definitions, so loading it adds nothing Koin can resolve.
 */
val treeViewModelModule: Module = module {
}
