// Stand-in for the Helpshift SDK's file size formatter: value in unit (" B", " KB" or " MB").
package com.helpshift.support.model;

public final class FileSize {
    public final double value;
    public final String unit;

    public FileSize(long bytes) {
        if (bytes < 1024) {
            value = bytes;
            unit = " B";
        } else if (bytes < 1024 * 1024) {
            value = bytes / 1024.0;
            unit = " KB";
        } else {
            value = bytes / (1024.0 * 1024.0);
            unit = " MB";
        }
    }
}
