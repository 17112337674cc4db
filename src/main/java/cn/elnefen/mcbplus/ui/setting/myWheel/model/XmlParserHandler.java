/*
 * Builds the province tree as SAX streams the file. Each start tag creates a model and keeps it in
 * the current province, city or district field. The matching end tag adds it to its parent. A
 * district is therefore attached to the city started most recently, and a city to the most recent
 * province. Provinces collect in provinceList, which getDataList returns once parsing ends.
 */
package cn.elnefen.mcbplus.ui.setting.myWheel.model;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * SAX handler for province_data.xml: province, city and district elements, each with the name as
 * its first attribute; a district's second attribute is its zip code.
 */
public class XmlParserHandler extends DefaultHandler {

    /**
     * Grows only as province end tags arrive, so it is complete only after the parse has finished.
     */
    private List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();
    private ProvinceModel provinceModel;
    private CityModel cityModel;
    private DistrictModel districtModel;

    public XmlParserHandler() {
    }

    public List<ProvinceModel> getDataList() {
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        if (qName.equals("province")) {
            provinceModel = new ProvinceModel();
            provinceModel.setName(attributes.getValue(0));
            provinceModel.setCityList(new ArrayList<CityModel>());
        } else if (qName.equals("city")) {
            cityModel = new CityModel();
            cityModel.setName(attributes.getValue(0));
            cityModel.setDistrictList(new ArrayList<DistrictModel>());
        } else if (qName.equals("district")) {
            districtModel = new DistrictModel();
            districtModel.setName(attributes.getValue(0));
            // getValue(1) is the second attribute in document order, so the order of attributes in
            // the file matters.
            districtModel.setCode(attributes.getValue(1));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (qName.equals("district")) {
            // Goes to the current city, whose list was created at its start tag.
            cityModel.getDistrictList().add(districtModel);
        } else if (qName.equals("city")) {
            provinceModel.getCityList().add(cityModel);
        } else if (qName.equals("province")) {
            provinceList.add(provinceModel);
        }
    }
}
