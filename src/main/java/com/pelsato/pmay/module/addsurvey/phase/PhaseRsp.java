package com.pelsato.pmay.module.addsurvey.phase;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the phase-list response: a status code, a message and a body holding the phases.
 */
public class PhaseRsp implements Parcelable {

    @SerializedName("response_code")
    @Expose
    private Integer responseCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("body")
    @Expose
    private Body body;

    public PhaseRsp() {
    }

    protected PhaseRsp(Parcel in) {
        responseCode = (Integer) in.readValue(Integer.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
        body = (Body) in.readValue(Body.class.getClassLoader());
    }

    public Integer getResponseCode() {
        return responseCode;
    }

    public String getMessage() {
        return message;
    }

    public Body getBody() {
        return body;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(responseCode);
        dest.writeValue(message);
        dest.writeValue(body);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PhaseRsp> CREATOR = new Parcelable.Creator<PhaseRsp>() {
        @Override
        public PhaseRsp createFromParcel(Parcel source) {
            return new PhaseRsp(source);
        }

        @Override
        public PhaseRsp[] newArray(int size) {
            return new PhaseRsp[size];
        }
    };
}
