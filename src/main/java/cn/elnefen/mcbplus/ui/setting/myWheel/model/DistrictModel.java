/*
 * Plain holder of a district's name and code; XmlParserHandler fills it with the no-argument
 * constructor and setters.
 */
package cn.elnefen.mcbplus.ui.setting.myWheel.model;

/**
 * 区/县: its name and its zip code.
 */
public class DistrictModel {
    private String name;
    private String code;

    /**
     * Leaves both fields null until the setters run.
     */
    public DistrictModel() {
    }

    public DistrictModel(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
