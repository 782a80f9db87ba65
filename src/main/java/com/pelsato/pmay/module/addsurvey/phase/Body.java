package com.pelsato.pmay.module.addsurvey.phase;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the "body" of the phase-list response. The list is null when the JSON omits
 * "phase", and it stays null through a Parcel.
 */
public class Body implements Parcelable {

    @SerializedName("phase")
    @Expose
    private List<Phase> phase;

    public Body() {
    }

    @SuppressWarnings("unchecked")
    protected Body(Parcel in) {
        phase = (List<Phase>) in.readValue(Phase.class.getClassLoader());
    }

    public List<Phase> getPhase() {
        return phase;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(phase);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Body> CREATOR = new Parcelable.Creator<Body>() {
        @Override
        public Body createFromParcel(Parcel source) {
            return new Body(source);
        }

        @Override
        public Body[] newArray(int size) {
            return new Body[size];
        }
    };
}
