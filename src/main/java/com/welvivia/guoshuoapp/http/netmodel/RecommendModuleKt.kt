/*
 * Declares a Koin dependency-injection module that tells the container how to build each screen
 * model class of the app. Every definition constructs its class with get(), which asks Koin for
 * the one constructor argument by its type, so that dependency must itself be declared in a module
 * loaded alongside this one. All entries but FollowModel use factory and give a fresh model on
 * every lookup, while FollowModel uses single and is shared for the container's lifetime. The
 * module takes effect only once it is loaded into a Koin application.
 */
package com.welvivia.guoshuoapp.http.netmodel

import com.welvivia.guoshuoapp.module.home.HomePageModel
import com.welvivia.guoshuoapp.module.mine.MineModel
import com.welvivia.guoshuoapp.module.search.SearchModel
import com.welvivia.guoshuoapp.ui.Auction.AuctionModel
import com.welvivia.guoshuoapp.ui.accountcancle.AccountCancleModel
import com.welvivia.guoshuoapp.ui.accountsafe.AccountSafeModel
import com.welvivia.guoshuoapp.ui.addpackage.AddPackageModel
import com.welvivia.guoshuoapp.ui.addressmanager.AdressModel
import com.welvivia.guoshuoapp.ui.alterphone.AlterPhoneModel
import com.welvivia.guoshuoapp.ui.alterpswd.AlterPswdModel
import com.welvivia.guoshuoapp.ui.applyfordata.ApplyDataModel
import com.welvivia.guoshuoapp.ui.bankmanager.BankModel
import com.welvivia.guoshuoapp.ui.bindphone.BindPhoneModel
import com.welvivia.guoshuoapp.ui.cerfityresult.CertifyResultModel
import com.welvivia.guoshuoapp.ui.compancerfiti.CompanyCerfityModel
import com.welvivia.guoshuoapp.ui.completedcertis.CompletedModel
import com.welvivia.guoshuoapp.ui.countdownlist.CountDownListModel
import com.welvivia.guoshuoapp.ui.delaytransfer.DelayTransferModel
import com.welvivia.guoshuoapp.ui.detection.DetectionModel
import com.welvivia.guoshuoapp.ui.editeinfo.PersenalModel
import com.welvivia.guoshuoapp.ui.evaluation.EvaluationModel
import com.welvivia.guoshuoapp.ui.facialrecognition.FacialModel
import com.welvivia.guoshuoapp.ui.feedback.FeedbackModel
import com.welvivia.guoshuoapp.ui.findcar.FindCarModel
import com.welvivia.guoshuoapp.ui.follow.FollowModel
import com.welvivia.guoshuoapp.ui.freezelist.FreezeListModel
import com.welvivia.guoshuoapp.ui.freezemargin.FreezeMarginModel
import com.welvivia.guoshuoapp.ui.guidelidentification.GuideIdentModel
import com.welvivia.guoshuoapp.ui.login.LoginModel
import com.welvivia.guoshuoapp.ui.margin.MarginModel
import com.welvivia.guoshuoapp.ui.mybill.BillModel
import com.welvivia.guoshuoapp.ui.mycar.MyCarModel
import com.welvivia.guoshuoapp.ui.myphasecar.MyPhaseCarModel
import com.welvivia.guoshuoapp.ui.netselver.PayCarModel
import com.welvivia.guoshuoapp.ui.paycontract.BreakContratModel
import com.welvivia.guoshuoapp.ui.payfixemargin.PayFixeMargnModel
import com.welvivia.guoshuoapp.ui.rechange.InvestMoadel
import com.welvivia.guoshuoapp.ui.rechangefreeze.RechangeFreezeModel
import com.welvivia.guoshuoapp.ui.settlementcenter.SettlementModel
import com.welvivia.guoshuoapp.ui.payforcontrat.PayContratModel
import com.welvivia.guoshuoapp.ui.periodcar.PeriodCarModel
import com.welvivia.guoshuoapp.ui.personalcerfiti.PersonalModel
import com.welvivia.guoshuoapp.ui.phasecar.PhaseCarDetailModel
import com.welvivia.guoshuoapp.ui.pospay.PosModel
import com.welvivia.guoshuoapp.ui.pullcar.PullCarModel
import com.welvivia.guoshuoapp.ui.realcertification.CertificationModel
import com.welvivia.guoshuoapp.ui.rechangemargin.RechangeModel
import com.welvivia.guoshuoapp.ui.repaircar.RepairCarModel
import com.welvivia.guoshuoapp.ui.selttement.SettleMargnModel
import com.welvivia.guoshuoapp.ui.setpaswd.SetPswdModel
import com.welvivia.guoshuoapp.ui.setting.SettingModel
import com.welvivia.guoshuoapp.ui.signrecord.SignRecordModel
import com.welvivia.guoshuoapp.ui.subscription.SubscriptionModel
import com.welvivia.guoshuoapp.ui.vip.VipActivatedModel
import com.welvivia.guoshuoapp.ui.vip.VipModel
import com.welvivia.guoshuoapp.ui.vip.VipUpgradeModel
import com.welvivia.guoshuoapp.ui.withdrawal.WithDrawalModel

