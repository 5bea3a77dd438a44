/*
 * Holds one transfer record: its id, numeric state and finish time, the documents (the full list
 * and the list that failed review), the latest review entry alongside the review history, repair
 * progress entries as JinduBean items, and a video URL. The accessors store and return references
 * directly, so a caller that changes a returned list changes the list held here. Every list and
 * object field stays null until set.
 */
package com.welvivia.guoshuoapp.model.bean;

import java.util.List;

public class GuohuInfoBean {
    private List<DocInfoBean> auditDocList;//审核不通过的资料列表
    private int id;//过户流转id
    private String endTransferTime;//完成时间

    public List<DocInfoBean> getAuditDocList() {
        return auditDocList;
    }

    public void setAuditDocList(List<DocInfoBean> auditDocList) {
        this.auditDocList = auditDocList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEndTransferTime() {
        return endTransferTime;
    }

    public void setEndTransferTime(String endTransferTime) {
        this.endTransferTime = endTransferTime;
    }

    public List<DocInfoBean> getDocList() {
        return docList;
    }

    public void setDocList(List<DocInfoBean> docList) {
        this.docList = docList;
    }

    /**
     * recordHi is a field separate from recordHis, and nothing here checks that it matches any
     * entry in the history list.
     */
    public RecordHisBean getRecordHi() {
        return recordHi;
    }

    public void setRecordHi(RecordHisBean recordHi) {
        this.recordHi = recordHi;
    }

    public List<RecordHisBean> getRecordHis() {
        return recordHis;
    }

    public void setRecordHis(List<RecordHisBean> recordHis) {
        this.recordHis = recordHis;
    }

    public List<JinduBean> getRepairCarSchedules() {
        return repairCarSchedules;
    }

    public void setRepairCarSchedules(List<JinduBean> repairCarSchedules) {
        this.repairCarSchedules = repairCarSchedules;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTransferSmallVideoUrl() {
        return transferSmallVideoUrl;
    }

    public void setTransferSmallVideoUrl(String transferSmallVideoUrl) {
        this.transferSmallVideoUrl = transferSmallVideoUrl;
    }

    private List<DocInfoBean> docList;//具体的资料 递补字段
    private RecordHisBean recordHi;//最新的审核信息
    private List<RecordHisBean> recordHis;//历史审核内容列表
    private List<JinduBean> repairCarSchedules;//维修车进度
    /**
     * state is a plain int, so codes outside the commented set are stored unchanged. An unset
     * state reads 0, which is none of the commented codes.
     */
    private int state;//过户状态  2-递补，3-待审核，4-审核不通过终止流转  6-完成过户
    private String transferSmallVideoUrl;//上传过户视频信息
}
