/*
 * Stand-in for the scan kit's HmsScan result (com.huawei.hms.ml.scan, served by no registry this build
 * reaches): the Parcelable that the code scanner hands back, carrying the decoded text as showResult.
 */
package com.huawei.hms.ml.scan;

import android.os.Parcel;
import android.os.Parcelable;

public class HmsScan implements Parcelable {

    /** The text the scanned code holds. */
    public final String showResult;

    public HmsScan(String showResult) {
        this.showResult = showResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(showResult);
    }

    public static final Creator<HmsScan> CREATOR = new Creator<HmsScan>() {
        @Override
        public HmsScan createFromParcel(Parcel source) {
            return new HmsScan(source.readString());
        }

        @Override
        public HmsScan[] newArray(int size) {
            return new HmsScan[size];
        }
    };
}
