package com.welvivia.guoshuoapp.model.bean;

import com.welvivia.guoshuoapp.ui.widget.IndexableListView.BrandEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One index group of an auction group's brand list.
 */
public class AuctionBranchListbean implements Serializable {

    private List<BrandEntity> list;

    public List<BrandEntity> getList() {
        return list;
    }

    public void setList(List<BrandEntity> list) {
        this.list = list;
    }
}
