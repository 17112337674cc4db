package cn.elnefen.mcbplus.ui.setting.myWheel.model;

import java.util.List;

/**
 * 省份: its name and its cities, as read from province_data.xml.
 */
public class ProvinceModel {
    private String name;
    /**
     * Null until set; XmlParserHandler sets an empty list before it adds any city.
     */
    private List<CityModel> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }
}
