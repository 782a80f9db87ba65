package com.pelsato.pmay.module.aadharsearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the search response: a status code, a message and a body holding the matches.
 */
public class SearchRsp implements Parcelable {

    @SerializedName("response_code")
    @Expose
    private Integer responseCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("body")
    @Expose
    private Body body;

    public SearchRsp() {
    }

    protected SearchRsp(Parcel in) {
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

    public static final Parcelable.Creator<SearchRsp> CREATOR = new Parcelable.Creator<SearchRsp>() {
        @Override
        public SearchRsp createFromParcel(Parcel source) {
            return new SearchRsp(source);
        }

        @Override
        public SearchRsp[] newArray(int size) {
            return new SearchRsp[size];
        }
    };
}