import org.koin.dsl.module

/**
 * Definitions are lazy: loading the module builds no model, and each is constructed only when its
 * type is requested. A missing definition for a get() therefore shows up as a resolution error at
 * that first request, not at startup.
 */
val treeViewModelModule = module {
    //钱包
    factory { SignRecordModel(get()) }
    // Because factory is used, two screens asking for BillModel each receive a separate instance
    // with no state in common.
    factory { BillModel(get()) }
    factory { FreezeMarginModel(get()) }
    factory { FreezeListModel(get()) }
    factory { MarginModel(get()) }
    factory { RechangeModel(get()) }
    factory { PosModel(get()) }
    factory { PayCarModel(get()) }
    factory { WithDrawalModel(get()) }
    // 注册登陆
    factory { LoginModel(get()) }
    // The type that get() resolves is inferred from the constructor parameter. If a model's
    // constructor gains a second parameter, this lambda needs a second get(), or the call stops
    // compiling.
    factory { SetPswdModel(get()) }
    factory { AlterPhoneModel(get()) }
    // 实名认证
    factory { CompanyCerfityModel(get()) }
    factory { CertifyResultModel(get()) }
    factory { PersonalModel(get()) }
    factory { FacialModel(get()) }
    factory { FeedbackModel(get()) }
    factory { AdressModel(get()) }
    factory { BankModel(get()) }
    factory { FindCarModel(get()) }
    factory { SettingModel(get()) }
    // PersenalModel and PersonalModel are distinct classes from different packages. Koin keys
    // definitions by type, so their near-identical names do not collide.
    factory { PersenalModel(get()) }
    factory { AccountSafeModel(get()) }
    factory { AlterPswdModel(get()) }
    factory { AccountCancleModel(get()) }
    factory { CertificationModel(get()) }
    //车管理
    factory { GuideIdentModel(get()) }
    factory { MyCarModel(get()) }
    // 提车
    factory { PullCarModel(get()) }
    factory { RepairCarModel(get()) }
    factory { ApplyDataModel(get()) }
    factory { CompletedModel(get()) }
    factory { EvaluationModel(get()) }
    factory { CountDownListModel(get()) }
    // vip
    factory { VipModel(get()) }
    factory { VipActivatedModel(get()) }
    factory { VipUpgradeModel(get()) }
    // BindPhoneModel, BreakContratModel and PayContratModel sit under the vip label, but the
    // labels only group lines for readers and change nothing in how Koin resolves them.
    factory { BindPhoneModel(get()) }
    factory { BreakContratModel(get()) }
    factory { PayContratModel(get()) }

    // 主页
    factory { HomePageModel(get()) }
    factory { SettleMargnModel(get()) }
    factory { PayFixeMargnModel(get()) }
    factory { InvestMoadel(get()) }
    factory { RechangeFreezeModel(get()) }
    // The FollowModel definition just below uses single, so it is built once on first request and
    // then reused everywhere. Any state it holds persists across screens, unlike the factories
    // around it.
    factory { SettlementModel(get()) }
    // 关注
    single { FollowModel(get()) }
    //我的
    factory { MineModel(get()) }
    //拍卖
    factory { AuctionModel(get()) }
    //搜索
    factory { SearchModel(get()) }
    //订阅
    factory { SubscriptionModel(get()) }
    //检测
    factory { DetectionModel(get()) }
    // These models are factories like most others, so each injection site builds its own instance
    // from whatever get() resolves for its constructor.
    factory { PhaseCarDetailModel(get()) }
    factory { PeriodCarModel(get()) }
    factory { MyPhaseCarModel(get()) }
    factory { AddPackageModel(get()) }
    factory { DelayTransferModel(get()) }

}
