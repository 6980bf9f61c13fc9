/*
 * Uploads one locally stored label template, found by the "templet_id" intent extra, into a chosen
 * cloud category; the activity finishes at once if the extra is missing or no template matches.
 * Top-level categories from the local database fill the title list. Selecting one sets mParentId
 * and loads that category's cloud labels into the content list. On confirm, the template's
 * picture, background and image-item files go up in one multipart request. The returned URLs are
 * written back onto those objects in send order, and a bean built from a convertPXToMM copy,
 * including its Gson JSON, is posted as a new template. A 200 result sets RESULT_OK and finishes.
 */
package com.rd.choin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpCycleContext;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.rd.choin.adapter.LabelTitleAdapter;
import com.rd.choin.adapter.LabelsCloundAdapter;
import com.rd.choin.beans.CableLabel;
import com.rd.choin.beans.CategoryItemBean;
import com.rd.choin.beans.FilesUploadResult;
import com.rd.choin.beans.LabelItemBean;
import com.rd.choin.beans.LabelsBean;
import com.rd.choin.beans.TitleBean;
import com.rd.choin.beans.UploadTempletBean;
import com.rd.choin.beans.UploadTempletResultBean;
import com.rd.choin.helper.CacheDataHelper;
import com.rd.choin.helper.DBHelper;
import com.rd.choin.https.HttpHelper;
import com.rd.choin.utils.PreferenceUtil;
import com.rd.choin.utils.WidgetUtil;
import com.rd.label.RDTempletDB;
import com.rd.label.core.ItemDB;
import com.rd.label.core.Templet;
import com.rd.label.util.TLog;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;

/**
 * 模板上传Activity
 */

public class TempletUploadMainActivity extends SuperActivity implements HttpCycleContext {
    private static final String TAG = "TempletUploadMainActivity";
    @BindView(R.id.upload_title_rv)
    RecyclerView mTitleRV;
    @BindView(R.id.upload_content_rv)
    RecyclerView mContentRV;

    private LabelsCloundAdapter mDataAdapter;

    private RDTempletDB templetDB;
    private Templet mTemplet;

    /**
     * Categories shown in the title list. Indexes match adapter positions and
     * mCurrentTitlePosition.
     */
    private List<TitleBean> titleLists = new CopyOnWriteArrayList<>();
    /**
     * Labels of the selected category, passed to mDataAdapter. They are updated in place with
     * clear and addAll, each followed by a notify call.
     */
    private List<LabelItemBean> cloudLabels = new CopyOnWriteArrayList<>();

    /**
     * 二级、三级标题选中位置
     */
    private int mCurrentTitlePosition = 0;


    @Override
    public String getHttpTaskKey() {
        return "";
    }

