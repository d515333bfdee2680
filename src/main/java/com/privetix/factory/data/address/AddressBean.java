/*
 * Serializable model of a stored delivery address, so it can travel in a Bundle or Intent extra.
 * Every field is a String read by name from JSON, the default flag included, so callers compare
 * text rather than numbers.
 */
package com.privetix.factory.data.address;

import java.io.Serializable;

/**
 * A delivery address. defaultAddress is "2" for the default one and "1" otherwise; alias is the
 * street part.
 */
public class AddressBean implements Serializable {
    /**
     * Fixed at 1 so copies serialized before a field is added can still be read; change it only to
     * reject old copies.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String alias;
    /**
     * A separate full-address string; nothing here builds it from province, city, area and alias.
     */
    private String address;
    /**
     * Test with "2".equals(defaultAddress), which also treats null as not default.
     */
    private String defaultAddress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(String defaultAddress) {
        this.defaultAddress = defaultAddress;
    }
}
