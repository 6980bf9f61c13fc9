/*
 * Acts as a process-wide singleton holding state that screens hand to one another: several
 * independent template slots, state, preview, print-event, sheet and SPK beans, Excel rows grouped
 * by sheet name, a list of code type integers and a list of activities. The token and the role
 * flag do not live in fields; their accessors go straight through PreferenceUtil. Getters return
 * the stored references themselves, so a list or bean obtained here is shared with every other
 * caller. The context is read once, when the first getInstance call builds the instance.
 */
package com.rd.choin.helper;

import android.app.Activity;
import android.content.Context;

import com.rd.choin.MyApplication;
import com.rd.choin.beans.ContactBean;
import com.rd.choin.beans.ExcelSheetBean;
import com.rd.choin.beans.LanguageBean;
import com.rd.choin.beans.ModuleWithTextBean;
import com.rd.choin.beans.PreviewBean;
import com.rd.choin.beans.SPKBean;
import com.rd.choin.beans.SettingBean;
import com.rd.choin.beans.StateBean;
import com.rd.choin.event.PrintEevent;
import com.rd.choin.utils.PreferenceUtil;
import com.rd.label.core.Templet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CacheDataHelper {

    public static final String EXCEL_CODE_TYPE = "excel_onecode_type";
    public static final String EXCEL_LOAD_ONE = "excel_one";
    public static final String EXCEL_LOAD_TWO = "excel_two";
    public static final String EXCEL_LOAD_TEXT = "excel_text";


    /**
     * Null until the first getInstance call creates it.
     */
    private static CacheDataHelper mCacheDataHelper;

    private Context mContext;

    private int labelIndex;
    private int categoryId;

    private PrintEevent mPrintEevent;

    private Templet mTemplet;

    private Templet mShareTemplet;

    private Templet mOpenTemplet;

    private StateBean mStateBean;

    private Templet mSPKTemplet;

    private Templet mEN13Templet;

    /**
     * Keyed by sheet name; each value keeps rows in the order addExcelData received them until
     * clearExcelData empties the map.
     */
    private Map<String, List<String>> mExcelDatas = new HashMap<>();

    private ExcelSheetBean mExcelSheetBean;

    private SPKBean mSPKBean;

    /**
     * A CopyOnWriteArrayList lets a caller iterate the list from getCodeType while another thread
     * adds or clears without a ConcurrentModificationException, at the cost of copying the array
     * on each write.
     */
    private List<Integer> mCodeType = new CopyOnWriteArrayList<>();

    private PreviewBean previewBean = null;

    private String token;
    private String roleName;

    private List<LanguageBean> mLanguages;
    private List<ModuleWithTextBean> mMyodules;
    private List<ContactBean> mContacts;
    private List<SettingBean> mSoftwares;
    private List<SettingBean> mHelps;
    private List<SettingBean> mSettings;

    /**
     * Stays null until the first addActivity, so getActivities can return null.
     */
    private List<Activity> activities;

    private static final String APP_PATH = "/print/";


    private CacheDataHelper() {

        mContext = MyApplication.getInstance();
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both saw null from each building an instance.
     */
    public static CacheDataHelper getInstance() {
        if (mCacheDataHelper == null) {
            synchronized (CacheDataHelper.class) {
                if (mCacheDataHelper == null) {
                    mCacheDataHelper = new CacheDataHelper();
                }
            }
        }

        return mCacheDataHelper;
    }

    /**
     * Reads PreferenceUtil on every call, so it returns whatever setToken saved last.
     */
    public String getToken() {
        return PreferenceUtil.getToken();
    }

    public void setToken(String token) {
        PreferenceUtil.saveToken(token);
    }


    /**
     * Returns the int flag saved by setRoleName: passing the administrator name there gives 1
     * here, while any other string, or null, gives 0.
     */
    public int getRoleName() {
        return PreferenceUtil.getRoleName();
    }

    // Stored as 1 for the system administrator role, 0 otherwise
    public void setRoleName(String roleName) {
        PreferenceUtil.saveRoleName("系统管理员".equals(roleName) ? 1 : 0);
    }

    public List<Activity> getActivities() {
        return activities;
    }

    /**
     * Duplicates are kept, and nothing in this class removes an entry.
     */
    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new ArrayList<>();
        }
        activities.add(activity);
    }

    public void setCategoryId(int category) {
        this.categoryId = category;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getLabelIndex() {
        return labelIndex;
    }

    public void setLabelIndex(int index) {
        this.labelIndex = index;
    }

    /**
     * The size check only skips clearing an already empty map; the outcome is the same.
     */
    public void clearExcelData() {
        if (mExcelDatas != null && mExcelDatas.size() > 0) {
            mExcelDatas.clear();
        }
    }

    /**
     * The first call for a sheet creates its list; later calls append to it, so adding "A" and
     * then "B" to "Sheet1" leaves Sheet1 mapped to [A, B].
     */
    public void addExcelData(String sheet, String data) {
        if (null != mExcelDatas) {
            List<String> codes = mExcelDatas.get(sheet);
            if (null == codes) {
                codes = new ArrayList<>();
            }
            codes.add(data);
            mExcelDatas.put(sheet, codes);
        }
    }

    /**
     * Returns the live list, or null for a sheet never added or added before the last
     * clearExcelData.
     */
    public List<String> getExcelDatas(String sheet) {
        if (mExcelDatas != null) {
            return mExcelDatas.get(sheet);
        } else {
            return null;
        }
    }

    public void addCodeType(int type) {
        mCodeType.add(type);
    }

    public List<Integer> getCodeType() {
        return mCodeType;
    }

    public void clearCodeType() {
        mCodeType.clear();
    }

    public void setPreviewBean(PreviewBean bean) {
        previewBean = bean;
    }

    public PreviewBean getPreviewBean() {
        return previewBean;
    }

    /**
     * Each template slot is written and read on its own, and setting one leaves the others
     * unchanged.
     */
    public void setEN13Templet(Templet templet) {
        mEN13Templet = templet;
    }

    public Templet getEN13Templet() {
        return mEN13Templet;
    }

    public void setShareTemplet(Templet templet) {
        mShareTemplet = templet;
    }

    public Templet getShareTemplet() {
        return mShareTemplet;
    }

    public void setTemplet(Templet templet) {
        mTemplet = templet;
    }

    public Templet getTemplet() {
        return mTemplet;
    }

    public void setOpenTemplet(Templet templet) {
        mOpenTemplet = templet;
    }

    public Templet getOpenTemplet() {
        return mOpenTemplet;
    }

    public StateBean getStateBean() {
        return mStateBean;
    }

    public void setStateBean(StateBean state) {
        mStateBean = state;
    }

    public ExcelSheetBean getExcelSheetBean() {
        return mExcelSheetBean;
    }

    public void setExcelSheetBean(ExcelSheetBean excelSheetBean) {
        this.mExcelSheetBean = excelSheetBean;
    }

    public PrintEevent getPrintEevent() {
        return mPrintEevent;
    }

    public void setPrintEevent(PrintEevent event) {
        this.mPrintEevent = event;
    }

    public void setSPKTemplet(Templet templet) {
        mSPKTemplet = templet;
    }

    public Templet getSPKTemplet() {
        return mSPKTemplet;
    }


    public void setSPKBean(SPKBean spkBean) {
        mSPKBean = spkBean;
    }

    public SPKBean getSPKBean() {
        return mSPKBean;
    }

}
