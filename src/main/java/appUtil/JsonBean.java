/*
 * Gson target for one province entry: its name and its cities, each with a name and a list of
 * district names; the province name is what the picker shows on the first level.
 */
package appUtil;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 省市区选择器数据 (assets/province.json): 省 -> 市 -> 区
 */
public class JsonBean implements IPickerViewData {

    private String name;
    /**
     * Gson fills fields by name, so this field must be called city to match the JSON key; the
     * getter's name does not matter.
     */
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    // 选择器显示的文字
    @Override
    public String getPickerViewText() {
        return this.name;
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
