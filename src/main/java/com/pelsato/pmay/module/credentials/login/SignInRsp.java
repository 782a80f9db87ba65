/*
 * Carries a sign-in reply. Gson fills the three fields from the JSON keys response_code, message
 * and body, and the class implements Parcelable so the reply can be passed between Android
 * components. writeToParcel writes the fields with writeValue. The protected Parcel constructor,
 * reached through CREATOR, reads them back with readValue in that same order. The public
 * no-argument constructor serves Gson and any code that builds a reply by hand.
 */
package com.pelsato.pmay.module.credentials.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignInRsp implements Parcelable {

    @SerializedName("response_code")
    @Expose
    private Integer responseCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("body")
    @Expose
    private Body body;

    protected SignInRsp(Parcel in) {
        responseCode = (Integer) in.readValue(Integer.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
        // body is written by writeValue, so writing only succeeds when Body is a type Parcel can
        // marshal, such as a Parcelable or a Serializable.
        body = (Body) in.readValue(Body.class.getClassLoader());
    }

    public SignInRsp(){}

    public Integer getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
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

    public static final Parcelable.Creator<SignInRsp> CREATOR = new Parcelable.Creator<SignInRsp>() {
        @Override
        public SignInRsp createFromParcel(Parcel source) {
            return new SignInRsp(source);
        }

        @Override
        public SignInRsp[] newArray(int size) {
            return new SignInRsp[size];
        }
    };
}
