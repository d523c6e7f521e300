/*
 * Plain mutable holder for one item record together with one seller offer, filled field by field
 * through setters and read back through getters, with no validation or logic of its own. The
 * fields are package-private, so code in the same package can read or write them directly;
 * offerTime, expiresIn, dealCount, offerCount and userId have setters only, so outside the package
 * they can be written but not read.
 */
package com.allebex.fgoods.bean;

public class ItemRecord {
    /**
     * Package-private rather than private, so same-package code can bypass the accessors.
     */
    int id;
    String name;
    /**
     * Plain int, so nothing here stops a negative or overflowed count from being stored.
     */
    int count;
    int status;
    String code;

    String description;
    String imageUrl;
    String address;

    /**
     * Free int with no constants or checks in this class; its meaning is set by whoever fills it.
     */
    int type;


    String label;
    String remark;
    String note;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /** Offer of a seller: OFFERID, OFFERTIME, EXPIRESIN, PRICE and the seller's SCOMPANY, SCONTACT, SCREDIT, SDEALCOUNT, SOFFERCOUNT, SUSERID, SUSERTEL. */
    String offerId;
    String offerTime;
    String expiresIn;
    /**
     * Price is a whole int, so callers must use a unit that needs no fractions.
     */
    int price;
    String company;
    String contact;
    /**
     * Credit, deal count and offer count are plain ints copied as given from the source data.
     */
    int credit;
    int dealCount;
    int offerCount;
    String userId;
    String userTel;

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setOfferTime(String offerTime) {
        this.offerTime = offerTime;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public void setDealCount(int dealCount) {
        this.dealCount = dealCount;
    }

    public void setOfferCount(int offerCount) {
        this.offerCount = offerCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }
}
