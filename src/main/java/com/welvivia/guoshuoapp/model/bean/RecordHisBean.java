/*
 * Holds one record's delivery, card and review fields with plain getters and setters, and adds two
 * readers that turn stored codes into Chinese display labels. getCardNameStr maps the cardName
 * code and getStateStr maps the state code, each through a string switch guarded by
 * StringUtils.isEmpty so null or empty codes never reach the switch. The raw getters still return
 * the codes unchanged, so callers choose between code and label.
 */
package com.welvivia.guoshuoapp.model.bean;

import com.blankj.utilcode.util.StringUtils;

public class RecordHisBean {
	private String address;
	/**
	 * Province, city and area are stored as ints, while address holds free text; nothing here
	 * links or checks them against each other.
	 */
	private int area;
	private String cardClass;
	private String cardName;
	private int cardWay;
	private String checkedType;
	private int city;
	private int code;
	private String courierCompany;
	private String courierNum;
	private String createDate;
	private int entityId;
	private int id;
	private String initiator;
	private int initiatorId;
	private String msg;
	private boolean ok;
	private String picUrl;
	private int province;
	private String recPhone;
	private String recipient;
	private int recordId;
	private String remark;
	private String state;
	private String textArea;
	private String updateDate;
	private int vehicleId;
	
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public String getAddress() {
		return address;
	}
	
	public void setAddress(String address) {
		this.address = address;
	}
	
	public int getArea() {
		return area;
	}
	
	public void setArea(int area) {
		this.area = area;
	}
	
	public String getCardClass() {
		return cardClass;
	}
	
	public void setCardClass(String cardClass) {
		this.cardClass = cardClass;
	}
	
	/**
	 * Returns the raw code exactly as set; no mapping is applied here.
	 */
	public String getCardName() {
		return cardName;
	}
	
	/**
	 * Starts from 其他 (other) and overwrites it only on an exact, case-sensitive match with one of
	 * the listed codes; null, empty and unlisted codes all return 其他. Example: "IDcard" gives 身份证
	 * (identity card), while "idcard" gives 其他.
	 */
	public String getCardNameStr() {
		String s = "其他";
		// StringUtils.isEmpty treats both null and "" as empty, so this also keeps a null cardName
		// away from the switch, which would otherwise throw NullPointerException.
		if (StringUtils.isEmpty(cardName)) return s;
		
		switch (cardName) {
			case "IDcard":
				s = "身份证";
				break;
			case "titleDeed":
				s = "产权证";
				break;
			case "license":
				s = "行驶证";
				break;
			case "strengthPolicy":
				s = "交强险单";
				break;
			case "buyer":
				s = "车牌";
				break;
			case "carPlate":
				s = "新车发票";
				break;
			case "purchaseInvoice":
				s = "购置税发票";
				break;
			case  "instructionManual":
				s = "保养手册和说明书";
				break;
			case  "preservationSign":
				s = "车辆保全凭证";
				break;
			case "entrustBook":
				s = "委托书";
				break;
			case "copyOfLicense":
				s = "身份证营业执照复印件";
				break;
			case "accidentProof":
				s = "事故证明";
				break;
		}
		
		return s;
	}
	
	public void setCardName(String cardName) {
		this.cardName = cardName;
	}
	
	public int getCardWay() {
		return cardWay;
	}
	
	public void setCardWay(int cardWay) {
		this.cardWay = cardWay;
	}
	
	public String getCheckedType() {
		return checkedType;
	}
	
	public void setCheckedType(String checkedType) {
		this.checkedType = checkedType;
	}
	
	public int getCity() {
		return city;
	}
	
	public void setCity(int city) {
		this.city = city;
	}
	
	public int getCode() {
		return code;
	}
	
	public void setCode(int code) {
		this.code = code;
	}
	
	public String getCourierCompany() {
		return courierCompany;
	}
	
	public void setCourierCompany(String courierCompany) {
		this.courierCompany = courierCompany;
	}
	
	public String getCourierNum() {
		return courierNum;
	}
	
	public void setCourierNum(String courierNum) {
		this.courierNum = courierNum;
	}
	
	public String getCreateDate() {
		return createDate;
	}
	
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	
	public int getEntityId() {
		return entityId;
	}
	
	public void setEntityId(int entityId) {
		this.entityId = entityId;
	}
	
	public String getInitiator() {
		return initiator;
	}
	
	public void setInitiator(String initiator) {
		this.initiator = initiator;
	}
	
	public int getInitiatorId() {
		return initiatorId;
	}
	
	public void setInitiatorId(int initiatorId) {
		this.initiatorId = initiatorId;
	}
	
	public String getMsg() {
		return msg;
	}
	
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	public boolean isOk() {
		return ok;
	}
	
	public void setOk(boolean ok) {
		this.ok = ok;
	}
	
	public String getPicUrl() {
		return picUrl;
	}
	
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	
	public int getProvince() {
		return province;
	}
	
	public void setProvince(int province) {
		this.province = province;
	}
	
	public String getRecPhone() {
		return recPhone;
	}
	
	public void setRecPhone(String recPhone) {
		this.recPhone = recPhone;
	}
	
	public String getRecipient() {
		return recipient;
	}
	
	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}
	
	public int getRecordId() {
		return recordId;
	}
	
	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}
	
	public String getRemark() {
		return remark;
	}
	
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	public String getState() {
		return state;
	}
	
	/**
	 * Unlike getCardNameStr, the fallback here is the empty string, so an unlisted state shows no
	 * label at all. Matching is exact and case-sensitive: "passAudit" gives 审核通过 (approved) and
	 * "beaudit" gives 审核中 (under review), but "beAudit" gives "".
	 */
	public String getStateStr() {
		String s = "";
		// Same guard as in getCardNameStr: a null or empty state returns at once, here with the
		// empty label, before the switch can throw on null.
		if (StringUtils.isEmpty(state)) return s;
		
		switch (state) {
			case "beBack":
				s = "退回";
				break;
			case "beaudit":
				s = "审核中";
				break;
			case "passAudit":
				s = "审核通过";
				break;
			case "beClose":
				s = "待收货";
				break;
			case "hadDown":
				s = "已收货";
				break;
			case "hadClose":
				s = "已完成";
				break;
		}
		
		return s;
	}
	
	public void setState(String state) {
		this.state = state;
	}
	
	public String getTextArea() {
		return textArea;
	}
	
	public void setTextArea(String textArea) {
		this.textArea = textArea;
	}
	
	public String getUpdateDate() {
		return updateDate;
	}
	
	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
	
	public int getVehicleId() {
		return vehicleId;
	}
	
	public void setVehicleId(int vehicleId) {
		this.vehicleId = vehicleId;
	}
}
