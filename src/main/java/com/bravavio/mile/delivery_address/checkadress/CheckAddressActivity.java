/*
 * Lists the user's delivery addresses and lets each be deleted, set as default, edited in an
 * inline card or picked and returned to the caller. CheckAddressPresenter holds the list: onResume
 * fetches it, show wraps it in an adapter and copies it to UserSaveDate, and dataChange refreshes
 * the rows after a change. A loader thread started from onCreate through mHandler parses
 * province.json into three parallel lists for the region picker. The picker opens only after
 * MSG_LOAD_SUCCESS sets isLoaded. On save, the picked region and the detail line are joined by one
 * space.
 */
package com.bravavio.mile.delivery_address.checkadress;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import appUtil.RecylerViewSupporInit;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.jaeger.library.StatusBarUtil;
import com.bravavio.mile.R;
import com.bravavio.mile.delivery_address.DeliveryAddressActivity;
import com.bravavio.mile.delivery_address.checkadress.adapter.AdressAdapter;
import com.bravavio.mile.delivery_address.net_result.Address;
import com.bravavio.mile.user.UserSaveDate;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The adapter rows call dele, change, ischeck and seleAddress on this activity, and
 * BaseBarNavigation routes the toolbar back arrow to navigationToDo.
 */
public class CheckAddressActivity extends MvpActivity<CheckAddressView, CheckAddressPresenter> implements CheckAddressView, BaseBarNavigation, View.OnClickListener {

