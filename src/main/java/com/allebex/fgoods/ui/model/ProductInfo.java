/*
 * A mutable holder of fourteen String fields describing a product listing. All fields are set
 * together by the constructor, and each can be read and replaced through its own getter and
 * setter. No field is parsed, validated or checked for null, so any value the caller passes,
 * including null, is stored as given.
 */
package com.allebex.fgoods.ui.model;

public class ProductInfo {
    private String id;
    private String title;
    /**
     * Kept as text, so callers that need a number must parse it and handle malformed input
     * themselves.
     */
    private String price;
    private String description;
    private String status;
    private String imageUrl;
    private String category;
    private String address;
    private String phone;
    /**
     * Both timestamps are plain strings in whatever format the caller supplies. Nothing here
     * compares or converts them.
     */
    private String createTime;
    private String updateTime;
    private String remark;
    private String owner;
    private String extra;

    /**
     * The arguments follow the field order exactly. Because all fourteen are Strings, passing two
     * of them in swapped positions still compiles and silently stores each value in the wrong
     * field, so callers must match this order.
     */
    public ProductInfo(String id,
    String title,
    String price,
    String description,
    String status,
    String imageUrl,
    String category,
    String address,
    String phone,
    String createTime,
    String updateTime,
    String remark,
    String owner,
    String extra) {
        this.id = id;
        this.title = title;
        this.price = price;
        this.description = description;
        this.status = status;
        this.imageUrl = imageUrl;
        this.category = category;
        this.address = address;
        this.phone = phone;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.remark = remark;
        this.owner = owner;
        this.extra = extra;
    }

    /**
     * The getters return the stored reference, and each setter simply replaces its field without
     * any check.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
