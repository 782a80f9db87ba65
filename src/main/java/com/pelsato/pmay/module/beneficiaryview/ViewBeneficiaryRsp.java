/*
 * Wraps a server reply that has a numeric code, a message and a Body of survey records, filled by
 * Gson from the response_code, message and body keys. It copies itself through a Parcel by writing
 * and reading those three values in one fixed order.
 */
package com.pelsato.pmay.module.beneficiaryview;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ViewBeneficiaryRsp implements Parcelable {

    /**
     * Boxed Integer, so it is null when the key is absent, and unboxing it to int would then throw
     * NullPointerException.
     */
    @SerializedName("response_code")
    @Expose
    private Integer responseCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("body")
    @Expose
    private Body body;

    /**
     * No args constructor for use in serialization
     * 
     */
    public ViewBeneficiaryRsp() {
    }

    protected ViewBeneficiaryRsp(Parcel in) {
        responseCode = (Integer) in.readValue(Integer.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
        // Body is Parcelable, so writeValue stored it with its class name, and readValue uses
        // Body's class loader to find Body.CREATOR. A null body reads back as null.
        body = (Body) in.readValue(Body.class.getClassLoader());
    }

    /**
     * 
     * @return
     *     The responseCode
     */
    public Integer getResponseCode() {
        return responseCode;
    }

    /**
     * 
     * @param responseCode
     *     The response_code
     */
    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * 
     * @return
     *     The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * 
     * @param message
     *     The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 
     * @return
     *     The body
     */
    public Body getBody() {
        return body;
    }

    /**
     * 
     * @param body
     *     The body
     */
    public void setBody(Body body) {
        this.body = body;
    }


    public static final Creator<ViewBeneficiaryRsp> CREATOR = new Creator<ViewBeneficiaryRsp>() {
        @Override
        public ViewBeneficiaryRsp createFromParcel(Parcel in) {
            return new ViewBeneficiaryRsp(in);
        }

        @Override
        public ViewBeneficiaryRsp[] newArray(int size) {
            return new ViewBeneficiaryRsp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Same order in which the Parcel constructor reads. Changing one without the other shifts
        // every later value.
        parcel.writeValue(responseCode);
        parcel.writeValue(message);
        parcel.writeValue(body);
    }
}