    private RecyclerView recyclerView;
    private AdressAdapter adressAdapter;
    private CardView cardView;
    /**
     * Set by change to the entry shown in the edit card; save passes it to the presenter's update.
     */
    private Address editedAddress;
    private Button sure;
    private Button cancle;
    private EditText name_e;
    private EditText phone_e;
    private EditText address_e;
    private TextView area;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_address);
        initView();
        // Starts parsing the region data once per activity instance; the thread check in
        // handleMessage blocks a second loader.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    @NonNull
    @Override
    public CheckAddressPresenter createPresenter() {
        return new CheckAddressPresenter();
    }

    private void initView() {
        area = findViewById(R.id.area);
        recyclerView = findViewById(R.id.address);
        cardView = findViewById(R.id.change);
        name_e = findViewById(R.id.name);
        phone_e = findViewById(R.id.phone);
        address_e = findViewById(R.id.address_c);
        sure = findViewById(R.id.save);
        cancle = findViewById(R.id.cancle);
        BaseBarLayoutUtil baseBarLayoutUtil = new BaseBarLayoutUtil();
        // The subhead opens DeliveryAddressActivity to add an address, and the back arrow ends up
        // in navigationToDo.
        baseBarLayoutUtil.initBar(this, R.id.toolbar, R.id.title, R.id.subhead, "收货地址", "添加", getResources().getDrawable(R.drawable.ic_chevron_left_black_24dp), this);
        baseBarLayoutUtil.getSubheadView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CheckAddressActivity.this, DeliveryAddressActivity.class));
            }
        });
        RecylerViewSupporInit.getRecylerViewSupporInit().initLinearLayoutManager(recyclerView, this,
                LinearLayoutManager.VERTICAL,
                true,
                15,
                getResources().getColor(R.color.colorGary));
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorStatusMain), 30);

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // A new dialog on each resume makes sure showProgessView and disProgess have one. Any
            // exception from the fetch is only logged.
            progressDialog = new ProgressDialog(this);
            getPresenter().getAddress();
        } catch (Exception e) {
            Log.i("ypz", "" + e.getMessage());
        }
    }

    @Override
    public void show() {

        Log.i("ypz", "set");
        // dataChange later only calls notifyDataSetChanged, so new data reaches the rows only when
        // the presenter changes the list this adapter was given.
        UserSaveDate.getSaveDate().setAddresses(getPresenter().addresses());
        adressAdapter = new AdressAdapter(getPresenter().addresses(), this, this);
        recyclerView.setAdapter(adressAdapter);
    }

    @Override
    public void dele(Address address) {
        getPresenter().dele(address);
    }

    @Override
    public void change(Address address) {
        cardView.setVisibility(View.VISIBLE);
        name_e.setText(address.getName());
        phone_e.setText(address.getTel());
        // An empty addr leaves the area and detail fields as they were, blank after any earlier
        // save or cancel.
        if (!address.getAddr().isEmpty()) {
            // Splits at the first space. For example, "RegionX Road 1" gives area "RegionX " with
            // a trailing space and detail "Road 1". With no space, indexOf is -1, so area is ""
            // and detail is the whole string.
            String detailadd = address.getAddr().substring(address.getAddr().indexOf(" ") + 1, address.getAddr().length());
            String Uparea = address.getAddr().substring(0, address.getAddr().indexOf(" ") + 1);
            area.setText(Uparea);
            address_e.setText(detailadd);
        }
        // stringArea is not filled from the split, so saving this edit still needs a new pick from
        // the region picker.
        editedAddress = address;

    }

    @Override
    public void ischeck(Address address) {
        getPresenter().setDefault(address);
    }

    @Override
    public void showProgessView() {
        // Requires onResume to have created progressDialog first.
        if (progressDialog.isShowing()) {
            Log.i("ypz", "isShow");
        } else {
            Log.i("ypz", "show");
            progressDialog.show();
        }
    }

    @Override
    public void disProgess() {
        if (progressDialog == null) {
            Log.i("ypz", "nul......................");
        } else {
            Log.i("ypz", progressDialog.isShowing() + "");
            // cancel dismisses the dialog; a dialog that is not showing is left as it is.
            progressDialog.cancel();

            Log.i("ypz", progressDialog.isShowing() + "");

        }
    }

    @Override
    public void dataChange() {
        disProgess();
        // adressAdapter exists only after show has run, so dataChange must follow a first
        // successful list load.
        Log.i("ypz", "" + adressAdapter.getItemCount());
        UserSaveDate.getSaveDate().setAddresses(getPresenter().addresses());
        adressAdapter.notifyDataSetChanged();
        cardView.setVisibility(View.GONE);

    }

    @Override
    public void seleAddress(Address address) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("address", address);
        Intent intent = new Intent();
        intent.putExtra("Bundle", mBundle);
        // The caller gets result code 1001. The address is Serializable under "address", inside a
        // Bundle stored as the extra "Bundle", so both keys are needed to read it.
        setResult(1001, intent);
        finish();

    }

    @Override
    public void navigationToDo() {
        finish();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.area:
                // Hides the keyboard first so it does not cover the picker.
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View focus = getCurrentFocus();
                if (focus != null) {
                    im.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
                // The picker opens only once the loader thread has filled all three lists.
                if (isLoaded) {
                    ShowPickerView();
                }

                break;
            case R.id.save:
                // stringArea is set only by a picker selection, so text in the area field alone
                // does not pass this check.
                if (TextUtils.isEmpty(name_e.getText()) || TextUtils.isEmpty(phone_e.getText()) || TextUtils.isEmpty(address_e.getText()) || stringArea == null) {
                    Toast.makeText(this, "名字、电话、区域、地址中有一个不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // The stored form is region, one space, then detail: the same form change
                    // splits at its first space.
                    getPresenter().update(editedAddress, name_e.getText().toString(), phone_e.getText().toString(), stringArea + " " + address_e.getText().toString());
                    // The form and stringArea are cleared before the server answers; the progress
                    // dialog shown below is closed by dataChange.
                    cardView.setVisibility(View.GONE);
                    name_e.setText("");
                    phone_e.setText("");
                    address_e.setText("");
                    area.setText("");
                    stringArea = null;
                    showProgessView();
                }

                break;
            case R.id.cancle:
                // Discards the edit and resets stringArea, so the next edit starts with no region
                // picked.
                cardView.setVisibility(View.GONE);
                name_e.setText("");
                phone_e.setText("");
                address_e.setText("");
                name_e.setText("");
                phone_e.setText("");
                address_e.setText("");
                area.setText("");
                stringArea = null;
                break;
            default:
                break;
        }
    }

    //地址编辑
    private OptionsPickerView optionsPickerView;
    //地址实体类
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * Second level indexed by [province][city], in the same order as options1Items.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Third level indexed by [province][city][area]; each city holds at least one entry, so every
     * index the picker yields is valid.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    //地址选中需要跟上部的部分拼接获取
    private String stringArea = null;

    private void ShowPickerView() {// 弹出选择器

        // The three selected indexes read the parallel lists. stringArea is province + city + area
        // with no separator: P, C and A give "PCA". A city with no areas adds "".
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                stringArea = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(option2)
                        + options3Items.get(options1).get(option2).get(options3);
                area.setText(stringArea);

            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // The loader thread is done with the lists: onClick opens the picker only after
        // MSG_LOAD_SUCCESS.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        // A new picker is built on each tap, so stringArea always reflects the latest pick.
        pvOptions.show();
    }

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Created on the first MSG_LOAD_DATA and never reset, so the region data is parsed at most
     * once per activity.
     */
    private Thread thread;
    /**
     * Written only in handleMessage on the main thread; it stays false after a failure, so the
     * picker never opens then.
     */
    private boolean isLoaded;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // Guards against a second MSG_LOAD_DATA starting a second parse into the same
                    // lists.
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        Toast.makeText(CheckAddressActivity.this, "开始加载区域地址", Toast.LENGTH_SHORT).show();
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();

                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    Toast.makeText(CheckAddressActivity.this, "加载成功", Toast.LENGTH_SHORT).show();
                    // The only place that enables the picker.
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    Toast.makeText(CheckAddressActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    };

    /**
     * Runs on the loader thread. It replaces options1Items and appends to the other two lists, all
     * in province order.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取province.json数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        // For each province it builds one city-name list and one list of area lists, which keeps
        // all three levels aligned by index.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加空字符串，防止三个选项长度不匹配
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A placeholder keeps the third level the same length as the cities, e.g. a
                    // city with null or empty areas gets [""], so the picker's index 0 exists.
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        // After a parse error parseData has posted MSG_LOAD_FAILED and returned no entries.
        if (!jsonBean.isEmpty()) {
            // An empty result sends no success. After a parse error MSG_LOAD_FAILED was already
            // sent, and a valid empty array sends neither message.
            mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
        }
    }


    /**
     * Any exception, such as invalid JSON or an element that is not an object, stops parsing. No
     * entries are returned then, and MSG_LOAD_FAILED is posted.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // Each element is turned back into a string and mapped to JsonBean by Gson; a null
                // element makes toString throw, which ends the parse.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing discards entries parsed before the error, so callers get all provinces or
            // none.
            detail.clear();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }


}
