/*
 * Lists spreadsheet files (.xls and .xlsx) and returns the one the user clicks to the caller, or
 * opens a preview, or deletes selected entries. The fileNames list is filled from two places: a
 * scan of external storage on a background thread started in initViews, and stored FileBean rows
 * merged in onResume. Before that merge, a file shared in through the intent's data URI is copied
 * into the app folder by uriToFile and write, then stored by insertToDB. Each entry's state drives
 * selection: edit sets 1, qx sets 2, and delete removes the state-2 entries. A click parses the
 * file with ExcelUtil and passes its first sheet on through CacheDataHelper.
 */
package com.rd.choin;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rd.choin.adapter.MyFilesAdapter;
import com.rd.choin.beans.ExcelParentBean;
import com.rd.choin.beans.ExcelSheetBean;
import com.rd.choin.beans.FileBean;
import com.rd.choin.beans.MyFilesBean;
import com.rd.choin.db.FileBeanRealm;
import com.rd.choin.helper.CacheDataHelper;
import com.rd.choin.utils.ExcelUtil;
import com.rd.choin.utils.FileUtil;
import com.rd.choin.utils.PreferenceUtil;
import com.rd.choin.utils.WidgetUtil;
import com.rd.label.util.TLog;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MyFilesActivity extends SuperActivity implements MyFilesAdapter.OnItemClickListener {

    private static final String TAG = "MyFilesActivity";

    /**
     * Size cap in bytes, 1024 * 1024 = 1,048,576. Both the import in onResume and the disk scan
     * compare with <=, so a file of exactly 1,048,576 bytes is accepted and one of 1,048,577 bytes
     * is not.
     */
    private static final long MAX_FILE_LENGTH = 1024 * 1024;

    @BindView(R.id.wdwj_back)
    ImageView mBack;
    @BindView(R.id.wdwj_qx)
    TextView mQX;
    @BindView(R.id.wdwj_delete)
    TextView mDelete;
    @BindView(R.id.wdwj_edit)
    TextView mEdit;

    /**
     * qx and delete do nothing unless this is true.
     */
    private boolean isEditing; //是否开启编辑模式

    private RecyclerView mListView;
    private MyFilesAdapter mFileAdapter;

    /**
     * Written by both the UI thread and the scan thread. CopyOnWriteArrayList lets the scan append
     * while the UI thread iterates, because each iterator walks a snapshot and never throws
     * ConcurrentModificationException. The from field is 0 for entries found by the disk scan and
     * 1 for entries merged from the database.
     */
    private List<MyFilesBean> fileNames = new CopyOnWriteArrayList<>();

    private String rootDir;
    private Handler mHandler;

    public MyFilesActivity() {
        rootDir = Environment.getExternalStorageDirectory().getPath();
        // Handler() binds to the Looper of the constructing thread. An Activity is constructed on
        // the main thread, so runnables posted from the scan thread run on the UI thread.
        mHandler = new Handler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the saved flag is set, this intent, with its extras and data, is forwarded to
        // SPKXXActivity. The flag is cleared so the next visit is not diverted, and this activity
        // finishes. The database merge below still runs in this pass.
        if (PreferenceUtil.getConfigBoolean("sysconfig_preferences", "from_spkxx")) {
            Intent intent = getIntent();
            intent.setClass(getSelf(), SPKXXActivity.class);
            startActivity(intent);
            PreferenceUtil.setSingleConfigInfo("sysconfig_preferences", "from_spkxx", false);
            finish();
        } else if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            String uiStr = uriToFile(getSelf(), uri);
            // Clearing the data stops the same URI from being imported again on every resume.
            getIntent().setData(null);
            if (uiStr != null) {
                boolean isContains = false;
                if (fileNames != null && fileNames.size() > 0) {
                    for (MyFilesBean s : fileNames) {
                        if (uiStr.equals(s.path)) {
                            isContains = true;
                        }
                    }
                }
                File file = new File(uiStr);
                // uriToFile returns its path even when the copy failed, so existence is checked
                // here together with the size cap. A missing file takes the same else branch as an
                // oversized one.
                if (file.exists() && file.length() <= MAX_FILE_LENGTH) {
                    if (isContains) {
                        WidgetUtil.showToast(getString(R.string.wdwj_file_exsits), getSelf());
                    } else {
                        insertToDB(uiStr);
                    }
                } else {
                    WidgetUtil.showToast(getString(R.string.wdwj_file_large), getSelf());
                }
            }
        }
        // Runs on every resume, so a row written just above by insertToDB is listed at once. Any
        // stored path that is already in the list, from either source, is skipped.
        List<FileBean> fileBeans = FileBeanRealm.queryAllFileBeans(mRealm);
        if (fileBeans != null && fileBeans.size() > 0) {
            for (FileBean fileBean : fileBeans) {
                String path = fileBean.getFilePath();
                boolean isContains = false;
                if (fileNames != null && fileNames.size() > 0) {
                    for (MyFilesBean s : fileNames) {
                        if (path.equals(s.path)) {
                            isContains = true;
                        }
                    }
                }
                if (!isContains) {
                    MyFilesBean myFilesBean = new MyFilesBean();
                    myFilesBean.name = fileBean.getFileName();
                    myFilesBean.path = path;
                    myFilesBean.state = 0;
                    myFilesBean.from = 1;
                    fileNames.add(myFilesBean);
                }
            }
        }
    }

    public static String uriToFile(Context context, Uri uri) {
        ContentResolver cr = context.getContentResolver();
        if (uri != null) {
            String stringUri = uri.getPath().toLowerCase();
            if (stringUri != null) {
                if (uri.toString().toLowerCase().startsWith("content://com.tencent.mobileqq.fileprovider")
                        || uri.toString().toLowerCase().startsWith("content://com.tencent.mm.external.fileprovider")
                        || uri.toString().toLowerCase().startsWith("content://com.tencent.mtt.fileprovider")) {
                    if (stringUri.endsWith("xlsx") || stringUri.endsWith("xls")) {
                        String filePath = MyApplication.APP_ROOT + "/myfiles" + stringUri.substring(stringUri.lastIndexOf("/"));
                        if (uri.toString().toLowerCase().startsWith("file:///storage/emulated/0/android/data/com.tencent.mm")) {
                            filePath = filePath + ".xlsx";
                        }
                        InputStream in = null;
                        // A FileNotFoundException from opening the URI or from creating the target
                        // file is logged. The input is then closed, and the path is still
                        // returned.
                        try {
                            in = cr.openInputStream(uri);
                            write(in, new FileOutputStream(filePath));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            closeQuietly(in);
                        }
                        return filePath;
                    }
                } else if (uri.toString().toLowerCase().startsWith("file:///storage/emulated/0/android/data/com.tencent.mm")) {
                    String filePath = MyApplication.APP_ROOT + "/myfiles" + stringUri.substring(stringUri.lastIndexOf("/")) + ".xlsx";
                    InputStream in = null;
                    try {
                        in = cr.openInputStream(uri);
                        write(in, new FileOutputStream(filePath));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        closeQuietly(in);
                    }
                    return filePath;
                }
            }
        }
        return null;
    }

    /**
     * 写入文件
     */
    public static void write(InputStream in, OutputStream out) {
        // Copies until read returns -1, then flushes and closes both streams. An IOException is
        // logged and not rethrown. The finally block closes both streams on every path, and
        // closeQuietly makes a second close harmless.
        try {
            // 缓存大小
            int buffersize = 1024 * 1024;
            byte[] buffer = new byte[buffersize];
            int length = -1;
            // read blocks until it has at least one byte, or returns -1 at end of stream, so each
            // pass writes exactly the bytes just read.
            while ((length = in.read(buffer)) >= 0) {
                out.write(buffer, 0, length);
            }
            out.flush();
            in.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Logs an IOException from close instead of throwing it, so it can be used in finally blocks
     * and on streams that are already closed.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes a FileBean unless the query returns null or any row already has this path, and
     * returns whether a row was written. The name is the text after the last '/':
     * "/a/myfiles/b.xlsx" gives "b.xlsx". A path with no '/' is kept whole, because lastIndexOf
     * gives -1.
     */
    private boolean insertToDB(String filePath) {
        File file = new File(filePath);
        List<FileBean> fileBeans = FileBeanRealm.queryByFilePath(mRealm, filePath);
        if (fileBeans == null || fileBeans.size() > 0) {
            return false;
        } else {
            FileBean fileBean = new FileBean();
            fileBean.setFilePath(filePath);
            fileBean.setFileName(filePath.substring(filePath.lastIndexOf("/") + 1));
            fileBean.setFileSize(FileUtil.getFileSize(file.length()));
            FileBeanRealm.insertFileBean(mRealm, fileBean);
            return true;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myfiles;
    }

    @Override
    public void initViews() {
        mListView = findViewById(R.id.wdwj_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mFileAdapter = new MyFilesAdapter(this, fileNames, R.layout.adapter_wdwj);
        mListView.setLayoutManager(layoutManager);
        mListView.setAdapter(mFileAdapter);
        mFileAdapter.setOnItemClickListener(this);

        // File I/O runs off the UI thread. The adapter refresh is posted through mHandler, and
        // only when the list holds at least one entry after the scan.
        new Thread() {
            public void run() {
                GetFiles(rootDir, true);
                if (fileNames != null && fileNames.size() > 0) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mFileAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }.start();

        WidgetUtil.showToast(R.string.search_excel_files, this);
    }

    /**
     * Adds .xlsx and .xls files within the size cap; the suffix check is case-sensitive. Hidden
     * folders (path containing "/.") are skipped, and only the fixed receive folder, the folders
     * inside it and the folders on the way to it from the root are entered. With IsIterative
     * false, the loop stops at the first regular file in a folder, whether it was listed or not.
     */
    public void GetFiles(String Path, boolean IsIterative) {
        File[] mFiles = new File(Path).listFiles();
        // listFiles returns null when Path is not a readable directory, which ends this branch of
        // the recursion.
        if (mFiles == null) return;
        for (int k = 0; k < mFiles.length; k++) {
            File f = mFiles[k];
            if (f.isFile()) {
                if (f.getPath().endsWith(".xlsx") || f.getPath().endsWith(".xls")) {
                    if (f.length() <= MAX_FILE_LENGTH) {
                        MyFilesBean myFilesBean = new MyFilesBean();
                        String path = f.getPath();
                        myFilesBean.name = f.getPath().substring(path.lastIndexOf("/") + 1);
                        myFilesBean.path = path;
                        myFilesBean.state = 0;
                        // Only disk-scan entries get a size.
                        myFilesBean.from = 0;
                        myFilesBean.size = f.length();
                        fileNames.add(myFilesBean);
                    }
                }
                if (!IsIterative)
                    break;
            } else if (f.isDirectory() && f.getPath().indexOf("/.") == -1) {
                // A folder is also entered when its path plus '/' is a prefix of the target
                // folder, which covers every ancestor on the way down. The added '/' keeps out a
                // sibling whose name only begins the same way: for a target R/ab/c, R/ab is
                // entered but R/a is not, since "R/ab/c" does not start with "R/a/".
                if (f.getPath().contains("tencent/QQfile_recv")
                        || (rootDir + "/tencent/QQfile_recv").startsWith(f.getPath() + "/")) {  // 限定搜索路径
                    GetFiles(f.getPath(), IsIterative);
                }
            }
        }
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void initListeners() {
    }

    @OnClick(R.id.wdwj_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.wdwj_edit)
    public void edit() {
        // The branch tests the old isEditing value, which is flipped only at the end. Leaving edit
        // mode resets every entry to 0, which also clears any state-2 marks set by qx.
        if (!isEditing) {
            //修改选择checkbox的状态
            for (MyFilesBean myFilesBean : fileNames) {
                myFilesBean.state = 1;
            }
            mFileAdapter.notifyDataSetChanged();

            mBack.setVisibility(View.GONE);
            mQX.setVisibility(View.VISIBLE);
            mDelete.setVisibility(View.VISIBLE);
            mEdit.setText(getString(R.string.wdwj_cancel));
        } else {
            //取消checkbox的选择状态
            for (MyFilesBean myFilesBean : fileNames) {
                myFilesBean.state = 0;
            }
            mFileAdapter.notifyDataSetChanged();

            mBack.setVisibility(View.VISIBLE);
            mQX.setVisibility(View.GONE);
            mDelete.setVisibility(View.GONE);
            mEdit.setText(getString(R.string.wdwj_edit));
        }
        isEditing = !isEditing;
    }

    @OnClick(R.id.wdwj_qx)
    public void qx() {
        if (isEditing) {
            for (MyFilesBean myFilesBean : fileNames) {
                // Select-all marks every entry with 2, the value that delete acts on.
                myFilesBean.state = 2;
            }
            mFileAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.wdwj_delete)
    public void delete() {
        if (isEditing) {
            // Removing through the list rather than the iterator is fine here, because this
            // iterator walks a snapshot. The file on disk and its stored row are deleted as well.
            for (Iterator<MyFilesBean> iterator = fileNames.iterator(); iterator.hasNext();) {
                MyFilesBean myFilesBean = iterator.next();
                // Entries in any other state stay in the list with their state unchanged, and edit
                // mode stays on.
                if (myFilesBean.state == 2) {
                    File file = new File(myFilesBean.path);
                    if (file.exists()) {
                        file.delete();
                    }
                    for (FileBean fileBean : FileBeanRealm.queryByFilePath(mRealm, myFilesBean.path)) {
                        FileBeanRealm.deleteFileBean(mRealm, fileBean);
                    }
                    fileNames.remove(myFilesBean);
                }
            }
            mFileAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(MyFilesBean myFilesBean) {
        // Only the first sheet is used. It is handed over through the CacheDataHelper singleton,
        // while the result intent carries just "filename" and "filepath". A null result, or a null
        // or empty sheet list, leaves this screen open and shows a toast.
        ExcelParentBean excelParentBean = ExcelUtil.parseExcelFile(myFilesBean.path);
        if (excelParentBean != null && excelParentBean.sheetBeans != null && excelParentBean.sheetBeans.size() > 0) {
            ExcelSheetBean excelSheetBean = excelParentBean.sheetBeans.get(0);
            CacheDataHelper.getInstance().setExcelSheetBean(excelSheetBean);
            Intent intent = new Intent();
            intent.putExtra("filename", myFilesBean.name);
            intent.putExtra("filepath", myFilesBean.path);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            WidgetUtil.showToast(getString(R.string.wdwj_parse_error), getSelf());
        }
    }

    @Override
    public void onItemCheckbox(MyFilesBean myFilesBean) {

    }

    @Override
    public void onItemPreview(MyFilesBean myFilesBean) {
        TLog.e(TAG, "onItemPreview:path = " + myFilesBean.path);
        Intent intent = new Intent(this, ExcelPreviewActivity.class);
        // These keys, "file_path" and "file_name", differ from the "filename" and "filepath"
        // result extras. This screen stays open under the preview.
        intent.putExtra("file_path", myFilesBean.path);
        intent.putExtra("file_name", myFilesBean.name);
        startActivity(intent);
    }

    @Override
    public boolean hideHeaderLayout() {
        return true;
    }
}
