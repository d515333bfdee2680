/*
 * Form fields of an address to add or edit: the same parts as AddressBean minus the full address
 * line and default flag, with addressId telling a new address from an edit.
 */
package com.privetix.factory.data.address;

/**
 * A new or edited address, sent as form fields; addressId is empty for a new one.
 */
public class AddAddressReqBean {
    /**
     * A set id edits that address; the server side decides what an empty value does.
     */
    private String addressId;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String area;
    /**
     * The street part, as in AddressBean.
     */
    private String alias;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
