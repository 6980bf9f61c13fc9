/*
 * Lists the files recorded in a Realm store and lets the user add, open, preview or delete them.
 * Files arrive in two ways: as a file Uri in the launching intent, handled on each onResume, or as
 * a path returned by MyFilesActivity. insertToDB stores each path once, and the list is then
 * reloaded from the store. Opening a file starts one of two Excel screens chosen by the caller's
 * extras, and their results are passed back to the caller before this screen finishes. The three
 * top entries start QQ, WeChat or the local picker.
 */
package com.rd.choin;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.choin.adapter.FilesAdapter;
import com.rd.choin.adapter.RecyclerViewAdapter;
import com.rd.choin.beans.AdapterBean;
import com.rd.choin.beans.FileBean;
import com.rd.choin.db.FileBeanRealm;
import com.rd.choin.ui.SelectDialog;
import com.rd.choin.utils.FileUtil;
import com.rd.choin.utils.PackageUtil;
import com.rd.choin.utils.WidgetUtil;
import com.rd.label.util.TLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 我的文件页面
 */

public class WDWJActivity extends SuperActivity implements FilesAdapter.OnItemClickListener, View.OnClickListener, RecyclerViewAdapter.OnItemClickListener {

    private static final String TAG = "WDWJActivity";
    private RecyclerView mTitleRv;
    private RecyclerView mListRv;
    private int mType;
    private RecyclerViewAdapter mTitleAdapter;
    private FilesAdapter mListAdapter;
    List<FileBean> fileBeans; //列表数据源
    private final static int FROM_LOCAL = 0; //来自本地 （返回携带路径）
    private final static int FROM_EDIT = 1; //来自其它activity
    /**
     * Request code for ExcelOpenActivity; on its OK result only itemview_type goes back to the
     * caller.
     */
    private final static int FROM_EDIT_ALL = 2; //来自其它activity
    private boolean isFromEdit;//是否是外层界面进入
    /**
     * Taken from the zh_type extra, or -1 if absent. The value 100 sends file clicks to
     * ExcelOpenActivity, and it is returned to the caller as itemview_type.
     */
    private int itemViewType;
    private String filePath;
    private boolean isMulti;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wdwj;
    }

    @Override
    public void initViews() {
        mTitleRv = (RecyclerView) findViewById(R.id.wdwj_title_recyclerview);
        mListRv = (RecyclerView) findViewById(R.id.wdwj_list_recyclerview);
    }

    @Override
    public boolean hideHeaderLayout() {
        return true;
    }

    @Override
    public void initDatas() {
        mTitleRv.setLayoutManager(new LinearLayoutManager(getSelf()));
        // The order of these entries is the pos checked in the title onItemClick: 0 QQ, 1 WeChat,
        // 2 local.
        List<AdapterBean> datas = new ArrayList<AdapterBean>();
        datas.add(new AdapterBean(R.drawable.wdwj_qq_icon, R.string.file_from_qq, null));
        datas.add(new AdapterBean(R.drawable.wdwj_wx_icon, R.string.file_from_wx, null));
        datas.add(new AdapterBean(R.drawable.wdwj_wx_icon, R.string.file_from_local, null));

        mTitleAdapter = new RecyclerViewAdapter(getSelf(), datas, R.layout.adapter_recyclerview);
        mTitleRv.setAdapter(mTitleAdapter);
        mTitleAdapter.setOnItemClickListener(this);

        mListRv.setLayoutManager(new LinearLayoutManager(getSelf()));
        mListAdapter = new FilesAdapter(this, fileBeans, R.layout.adapter_my_file);
        mListRv.setAdapter(mListAdapter);
        mListAdapter.setOnItemClickListener(this);
        // Read here, before any click can use them; the defaults are false and -1 when the caller
        // sets no extra.
        isFromEdit = getIntent().getBooleanExtra("from_edit", false);
        itemViewType = getIntent().getIntExtra("zh_type", -1);
        isMulti = getIntent().getBooleanExtra("is_mutilview", false);

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume while the launching intent still carries a Uri, so the same path
        // reaches insertToDB repeatedly; insertToDB skips paths already stored.
        if (getIntent().getData() != null) {
            filePath = getIntent().getData().getPath();
            if (filePath != null) {
                // '/external_files' is tested first because it also contains '/external'. For
                // example, '/external_files/Download/a.xls' becomes '/Download/a.xls', while
                // '/external/Download/a.xls' becomes the external storage directory plus
                // '/Download/a.xls'.
                if (filePath.contains("/external_files")) {
                    filePath = filePath.replace("/external_files", "");
                } else if (filePath.contains("/external")) {
                    filePath = Environment.getExternalStorageDirectory().getPath() + filePath.replace("/external", "");
                }
                insertToDB(filePath);
            }
        }
        // Reloaded on each resume, after any insert above; a null result becomes an empty list.
        fileBeans = FileBeanRealm.queryAllFileBeans(mRealm);
        if (null == fileBeans) {
            fileBeans = new CopyOnWriteArrayList<>();
        }
        mListAdapter.clear();
        mListAdapter.addAll(fileBeans);
        mListAdapter.notifyDataSetChanged();

    }


    /**
     * Adds a record for filePath only when the store has none with that exact path, and returns
     * true just then. The name is the text after the last slash, so '/sdcard/Docs/a.xlsx' gives
     * 'a.xlsx'. The size text comes from File.length, which is 0 when the file does not exist.
     */
    private boolean insertToDB(String filePath) {
        File file = new File(filePath);
        List list = FileBeanRealm.queryByFilePath(mRealm, filePath);
        TLog.e(TAG, "list = " + list.size());
        if (null != list && list.size() < 1) {
            FileBean fileBean = new FileBean();
            fileBean.setFilePath(filePath);
            fileBean.setFileName(filePath.substring(filePath.lastIndexOf("/") + 1));
            fileBean.setFileSize(FileUtil.getFileSize(file.length()));
            FileBeanRealm.insertFileBean(mRealm, fileBean);
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(FileBean fileBean) {
        // Type 100 or the is_mutilview flag picks ExcelOpenActivity under FROM_EDIT_ALL. Any other
        // case picks ExcelOpenOldActivity under FROM_EDIT, and onActivityResult returns different
        // extras for each.
        if (itemViewType == 100 || isMulti) {

            Intent intent = new Intent(this, ExcelOpenActivity.class);
            intent.putExtra("file_path", fileBean.getFilePath());
            intent.putExtra("file_name", fileBean.getFileName());
            intent.putExtra("from_edit", isFromEdit);
            intent.putExtra("itemView_type", itemViewType);
            startActivityForResult(intent, FROM_EDIT_ALL);
        } else {
            Intent intent = new Intent(this, ExcelOpenOldActivity.class);
            intent.putExtra("file_path", fileBean.getFilePath());
            intent.putExtra("file_name", fileBean.getFileName());
            intent.putExtra("from_edit", isFromEdit);
            intent.putExtra("itemView_type", itemViewType);
            startActivityForResult(intent, FROM_EDIT);

        }
    }

    @Override
    public void onDelete(FileBean fileBean) {
        // The record is removed from the store and the adapter only after the user confirms;
        // cancelling leaves both unchanged.
        WidgetUtil.showDialog(this, new SelectDialog.OnSelectClickListener() {
            @Override
            public void sureClickListener() {
                FileBeanRealm.deleteFileBean(mRealm, fileBean);
                mListAdapter.remove(fileBean);
            }

            @Override
            public void cancelClickListener() {

            }
        }, getString(R.string.sure_to_delete), getString(R.string.btn_sure), getString(R.string.btn_cancel), true);
    }

    @Override
    public void onPreview(FileBean fileBean) {
        // Started without a request code, so nothing comes back to onActivityResult.
        Intent intent = new Intent(this, ExcelPreviewActivity.class);
        intent.putExtra("file_path", fileBean.getFilePath());
        intent.putExtra("file_name", fileBean.getFileName());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Results other than RESULT_OK, such as a back press, change nothing here.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FROM_LOCAL) {
                String filePath = resultData.getStringExtra("filepath");
                if (null != filePath) {
                    // The list is rebuilt only when the path was new; a duplicate leaves it as it
                    // is.
                    if (insertToDB(filePath)) {
                        fileBeans = FileBeanRealm.queryAllFileBeans(mRealm);
                        if (null == fileBeans) {
                            fileBeans = new CopyOnWriteArrayList<>();
                        }
                        mListAdapter.clear();
                        mListAdapter.addAll(fileBeans);
                    }

                }
            } else if (requestCode == FROM_EDIT_ALL) {
                // Only this screen's item view type is sent back, then the screen closes so
                // control returns to the caller.
                Intent data = new Intent();
                data.putExtra("itemview_type", itemViewType);
                setResult(Activity.RESULT_OK, data);
                finish();
            } else if (requestCode == FROM_EDIT) {
                // Relays the editor's text and its two type values, each -1 when absent, together
                // with this screen's item view type.
                String content = resultData.getStringExtra("text_content");
                int type = resultData.getIntExtra("type", -1);
                int onecodeType = resultData.getIntExtra("onecode_type", -1);
                Intent data = new Intent();
                data.putExtra("content", content);
                data.putExtra("itemview_type", itemViewType);
                data.putExtra("result_type", type);
                data.putExtra("onecodeType", onecodeType);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }


    @Override
    public void onItemClick(AdapterBean adapterBean, int pos) {
        // Position 2 waits for a path under FROM_LOCAL; the QQ and WeChat entries only launch
        // those apps.
        switch (pos) {
            case 0:
                //qq
                PackageUtil.startQQApp(this);
                break;
            case 1:
                //微信
                PackageUtil.startWeiXinApp(this);
                break;
            case 2:
                //本地
                startActivityForResult(new Intent(this, MyFilesActivity.class), FROM_LOCAL);
                break;
            default:
                break;
        }
    }
}
