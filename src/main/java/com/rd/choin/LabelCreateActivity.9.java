package com.rd.choin;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpCycleContext;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.rd.choin.adapter.ZitiAdapter;
import com.rd.choin.beans.BaseBean;
import com.rd.choin.beans.ExcelBean;
import com.rd.choin.beans.ExcelSheetBean;
import com.rd.choin.beans.FilesUploadResult;
import com.rd.choin.beans.ShareBean;
import com.rd.choin.db.FontsBeanRealm;
import com.rd.choin.helper.CacheDataHelper;
import com.rd.choin.https.HttpHelper;
import com.rd.choin.listener.OnDoubleClickListener;
import com.rd.choin.listener.OnLabelSortClick;
import com.rd.choin.listener.OnLabelTypesClick;
import com.rd.choin.ui.SelectDialog;
import com.rd.choin.utils.PreferenceUtil;
import com.rd.choin.utils.StringUtils;
import com.rd.choin.utils.WidgetUtil;
import com.rd.label.RDTableItemView;
import com.rd.label.RDTempletDB;
import com.rd.label.RDTempletView;
import com.rd.label.RDTextItemView;
import com.rd.label.RDTwoBarcodeItemView;
import com.rd.label.core.ItemDB;
import com.rd.label.core.ItemView;
import com.rd.label.core.Templet;
import com.rd.label.listener.OnLockedListener;
import com.rd.label.listener.OnTableSelectedListener;
import com.rd.label.util.TLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;

