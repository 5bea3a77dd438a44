/*
 * Registers the app's repository classes with Koin so that other code can get them by type instead
 * of constructing them itself. Each definition builds its repository by passing one dependency,
 * looked up with get(), to the constructor. Every entry is a factory, which builds a fresh
 * repository on each request, except FollowRepository, which is a single shared instance. The
 * module has no effect until it is loaded into a Koin context, and the dependency that get() looks
 * up must be supplied by a module loaded alongside it.
 */
package com.welvivia.guoshuoapp.http.netmodel

import com.welvivia.guoshuoapp.module.home.HomePageRepository
import com.welvivia.guoshuoapp.module.mine.MineRepository
import com.welvivia.guoshuoapp.module.search.SearchRepository
import com.welvivia.guoshuoapp.ui.Auction.AuctionRepository
import com.welvivia.guoshuoapp.ui.accountcancle.AccountCancleRepository
import com.welvivia.guoshuoapp.ui.accountsafe.AccountSafeRepository
import com.welvivia.guoshuoapp.ui.addpackage.AddPackageRepository
import com.welvivia.guoshuoapp.ui.addressmanager.AdressRepository
import com.welvivia.guoshuoapp.ui.alterphone.AlterPhoneRepository
import com.welvivia.guoshuoapp.ui.alterpswd.AlterPswdRepository
import com.welvivia.guoshuoapp.ui.applyfordata.ApplyDataRepository
import com.welvivia.guoshuoapp.ui.bankmanager.BankRepository
import com.welvivia.guoshuoapp.ui.bindphone.BindPhoneRepository
import com.welvivia.guoshuoapp.ui.cerfityresult.CertifyResultRepository
import com.welvivia.guoshuoapp.ui.compancerfiti.CompanyCerfityRepository
import com.welvivia.guoshuoapp.ui.completedcertis.CompletedRepository
import com.welvivia.guoshuoapp.ui.countdownlist.CountDownListRepository
import com.welvivia.guoshuoapp.ui.delaytransfer.DelayTransferRepository
import com.welvivia.guoshuoapp.ui.detection.DetectionRepository
import com.welvivia.guoshuoapp.ui.editeinfo.PersenalRepository
import com.welvivia.guoshuoapp.ui.evaluation.EvaluationRepositiory
import com.welvivia.guoshuoapp.ui.facialrecognition.FacialRepository
import com.welvivia.guoshuoapp.ui.feedback.FeedbackRepository
import com.welvivia.guoshuoapp.ui.findcar.FindCarRepositoty
import com.welvivia.guoshuoapp.ui.follow.FollowRepository
import com.welvivia.guoshuoapp.ui.freezelist.FreezeListRepository
import com.welvivia.guoshuoapp.ui.freezemargin.FMarginRepository
import com.welvivia.guoshuoapp.ui.guidelidentification.GuideIdentRepository
import com.welvivia.guoshuoapp.ui.login.LoginRepository
import com.welvivia.guoshuoapp.ui.margin.MarginRepository
import com.welvivia.guoshuoapp.ui.mybill.BillRepository
import com.welvivia.guoshuoapp.ui.mycar.MyCarRepository
import com.welvivia.guoshuoapp.ui.myphasecar.MyPhaseCarRepository
import com.welvivia.guoshuoapp.ui.netselver.PayCarRepository
import com.welvivia.guoshuoapp.ui.paycontract.BreakContratRepository
import com.welvivia.guoshuoapp.ui.payfixemargin.PayFixeMargnRepository
import com.welvivia.guoshuoapp.ui.rechange.InvestRepository
import com.welvivia.guoshuoapp.ui.rechangefreeze.RechangeFreezeRepository
import com.welvivia.guoshuoapp.ui.settlementcenter.SettlementRepository
import com.welvivia.guoshuoapp.ui.payforcontrat.PayContratRepository
import com.welvivia.guoshuoapp.ui.periodcar.PeriodCarRepository
import com.welvivia.guoshuoapp.ui.personalcerfiti.PersonalRepository
import com.welvivia.guoshuoapp.ui.phasecar.PhaseCarDetailRepository
import com.welvivia.guoshuoapp.ui.pospay.PosRepository
import com.welvivia.guoshuoapp.ui.pullcar.PullCarRepository
import com.welvivia.guoshuoapp.ui.realcertification.CertificationRepository
import com.welvivia.guoshuoapp.ui.rechangemargin.RechangeRepository
import com.welvivia.guoshuoapp.ui.repaircar.RepairCarRepository
import com.welvivia.guoshuoapp.ui.selttement.SettleMargnRepository
import com.welvivia.guoshuoapp.ui.setpaswd.SetPswdRepository
import com.welvivia.guoshuoapp.ui.setting.SettingRepository
import com.welvivia.guoshuoapp.ui.signrecord.SignRecordRepository
import com.welvivia.guoshuoapp.ui.subscription.SubscriptionRepository
import com.welvivia.guoshuoapp.ui.vip.VipActivatedRepository
import com.welvivia.guoshuoapp.ui.vip.VipRepository
import com.welvivia.guoshuoapp.ui.vip.VipUpgradeRepository
import com.welvivia.guoshuoapp.ui.withdrawal.WithDrawalRepository

