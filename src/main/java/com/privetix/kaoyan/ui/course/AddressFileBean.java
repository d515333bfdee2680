package com.privetix.kaoyan.ui.course;

import java.util.List;

/**
 * One province of the asset province.json: its name and cities, each city with its areas.
 * The address picker shows getPickerViewText() in its first column.
 */
public class AddressFileBean {
    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
