// Stand-in for Bugly's download task: the APK being fetched, with its progress.
package com.tencent.bugly.beta.download;

import java.io.File;

public class DownloadTask {
    volatile long savedLength;
    volatile long totalLength;
    final File saveFile;

    public DownloadTask(File saveFile, long totalLength) {
        this.saveFile = saveFile;
        this.totalLength = totalLength;
    }

    public long getSavedLength() {
        return savedLength;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public File getSaveFile() {
        return saveFile;
    }

    public void setSavedLength(long savedLength) {
        this.savedLength = savedLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }
}
