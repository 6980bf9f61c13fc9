/*
 * Collects a feedback text and up to five picked images, then submits them. Picked media are
 * tracked in three parallel lists: mPhotoUrls feeds the adapter and starts with a placeholder
 * slot, while mSelectList and mFiles hold the same pictures without it, so adapter position n maps
 * to index n - 1 in the other two. On send, the text is required; with no pictures the feedback
 * request goes out directly, otherwise the files are uploaded first and the returned keys and urls
 * are passed on as comma-separated strings. A progress dialog is shown around each network step,
 * and the activity closes once the feedback request succeeds.
 */
package com.rd.choin;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpCycleContext;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rd.choin.adapter.PhotoAdapter;
import com.rd.choin.beans.FilesUploadResult;
import com.rd.choin.beans.SuggestionBean;
import com.rd.choin.helper.CacheDataHelper;
import com.rd.choin.https.HttpHelper;
import com.rd.choin.utils.PreferenceUtil;
import com.rd.choin.utils.StringUtil;
import com.rd.choin.utils.WidgetUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

public class FeedbackActivity extends SuperActivity implements View.OnClickListener, TextWatcher, PhotoAdapter.OnItemClickListener,HttpCycleContext {

    private TextView mQuestionLengthTv;
    private EditText mQuestionEt;
    /**
     * Serves as the placeholder entry in mPhotoUrls, as the HTTP task key and as the starting
     * accumulator in getListString.
     */
    private static final String EMPTY = "";
    private TextView mIconSizeTv;
    /**
     * Adapter data; index 0 holds the add-photo placeholder from initDatas, so its size is one
     * more than mSelectList and mFiles while they stay aligned.
     */
    private List<String> mPhotoUrls;
    private PhotoAdapter mAdapter;
    private RecyclerView mIconsRv;
    /**
     * Entry i here and entry i in mFiles describe the picture shown at adapter position i + 1.
     */
    private List<LocalMedia> mSelectList;
    private List<File> mFiles;
    private TextView mSendTv;
    /**
     * Selectors for getListString: join file keys or join urls.
     */
    private static final int PARAM_TYPE_FILEKEYS = 0x0001;
    private static final int PARAM_TYPE_PICTUREPATHS = 0x0002;

    @Override
    public void initViews() {
        setTitleText(null, R.string.yjfk_title);
        mQuestionLengthTv = findViewById(R.id.feedback_question_length_tv);
        mQuestionEt = findViewById(R.id.feedback_question_et);
        mIconSizeTv = findViewById(R.id.feedback_icon_size_tv);
        mIconsRv = findViewById(R.id.feedback_icons_rv);
        mSendTv = findViewById(R.id.account_logout_btn);
    }

