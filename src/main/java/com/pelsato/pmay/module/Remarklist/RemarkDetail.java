/*
 * Represents one remark entry: Gson maps the JSON key "id" to remark_id and "remarks" to
 * remark_name. Parceling writes the two strings with writeValue and reads them back with readValue
 * in the same order, so a null string survives the round trip.
 */
package com.pelsato.pmay.module.Remarklist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemarkDetail implements Parcelable {


    @SerializedName("id")
    @Expose
    private String remark_id;
    @SerializedName("remarks")
    @Expose
    private String remark_name;

    public String getRemark_id() {
        return remark_id;
    }

    public void setRemark_id(String remark_id) {
        this.remark_id = remark_id;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }


    protected RemarkDetail(Parcel in) {
        // Reads must follow the order used in writeToParcel, id first and then name. Changing the
        // order on only one side would swap the two fields.
        remark_id = (String) in.readValue(String.class.getClassLoader());
        remark_name = (String) in.readValue(String.class.getClassLoader());
    }

    public RemarkDetail() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(remark_id);
        dest.writeValue(remark_name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RemarkDetail> CREATOR = new Creator<RemarkDetail>() {
        @Override
        public RemarkDetail createFromParcel(Parcel in) {
            return new RemarkDetail(in);
        }

        @Override
        public RemarkDetail[] newArray(int size) {
            return new RemarkDetail[size];
        }
    };
}
