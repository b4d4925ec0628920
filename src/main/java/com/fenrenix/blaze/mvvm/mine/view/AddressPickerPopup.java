/*
 * Shows a bottom popup with three linked wheels for picking a province, city and district read
 * from the local database. Wheel names and the matching RegionInfo objects sit in parallel nested
 * lists built in one pass, so the same three indices address both. Confirm hands the selected
 * RegionInfo triple to the listener; scrolling reports names, but only if a listener was set
 * before onCreate ran.
 */
package com.fenrenix.blaze.mvvm.mine.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.model.RegionInfo;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.view.WheelOptions;

import java.util.ArrayList;
import java.util.List;

public class AddressPickerPopup extends BottomPopupView {

    private WheelOptions wheelOptions;
    /**
     * options2Items.get(p) lists the city names of province p, and options3Items.get(p).get(c) the
     * district names of city c in that province.
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Same shape and order as the name lists above, so confirm can turn wheel indices into
     * RegionInfo objects.
     */
    private List<RegionInfo> options1ItemsObj = new ArrayList<>();
    private ArrayList<ArrayList<RegionInfo>> options2ItemsObj = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<RegionInfo>>> options3ItemsObj = new ArrayList<>();

    /**
     * These public style values are read only in onCreate, so they must be changed before the
     * popup is created to take effect.
     */
    public int dividerColor = 0xffd5d5d5;
    public float lineSpace = 2.4f;
    public int textColorOut = 0xffa8a8a8;
    public int textColorCenter = 0xff2a2a2a;

    public AddressPickerPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_address_picker;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.btnCancel).setOnClickListener(view -> dismiss());
        TextView btnConfirm = findViewById(R.id.btnConfirm);
        btnConfirm.setTextColor(XPopup.getPrimaryColor());
        // With no listener set, confirm simply closes the popup.
        btnConfirm.setOnClickListener(view -> {
            if (addressPickerListener != null) {
                int[] mCurrentPositions = wheelOptions.getCurrentItems();
                int options1 = mCurrentPositions[0];
                int options2 = mCurrentPositions[1];
                int options3 = mCurrentPositions[2];
                // A province without cities or a city without districts is no full region, so the
                // popup stays open for another choice.
                if (options1>=options1ItemsObj.size()||options2>=options2ItemsObj.get(options1).size()
                        ||options3>=options3ItemsObj.get(options1).get(options2).size()) {
                    return;
                }
                addressPickerListener.onCityConfirm(
                        options1ItemsObj.get(options1),
                        options2ItemsObj.get(options1).get(options2),
                        options3ItemsObj.get(options1).get(options2).get(options3),
                        view);
            }
            dismiss();
        });
        wheelOptions = new WheelOptions<>(findViewById(R.id.citypicker),false);
        // The change listener is registered only here, so a listener set after onCreate receives
        // confirm calls but no onCityChange.
        if (addressPickerListener != null){
            wheelOptions.setOptionsSelectChangeListener((options1, option2, options3)->{
                if (options1>=options1Items.size()){
                    return;
                }
                // For example a province with no cities has an empty options2Items entry, so
                // option2 0 is not below size 0 and no change is reported.
                if (options1>=options2Items.size()||option2>=options2Items.get(options1).size()
                        ||options1>=options3Items.size()|| option2>=options3Items.get(options1).size()
                        ||options3>=options3Items.get(options1).get(option2).size()) {
                    return;
                }
                String options1City = options1Items.get(options1);
                String option2City = options2Items.get(options1).get(option2);
                String option3City = options3Items.get(options1).get(option2).get(options3);
                addressPickerListener
                        .onCityChange(options1City, option2City, option3City);
            });
        }
        wheelOptions.setTextContentSize(18);
        wheelOptions.setItemsVisible(7);
        wheelOptions.setAlphaGradient(true);
        wheelOptions.setCyclic(false);
        wheelOptions.setDividerColor(dividerColor);
        wheelOptions.setDividerType(WheelView.DividerType.FILL);
        wheelOptions.setLineSpacingMultiplier(lineSpace);
        wheelOptions.setTextColorOut(textColorOut);
        wheelOptions.setTextColorCenter(textColorCenter);
        wheelOptions.isCenterLabel(false);

        // With zero provinces in the database all lists stay empty and the next creation queries
        // again; otherwise the cached lists are reused and reset to the first entries.
        if (options1Items.isEmpty()||options2Items.isEmpty()||options3Items.isEmpty()) {
            initJsonData();
        } else if (wheelOptions != null){
            wheelOptions.setPicker(options1Items,options2Items,options3Items);
            wheelOptions.setCurrentItems(0,0,0);
        }

    }

    /**
     * Walks three tiers of queryByWhere calls: the second argument goes 1, 2, 3, and at tiers 2
     * and 3 the third argument is the parent's seqid, so each city and district lookup hangs off
     * the row found one tier up.
     */
    private void initJsonData() {//从数据库读取省市区三级数据
        List<RegionInfo> province = DataBaseHelper.getInstance().queryByWhere(RegionInfo.class, 1,1);
        for (int i=0;i<province.size();i++){
            options1Items.add(province.get(i).getName());
            options1ItemsObj.add(province.get(i));
            ArrayList<String> CityList = new ArrayList<>();
            // Holds one district list per city, in the same order as CityList.
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
            ArrayList<RegionInfo> CityListObj = new ArrayList<>();
            ArrayList<ArrayList<RegionInfo>> Province_AreaListObj = new ArrayList<>();
            List<RegionInfo> city = DataBaseHelper.getInstance().queryByWhere(RegionInfo.class, 2,province.get(i).getSeqid());
            for (int x = 0; x < city.size(); x++) {
                CityList.add(city.get(x).getName());
                CityListObj.add(city.get(x));
                ArrayList<String> City_AreaList = new ArrayList<>();
                ArrayList<RegionInfo> City_AreaListObj = new ArrayList<>();
                List<RegionInfo> area = DataBaseHelper.getInstance().queryByWhere(RegionInfo.class, 3,city.get(x).getSeqid());
                for (RegionInfo mRegionInfo : area) {
                    City_AreaList.add(mRegionInfo.getName());
                    City_AreaListObj.add(mRegionInfo);
                }
                // A city with no districts still adds an empty list, keeping the district index
                // aligned with the city index.
                Province_AreaListObj.add(City_AreaListObj);
                Province_AreaList.add(City_AreaList);
            }

            // Appended in the same iteration as the province itself, so index i in every outer
            // list means the same province.
            options2Items.add(CityList);
            options2ItemsObj.add(CityListObj);
            options3Items.add(Province_AreaList);
            options3ItemsObj.add(Province_AreaListObj);
        }
        wheelOptions.setPicker(options1Items, options2Items, options3Items);
        wheelOptions.setCurrentItems(0,0,0);
    }

    private AddressPickerListener addressPickerListener;

    public AddressPickerPopup setAddressPickerListener(AddressPickerListener addressPickerListener) {
        this.addressPickerListener = addressPickerListener;
        return this;
    }

    /**
     * onCityChange gets plain names while the wheels move; onCityConfirm gets the RegionInfo rows
     * plus the clicked confirm view.
     */
    public interface AddressPickerListener{
        void onCityChange(String province, String city, String district);
        void onCityConfirm(RegionInfo province, RegionInfo city, RegionInfo district, View tv);
    }
}
