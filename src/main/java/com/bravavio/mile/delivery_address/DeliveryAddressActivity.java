/*
 * An MVP screen: the view gathers the form and passes the combined strings to
 * DeliveryAddressPresenter.save. The presenter answers through showMessage and sucess, and sucess
 * closes the screen. The three-level area picker is built lazily from the asset file on the first
 * tap of the area field and cached in three parallel lists indexed by province, then city, then
 * district. Saving goes through only when all three text fields are non-empty and an area has been
 * picked.
 */
package com.bravavio.mile.delivery_address;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import appUtil.BaseBarLayoutUtil;
import appUtil.BaseBarNavigation;
import appUtil.GetJsonDataUtil;
import appUtil.JsonBean;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.jaeger.library.StatusBarUtil;
import com.bravavio.mile.R;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Adds one delivery address: name, phone, area (picked from province.json) and the detail. The
 * area and the detail are saved as one text with a space between them, where the address book's
 * edit card splits them again.
 */
public class DeliveryAddressActivity extends MvpActivity<DeliveryAddressView, DeliveryAddressPresenter> implements DeliveryAddressView, View.OnClickListener {

    private EditText name_e;
    private EditText phone_e;
    private EditText address_e;
    private TextView area;
    private Button sure;
    //地址实体类
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * Second and third picker levels, filled by initJsonData in step with options1Items.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    //选中的省市区
    private String stringArea = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView, which looks up every field by id.
        setContentView(R.layout.activity_delivery_address);
        initView();
    }

    @NonNull
    @Override
    public DeliveryAddressPresenter createPresenter() {
        return new DeliveryAddressPresenter();
    }

    private void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorStatusMain), 30);
        // initBar fills in the toolbar, the title text and a back icon that finishes this
        // activity.
        BaseBarLayoutUtil baseBarLayoutUtil = new BaseBarLayoutUtil();
        baseBarLayoutUtil.initBar(this, R.id.toolbar, R.id.title, "添加收货地址", getResources().getDrawable(R.drawable.ic_chevron_left_black_24dp),
                new BaseBarNavigation() {
                    @Override
                    public void navigationToDo() {
                        DeliveryAddressActivity.this.finish();
                    }
                });
        name_e = (EditText) findViewById(R.id.name);
        phone_e = (EditText) findViewById(R.id.phone);
        address_e = (EditText) findViewById(R.id.address_c);
        area = (TextView) findViewById(R.id.area);
        sure = (Button) findViewById(R.id.save);
        area.setOnClickListener(this);
        sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.area:
                // The keyboard is hidden first so that it does not stay open over the picker.
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View focus = getCurrentFocus();
                if (focus != null) {
                    im.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
                ShowPickerView();
                break;
            case R.id.save:
                // stringArea stays null until a picker choice is made, so the area check uses it
                // and not the area TextView's text.
                if (TextUtils.isEmpty(name_e.getText()) || TextUtils.isEmpty(phone_e.getText()) || TextUtils.isEmpty(address_e.getText()) || stringArea == null) {
                    Toast.makeText(this, "名字、电话、区域、地址中有一个不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // For picked area X and detail "Road 5" the presenter receives "X Road 5"; the
                    // name and phone are passed as typed, with no format check.
                    getPresenter().save(name_e.getText().toString(), phone_e.getText().toString(), stringArea + " " + address_e.getText().toString());
                }
                break;
        }
    }

    private void ShowPickerView() {// 弹出选择器
        // The JSON is parsed on the first open, and later opens reuse the cached lists while
        // options1Items is non-empty.
        if (options1Items.isEmpty()) {
            initJsonData();
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                stringArea = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(option2)
                        + options3Items.get(options1).get(option2).get(options3);
                // The three names are joined with no separator, so province P, city C and district
                // D give "PCD"; a city whose district list is the empty placeholder gives just
                // "PC".
                area.setText(stringArea);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // The lists must stay index-aligned: options2Items.get(i) holds province i's cities, and
        // options3Items.get(i).get(j) holds the districts of its city j.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Reads province.json into the three picker levels; a city without districts gets one empty
     * district so that the three levels stay the same length.
     */
    private void initJsonData() {//解析数据
        // A missing or unreadable asset gives an empty string, which makes the JSONArray
        // constructor throw and leaves the list empty.
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");
        ArrayList<JsonBean> jsonBean = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(JsonData);
            Gson gson = new Gson();
            // Each element is turned back into a string and parsed by Gson into a JsonBean; an
            // element that is not an object makes optJSONObject return null, and the resulting
            // exception ends the loop.
            for (int i = 0; i < data.length(); i++) {
                jsonBean.add(gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class));
            }
        } catch (Exception e) {
            Log.i("ypz", "" + e.getMessage());
        }
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
            // getCityList() is used without a null check, so every province in the file needs a
            // city array.
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                CityList.add(jsonBean.get(i).getCityList().get(c).getName());
                ArrayList<String> City_AreaList = new ArrayList<>();
                // A null district array and an empty one are treated the same way.
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);
            }
            // Both lists are added after the city loop, so index i of each outer list matches
            // province i in options1Items.
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
    }

    @Override
    public void showMessage(String message) {
        // Presenter messages are shown as short toasts.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void sucess() {
        // Back to the address book, which fetches the list again in onResume.
        finish();
    }
}
