/*
 * Maps the search response's beneficiary JSON onto fourteen String fields by their @SerializedName
 * keys, and makes the result Parcelable so it can be passed as an extra. writeToParcel writes each
 * field with writeValue, and the Parcel constructor, reached through CREATOR, reads them back in
 * the same sequence. writeValue tags every value with its type, so a field that was null arrives
 * as null rather than as empty text.
 */
package com.pelsato.pmay.module.aadharsearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one beneficiary found by the search. It travels to the details screen and the
 * survey forms as an intent extra. Every value is kept as the text the server sent (Gson turns a
 * JSON number into its text).
 */
public class BeneficiaryDetail implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("aadhar_no")
    @Expose
    private String aadharNo;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("father_name")
    @Expose
    private String fatherName;
    /**
     * The JSON key is matched exactly as spelled. A server key spelled otherwise would leave this
     * field null, with no error from Gson.
     */
    @SerializedName("beneficiery_id")
    @Expose
    private String beneficieryId;
    @SerializedName("ward_no")
    @Expose
    private String wardNo;
    @SerializedName("date_of_agreement")
    @Expose
    private String dateOfAgreement;
    @SerializedName("filling_number")
    @Expose
    private String fillingNumber;
    @SerializedName("ulb_name")
    @Expose
    private String ulbName;
    @SerializedName("phase")
    @Expose
    private String phase;
    @SerializedName("meeting_phase")
    @Expose
    private String meetingPhase;
    @SerializedName("beneficiary_phase")
    @Expose
    private String beneficiaryPhase;
    /**
     * This is kept as text, not as a boolean. A JSON true reaches this field as the String "true",
     * so callers compare strings.
     */
    @SerializedName("is_previously_visited")
    @Expose
    private String isPreviouslyVisited;
    /**
     * The getter for this field is getState_id, not getStateId, so callers must use that name.
     */
    @SerializedName("state_id")
    @Expose
    private String stateId;

    /**
     * Gson builds instances through this constructor and then sets the fields. Any key absent from
     * the JSON leaves its field null.
     */
    public BeneficiaryDetail() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a field added to one must be added to the
     * other at the same position.
     */
    protected BeneficiaryDetail(Parcel in) {
        // Each cast to String holds because every writeValue in writeToParcel was given a String
        // or null.
        id = (String) in.readValue(String.class.getClassLoader());
        aadharNo = (String) in.readValue(String.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        fatherName = (String) in.readValue(String.class.getClassLoader());
        beneficieryId = (String) in.readValue(String.class.getClassLoader());
        wardNo = (String) in.readValue(String.class.getClassLoader());
        dateOfAgreement = (String) in.readValue(String.class.getClassLoader());
        fillingNumber = (String) in.readValue(String.class.getClassLoader());
        ulbName = (String) in.readValue(String.class.getClassLoader());
        phase = (String) in.readValue(String.class.getClassLoader());
        meetingPhase = (String) in.readValue(String.class.getClassLoader());
        beneficiaryPhase = (String) in.readValue(String.class.getClassLoader());
        isPreviouslyVisited = (String) in.readValue(String.class.getClassLoader());
        stateId = (String) in.readValue(String.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public String getAadharNo() {
        return aadharNo;
    }

    public String getName() {
        return name;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getBeneficieryId() {
        return beneficieryId;
    }

    public String getWardNo() {
        return wardNo;
    }

    public String getDateOfAgreement() {
        return dateOfAgreement;
    }

    public String getFillingNumber() {
        return fillingNumber;
    }

    public String getUlbName() {
        return ulbName;
    }

    public String getPhase() {
        return phase;
    }

    public String getMeetingPhase() {
        return meetingPhase;
    }

    public String getBeneficiaryPhase() {
        return beneficiaryPhase;
    }

    public String getIsPreviouslyVisited() {
        return isPreviouslyVisited;
    }

    public String getState_id() {
        return stateId;
    }

    /**
     * The flags are not consulted; every field is written the same way whatever they hold.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(aadharNo);
        dest.writeValue(name);
        dest.writeValue(fatherName);
        dest.writeValue(beneficieryId);
        dest.writeValue(wardNo);
        dest.writeValue(dateOfAgreement);
        dest.writeValue(fillingNumber);
        dest.writeValue(ulbName);
        dest.writeValue(phase);
        dest.writeValue(meetingPhase);
        dest.writeValue(beneficiaryPhase);
        dest.writeValue(isPreviouslyVisited);
        dest.writeValue(stateId);
    }

    /**
     * Zero reports that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework finds this creator through the public static final field named CREATOR when it
     * unparcels an extra, so that field name cannot change.
     */
    public static final Parcelable.Creator<BeneficiaryDetail> CREATOR = new Parcelable.Creator<BeneficiaryDetail>() {
        @Override
        public BeneficiaryDetail createFromParcel(Parcel source) {
            return new BeneficiaryDetail(source);
        }

        @Override
        public BeneficiaryDetail[] newArray(int size) {
            return new BeneficiaryDetail[size];
        }
    };
}
