package com.pelsato.pmay.module.aadharsearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the "body" of the search response. The list is null when the JSON omits
 * "beneficiary_details", and it stays null through a Parcel.
 */
public class Body implements Parcelable {

    @SerializedName("beneficiary_details")
    @Expose
    private List<BeneficiaryDetail> beneficiaryDetails;

    public Body() {
    }

    @SuppressWarnings("unchecked")
    protected Body(Parcel in) {
        // writeValue stores a List as a list of Parcelables, so the entries' class loader is
        // needed to rebuild them.
        beneficiaryDetails = (List<BeneficiaryDetail>) in.readValue(BeneficiaryDetail.class.getClassLoader());
    }

    public List<BeneficiaryDetail> getBeneficiaryDetails() {
        return beneficiaryDetails;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(beneficiaryDetails);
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
