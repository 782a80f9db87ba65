package com.pelsato.pmay.module.submitsurvey.rsp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the add-survey response. The forms only test the body for null, so it is kept as
 * Object: Gson gives a map for a JSON object, a list for an array, a String or a Double.
 */
public class SubmitSurveyRsp implements Parcelable {

    @SerializedName("response_code")
    @Expose
    private Integer responseCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("body")
    @Expose
    private Object body;

    public SubmitSurveyRsp() {
    }

    protected SubmitSurveyRsp(Parcel in) {
        responseCode = (Integer) in.readValue(Integer.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
        body = in.readValue(Object.class.getClassLoader());
    }

    public Integer getResponseCode() {
        return responseCode;
    }

    public String getMessage() {
        return message;
    }

    public Object getBody() {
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

    public static final Parcelable.Creator<SubmitSurveyRsp> CREATOR = new Parcelable.Creator<SubmitSurveyRsp>() {
        @Override
        public SubmitSurveyRsp createFromParcel(Parcel source) {
            return new SubmitSurveyRsp(source);
        }

        @Override
        public SubmitSurveyRsp[] newArray(int size) {
            return new SubmitSurveyRsp[size];
        }
    };
}