import org.koin.dsl.module

/**
 * Koin only stores these lambdas when the module loads and runs them later: a factory runs on
 * every request and a single runs on its first request. Because of this, the order of entries
 * below does not change which instance a caller receives.
 */
val treeRepoModule = module {


    // factory means each request for SignRecordRepository returns a new object, so anything kept
    // in a repository field is not carried over from one caller to the next.
    factory { SignRecordRepository(get()) }
    factory { BillRepository(get()) }
    factory { FMarginRepository(get()) }
    factory { FreezeListRepository(get()) }
    factory { MarginRepository(get()) }
    factory { RechangeRepository(get()) }
    factory { PosRepository(get()) }
    factory { PayCarRepository(get()) }
    factory { WithDrawalRepository(get()) }
    // get() looks up the dependency by the constructor parameter's type when the repository is
    // built. If no loaded module provides that type, the failure surfaces at that request, not
    // when this module loads.
    factory { LoginRepository(get()) }
    factory { SetPswdRepository(get()) }
    factory { AlterPhoneRepository(get()) }
    factory { CompanyCerfityRepository(get()) }
    factory { CertifyResultRepository(get()) }
    factory { PersonalRepository(get()) }
    factory { FacialRepository(get()) }
    factory { FeedbackRepository(get()) }
    factory { AdressRepository(get()) }
    factory { BankRepository(get()) }
    factory { FindCarRepositoty(get()) }
    factory { SettingRepository(get()) }
    factory { PersenalRepository(get()) }
    factory { AccountSafeRepository(get()) }
    factory { AlterPswdRepository(get()) }
    factory { AccountCancleRepository(get()) }
    factory { CertificationRepository(get()) }
    factory { GuideIdentRepository(get()) }
    factory { MyCarRepository(get()) }
    factory { PullCarRepository(get()) }
    factory { RepairCarRepository(get()) }
    factory { ApplyDataRepository(get()) }
    factory { CompletedRepository(get()) }
    factory { EvaluationRepositiory(get()) }
    factory { CountDownListRepository(get()) }
    // The three vip repositories are separate definitions, so asking for one never creates or
    // shares an instance of the others.
    factory { VipRepository(get()) }
    factory { VipActivatedRepository(get()) }
    factory { VipUpgradeRepository(get()) }
    factory { BindPhoneRepository(get()) }
    factory { BreakContratRepository(get()) }
    factory { PayContratRepository(get()) }
    factory { HomePageRepository(get()) }
    factory { SettleMargnRepository(get()) }
    factory { PayFixeMargnRepository(get()) }
    factory { InvestRepository(get()) }
    factory { RechangeFreezeRepository(get()) }
    factory { SettlementRepository(get()) }
    // single makes FollowRepository one instance shared by every caller for the life of the Koin
    // context, so any state it holds is visible to all of them. Switching it to factory would give
    // each caller its own copy and stop that sharing.
    single { FollowRepository(get()) }
    // The entries from here on return to factory scope, so none of them shares state the way
    // FollowRepository does.
    factory { MineRepository(get()) }
    factory { AuctionRepository(get()) }
    factory { SearchRepository(get()) }
    factory { SubscriptionRepository(get()) }
    factory { DetectionRepository(get()) }
    factory { PhaseCarDetailRepository(get()) }
    factory { PeriodCarRepository(get()) }
    factory { MyPhaseCarRepository(get()) }
    factory { AddPackageRepository(get()) }
    // Any repository that is requested through Koin needs an entry here or in another loaded
    // module. Asking for a type with no definition compiles without error and only fails when the
    // request is made.
    factory { DelayTransferRepository(get()) }

}
