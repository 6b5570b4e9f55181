/*
 * Shows three NumberPickers (province, city, area) in an AlertDialog, filled from RegionDataHelper
 * with the children of the selection one level up. build stores the preset ids or flags in the
 * arguments Bundle. onCreateDialog calls onCreateView, which reads those arguments to choose the
 * starting rows and then wires the change listeners through initView. Changing a picker reloads
 * every list below it. Pressing the positive button hands the rows at the current picker values to
 * the Listener. The database opened in onCreateView is closed in onDestroy.
 */
package cn.evmerix.base.region;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import java.lang.reflect.Field;
import java.util.List;

public class RegionSelectDialog extends AppCompatDialogFragment {

    private MyNumberPicker provinceView;
    private MyNumberPicker cityView;
    private MyNumberPicker areaView;

    private RegionDataHelper mRegionDataHelper;
    /**
     * Controls whether picker changes reload the area list. It is set false by the isShowArea
     * argument or by a preset area id below -1.
     */
    private boolean isShowArea = true;

    /**
     * These lists hold the rows each picker shows, in the same order, so picker value n is index n
     * into the matching list.
     */
    private List<RegionBean> provinceListBeen;
    private List<RegionBean> cityListBeen;
    private List<RegionBean> areaListBeen;
    private int cityAreaId;

    /**
     * Returns this so it can be chained after build. The listener is kept only in this field and
     * not in the arguments Bundle, and with no listener the positive button does nothing.
     */
    public RegionSelectDialog setListener(Listener listener){
        mListener = listener;
        return this;
    }

    private Listener mListener;