/*打印管理-标签制作*/
public class LabelCreateActivity extends SuperActivity implements OnLabelTypesClick, OnLabelSortClick,
        GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, OnDoubleClickListener, OnLockedListener, OnTableSelectedListener, HttpCycleContext {

    @BindView(R.id.create_menu_types)
    LinearLayout types;
    @BindView(R.id.create_menu_params)
    LinearLayout params;
    @BindView(R.id.create_menu_sorts)
    LinearLayout sorts;

    @BindView(R.id.create_templetView)
    RDTempletView templetView;
    @BindView(R.id.create_bottom_popview)
    LinearLayout createBottomPopview;
    @BindView(R.id.create_content_jianpan_p)
    LinearLayout jianPanP;

    private RDTempletDB mTempletDB;
    private Templet templet;
    private int mCurrentMenuType;
    private ItemView mCurrentItemView;
    private boolean isNeedSave = false;
    private List<File> mFiles = new CopyOnWriteArrayList<>();
    private List<Object> objectList = new CopyOnWriteArrayList<>();//存储bean数据的
    private ShareBean mShareBean;
    private ZitiAdapter zitiAdapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 0: {
                String localPath = data.getStringExtra("logo_local_path");
                String networkPath = data.getStringExtra("network_path");
                if (localPath != null && networkPath != null) {
                    templetView.addLogoItemFromNetwork(localPath, networkPath, false);
                    if (templetView.isSingleSelection()) {
                        createParamsView();
                    }
                }
            }
            break;
            case 188:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() <= 0) return;
                LocalMedia media = selectList.get(0);
                String path;
                if (media.isCut()) {
                    path = media.getCutPath();
                } else {
                    path = media.getPath();
                }
                templetView.addPicItem(path, false);
                if (templetView.isSingleSelection()) {
                    createParamsView();
                }
                break;
            case 2:
                int scanType = data.getIntExtra("scanType", -1);
                int viewType = data.getIntExtra("viewType", -1);
                String codedContent = data.getStringExtra("codedContent");
                if (TextUtils.isEmpty(codedContent)) return;
                if (scanType == 3) {
                    if (viewType == 0) {
                        templetView.addTextItem(codedContent);
                        if (templetView.isSingleSelection()) {
                            createParamsView();
                        }
                    } else if (viewType == 1) {
                        if (!isContainChinese(codedContent)) {
                            templetView.addOneCodeItem(codedContent);
                            if (templetView.isSingleSelection()) {
                                createParamsView();
                            }
                        } else {
                            WidgetUtil.showToast("生成一维码失败，不能包含中文", getSelf());
                        }
                    } else if (viewType == 2) {
                        templetView.addTwoCodeItem(codedContent);
                        if (templetView.isSingleSelection()) {
                            createParamsView();
                        }
                    }
                } else {
                    ItemView itemView = templetView.getSelectedView();
                    if (itemView instanceof RDTextItemView || itemView instanceof RDTwoBarcodeItemView || itemView instanceof RDTableItemView) {
                        if (itemView instanceof RDTableItemView) {
                            ((RDTableItemView) itemView).addText(codedContent);
                        } else {
                            itemView.mItem.content = codedContent;
                        }
                    }
                }
                break;
            case 5:
                long templetId = data.getLongExtra("templetId", -1);
                boolean fromCloud = data.getBooleanExtra("templet_fromcloud", false);
                if (templetId != -1) {
                    templet = mTempletDB.queryTempletById(templetId);
                    templet.setLabelName(templetView.getTemplet().getLabelName());
                    templetView.setTemplet(templet);
                }
                if (fromCloud) {
                    Templet templet = CacheDataHelper.getInstance().getOpenTemplet();
                    if (templet != null) {
                        templet.setFolder(null);
                        templet.setLabelName(templetView.getTemplet().getLabelName());
                        templetView.setTempletFromNet(templet);
                    }
                }
                break;
            case 4:
                Templet newTemplet = (Templet) data.getSerializableExtra("templet");
                convertToNewTemplet(newTemplet, templet);
                templetView.updateItemView(false);
                break;
            case 3:
                if (templetView.isSingleSelection()) {
                    data.getIntExtra("itemview_type", -1);
                    String excelname = data.getStringExtra("filename");
                    ExcelSheetBean excelSheetBean = CacheDataHelper.getInstance().getExcelSheetBean();
                    List<List<ExcelBean>> excelBeans = excelSheetBean.excelBeans;
                    ItemView singleView = templetView.getSelectedView();
                    if (singleView instanceof RDTextItemView || singleView instanceof RDTwoBarcodeItemView || singleView instanceof RDTableItemView) {
                        singleView.setDatas(createDatas(CacheDataHelper.getInstance().getExcelSheetBean(), 0));
                        singleView.mItem.excelname = excelname;
                        singleView.mItem.excelcloum = 0;
                        singleView.mItem.exceldatas = createGsonFilesDatas(excelSheetBean);
                        if (singleView instanceof RDTableItemView) {
                            ((RDTableItemView) singleView).addText(createFirstData(excelSheetBean, 0));
                        } else {
                            singleView.mItem.content = createFirstData(excelSheetBean, 0);
                        }
                    }
                    showDaoRuCloumsTitlesView(singleView, excelSheetBean, createCloums(excelSheetBean), excelname);
                }
                break;
            case 6:
                if (zitiAdapter != null) {
                    zitiAdapter.refresh(getAllFontsBean(FontsBeanRealm.queryAllFontsBean(mRealm, MyApplication.getSystemL())));
                }
                break;
        }
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (templetView.isSingleSelection() && templetView.canClick(e, 0, 0)) {
            createParamsView();
            return true;
        } else {
            return templetView.click(e);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (templetView.click(e)) {
            if (templetView.isSingleSelection() && (mCurrentMenuType != 1 || mCurrentItemView != templetView.getSelectedView())) {
                createParamsView();
                mCurrentItemView = templetView.getSelectedView();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (distanceY < 100 && distanceY > -100) {
            templetView.scroll(e1, e2, distanceX, distanceY);
        }
        return true;
    }

    /***********************************************editView start****************************************************************************/
    @Override
    public void onDoubleClick() {
        if (templetView.isSingleSelection()) {
            ItemView itemView = templetView.getSelectedView();
            if (itemView != null && (itemView.mItem.type == 0
                    || itemView.mItem.type == 2
                    || itemView.mItem.type == 1
                    || itemView.mItem.type == 4)) {
                if (jianPanP.getVisibility() == View.GONE) {
                    jianPanP.setVisibility(View.VISIBLE);
                    showInputMethod();
                }
            }
        }
    }

    /***********************************************editView over****************************************************************************/

    /*************************************typeView start*****************************************************************/
    @Override
    public void onUnSelected() {
        types.setBackgroundColor(Color.parseColor("#FFFFFF"));
        params.setBackgroundColor(Color.parseColor("#E8E9EB"));
        sorts.setBackgroundColor(Color.parseColor("#E8E9EB"));
        addBottomMenuView(0);
    }

    /*************************************typeView over*****************************************************************/

    /*************************************sortView start*****************************************************************/
    @Override
    public void onSortShang() {
        templetView.sort(2);
    }

    @Override
    public void onSortXia() {
        templetView.sort(3);
    }

    @Override
    public void onSortZuo() {
        templetView.sort(0);
    }

    @Override
    public void onSortYou() {
        templetView.sort(1);
    }

    @Override
    public void onSortSPJF() {
        if (!templetView.isSingleSelection()) {
            templetView.sort(4);
        } else {
            WidgetUtil.showToast(R.string.toast_sort_vailid, getSelf());
        }
    }

    @Override
    public void onSortSPJZ() {
        templetView.sort(6);
    }

    @Override
    public void onSortCZJZ() {
        templetView.sort(5);
    }

    @Override
    public void onSortCZJF() {
        if (!templetView.isSingleSelection()) {
            templetView.sort(7);
        } else {
            WidgetUtil.showToast(R.string.toast_sort_vailid, getSelf());
        }
    }

    /*************************************sortView over*****************************************************************/
    private void forwordToMyFileActivity(int type, boolean isMutilview) {
        Intent intent = new Intent(LabelCreateActivity.this, MyFilesActivity.class);
        intent.putExtra("zh_type", type);
        intent.putExtra("is_mutilview", isMutilview);
        startActivityForResult(intent, 3);
    }

    //只需要数据不需要行和列
    private String createDatas(String datas, int cloums) {
        ExcelSheetBean excelSheetBean = createFilesDatasFromGson(datas);
        List<String> mDatas = new ArrayList<>();
        List<List<ExcelBean>> excelBeans = excelSheetBean.excelBeans;
        for (List<ExcelBean> beans : excelBeans) {
            for (ExcelBean excelBean : beans) {
                if (excelBean.getCloum() == cloums) {
                    if (excelBean.getCloum() != 0) {
                        String datasStr = excelBean.getContent();
                        if (datasStr != null) {
                            mDatas.add(datasStr + "");
                        }
                    }
                }
            }
        }
        return new Gson().toJson(mDatas);
    }

    //只需要数据不需要行和列
    private String createDatas(ExcelSheetBean excelSheetBean, int cloums) {
        List<String> mDatas = new ArrayList<>();
        List<List<ExcelBean>> excelBeans = excelSheetBean.excelBeans;
        for (List<ExcelBean> beans : excelBeans) {
            for (ExcelBean excelBean : beans) {
                if (excelBean.getCloum() == cloums) {
                    if (excelBean.getRow() != 0) {
                        String datasStr = excelBean.getContent();
                        if (datasStr != null) {
                            mDatas.add(datasStr + "");
                        }
                    }
                }
            }
        }
        return new Gson().toJson(mDatas);
    }

    //只需要数据不需要行和列
    private List<String> createListDatas(ExcelSheetBean excelSheetBean, int cloums) {
        List<String> mDatas = new ArrayList<>();
        List<List<ExcelBean>> excelBeans = excelSheetBean.excelBeans;
        for (List<ExcelBean> beans : excelBeans) {
            for (ExcelBean excelBean : beans) {
                if (excelBean.getCloum() == cloums) {
                    if (excelBean.getRow() != 0) {
                        String datasStr = excelBean.getContent();
                        if (datasStr != null) {
                            mDatas.add(datasStr + "");
                        }
                    }
                }
            }
        }
        return mDatas;
    }

    private List<String> createCloums(ItemView itemView) {
        String datas = itemView.mItem.exceldatas;
        ExcelSheetBean excelSheetBean = createFilesDatasFromGson(datas);
        List<String> mDatas = new ArrayList<>();
        List<ExcelBean> oneBeans = excelSheetBean.excelBeans.get(0);
        for (ExcelBean excelBean : oneBeans) {
            mDatas.add("" + excelBean.getContent());
        }
        return mDatas;
    }

    private List<String> createCloums(ExcelSheetBean excelSheetBean) {
        List<String> mDatas = new ArrayList<>();
        List<ExcelBean> oneBeans = excelSheetBean.excelBeans.get(0);
        for (ExcelBean excelBean : oneBeans) {
            mDatas.add("" + excelBean.getContent());
        }
        return mDatas;
    }

    private String createGsonFilesDatas(ExcelSheetBean excelSheetBean) {
        Gson gson = new Gson();
        return gson.toJson(excelSheetBean);
    }

    private ExcelSheetBean createFilesDatasFromGson(String datas) {
        Gson gson = new Gson();
        return gson.fromJson(datas, ExcelSheetBean.class);
    }

    //取该列第一行数据的内容，没有则返回空串
    private String createFirstData(ExcelSheetBean excelSheetBean, int cloums) {
        List<List<ExcelBean>> excelBeans = excelSheetBean.excelBeans;
        for (List<ExcelBean> beans : excelBeans) {
            for (ExcelBean excelBean : beans) {
                if (excelBean.getRow() == 1 && excelBean.getCloum() == cloums) {
                    String datasStr = excelBean.getContent();
                    if (datasStr != null) {
                        return datasStr;
                    }
                }
            }
        }
        return "";
    }

    @Override
    public void onBackPressed() {
        if (createBottomPopview.getVisibility() == View.VISIBLE) {
            createBottomPopview.setVisibility(View.GONE);
            return;
        }
        if (isNeedSave) {
            WidgetUtil.showDialog(LabelCreateActivity.this, new SelectDialog.OnSelectClickListener() {
                @Override
                public void sureClickListener() {
                    //保存后回上一界面
                    if (templetView != null) {
                        long id = templetView.save1();
                        Intent intent1 = new Intent();
                        intent1.putExtra("templet_save_id", id);
                        LabelCreateActivity.this.setResult(RESULT_OK, intent1);
                    }
                    finish();
                }

                @Override
                public void cancelClickListener() {
                    Intent intent1 = new Intent();
                    LabelCreateActivity.this.setResult(RESULT_CANCELED, intent1);
                    finish();
                }
            }, "是否保存？", "保存", "不保存");
        } else {
            setResult(RESULT_CANCELED, new Intent());
            finish();
        }
    }

    public static boolean isContainChinese(String str) {
        if (StringUtils.isEmpty(str)) return false;
        Pattern p = Pattern.compile("[\u4e00-\u9fa5|\\！|\\，|\\。|\\（|\\）|\\《|\\》|\\“|\\”|\\？|\\：|\\；|\\【|\\】]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

    /*****************************************分享链接********************************************************************/
    private String createKey() {
        long time = System.currentTimeMillis();
        String userKey = PreferenceUtil.getConfigString("label_printer_preference", "userName") + "_" + time;
        return new String(Base64.encode(userKey.getBytes(), Base64.DEFAULT)).replace("\n", "");
    }

    private void uploadImage(String ContentStr) {
        mFiles.clear();
        String picPath = null;
        if (this.templet != null && (picPath = this.templet.picPath) != null) {
            mFiles.add(new File(picPath));
            //标签预览图本地路径不为null存入集合objectList
            objectList.add(this.templet);
        }
        //logo存入集合objectList
        if (this.templet != null && this.templet.getItemList() != null && this.templet.getItemList().size() > 0) {
            List<ItemDB> itemList = this.templet.getItemList();
            for (ItemDB itemDB : itemList) {
                if (itemDB.getType() == 11) {
                    mFiles.add(new File(itemDB.getLogo().getName()));
                    objectList.add(itemDB);
                }
            }
        }
        if (mFiles.isEmpty()) {
            WidgetUtil.showToast(R.string.picture_is_null, getSelf());
            return;
        }
        RequestParams requestParams = new RequestParams(this);
        requestParams.addFormDataPart("files", mFiles, MediaType.parse("image"));
        requestParams.addHeader("Authorization", CacheDataHelper.getInstance().getToken());
        HttpRequest.post("http://203.0.113.4:9091/cloud/print/v1/upload/files?fileType=image", requestParams, new BaseHttpRequestCallback<FilesUploadResult>() {
            @Override
            public void onStart() {
                showMPdDialog();
            }

            @Override
            protected void onSuccess(FilesUploadResult data) {
                dismissMPdDialog();
                if (data == null) return;
                FilesUploadResult.DataBean dataBean = data.getData();
                if (dataBean == null) return;
                List<FilesUploadResult.DataBean.FileUploadResponseListBean> fileResponses = dataBean.getFileUploadResponseList();
                if (fileResponses == null || fileResponses.isEmpty()) return;
                int i = 0;
                for (FilesUploadResult.DataBean.FileUploadResponseListBean listBean : fileResponses) {
                    TLog.e("SuperActivity", "leilei:" + "mShareBean0 = " + listBean.getUrl());
                    if (objectList != null && objectList.size() > 0) {
                        //第一个对象是预览图
                        if (i == 0) {
                            Templet templet1 = (Templet) objectList.get(i);
                            templet1.setNetworkPicPath(listBean.getUrl());
                        } else {
                            ItemDB itemDB = (ItemDB) objectList.get(i);
                            TLog.e("SuperActivity", "leilei:" + "mShareBean2 = " + itemDB.getType());
                            if (itemDB.getType() == 11) {
                                itemDB.getLogo().networkPath = listBean.getUrl();
                                TLog.e("SuperActivity", "leilei:" + "mShareBean1 = " + listBean.getUrl());
                            }
                        }
                    }
                    i++;
                }
                mShareBean = createShareBean();
                TLog.e("SuperActivity", "leilei:" + "mShareBean1 = " + mShareBean);
                HttpHelper.saveShareTemplet(mShareBean)
                        .subscribe(baseBean -> {
                            handleResult(baseBean);
                        }, error -> {
                            WidgetUtil.showToast("分享失败", getSelf());
                        });
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                WidgetUtil.showToast(msg, getSelf());
                dismissMPdDialog();
            }

            @Override
            public void onFinish() {
                dismissMPdDialog();
            }
        });
    }

    private void handleResult(BaseBean baseBean) {
        if (baseBean.getCode() == 200) {
            openPop();
        }
    }

    /*构造分享文案*/
    private String createShareStr(String ShareStr) {
        String url = "【雀印热敏打印纸标签 " + templet.getLabelName() + "(" + templet.getLabelWidth() + "*" + templet.getLabelHeight() + ")】,"
                + "复制这条信息" + "⊙" + ShareStr + "⊙" + "，打开雀印APP";
        TLog.e("SuperActivity", url);
        return url;
    }

    /*构造分享文案 url即 mShareBean.getKey()*/
    private String createShareStr() {
        String url = "【雀印热敏打印纸标签 " + templet.getLabelName() + "(" + templet.getLabelWidth() + "*" + templet.getLabelHeight() + ")】,"
                + "复制这条信息" + "⊙" + mShareBean.getKey() + "⊙" + "，打开雀印APP";
        return url;
    }

    private ShareBean createShareBean() {
        ShareBean shareBean = new ShareBean();
        shareBean.setKey(createKey());
        shareBean.setSoftWareType("android");
        shareBean.setTelephone(PreferenceUtil.getConfigString("label_printer_preference", "country") + PreferenceUtil.getConfigString("label_printer_preference", "userName"));
        shareBean.setValue(createValue());
        return shareBean;
    }

    private String createValue() {
        if (templet != null) {
            Gson gson = new Gson();
            List<ItemDB> itemDBS = templet.getItemList();
            for (ItemDB itemDB : itemDBS) {
                if (itemDB.type == 0 || itemDB.type == 1 || itemDB.type == 2 || itemDB.type == 8 || itemDB.type == 9 || itemDB.type == 4) {
                    //文本
                    itemDB.getText();
                }
                if (itemDB.type == 7 || itemDB.type == 10 || itemDB.type == 11) {
                    //图片
                    itemDB.getLogo();
                }
                if (itemDB.type == 1 || itemDB.type == 2) {
                    itemDB.getBarcode();
                }
                if (itemDB.type == 5 || itemDB.type == 6) {
                    itemDB.getShape();
                }
                if (itemDB.type == 8) {
                    itemDB.getTime();
                }
                if (itemDB.type == 9) {
                    itemDB.getSerial();
                }
                if (itemDB.type == 4) {
                    //表格
                    itemDB.getTable();
                    itemDB.getTable().getTableItems();
                }
            }
            String str = gson.toJson(convertPXToMM(templet, false));
            return str;
        }
        return null;
    }
}
