/*
 * Builds and shows PopupWindow dialogs for an Android activity: a three-wheel birthday picker, a
 * cascading province/city/district picker, an avatar source sheet, a sex chooser, refund type and
 * reason choosers, and several confirm prompts. Each show method stores its activity in the static
 * mActivity and its new window in pw_picker, so one popup at a time is tracked and each later call
 * replaces both references. Most of them dim the host window to half alpha through
 * setParentViewAlpha while open, and restore full alpha through dismissPopupWindow or a dismiss
 * listener. Results go back to the caller as a single string through CallBack.onSelect. The
 * birthday picker's wheels, label lists and picked date live in static fields that its scroll
 * listener and its confirm button both read and write.
 */
package com.calririo.beautylive.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.evmerix.base.util.DensityUtil;

import com.calririo.beautylive.R;
import com.calririo.beautylive.presentation.ui.main.photo.CameraUtils;
import com.calririo.beautylive.presentation.ui.main.photo.CropPhotoUtils;
import com.calririo.beautylive.presentation.ui.widget.weelview.ArrayWheelAdapter;
import com.calririo.beautylive.presentation.ui.widget.weelview.OnWheelChangedListener;
import com.calririo.beautylive.presentation.ui.widget.weelview.OnWheelScrollListener;
import com.calririo.beautylive.presentation.ui.widget.weelview.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * All state is static, so the class serves one activity and one popup at a time, and like any view
 * code it has to be called on the UI thread.
 */
public class PopupWindowUtils {

    /**
     * Activity from the most recent show call. setParentViewAlpha and the avatar click listener
     * read it, so a later show call redirects them to the newer activity.
     */
    private static Activity mActivity;
    /**
     * Popup currently tracked. Every show method assigns it, and dismissPopupWindow sets it back
     * to null after closing a window that is showing.
     */
    public static PopupWindow pw_picker;

    //生日选择器(控件声明)
    private static WheelView wv_year;
    private static WheelView wv_month;
    private static WheelView wv_day;
    private static TextView btn_ok;
    private static TextView btn_cancel;
    /**
     * Labels "1900年" up to the current year. Index i stands for year 1900 + i, which getDateTime
     * and calculateDate rely on.
     */
    private static List<String> yearList;  // 年
    /**
     * Labels "1月" to "12月", so index j stands for month j + 1.
     */
    private static List<String> monthList; // 月
    /**
     * Day labels for the month the day wheel shows, rebuilt by initDay each time the month or year
     * is read.
     */
    private static List<String> dayList;   // 日
    /**
     * Zero-based, as Calendar.MONTH returns it, so it can be used directly as a month wheel index.
     */
    private static int currentMonth;       // 当前月
    /**
     * One-based day of the month. calculateDate subtracts 1 from it to get a day wheel index, e.g.
     * day 15 gives index 14.
     */
    private static int currentDay;         // 当前日
    /**
     * Last date built by getDateTime in yyyy-MM-dd form with month and day padded to two digits,
     * e.g. indices 90, 0, 4 give 1990-01-05.
     */
    private static String dateTime;

    //城市选择器(控件声明)
    private static String[] cities;
    private static String[] districts;

    //用户头像的选择为拍照或者从相册那照片的权限
    private static final int PERMISSION_REQUEST_CODE_FOR_CAMERA = 1;

