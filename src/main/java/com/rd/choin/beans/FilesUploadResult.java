package com.rd.choin.beans;

import java.util.List;

/**
 * Reply of a file upload: one key and URL per uploaded file, in the order sent.
 */
public class FilesUploadResult extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<FileUploadResponseListBean> fileUploadResponseList;

        public List<FileUploadResponseListBean> getFileUploadResponseList() {
            return fileUploadResponseList;
        }

        public static class FileUploadResponseListBean {
            private String fileKey;
            private String url;

            public String getFileKey() {
                return fileKey;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
