/*
 * Holds the list of remarks from the "remark" JSON key of a remark-list reply and lets it pass
 * between Android components as a Parcelable. Gson fills the list when parsing. The Parcel
 * constructor rebuilds the list with readList, using RemarkDetail's class loader to restore each
 * element.
 */
package com.pelsato.pmay.module.Remarklist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Body implements Parcelable {

    @SerializedName("remark")
    @Expose
    private ArrayList<RemarkDetail> remarkDetails = null;

    public ArrayList<RemarkDetail> getRemarkDetails() {
        return remarkDetails;
    }

    public void setRemarkDetails(ArrayList<RemarkDetail> remarkDetails) {
        this.remarkDetails = remarkDetails;
    }

    protected Body(Parcel in) {
        // The list is created here first because readList adds items into an existing list rather
        // than returning a new one.
        remarkDetails = new ArrayList<>();
        in.readList(remarkDetails, RemarkDetail.class.getClassLoader());
    }

    public Body() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(remarkDetails);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Body> CREATOR = new Creator<Body>() {
        @Override
        public Body createFromParcel(Parcel in) {
            return new Body(in);
        }

        @Override
        public Body[] newArray(int size) {
            return new Body[size];
        }
    };
}