    /**
     * Shared by all three birthday wheels. Nothing happens when scrolling starts; when it stops,
     * the date is rebuilt and a future date is pulled back to today.
     */
    private static OnWheelScrollListener onScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }
        @Override
        public void onScrollingFinished(WheelView wheel, Context activity) {
            // getDateTime also rebuilds the day list for the picked month, and it has to run first
            // because calculateDate parses the dateTime it writes.
            getDateTime(); //获取选中日期
            calculateDate(dateTime,activity); //校验时间是否大于当前系统时间
        }
    };


    /**
     * 滚轮生日选择器
     *
     * @param activity
     */
    public static void showBirthdayPopupWindow(final Activity activity, View anchor, String currentTime,boolean isClickOutsideDismiss ,final CallBack callBack) {

        // Set before anything else because setParentViewAlpha, called further down, reads this
        // static field.
        mActivity = activity;
        View view = View.inflate(mActivity, R.layout.pw_datepicker, null);
        wv_year = (WheelView) view.findViewById(R.id.year);
        wv_month = (WheelView) view.findViewById(R.id.month);
        wv_day = (WheelView) view.findViewById(R.id.day);
        btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        btn_ok = (TextView) view.findViewById(R.id.btn_ok);

        // Rebuilds dateTime from the wheels at press time instead of using the value from the last
        // scroll, because the user may not have scrolled at all.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDateTime(); //获取选中日期

                // Both strings go through the same pattern, so the comparison works at day
                // precision. Today's date gives a difference of 0 and is accepted; any later date
                // gives a positive difference and is refused with a toast, which leaves the popup
                // open.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date endTime = null;
                Date beginTime = null;
                try {
                    endTime = dateFormat.parse(dateTime);
                    beginTime = dateFormat.parse(getCurrentDate());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if(endTime.getTime() - beginTime.getTime()>0){
                    Toast.makeText(activity,"生日必须在今天之前哦",Toast.LENGTH_SHORT).show();
                }else{
                    // The caller receives the padded string, e.g. 1990-01-01. dismissPopupWindow
                    // then restores the host alpha and clears pw_picker.
                    callBack.onSelect(dateTime); //返回选中日期
                    dismissPopupWindow(); //消失
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });

        // Must run after the wheels are looked up, because it fills their adapters and sets the
        // starting selection.
        initWeelViewData(currentTime); //初始化时间选择器

        pw_picker = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pw_picker.setTouchable(true);
        // Outside touches count only when the caller asks for it. With the flag off, the popup
        // closes only through its two buttons.
        pw_picker.setOutsideTouchable(isClickOutsideDismiss);
        pw_picker.setFocusable(true);
        setParentViewAlpha(0.5f);
        if (isClickOutsideDismiss) {
            // An empty bitmap drawable gives the window a background without drawing anything.
            // PopupWindow needs a background for outside touches to dismiss it on older platform
            // versions.
            pw_picker.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
            // A dismiss caused by an outside touch still restores the host alpha. This listener is
            // set only when the flag is on.
            pw_picker.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setParentViewAlpha(1f);
                    dismissPopupWindow();
                }
            });
        }

        pw_picker.setAnimationStyle(R.anim.pw_from_bottom);
        // Full width and laid-out height, placed at the bottom of the anchor's window. The anchor
        // is used only to find that window.
        pw_picker.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    //初始化生日时间选择器
    private static void initWeelViewData(String currentTime) {

        // The year list runs from 1900 to the current year inclusive. If the current year is Y, it
        // has Y - 1899 entries, and the last index, Y - 1900, is the current year.
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        yearList = new ArrayList<String>();
        for (int i = 1900; i <= currentYear; i++) {
            yearList.add(i + "年");
        }

        String tempYear[] = new String[yearList.size()];
        wv_year.setAdapter(new ArrayWheelAdapter<String>(yearList.toArray(tempYear), 5));
        wv_year.addScrollingListener(onScrollListener);

        monthList = new ArrayList<String>();

        for (int i = 1; i <= 12; i++) {
            monthList.add(i + "月");
        }

        String tempMonth[] = new String[monthList.size()];
        wv_month.setAdapter(new ArrayWheelAdapter<String>(monthList.toArray(tempMonth), 5));
        wv_month.setCyclic(true);
        wv_month.addScrollingListener(onScrollListener);

        // currentMonth is zero-based and initDay takes a one-based month, hence the + 1 below. The
        // day wheel gets an adapter for the current month before any selection is made.
        currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        initDay(currentYear, currentMonth + 1);
        wv_day.setCyclic(true);
        wv_day.addScrollingListener(onScrollListener);


        // currentTime is split on '-' into year, month and day. A missing part throws
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException in
        // the lookups. A year that is not in the list makes indexOf return -1, and that value is
        // passed to setCurrentItem as it is.
        if (!TextUtils.isEmpty(currentTime)) { //回显时间
            String[] birthDay = currentTime.split("-");

            //获取年
            int year = getYearFromTime(birthDay);
            wv_year.setCurrentItem(year);

            //获取月
            int month = getMonthFromTime(birthDay);
            wv_month.setCurrentItem(month);

            //获取日
            int day = getDayFromTime(birthDay);
            wv_day.setCurrentItem(day);
        } else {
            // Without a value, the wheels start on a fixed default date traced through the same
            // lookups: year index 90, because 1990 - 1900 = 90; month "01" loses its zero and
            // becomes "1月" at index 0; day "01" likewise gives index 0.
            String[] birthDay = "1990-01-01".split("-");

            //获取年
            int year = getYearFromTime(birthDay);
            wv_year.setCurrentItem(year);

            //获取月
            int month = getMonthFromTime(birthDay);
            wv_month.setCurrentItem(month);

            //获取日
            int day = getDayFromTime(birthDay);
            wv_day.setCurrentItem(day);
        }
    }

    //获取年
    private static int getYearFromTime(String[] birthDay) {
        // Position of the year label, which equals year - 1900 for years from 1900 to the current
        // year, and -1 for any other year.
        int year = yearList.indexOf(birthDay[0] + "年");
        return year;
    }

    //获取月
    private static int getMonthFromTime(String[] birthDay) {
        int month;
        // A leading zero is dropped because the labels come from unpadded integers: "03" becomes
        // "3月" at index 2, while "11" is used as it is and gives "11月" at index 10. A first
        // character that is not a digit makes parseInt throw.
        String monthString = birthDay[1].substring(0, 1); //是否是数字0开头
        if (Integer.parseInt(monthString) == 0) {
            monthString = birthDay[1].substring(1);
            month = monthList.indexOf(monthString + "月");
        } else {
            month = monthList.indexOf(birthDay[1] + "月");
        }
        return month;
    }

    //获取日
    private static int getDayFromTime(String[] birthDay) {
        int day;
        // Rebuilds the day list for this year and month before the lookup, so the index fits that
        // month, e.g. 29 entries for month "02" of a year divisible by 4. parseInt accepts "02"
        // and returns 2.
        initDay(Integer.parseInt(birthDay[0]), Integer.parseInt(birthDay[1]));
        String dayString = birthDay[2].substring(0, 1); //是否是数字0开头
        // Same zero stripping as for the month: "07" becomes "7日" at index 6.
        if (Integer.parseInt(dayString) == 0) {
            dayString = birthDay[2].substring(1);
            day = dayList.indexOf(dayString + "日");
        } else {
            day = dayList.indexOf(birthDay[2] + "日");
        }
        return day;
    }

    //选择月份之后要处理天数随之变化问题
    private static void getDateTime() {

        // Wheel indices map back to values by adding the list offsets, e.g. year index 90 is 1990
        // and month index 1 is February.
        int n_year = wv_year.getCurrentItem() + 1900;  //获取年
        int n_month = wv_month.getCurrentItem() + 1; //月份的Item若要设置某一项为选中时要显示某个月，则要加1的
        // The day wheel is rebuilt for the picked month before its index is read, so an
        // out-of-range day is clamped first. For example, a wheel on index 30 (day 31) that is
        // moved to a 30-day month ends on index 29, and the date reads day 30.
        initDay(n_year, n_month);

        StringBuilder sb = new StringBuilder();
        // Values below 10 get a leading "0", so month 3 becomes "03" and day 12 stays "12". The
        // result then matches the yyyy-MM-dd pattern that both date checks parse.
        sb.append((wv_year.getCurrentItem() + 1900)).append("-")
                .append((wv_month.getCurrentItem() + 1) < 10 ? "0" + (wv_month.getCurrentItem() + 1) : (wv_month.getCurrentItem() + 1)).append("-")
                .append(((wv_day.getCurrentItem() + 1) < 10) ? "0" + (wv_day.getCurrentItem() + 1) : (wv_day.getCurrentItem() + 1));
        dateTime = sb.toString();
    }

    //初始化滚轮天数选择器
    private static void initDay(int curYear, int curMonth) {

        // 28 to 31 days, taken from getDay for the one-based month.
        int day = getDay(curYear, curMonth);
        dayList = new ArrayList<String>();
        dayList.clear();

        for (int i = 1; i <= day; i++) {
            dayList.add(i + "日");
        }
        String tempDay[] = new String[dayList.size()];
        // After the new adapter is set, the checks below read the wheel's current index and bring
        // it back inside the new day range.
        wv_day.setAdapter(new ArrayWheelAdapter<String>(dayList.toArray(tempDay), 5));
        // 29 days happens only for February of a year divisible by 4. An index of 29 or more (day
        // 30 or 31) moves to index 1, which is day 2.
        if (day == 29) { //闰年,2月份
            int tempCurrentDay = wv_day.getCurrentItem();
            if (tempCurrentDay >= 29) {
                wv_day.setCurrentItem(1);
            }
        } else if (curMonth == 2) {  // 平年
            int tempCurrentDay = wv_day.getCurrentItem();
            if (tempCurrentDay >= 28) {
                wv_day.setCurrentItem(0);
            }
        } else if (wv_day.getCurrentItem() >= day) {
            wv_day.setCurrentItem(day - 1);
        }
    }

    /**
     * 闰年判断.
     *
     * @param year 年份与月份.
     * @return 值.
     */
    private static int getDay(int year, int month) {

        // The leap flag is simply year % 4 == 0, e.g. 1996 gives true and 1997 gives false.
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        int dayInt = 31;
        // Months 1, 3, 5, 7, 8, 10 and 12 give 31 days, and 2 gives 29 or 28 depending on the
        // flag. Every other value, including 4, 6, 9 and 11 as well as out-of-range numbers such
        // as 0 or 13, falls to default and gives 30.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                //大月
                dayInt = 31;
                break;
            case 2:
                //闰年
                if (flag) {
                    dayInt = 29;
                } else {
                    dayInt = 28;
                }
                break;
            default:
                //小月
                dayInt = 30;
                break;
        }
        return dayInt;
    }

    /**
     * 日期校验
     */
    private static void calculateDate(String dateTime,Context activity) {
        // Runs after each wheel stops scrolling. If the wheels show a day after today, it shows a
        // toast and moves all three wheels to today: the last year index, the zero-based
        // currentMonth, and currentDay - 1. currentMonth and currentDay were captured when the
        // popup was built.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date beginTime = dateFormat.parse(getCurrentDate());
            Date endTime = dateFormat.parse(dateTime);

            // A positive difference means the selected date is later than today. Equal dates pass
            // unchanged.
            if (endTime.getTime() - beginTime.getTime() > 0) {
                Toast.makeText(activity,"生日必须在今天之前哦",Toast.LENGTH_SHORT).show();
                wv_year.setCurrentItem(yearList.size()-1);
                wv_month.setCurrentItem(currentMonth);
                wv_day.setCurrentItem(currentDay-1);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前时间
     *
     * @return
     */
    public static String getCurrentDate() {

        // Today's date is formatted in the device's default time zone with the same pattern the
        // comparisons parse, so both sides of each comparison fall at the start of a calendar day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        Date mDate = new Date();
        String currentDate = sdf.format(mDate);
        return currentDate;
    }

    /**
     * 位置选择器
     *
     * @param activity
     */
    public static void showLocationPopupWindow(final Activity activity, View anchor, final String[] mProvinceDatas,
                                               final Map<String, String[]> mCitisDatasMap, final Map<String, String[]> mDistrictDatasMap, final CallBack callBack) {

        // Stored first because setParentViewAlpha later reads it.
        mActivity = activity;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pw_location, null);
        final TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        final TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        final WheelView wv_province = (WheelView) view.findViewById(R.id.wv_province);
        final WheelView wv_city = (WheelView) view.findViewById(R.id.wv_city);
        final WheelView wv_district = (WheelView) view.findViewById(R.id.wv_district);
        pw_picker = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 省份
        wv_province.setAdapter(new ArrayWheelAdapter<>(mProvinceDatas));
        wv_province.setVisibleItems(5);
        wv_city.setVisibleItems(5);
        // The first province is whatever item the wheel starts on after the adapter is set. The
        // city and district wheels are then put on index 0.
        int pCurrent = wv_province.getCurrentItem();
        String currentProvinceName = mProvinceDatas[pCurrent];
        cities = mCitisDatasMap.get(currentProvinceName);

        // A province with no entry gets a one-element array holding an empty string, so the wheel
        // and the indexed reads below still find element 0. A missing level then appears as an
        // empty part of the result, e.g. "P--" for a province P that has no cities.
        if (cities == null) {
            cities = new String[]{""};
        }
        wv_city.setAdapter(new ArrayWheelAdapter<String>(cities));
        wv_city.setCurrentItem(0);
        int cCurrent = wv_city.getCurrentItem();
        String currentCityName = cities[cCurrent];
        // Districts are keyed by city name alone, so cities with equal names in different
        // provinces share one district array.
        districts = mDistrictDatasMap.get(currentCityName);
        if (districts == null) {
            districts = new String[]{""};
        }
        wv_district.setAdapter(new ArrayWheelAdapter<String>(districts));
        wv_district.setCurrentItem(0);
        wv_district.setVisibleItems(5);
        // Cancel closes the popup without calling back.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回到页面的透明度
                setParentViewAlpha(1.0f);
                dismissPopupWindow();
            }
        });
        // Closes the popup first, then reads the three wheels. cities and districts are the static
        // arrays last set for the current province and city, so the indices match them. The names
        // are joined with '-', e.g. P, C and D give "P-C-D".
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回到页面的透明度
                setParentViewAlpha(1.0f);
                dismissPopupWindow();
                if (callBack != null) {
                    int curProvincePosition = wv_province.getCurrentItem();
                    String currentProvince = mProvinceDatas[curProvincePosition];
                    int curCityPosition = wv_city.getCurrentItem();
                    String currentCity = cities[curCityPosition];
                    int curDistrictPosition = wv_district.getCurrentItem();
                    String currentDistrict = districts[curDistrictPosition];
                    callBack.onSelect(currentProvince + "-" + currentCity + "-" + currentDistrict);
                }
            }
        });
        // A province change rebuilds the city wheel at index 0, then rebuilds the district wheel
        // from that first city, so the districts shown follow the city now shown.
        wv_province.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                int curProvincePosition = wv_province.getCurrentItem();
                String currentProvinceName = mProvinceDatas[curProvincePosition];
                cities = mCitisDatasMap.get(currentProvinceName);
                if (cities == null) {
                    cities = new String[]{""};
                }
                wv_city.setAdapter(new ArrayWheelAdapter<>(cities));
                wv_city.setCurrentItem(0);
                int cCurrent = wv_city.getCurrentItem();
                String currentCityName = cities[cCurrent];
                districts = mDistrictDatasMap.get(currentCityName);
                if (districts == null) {
                    districts = new String[]{""};
                }
                wv_district.setAdapter(new ArrayWheelAdapter<String>(districts));
                wv_district.setCurrentItem(0);
            }
        });
        // A city change only replaces the districts, resetting them to index 0. The province wheel
        // is left as it is.
        wv_city.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                int cCurrent = wv_city.getCurrentItem();
                String currentCityName = cities[cCurrent];
                districts = mDistrictDatasMap.get(currentCityName);
                if (districts == null) {
                    districts = new String[]{""};
                }
                wv_district.setAdapter(new ArrayWheelAdapter<String>(districts));
                wv_district.setCurrentItem(0);
            }
        });

        //设置父布局透明
        setParentViewAlpha(0.5f);
        pw_picker.setFocusable(true);
        pw_picker.setOutsideTouchable(true);
        // A background drawable is set so that outside touches can close this popup.
        pw_picker.setBackgroundDrawable(new BitmapDrawable());
        // Restores full alpha on any dismiss, including one caused by an outside touch.
        pw_picker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //回到页面的透明度
                setParentViewAlpha(1.0f);
                dismissPopupWindow();
            }
        });
        pw_picker.setAnimationStyle(R.anim.pw_from_bottom);
        pw_picker.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 用户头像选择器
     * @param activity
     * @param anchor
     */
    public static void showAvatarPopupWindow(final Activity activity, View anchor) {

        mActivity = activity;
        // Inflated with the application context rather than the activity.
        View view = LayoutInflater.from(mActivity.getApplicationContext()).inflate(R.layout.pw_avatar, null);
        final TextView tv_takePhoto = (TextView) view.findViewById(R.id.tv_takePhoto); //拍一张
        final TextView tv_fromAlbum = (TextView) view.findViewById(R.id.tv_fromAlbum); //从相册选
        final TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        // All three rows share the static listener, which branches on the id of the clicked view.
        tv_takePhoto.setOnClickListener(listener);
        tv_fromAlbum.setOnClickListener(listener);
        tv_cancel.setOnClickListener(listener);
        pw_picker = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置父布局透明
        setParentViewAlpha(0.5f);
        pw_picker.setFocusable(true);
        pw_picker.setBackgroundDrawable(new BitmapDrawable(mActivity.getResources(), (Bitmap) null));
        // Only restores alpha. The button paths go through dismissPopupWindow, which also clears
        // pw_picker.
        pw_picker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //回到页面的透明度
                setParentViewAlpha(1.0f);
            }
        });
        pw_picker.setAnimationStyle(R.anim.pw_from_bottom);
        pw_picker.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置父布局透明度
     */
    private static void setParentViewAlpha(float f) {
        // Changes the alpha of the whole host window: 0.5 while a popup is open and 1 to restore
        // it. The attributes are modified and then passed back through setAttributes so the window
        // applies them. mActivity must already be set by a show method.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = f;
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * 取消PopupWindow
     */
    private static void dismissPopupWindow() {
        // Acts only on a window that is showing: it restores alpha, dismisses, then drops the
        // reference. A second call finds null and does nothing. dismiss() fires the window's
        // OnDismissListener, and where that listener calls back here, isShowing is already false,
        // so the nested call does nothing.
        if (pw_picker != null && pw_picker.isShowing()) {
            setParentViewAlpha(1f);
            pw_picker.dismiss();
            pw_picker = null;
        }
    }

    /**
     * 用户头像选择的监听器
     * 调用系统拍照
     */
    private static View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_takePhoto: //拍照

                    boolean granted;
                    // PackageManager is asked about the storage permission for a package name
                    // written out as a literal, and that result alone chooses between starting the
                    // camera and asking for permissions.
                    PackageManager pm = mActivity.getPackageManager();
                    int pmt = pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", "com.obrifen.app");
                    if (pmt == PackageManager.PERMISSION_GRANTED) {
                        granted = true;
                    } else {
                        granted = false;
                    }
                    // When granted, it builds the output Uri for the original avatar file and
                    // starts the camera with request code 100, which the activity's result handler
                    // will receive.
                    if (granted) {
                        Uri photoUri = CropPhotoUtils.getOutputMediaFileUri(CropPhotoUtils.userAvatar, "originalAvatar");
                        CameraUtils.startCamera(mActivity, 100, photoUri);
                    } else {
                        // When not granted, it asks for the camera and storage permissions
                        // together under request code 1. The camera is not started in this branch.
                        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE_FOR_CAMERA);
                    }

                    // The sheet closes in both branches, before any camera or permission result
                    // comes back.
                    dismissPopupWindow();
                    break;
                case R.id.tv_fromAlbum://从相册选择
                    // Opens the local image chooser with request code 200, distinct from the
                    // camera's 100.
                    CameraUtils.getLocalImage(mActivity, 200);
                    dismissPopupWindow();
                    break;
                case R.id.tv_cancel:
                    dismissPopupWindow();
                    break;
            }
        }
    };

    /**
     * 充值提示弹窗
     *
     * @param activity
     */
    public static void showRechargePopupWindow(final Activity activity, View anchor, final CallBack mCallBack) {

        mActivity = activity;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pw_recharge, null);
        final TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        final TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        // Confirm closes the popup, then reports an empty string. The string carries no data; the
        // call itself marks the confirm press.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                setParentViewAlpha(1f);
                if (mCallBack != null) {
                    mCallBack.onSelect("");
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                setParentViewAlpha(1f);
            }
        });
        // The width is the screen width minus a 40 dp margin. For example, a 1080 px screen at
        // density 3 gives 1080 - 120 = 960 px, subject to how dip2px rounds.
        int screenWidth = DensityUtil.getScreenW(mActivity);
        pw_picker = new PopupWindow(view, screenWidth - DensityUtil.dip2px(mActivity, 40), ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置父布局透明
        setParentViewAlpha(0.5f);
        pw_picker.setFocusable(true);
        pw_picker.setBackgroundDrawable(new BitmapDrawable(mActivity.getResources(), (Bitmap) null));
        pw_picker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //回到页面的透明度
                setParentViewAlpha(1.0f);
            }
        });
        pw_picker.setAnimationStyle(R.anim.pw_from_bottom);
        // Centered in the anchor's window rather than placed at the bottom like the pickers.
        pw_picker.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }



    /**
     * 更改个人资料的弹窗
     *
     * @param activity
     */
    public static void showProfilePopupWindow(final Activity activity) {

        mActivity = activity;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pw_profile, null);
        final TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);

        // Tapping the tip text closes the popup without calling back.
        tv_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                setParentViewAlpha(1f);
            }
        });
        int screenWidth = DensityUtil.getScreenW(mActivity);
        pw_picker = new PopupWindow(view, screenWidth - DensityUtil.dip2px(mActivity, 40), ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置父布局透明
        setParentViewAlpha(0.5f);
        pw_picker.setFocusable(true);
        pw_picker.setBackgroundDrawable(new BitmapDrawable(mActivity.getResources(), (Bitmap) null));
        pw_picker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //回到页面的透明度
                setParentViewAlpha(1.0f);
            }
        });
        pw_picker.setAnimationStyle(R.anim.pw_from_bottom);
        // Shown over the activity's decor view, so this popup needs no anchor argument.
        pw_picker.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    /**
     * 主播详情打电话弹窗
     *
     * @param activity
     */
    public static void showPhonePopupWindow(final Activity activity, final String userPhoneNum) {

        mActivity = activity;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pw_phone, null);
        final TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancel);
        final TextView tv_call = (TextView) view.findViewById(R.id.tv_call);
        final TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        // The number is shown as it was passed. The same value is used for the dial Uri below.
        tv_phone.setText(userPhoneNum);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                setParentViewAlpha(1f);
            }
        });

        tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                setParentViewAlpha(1f);
                //跳转到打电话界面
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + userPhoneNum);
                callIntent.setData(data);
                mActivity.startActivity(callIntent);
            }
        });

        int screenWidth = DensityUtil.getScreenW(mActivity);
        pw_picker = new PopupWindow(view, screenWidth - DensityUtil.dip2px(mActivity, 40), ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置父布局透明
        setParentViewAlpha(0.5f);
        pw_picker.setFocusable(true);
        pw_picker.setBackgroundDrawable(new BitmapDrawable(mActivity.getResources(), (Bitmap) null));
        pw_picker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //回到页面的透明度
                setParentViewAlpha(1.0f);
            }
        });
        pw_picker.setAnimationStyle(R.anim.pw_from_bottom);
        pw_picker.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 检查更新的弹窗
     *
     * @param activity
     */
    public static void showUpdatePopupWindow(final Activity activity, String updateTitle, String updateContent, final CallBack mCallBack) {

        mActivity = activity;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pw_update, null);
        final TextView tv_updateTitle = (TextView) view.findViewById(R.id.tv_updateTitle);
        final TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        final TextView tv_updateContent = (TextView) view.findViewById(R.id.tv_updateContent);
        final TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);


        // When the title or content is null or empty, the layout's own text is kept.
        if(!TextUtils.isEmpty(updateTitle)){
            tv_updateTitle.setText(updateTitle);
        }
        if(!TextUtils.isEmpty(updateContent)){
            tv_updateContent.setText(updateContent);
        }

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                if (mCallBack != null) {
                    mCallBack.onSelect("");
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        // Fills the screen and, unlike most popups here, sets no focus or background and does not
        // dim the host, so it closes through its two buttons.
        pw_picker = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        pw_picker.setAnimationStyle(R.anim.pw_from_bottom);
        pw_picker.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }



    /**
     * 删除视频的弹窗
     *
     * @param activity
     */
    public static void showDeleteVideoPopupWindow(final Activity activity, final CallBack mCallBack) {

        mActivity = activity;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pw_delete_video, null);
        final TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        final TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        // Confirm reports an empty string after closing the popup, so the caller should do the
        // deletion inside onSelect.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                setParentViewAlpha(1f);
                if (mCallBack != null) {
                    mCallBack.onSelect("");
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                setParentViewAlpha(1f);
            }
        });
        int screenWidth = DensityUtil.getScreenW(mActivity);
        // Uses a 30 dp side margin instead of the 40 dp used by the other centered prompts.
        pw_picker = new PopupWindow(view, screenWidth - DensityUtil.dip2px(mActivity, 30), ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置父布局透明
        setParentViewAlpha(0.5f);
        pw_picker.setFocusable(true);
        pw_picker.setBackgroundDrawable(new BitmapDrawable(mActivity.getResources(), (Bitmap) null));
        pw_picker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //回到页面的透明度
                setParentViewAlpha(1.0f);
            }
        });
        pw_picker.setAnimationStyle(R.anim.pw_from_bottom);
        pw_picker.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    /**
     * 当前网络不是wifi的弹窗
     *
     * @param activity
     */
    public static void showNetWorkStatePopupWindow(final Activity activity, View anchor, final CallBack mCallBack) {

        mActivity = activity;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pw_network_state, null);
        final TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancel);
        final TextView tv_play = (TextView) view.findViewById(R.id.tv_play);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                setParentViewAlpha(1f);
            }
        });

        // The play button closes the popup, then reports an empty string, so the caller goes on
        // playing inside onSelect.
        tv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                setParentViewAlpha(1f);
                if (mCallBack != null) {
                    mCallBack.onSelect("");
                }
            }
        });

        int screenWidth = DensityUtil.getScreenW(mActivity);
        pw_picker = new PopupWindow(view, screenWidth - DensityUtil.dip2px(mActivity, 40), ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置父布局透明
        setParentViewAlpha(0.5f);
        pw_picker.setFocusable(true);
        pw_picker.setBackgroundDrawable(new BitmapDrawable(mActivity.getResources(), (Bitmap) null));
        pw_picker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //回到页面的透明度
                setParentViewAlpha(1.0f);
            }
        });
        pw_picker.setAnimationStyle(R.anim.pw_from_bottom);
        pw_picker.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }



    /**
     * 性别选择
     *
     * @param activity
     */
    public static void showSexPopupWindow(final Activity activity, View anchor, final CallBack mCallBack) {

        mActivity = activity;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pw_sex, null);
        final TextView tv_woman = (TextView) view.findViewById(R.id.tv_woman);
        final TextView tv_man = (TextView) view.findViewById(R.id.tv_man);
        final RelativeLayout rlayout_sex = (RelativeLayout) view.findViewById(R.id.rlayout_sex);

        // The window fills the screen, so a tap on the root layout outside the two options acts as
        // a tap outside and closes the popup without a result.
        rlayout_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                setParentViewAlpha(1f);
            }
        });

        // Each option closes the popup, then reports its fixed label string.
        tv_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                setParentViewAlpha(1f);
                if (mCallBack != null) {
                    mCallBack.onSelect("女");
                }
            }
        });

        tv_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                setParentViewAlpha(1f);
                if (mCallBack != null) {
                    mCallBack.onSelect("男");
                }
            }
        });

        // Full screen without focus or a background. The root layout's click handler stands in for
        // outside-touch dismissal, and alpha is dimmed here and restored by the click handlers.
        pw_picker = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        //设置父布局透明
        setParentViewAlpha(0.5f);
        pw_picker.setAnimationStyle(R.anim.pw_from_bottom);
        pw_picker.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }


    /**
     * 删除订单弹窗
     */
    public static void showDeleteOrderPopupWindow(final Activity activity,String tip1,String tip2,final CallBack callBack) {

        mActivity = activity;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pw_delete_order, null);
        final TextView tv_tip1 = (TextView) view.findViewById(R.id.tv_tip1);
        final TextView tv_tip2 = (TextView) view.findViewById(R.id.tv_tip2);
        final TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        final TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        // tip1 replaces the layout text only when it is non-empty. tip2 is shown only when
        // non-empty and is otherwise set to GONE, so no blank line takes its place.
        if(!TextUtils.isEmpty(tip1)){
            tv_tip1.setText(tip1);
        }
        if(!TextUtils.isEmpty(tip2)){
            tv_tip2.setVisibility(View.VISIBLE);
            tv_tip2.setText(tip2);
        }else {
            tv_tip2.setVisibility(View.GONE);
        }

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                setParentViewAlpha(1f);
                if (callBack != null) {
                    callBack.onSelect("");
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                setParentViewAlpha(1f);
            }
        });
        int screenWidth = DensityUtil.getScreenW(mActivity);
        pw_picker = new PopupWindow(view, screenWidth - DensityUtil.dip2px(mActivity, 30), ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置父布局透明
        setParentViewAlpha(0.5f);
        pw_picker.setFocusable(true);
        pw_picker.setBackgroundDrawable(new BitmapDrawable(mActivity.getResources(), (Bitmap) null));
        pw_picker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //回到页面的透明度
                setParentViewAlpha(1.0f);
            }
        });
        pw_picker.setAnimationStyle(R.anim.pw_from_bottom);
        pw_picker.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    /**
     * 退货退款类型选择
     *
     * @param activity
     */
    private static String refundType = "1";
    /**
     * The choice is kept in the static refundType, which starts as "1" and is not reset on each
     * call, so a new popup reports the last checked type until the user checks another. Confirm
     * reports the value but leaves the popup open, and the root layout closes it.
     */
    public static void showRefundTypePopupWindow(final Activity activity, View anchor, final CallBack mCallBack) {

        mActivity = activity;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pw_refund_type, null);

        RadioGroup rg_refundType = (RadioGroup) view.findViewById(R.id.rg_refundType);
        rg_refundType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // "1" is refund only and "2" is return and refund. Any other id leaves the value
                // as it was.
                if (checkedId == R.id.rb_refundOnly) {  //仅退款
                    refundType = "1";
                } else if (checkedId == R.id.rb_returnAndRefund) { //退货退款
                    refundType = "2";
                }
            }
        });
        final RelativeLayout rlayout_refundType = (RelativeLayout) view.findViewById(R.id.rlayout_refundType);
        rlayout_refundType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                setParentViewAlpha(1f);
            }
        });
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.onSelect(refundType);
                }
            }
        });

        // Full-screen and dimmed like the sex chooser, and closed only by a tap on the root
        // layout.
        pw_picker = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        //设置父布局透明
        setParentViewAlpha(0.5f);
        pw_picker.setAnimationStyle(R.anim.pw_from_bottom);
        pw_picker.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }


    /**
     * 退货退款原因
     * @param activity
     * @param anchor
     * @param mCallBack
     */
    private static String refundReasonType = "1" ;
    /**
     * The reason code is kept in the static refundReasonType, which starts as "1" and keeps its
     * value between calls. Confirm reports it without closing, while the root layout and
     * tv_background both close the popup.
     */
    public static void showRefundReasonPopupWindow(final Activity activity, View anchor, final CallBack mCallBack) {

        mActivity = activity;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pw_refund_reason, null);

        RadioGroup rg_refundType = (RadioGroup) view.findViewById(R.id.rg_refundReason);
        rg_refundType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Buttons rb_reason1 to rb_reason6 map to codes "1" to "6" in order. Any other id
                // leaves the code as it was.
                if (checkedId == R.id.rb_reason1) {
                    refundReasonType = "1";
                } else if (checkedId == R.id.rb_reason2) {
                    refundReasonType = "2";
                } else if (checkedId == R.id.rb_reason3) {
                    refundReasonType = "3";
                } else if (checkedId == R.id.rb_reason4) {
                    refundReasonType = "4";
                } else if (checkedId == R.id.rb_reason5) {
                    refundReasonType = "5";
                } else if (checkedId == R.id.rb_reason6) {
                    refundReasonType = "6";
                }
            }
        });
        RelativeLayout rlayout_refundType = (RelativeLayout) view.findViewById(R.id.rlayout_refundReason);
        rlayout_refundType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                setParentViewAlpha(1f);
            }
        });
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.onSelect(refundReasonType);
                }
            }
        });

        // A second close target in addition to the root layout, with the same effect.
        TextView tv_background = (TextView) view.findViewById(R.id.tv_background);
        tv_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                setParentViewAlpha(1f);
            }
        });

        pw_picker = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        //设置父布局透明
        setParentViewAlpha(0.5f);
        pw_picker.setAnimationStyle(R.anim.pw_from_bottom);
        pw_picker.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }



    /**
     * Single-method callback that receives each popup's result: a yyyy-MM-dd date, a dash-joined
     * location, a sex label, a refund code, or an empty string for plain confirmations.
     */
    public interface CallBack {
        void onSelect(String result);
    }
}