    /**
     * 设置 省份 城市 地区id
     *
     * @return
     */
    public static RegionSelectDialog build(int provinceId, int cityId, int cityAreaId,String title) {
        RegionSelectDialog dialog = new RegionSelectDialog();
        // All-zero ids are replaced by -3, -2 and -1. The -1 area id still takes the area-showing
        // branch in onCreateView, so the area list is filled from the selected city.
        if (provinceId == 0 && cityId == 0&&cityAreaId ==0) {
            provinceId = -3;
            cityId = -2;
            cityAreaId = -1;
        }
        Bundle args = new Bundle();
        args.putInt("provinceId", provinceId);
        args.putInt("cityId", cityId);
        args.putInt("cityAreaId", cityAreaId);
        args.putString("title", title);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * 设置 省份 城市id
     *
     * @return
     */
    public static RegionSelectDialog build(int provinceId, int cityId,String title) {
        RegionSelectDialog dialog = new RegionSelectDialog();
        if (provinceId == 0 && cityId == 0 ) {
            provinceId = -3;
            cityId = -2;
        }
        Bundle args = new Bundle();
        args.putInt("provinceId", provinceId);
        args.putInt("cityId", cityId);
        // -1 is not below -1, so onCreateView still fills and shows the area picker here, from the
        // children of the preset city.
        args.putInt("cityAreaId", -1);
        args.putString("title", title);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * 全新选择
     * @return
     */
    public static RegionSelectDialog build() {
        // With no arguments, onCreateView takes its fresh-selection branch, starting at the first
        // province and its first city, with the area shown.
        RegionSelectDialog dialog = new RegionSelectDialog();
        return dialog;
    }

    /**
     * 全新选择
     * @param isShowArea 是否显示区域名称，设置为false 则为市级
     * @return
     */
    public static RegionSelectDialog build(boolean isShowArea) {
        RegionSelectDialog dialog = new RegionSelectDialog();
        Bundle args = new Bundle();
        // Only the isShowArea key is stored, so onCreateView takes the fresh-selection branch and
        // hides the area picker when the value is false.
        args.putBoolean("isShowArea", isShowArea);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // This default is used when the arguments are missing or have no "title" key.
        String title = "请选择";
        if (getArguments()!= null&& getArguments().containsKey("title")) {
            title =  getArguments().getString("title");
        }
        builder.setTitle(title)
                .setView(onCreateView())
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener!=null) {
                            // Picker values are list indexes. For example, value 2 on cityView
                            // picks cityListBeen.get(2).
                            RegionBean p = provinceListBeen.get(provinceView.getValue());
                            RegionBean c = cityListBeen.get(cityView.getValue());
                            RegionBean a = null;
                            int areaId =0;
                            String area="";
                            // A GONE or INVISIBLE area picker reports area id 0 and an empty name.
                            if (areaView.getVisibility() == View.VISIBLE){
                                a = areaListBeen.get(areaView.getValue());
                                areaId = a.getI();
                                area = a.getN();
                            }
                            mListener.onSelect(p.getI(),c.getI(),areaId,p.getN(),c.getN(), area);
                        }
                    }
                });
        return builder.create();
    }

    /**
     * This no-argument method is not the Fragment lifecycle override, which takes parameters. It
     * builds the content view that onCreateDialog passes to setView.
     */
    public View onCreateView() {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View v = layoutInflater.inflate(R.layout.dialog_select_region, null);
        provinceView = (MyNumberPicker) v.findViewById(R.id.provinceView);
        cityView = (MyNumberPicker) v.findViewById(R.id.cityView);
        areaView = (MyNumberPicker) v.findViewById(R.id.areaView);
        setNumberPickerDividerColor(provinceView,getContext());
        setNumberPickerDividerColor(cityView,getContext());
        setNumberPickerDividerColor(areaView,getContext());
        // A new helper opens the database on every call, and onDestroy closes the last one
        // created.
        mRegionDataHelper = new RegionDataHelper(getActivity());
        provinceListBeen = mRegionDataHelper.getProvinceRegionBeans();
        if (getArguments()!= null&& getArguments().containsKey("provinceId")) {
            int provinceId = getArguments().getInt("provinceId");
            int cityId = getArguments().getInt("cityId");
            int areaId = getArguments().getInt("cityAreaId");
            // Both lookups return an untouched bean when the id has no row, which the getN checks
            // below detect.
            RegionBean city =  mRegionDataHelper.getRegionFromId(cityId);
            RegionBean province = mRegionDataHelper.getRegionFromId(provinceId);
            RegionBean area;
            // Selects the province whose getI equals the looked-up id. If none matches, index 0
            // stays selected.
            initNumberPickData(provinceView, provinceListBeen,province.getI());
            // The city list is taken from the stored city's own parent. If the city id matches no
            // row, it is taken from the selected province instead.
            cityListBeen =  mRegionDataHelper.getRegionBeans(city.getN() != null ? city.getP()
                    : provinceListBeen.get(provinceView.getValue()).getI());
            initNumberPickData(cityView, cityListBeen,city.getI());
            // Only area ids below -1 hide the area picker. For example, -2 sets isShowArea to
            // false and hides it, while -1, 0 and above keep it.
            if (areaId < 0 && areaId != -1) {
                isShowArea =false;
                areaView.setVisibility(View.GONE);
            } else {
                // With -1 no row matches, so the list comes from the selected city instead.
                area = mRegionDataHelper.getRegionFromId(areaId);
                // If the city list is also empty, areaListBeen becomes that same empty list and
                // the area picker is made INVISIBLE below.
                areaListBeen = area.getN() != null ? mRegionDataHelper.getRegionBeans(area.getP())
                        : cityListBeen.size() > 0
                        ? mRegionDataHelper.getRegionBeans(cityListBeen.get(cityView.getValue()).getI())
                        : cityListBeen;
                if (areaListBeen.size() > 0 ) {
                    initNumberPickData(areaView, areaListBeen,area.getI());
                } else {
                    areaView.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if (getArguments()!= null&& getArguments().containsKey("isShowArea")) {
                isShowArea = getArguments().getBoolean("isShowArea");
                if (!isShowArea) {
                    areaView.setVisibility(View.GONE);
                }
            }
            // This branch needs at least one province, and at least one city under the first
            // province. get(0) on an empty list throws IndexOutOfBoundsException.
            cityListBeen =  mRegionDataHelper.getRegionBeans(provinceListBeen.get(0).getI());
            areaListBeen =  mRegionDataHelper.getRegionBeans(cityListBeen.get(0).getI());
            initNumberPickData(cityView,cityListBeen);
            initNumberPickData(areaView, areaListBeen);
            // The province picker is filled last, with no selected id, so it starts at index 0 to
            // match the city and area lists loaded above.
            initNumberPickData(provinceView, provinceListBeen);
        }
        initView();
        return v;
    }
    private void initView() {
        // Turning off wrapping keeps values between 0 and the list size minus one, so the get
        // calls in the listeners stay in range.
        provinceView.setWrapSelectorWheel(false);
        cityView.setWrapSelectorWheel(false);
        areaView.setWrapSelectorWheel(false);
        provinceView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                RegionBean regionBean = provinceListBeen.get(newVal);
                List<RegionBean> cities =  mRegionDataHelper.getRegionBeans(regionBean.getI());
                // When the new province has no cities, cityListBeen keeps the previous list and
                // the picker is only hidden, so the list and the picker value no longer match the
                // shown province.
                if (cities.size() > 0 ) {
                    cityListBeen = cities;
                    cityView.setVisibility(View.VISIBLE);
                    initNumberPickData(cityView,cityListBeen);
                }  else {
                    cityView.setVisibility(View.INVISIBLE);
                }
                 if (isShowArea) {
                     if (cities.size() > 0 ) {
                         // The area list follows the first city, because initNumberPickData has
                         // just reset the city picker to index 0.
                         areaListBeen =  mRegionDataHelper.getRegionBeans(cityListBeen.get(0).getI());
                         if (areaListBeen.size() > 0 ) {
                             areaView.setVisibility(View.VISIBLE);
                             initNumberPickData(areaView, areaListBeen);
                         } else {
                             areaView.setVisibility(View.INVISIBLE);
                         }
                     } else {
                         areaView.setVisibility(View.INVISIBLE);
                     }
                 }
            }
        });
        cityView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                RegionBean regionBean = cityListBeen.get(newVal);
                if (isShowArea) {
                    areaListBeen =  mRegionDataHelper.getRegionBeans(regionBean.getI());
                    if (areaListBeen.size() > 0 ) {
                        areaView.setVisibility(View.VISIBLE);
                        initNumberPickData(areaView, areaListBeen);
                    } else {
                        areaView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }
    private void initNumberPickData(NumberPicker view, List<RegionBean> bean) {
        initNumberPickData(view, bean,-1);
    }
    /**
     * Fills the picker with the getN values of the list and selects the row whose getI equals
     * selectId. If several rows match, the last one wins, and with no match index 0 is selected.
     */
    private void initNumberPickData(NumberPicker view, List<RegionBean> bean,int selectId) {
        if (bean.size() == 0) {
            // An empty list cannot be shown, so a visible picker is made INVISIBLE instead.
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.INVISIBLE);
            }
            return;
        }
        final String data[] = new String[bean.size()];
        int selectIndex = 0;
        for (int i = 0; i < bean.size(); i++) {
            data[i] = bean.get(i).getN();
            if (bean.get(i).getI() == selectId) {
                selectIndex = i;
            }
        }
        // NumberPicker rejects displayed values shorter than its current range, so the range is
        // cut to one entry first. For example, going from 10 cities to 3 with max still 9 would
        // make setDisplayedValues throw.
        view.setValue(0);
        view.setMaxValue(0);
        view.setDisplayedValues(data);
        // The list is not empty here, so max is at least 0.
        view.setMaxValue(data.length - 1);
        view.setMinValue(0);
        view.setValue(selectIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This closes the database opened by the helper created in onCreateView.
        mRegionDataHelper.closeDatabase();
    }

    /**
     * Uses reflection to find NumberPicker's private mSelectionDivider field and replaces it with
     * a ColorDrawable of R.color.divider_region. If the field is missing, the loop ends and the
     * picker keeps its default divider. Errors are printed rather than thrown.
     */
    private void setNumberPickerDividerColor(NumberPicker numberPicker,Context context) {
        NumberPicker picker = numberPicker;
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new ColorDrawable(context.getResources().getColor(R.color.divider_region)));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
    /**
     * onSelect receives the getI and getN values of the chosen rows. The area values are 0 and ""
     * when the area picker was not visible.
     */
    public interface Listener{
        void onSelect(int provinceId, int cityId, int areaId, String provinceName, String cityName, String areaName);
    }
}