    @Override
    public void initDatas() {
        mIconsRv.setLayoutManager(new GridLayoutManager(this, 3));

        mPhotoUrls = new ArrayList<>();
        mSelectList = new ArrayList<>();
        mFiles = new ArrayList<>();
        // placeholder slot for the "add photo" item
        mPhotoUrls.add(EMPTY);
        mAdapter = new PhotoAdapter(this, mPhotoUrls, R.layout.adapter_photo);
        mIconsRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initListeners() {
        mQuestionEt.addTextChangedListener(this);
        mSendTv.setOnClickListener(this);
    }

    @Override
    public boolean hideHeaderLayout() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.account_logout_btn) {
            uploadPhoto();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Reads the field's full length instead of the callback arguments; 12 characters shows
        // "12/240". The 240 is only displayed and is not enforced here.
        int length = mQuestionEt.getText().length();
        mQuestionLengthTv.setText(length + "/240");
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onItemClick(int position) {
        // Position 0 is the placeholder and opens the gallery; other positions preview media
        // shifted by one, so a tap on position 2 previews mSelectList[1].
        if (position == 0) {
            showPicGallery();
        } else {
            PictureSelector.create(getSelf()).externalPicturePreview(position - 1, mSelectList);
        }
    }

    @Override
    public void onItemDelete(int position) {
        // Removes the matching entry from all three lists to keep them aligned; position must be
        // at least 1, because the placeholder has no entry in mSelectList or mFiles.
        mPhotoUrls.remove(position);
        mSelectList.remove(position - 1);
        mIconSizeTv.setText(mSelectList.size() + "/5");
        mFiles.remove(position - 1);
        mAdapter.notifyDataSetChanged();
    }

    private void showPicGallery() {
        // Remaining free slots out of five: with 3 picked the gallery allows 2 more, and with 5
        // picked the limit toast is shown and nothing opens.
        int num = 5 - mSelectList.size();
        if (num <= 0) {
            WidgetUtil.showToast(R.string.feedback_icon_exceed_the_upper_limit, getSelf());
            return;
        }
        // The picks come back through onActivityResult under CHOOSE_REQUEST, with compression and
        // camera capture enabled.
        PictureSelector.create(FeedbackActivity.this)
                .openGallery(PictureMimeType.ofAll())
                .theme(R.style.picture_default_style)
                .imageSpanCount(3)
                .maxSelectNum(num)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // A null or empty result leaves all three lists and the counter unchanged.
            if (list == null || list.isEmpty()) {
                return;
            }

            mSelectList.addAll(list);
            mIconSizeTv.setText(mSelectList.size() + "/5");
            String path = null;
            // Uses the cropped path when the item was cut and the original path otherwise; the
            // same path goes into mPhotoUrls and mFiles, so both stay in step with mSelectList.
            for (LocalMedia localMedia : list) {
                if (localMedia.isCut()) {
                    path = localMedia.getCutPath();
                } else {
                    path = localMedia.getPath();
                }
                mPhotoUrls.add(path);
                File file = new File(path);
                mFiles.add(file);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getHttpTaskKey() {
        return EMPTY;
    }

    private void uploadPhoto() {
        String question = mQuestionEt.getText().toString();
        // Text is required even when pictures are attached.
        if (StringUtil.isNull(question)) {
            WidgetUtil.showToast(R.string.feedback_is_null, getSelf());
            return;
        }
        // With no pictures the upload is skipped and the feedback goes out with null keys and
        // paths.
        if (mFiles.isEmpty()) {
            feedback(null,null);
            return;
        }

        RequestParams params = new RequestParams(this);
        params.addFormDataPart("files", mFiles,okhttp3.MediaType.parse("image/*"));
        params.addHeader("Authorization", CacheDataHelper.getInstance().getToken());
        HttpRequest.post(HttpHelper.getBaseUrl() + "cloud/print/v1/upload/files?fileType=image", params, new BaseHttpRequestCallback<FilesUploadResult>() {

            @Override
            public void onStart() {
                showMPdDialog();
            }

            @Override
            protected void onSuccess(FilesUploadResult userResp) {
                dismissMPdDialog();
                // If the response, its data or its list is null or empty, the method returns and
                // no feedback request is made.
                if (userResp == null) {
                    return;
                }
                FilesUploadResult.DataBean data = userResp.getData();
                if (data == null) {
                    return;
                }
                List<FilesUploadResult.DataBean.FileUploadResponseListBean> fileUploadResponseList = data.getFileUploadResponseList();
                if (fileUploadResponseList == null || fileUploadResponseList.isEmpty()) {
                    return;
                }
                // Both strings are built from the same list in the same order, so the i-th key
                // pairs with the i-th url.
                String fileKeysList = getListString(fileUploadResponseList,PARAM_TYPE_FILEKEYS);
                String picturePathsList = getListString(fileUploadResponseList,PARAM_TYPE_PICTUREPATHS);
                feedback(fileKeysList,picturePathsList);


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

    /**
     * Appends each non-null entry's key or url followed by a comma, then drops the final
     * character: keys "a" and "b" give "a,b," and then "a,b".
     */
    private String getListString(List<FilesUploadResult.DataBean.FileUploadResponseListBean> data,int type) {
        String fileKeysList = EMPTY;
        for (FilesUploadResult.DataBean.FileUploadResponseListBean datum : data) {
            if (datum == null) {
                continue;
            }
            String fileKey = datum.getFileKey();
            String url = datum.getUrl();
            String temp = type == PARAM_TYPE_FILEKEYS ? fileKeysList + fileKey:fileKeysList + url;
            fileKeysList = temp + ",";
        }

        return fileKeysList.substring(0, fileKeysList.length() - 1);
    }

    private void feedback(String fileKeysList,String picturePathsList) {
        // The telephone field is the stored country followed directly by the stored userName, with
        // no separator.
        String val = PreferenceUtil.getConfigString("label_printer_preference", "userName");
        String country = PreferenceUtil.getConfigString("label_printer_preference", "country");
        SuggestionBean bean = new SuggestionBean();
        bean.setTelephone(country + val);
        bean.setContent(mQuestionEt.getText().toString());
        bean.setFileKeys(fileKeysList);
        bean.setPicturePaths(picturePathsList);
        showMPdDialog();
        // On success the server message is shown and the activity closes; on error a generic toast
        // appears and the lists stay, so sending can be retried.
        HttpHelper.feedback(bean).subscribe(bean1 -> {
            WidgetUtil.showToast(bean1.getMsg(), getSelf());
            finish();
        }, throwable -> {
            WidgetUtil.showToast(getString(R.string.yjfk_upload_error), getSelf());
            dismissMPdDialog();
        }, () -> dismissMPdDialog());
    }
}
