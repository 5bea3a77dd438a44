package com.welvivia.guoshuoapp.model.enums;

public enum CarState {
    wtSetAuction, //未设置拍卖
    wtAuction,//未加入拍卖
    auctioning,//正在拍卖
    sucAuction,//恭喜拍中
    failAuction,//未拍中
}
