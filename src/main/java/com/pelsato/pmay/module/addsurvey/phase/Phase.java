package com.pelsato.pmay.module.addsurvey.phase;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one phase offered by the server on the state-2 survey form.
 */
public class Phase implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public Phase() {
    }

    protected Phase(Parcel in) {
        id = (String) in.readValue(String.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Phase> CREATOR = new Parcelable.Creator<Phase>() {
        @Override
        public Phase createFromParcel(Parcel source) {
            return new Phase(source);
        }

        @Override
        public Phase[] newArray(int size) {
            return new Phase[size];
        }
    };
}
