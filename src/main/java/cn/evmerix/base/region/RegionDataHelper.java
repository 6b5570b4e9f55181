/*
 * Opens an SQLite database file, at the path held in RegionInit.DB_FIle, when the helper is built,
 * and reads rows of the "region" table into RegionBean objects. Rows form a tree: a row's
 * region_id names its parent, and the top level uses region_id 0. Every query reads the id,
 * region_id and name columns in that order, and closes its cursor before returning. The database
 * stays open until closeDatabase is called.
 */
package cn.evmerix.base.region;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class RegionDataHelper {
    // 表名
    public static  final String REGION_TABLE_NAME = "region";
    // 自增ID
    public  static  final String REGION_KEY_ID = "id";
    // 地区父ID
    public  static  final String REGION_KEY_PID = "region_id";
    // 地区名称
    public static   final String REGION_KEY_NAME = "name";
    // 地区类型
    public static   final String REGION_KEY_TYPE = "type";
    // 地区排序
    public static   final String REGION_KEY_ORDER = "listorder";


    //数据库变量
    private SQLiteDatabase database;
    //上下文变量
    private Context context;

    //构造器
    public RegionDataHelper(Context context) {
        this.context = context;
       // Opening here lets the query methods be called right after construction without a separate
       // setup call.
       openDatabase();
    }
    //打开数据库
    public void openDatabase() {
        this.database = this.openDatabase(RegionInit.DB_FIle);
    }
    private SQLiteDatabase openDatabase(String dbfile) {
        SQLiteDatabase db =
                SQLiteDatabase.openOrCreateDatabase(dbfile, null);
        return db;
    }
    //关闭数据库
    public  void closeDatabase(){
        database.close();
    }

    //根据pId获取地区信息
    public  List<RegionBean> getRegionBeans(int pid){
        List<RegionBean> regionBeans=new ArrayList<RegionBean>();
        String colunms[]={REGION_KEY_ID,REGION_KEY_PID,REGION_KEY_NAME,};
        // The int pid is joined into the selection as a number. For example, pid 0 gives the
        // top-level rows that getProvinceRegionBeans relies on, and a parent with no children
        // gives an empty list.
        Cursor cursor= database.query(REGION_TABLE_NAME, colunms,REGION_KEY_PID+"="+pid,null,null,null,null);
        while (cursor.moveToNext()){
            RegionBean regionBean=new RegionBean();
            // Cursor indexes follow the colunms array: 0 is id, 1 is region_id and 2 is name,
            // passed to setI, setP and setN.
            regionBean.setI(cursor.getInt(0));
            regionBean.setP(cursor.getInt(1));
            regionBean.setN(cursor.getString(2));
            regionBeans.add(regionBean);
        }
        cursor.close();
        return  regionBeans;
    }
    public RegionBean getIdFromName(String regionName){
        String colunms[]={REGION_KEY_ID,REGION_KEY_PID,REGION_KEY_NAME,};
        Cursor cursor= database.query(REGION_TABLE_NAME, colunms,REGION_KEY_NAME+"=?",new String[]{String.valueOf(regionName)},null,null,null);
        RegionBean regionBean=new RegionBean();
        // Each matching row overwrites the same bean, so with duplicate names the last row the
        // cursor returns wins. With no match, the new bean is returned untouched.
        while (cursor.moveToNext()){
            regionBean.setI(cursor.getInt(0));
            regionBean.setP(cursor.getInt(1));
            regionBean.setN(cursor.getString(2));
        }
        cursor.close();
        return  regionBean;
    }
    public RegionBean getRegionFromId(int regionId){
        String colunms[]={REGION_KEY_ID,REGION_KEY_PID,REGION_KEY_NAME,};
        // The id is written as a quoted literal. As in getIdFromName, a missing id leaves the
        // returned bean untouched, and the dialog checks for that through getN.
        Cursor cursor= database.query(REGION_TABLE_NAME, colunms,REGION_KEY_ID+"='"+regionId+"'",null,null,null,null);
        RegionBean regionBean=new RegionBean();
        while (cursor.moveToNext()){
            regionBean.setI(cursor.getInt(0));
            regionBean.setP(cursor.getInt(1));
            regionBean.setN(cursor.getString(2));
        }
        cursor.close();
        return  regionBean;
    }
    //获取省份地区信息
    public  List<RegionBean> getProvinceRegionBeans(){
        return getRegionBeans(0);
    }
}