    /**
     * 云端-标弹目录Adapter
     */
    private LabelTitleAdapter mTitleAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_templet_upload_main;
    }

    @Override
    public boolean hideHeaderLayout() {
        return true;
    }

    @Override
    public void initViews() {
        // -1 is the default when the extra is absent. The activity finishes and returns so nothing
        // later runs without a template.
        long templetID = getIntent().getLongExtra("templet_id", -1);
        if (templetID == -1) {
            finish();
            return;
        }
        templetDB = new RDTempletDB(this);
        mTemplet = templetDB.queryTempletById(templetID);

        TLog.e(TAG, "mTemplet:" + mTemplet);
        if (mTemplet == null) {
            finish();
            return;
        }
        // A span count of 1 lays the grid out as a single column.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 1);
        mContentRV.setLayoutManager(mGridLayoutManager);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mTitleRV.setLayoutManager(mLinearLayoutManager);

        mTitleAdapter = new LabelTitleAdapter(this, titleLists, R.layout.adapter_labels_title);
        mDataAdapter = new LabelsCloundAdapter(this, cloudLabels, R.layout.adapter_labels_local);
        // The listener field is assigned by its initializer during construction, so it is already
        // set here even though it is declared further down.
        mTitleAdapter.setOnItemClickListener(OnItemClickListener);
        mTitleRV.setAdapter(mTitleAdapter);
        mContentRV.setAdapter(mDataAdapter);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initDatas() {
        // The titles must exist before selectSecondaryItem runs, because it indexes titleLists.
        // mCurrentTitlePosition is -1 never in the shown code, but a -1 would fall back to index
        // 0.
        createCloudTitles();
        selectSecondaryItem(mCurrentTitlePosition == -1 ? 0 : mCurrentTitlePosition);
    }


    private void createCloudTitles() {
        List<CategoryItemBean> categoryItemBeanList = DBHelper.getInstance().queryTopLabelForUpload();
        // A null or empty query keeps titleLists empty, so selectSecondaryItem returns at once and
        // no label request is made.
        if (categoryItemBeanList == null || categoryItemBeanList.isEmpty()) return;
        titleLists.clear();
        for (CategoryItemBean itemBean : categoryItemBeanList) {
            titleLists.add(new TitleBean(itemBean.getName(), false, itemBean.getId()));
        }
        mTitleAdapter.notifyDataSetChanged();
    }

    /**
     * 二级目录选中状态
     *
     * @param position
     */
    private void selectSecondaryItem(int position) {
        // The position must lie within titleLists. Nothing is deselected here; the click listener
        // deselects the other titles before calling this.
        if (titleLists == null || titleLists.isEmpty()) return;
        TitleBean titleBean = titleLists.get(position);
        if (titleBean == null) return;
        titleBean.setSelected(true);


        // The same id becomes the upload category, because upload passes mParentId to showDialog.
        mParentId = titleBean.getId();
        refreshThirdData();

    }

    /**
     * Id of the currently selected category, read by refreshThirdData, by its reply check and by
     * upload.
     */
    private int mParentId;

    private void refreshThirdData() {
        // Cleared before the request so labels from the previous title never mix in, and the
        // adapter is told at once; on error the list stays empty.
        cloudLabels.clear();
        mDataAdapter.notifyDataSetChanged();
        // The id is captured before the request. A reply is used only if the selection has not
        // changed since: select 5 then 7, and a late reply for 5 is dropped.
        final int parentId = mParentId;
        HttpHelper.getLabels("0", "1000", mParentId + "", null, MyApplication.getSystemL())
                .subscribe(bean -> { if (parentId == mParentId) handleResult(bean); }, e -> {
                    WidgetUtil.showToast(R.string.get_data_error, getSelf());
                });
    }

    private void handleResult(LabelsBean bean) {
        // A code other than 200 adds nothing, and the list stays empty because it was cleared
        // before the request. The adapter is still notified.
        if (bean.getCode() == 200) {
            List<LabelItemBean> labels = bean.getData().getLabels();
            if (labels != null && labels.size() > 0) {
                cloudLabels.addAll(labels);
            }
        }

        mDataAdapter.notifyDataSetChanged();
    }


    /**
     * 标签台标Adapter点击事件
     */
    private LabelTitleAdapter.OnItemClickListener OnItemClickListener = new LabelTitleAdapter.OnItemClickListener() {

        @Override
        public void onTitleItemClick(TitleBean titleBean, int position) {

            // Only the clicked title stays selected. The position is stored after loading starts
            // and is read later by upload for the dialog text.
            for (TitleBean title : titleLists) {
                title.setSelected(false);
            }
            titleBean.setSelected(true);

            selectSecondaryItem(position);

            mCurrentTitlePosition = position;
            mTitleAdapter.notifyDataSetChanged();
        }
    };


    /**
     * The message is the category title. The positive button starts the upload for categoryId; the
     * negative button only closes the dialog.
     */
    private void showDialog(String msg, final int categoryId) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("上传目录：")
                .setMessage(msg)
                .setPositiveButton(R.string.btn_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        uploadImage(categoryId);
                    }
                })
                .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * mFiles and objectList are parallel lists: objectList.get(i) is the object that owns
     * mFiles.get(i). The Templet appears twice when it has both a picture and a background.
     */
    private List<File> mFiles = new CopyOnWriteArrayList<>();
    private List<Object> objectList = new CopyOnWriteArrayList<>();

    private void uploadImage(final int thridId) {

        /**
         * 收集文件
         */
        mFiles.clear();
        // Both lists are cleared so a repeated upload does not resend files from an earlier
        // attempt.
        objectList.clear();

        if (mTemplet != null) {
            if (mTemplet.getPicPath() != null) {
                mFiles.add(new File(mTemplet.getPicPath()));
                objectList.add(mTemplet);
            }

            if (mTemplet.getBackgroundPath() != null) {
                mFiles.add(new File(mTemplet.getBackgroundPath()));
                objectList.add(mTemplet);
            }

            if (mTemplet.getItemList() != null && mTemplet.getItemList().size() > 0) {
                for (ItemDB item : mTemplet.getItemList()) {
                    // 11: 图片类型
                    if (item.getType() == 11) {
                        // For image items the file path is taken from the logo's name.
                        mFiles.add(new File(item.getLogo().getName()));
                        objectList.add(item);
                    }
                }
            }

        }

        // Without at least one file the template itself is never posted; only a toast is shown.
        if (mFiles.isEmpty()) {
            WidgetUtil.showToast(R.string.picture_is_null, this);
            return;
        }


        RequestParams requestParams = new RequestParams(this);
        requestParams.addFormDataPart("files", mFiles, MediaType.parse("image/*"));
        requestParams.addHeader("Authorization", CacheDataHelper.getInstance().getToken());
        HttpRequest.post(HttpHelper.getBaseUrl() + "cloud/print/v1/upload/files?fileType=image", requestParams, new BaseHttpRequestCallback<FilesUploadResult>() {
            @Override
            public void onStart() {
                showMPdDialog();
            }

            @Override
            protected void onSuccess(FilesUploadResult result) {
                dismissMPdDialog();
                // Null or empty response data returns without posting the template and without a
                // message.
                if (result == null) return;
                FilesUploadResult.DataBean data = result.getData();
                if (data == null) return;
                List<FilesUploadResult.DataBean.FileUploadResponseListBean> fileUploadResponseListBeans = data.getFileUploadResponseList();
                if (fileUploadResponseListBeans == null || fileUploadResponseListBeans.isEmpty()) return;


                /**
                 * 将云端地址，绑定到对应图片中
                 */
                int k = 0;
                // Each URL is bound to the object at the same index in objectList. The server's
                // list must therefore follow the send order: picture, background, then image
                // items. For a Templet, index 0 sets the picture URL when there is a picture;
                // otherwise the background URL is set.
                for (FilesUploadResult.DataBean.FileUploadResponseListBean bean : fileUploadResponseListBeans) {
                    if (objectList != null && objectList.size() > 0) {
                        if (objectList.get(k) instanceof Templet) {
                            Templet templet = (Templet) objectList.get(k);
                            if (k == 0 && templet.getPicPath() != null) {
                                templet.setNetworkPicPath(bean.getUrl());
                            } else {
                                templet.setBackgroundUrl(bean.getUrl());
                            }
                        }

                        if (objectList.get(k) instanceof ItemDB) {
                            ItemDB item = (ItemDB) objectList.get(k);
                            if (item.getType() == 11) {
                                item.getLogo().setNetworkPath(bean.getUrl());
                            }

                        }
                    }
                    k++;
                }

                // The overload of handleResult is chosen by argument type: this reply goes to the
                // UploadTempletResultBean version. Errors are only logged.
                UploadTempletBean uploadTempletBean = createTempletBean(thridId);
                HttpHelper.addTemplate(uploadTempletBean, MyApplication.getSystemL())
                        .subscribe(uploadTempletResultBean -> handleResult(uploadTempletResultBean), e -> {
                            TLog.e(TAG, "" + e.getMessage());
                        });
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                TLog.e("UPLOAD:", "errorCode = " + errorCode + " msg:" + msg);
                WidgetUtil.showToast(msg, getSelf());
                dismissMPdDialog();
            }

            @Override
            public void onFinish() {
                TLog.e("UPLOAD:", "onFinish = ");
                // onFinish dismisses the progress dialog as well, so it closes whether success or
                // failure ran.
                dismissMPdDialog();
            }
        });
    }

    @OnClick({R.id.upload_ok})
    public void upload() {
        // Nothing happens when there are no titles. Otherwise the dialog shows the title at
        // mCurrentTitlePosition and uploads into mParentId.
        if (titleLists.isEmpty()) return;
        showDialog(titleLists.get(mCurrentTitlePosition).title, mParentId);
    }

    @OnClick({R.id.upload_back})
    public void back() {
        finish();
    }

    /**
     * A non-200 code shows the server's message and keeps the activity open. A 200 code shows a
     * success toast, sets RESULT_OK with an empty Intent and finishes.
     */
    private void handleResult(final UploadTempletResultBean bean) {
        if (bean.getCode() != 200) {
            WidgetUtil.showToast(bean.getMsg(), this);
            return;
        }
        WidgetUtil.showToast(R.string.success_text, this);
        setResult(RESULT_OK, new Intent());
        finish();
    }


    private UploadTempletBean createTempletBean(int categoryId) {

        if (mTemplet != null) {
            List<ItemDB> itemDBList = mTemplet.getItemList();
            if (itemDBList != null && itemDBList.size() > 0) {
                for (ItemDB item : itemDBList) {

                    item.getText();
                    item.getSerial();
                    item.getBarcode();
                    item.getTable();
                    item.getLogo();
                    item.getShape();

                    // 4: 表格类型
                    if (item.type == 4) {
                        item.getTable().getTableItems();
                    }
                }
            }
        }
        // mTemplet is replaced by the converted result before any field is copied, and the JSON in
        // setValue is built from it as well; the original is restored once the bean is built.
        // Width, length and tail length are cast to int, so 40.9 becomes 40.
        Templet original = mTemplet;
        mTemplet = convertPXToMM(mTemplet, false);
        UploadTempletBean uploadTempletBean = new UploadTempletBean();
        uploadTempletBean.setLabelName(mTemplet.getLabelName());
        // The English label name is set only when the system language is "english"; otherwise it
        // stays unset.
        if ("english".equals(MyApplication.getSystemL()))
            uploadTempletBean.setLabelEnglish(mTemplet.getLabelName());
        uploadTempletBean.setDeviceType(mTemplet.getDeviceName());
        uploadTempletBean.setLabelWidth((int) mTemplet.getLabelWidth());
        uploadTempletBean.setLabelLength((int) mTemplet.getLabelHeight());
        // The paper type is sent as the text from convertPaperType.
        uploadTempletBean.setPaperType(convertPaperType() + "");
        uploadTempletBean.setRotationAngle(mTemplet.getDirection());
        uploadTempletBean.setPicture(mTemplet.getNetworkPicPath());
        uploadTempletBean.setCategoryId(categoryId);
        uploadTempletBean.setValue(convertTempletToGson());
        uploadTempletBean.setSoftwareType("android");
        // The telephone field is read from the "userName" key of the "label_printer_preference"
        // preferences.
        uploadTempletBean.setTelephone(PreferenceUtil.getConfigString("label_printer_preference", "userName"));
        uploadTempletBean.setEdit("yes");

        CableLabel cableLabel = new CableLabel();
        // The tail direction number is sent as its decimal text, so 2 becomes "2".
        cableLabel.setTailDirection(mTemplet.getTailDiretion() + "");
        cableLabel.setTailLength((int) mTemplet.getTailLength());

        uploadTempletBean.setCableLabel(cableLabel);
        mTemplet = original;
        return uploadTempletBean;
    }


    /**
     * Gson serializes whatever mTemplet holds at call time. Called from createTempletBean, that is
     * the converted copy with the network URLs bound after the file upload.
     */
    private String convertTempletToGson() {
        Gson gson = new Gson();
        return gson.toJson(mTemplet);
    }

    /**
     * Maps paper type codes 0, 1, 3 and 2 to fixed label texts; any other code gives "".
     */
    private String convertPaperType() {
        if (mTemplet.getPaperType() == 0) {
            return "连续纸";
        } else if (mTemplet.getPaperType() == 1) {
            return "穿孔纸";
        } else if (mTemplet.getPaperType() == 3) {
            return "黑标纸";
        } else if (mTemplet.getPaperType() == 2) {
            return "间隙纸";
        }
        return "";
    }

}
