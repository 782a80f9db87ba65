/*
 * Models one survey visit record that Gson decodes, each field taking the JSON key named in its
 * annotation, and that can be copied through an Android Parcel. The Parcel constructor reads the
 * fields back in exactly the order writeToParcel writes them. Each is written as a tagged value,
 * so a null field comes back as null. Most fields are plain strings; three are typed Object so
 * they can hold whatever JSON value arrives, and getters and setters only pass values through
 * without checks.
 */
package com.pelsato.pmay.module.beneficiaryview;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Survey implements Parcelable {

    /**
     * Identifiers here and below are kept as text. A numeric JSON value is stored by Gson as its
     * string form rather than as a number, so comparing ids means comparing strings.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("surveyor_id")
    @Expose
    private String surveyorId;
    @SerializedName("beneficiary_id")
    @Expose
    private String beneficiaryId;
    @SerializedName("contact_no")
    @Expose
    private String contactNo;
    /**
     * phase and beneficiaryPhase are separate keys, and phaseName further down carries another
     * text value. Nothing in this class links the three, so keeping them consistent is up to the
     * producer of the JSON.
     */
    @SerializedName("phase")
    @Expose
    private String phase;
    @SerializedName("beneficiary_phase")
    @Expose
    private String beneficiaryPhase;
    @SerializedName("construction_stage")
    @Expose
    private String constructionStage;
    @SerializedName("geo_tag")
    @Expose
    private String geoTag;
    @SerializedName("installment_status")
    @Expose
    private String installmentStatus;
    @SerializedName("mode_of_construction")
    @Expose
    private String modeOfConstruction;
    @SerializedName("construction_type")
    @Expose
    private String constructionType;
    /**
     * Dates stay as the raw strings from the JSON. No format is checked or parsed here, so any
     * caller that needs a real date must parse it and handle a bad or empty value itself.
     */
    @SerializedName("date_of_visit")
    @Expose
    private String dateOfVisit;
    @SerializedName("date_of_next_visit")
    @Expose
    private String dateOfNextVisit;
    @SerializedName("remark")
    @Expose
    private String remark;
    @SerializedName("other_remark")
    @Expose
    private String otherRemark;
    /**
     * Coordinates stay strings as well. An empty or non-numeric value is accepted here and only
     * fails where a caller converts it to a number.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("created_by")
    @Expose
    private String createdBy;
    @SerializedName("visit_image")
    @Expose
    private String visitImage;
    /**
     * Typed Object, so Gson stores whatever the JSON holds here: null, a string, a number, a
     * boolean, a map or a list. writeToParcel hands the value to writeValue, which needs its
     * runtime type to be one a Parcel can write.
     */
    @SerializedName("certificate_image")
    @Expose
    private Object certificateImage;
    @SerializedName("state_id")
    @Expose
    private String stateId;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Same Object typing as certificateImage, which also applies to deletedAt below. Callers must
     * check the runtime type before casting.
     */
    @SerializedName("updated_at")
    @Expose
    private Object updatedAt;
    @SerializedName("deleted_at")
    @Expose
    private Object deletedAt;
    @SerializedName("phase_name")
    @Expose
    private String phaseName;
    @SerializedName("surveyor_name")
    @Expose
    private String surveyorName;
    @SerializedName("remark_value")
    @Expose
    private String remarkValue;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Survey() {
    }

    /**
     * Rebuilds a record from a Parcel that writeToParcel wrote. Reads are positional: each
     * readValue takes the next tagged value. The order here must match the write order field for
     * field, and a new field has to be added at the same spot in both methods, or every later
     * field receives its neighbour's value.
     */
    protected Survey(Parcel in) {
        // readValue returns null for a written null, so the cast passes and the field stays null.
        // A non-null value of another type makes the cast throw ClassCastException.
        id = (String) in.readValue(String.class.getClassLoader());
        surveyorId = (String) in.readValue(String.class.getClassLoader());
        beneficiaryId = (String) in.readValue(String.class.getClassLoader());
        contactNo = (String) in.readValue(String.class.getClassLoader());
        phase = (String) in.readValue(String.class.getClassLoader());
        beneficiaryPhase = (String) in.readValue(String.class.getClassLoader());
        constructionStage = (String) in.readValue(String.class.getClassLoader());
        geoTag = (String) in.readValue(String.class.getClassLoader());
        installmentStatus = (String) in.readValue(String.class.getClassLoader());
        modeOfConstruction = (String) in.readValue(Object.class.getClassLoader());
        constructionType = (String) in.readValue(String.class.getClassLoader());
        dateOfVisit = (String) in.readValue(String.class.getClassLoader());
        dateOfNextVisit = (String) in.readValue(String.class.getClassLoader());
        remark = (String) in.readValue(String.class.getClassLoader());
        otherRemark = (String) in.readValue(Object.class.getClassLoader());
        latitude = (String) in.readValue(String.class.getClassLoader());
        longitude = (String) in.readValue(String.class.getClassLoader());
        createdBy = (String) in.readValue(String.class.getClassLoader());
        visitImage = (String) in.readValue(String.class.getClassLoader());
        // The Object fields take the value without a cast and keep whatever runtime type was
        // written, for example a map stays a map.
        certificateImage = in.readValue(Object.class.getClassLoader());
        stateId = (String) in.readValue(String.class.getClassLoader());
        createdAt = (String) in.readValue(String.class.getClassLoader());
        updatedAt = in.readValue(Object.class.getClassLoader());
        deletedAt = in.readValue(Object.class.getClassLoader());
        phaseName = (String) in.readValue(String.class.getClassLoader());
        surveyorName = (String) in.readValue(String.class.getClassLoader());
        remarkValue = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        // Setters store the argument as given, with no null or format check. A null stored here is
        // written and read back as null.
        this.id = id;
    }

    /**
     * 
     * @return
     *     The surveyorId
     */
    public String getSurveyorId() {
        return surveyorId;
    }

    /**
     * 
     * @param surveyorId
     *     The surveyor_id
     */
    public void setSurveyorId(String surveyorId) {
        this.surveyorId = surveyorId;
    }

    /**
     * 
     * @return
     *     The beneficiaryId
     */
    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    /**
     * 
     * @param beneficiaryId
     *     The beneficiary_id
     */
    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    /**
     * 
     * @return
     *     The contactNo
     */
    public String getContactNo() {
        return contactNo;
    }

    /**
     * 
     * @param contactNo
     *     The contact_no
     */
    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    /**
     * 
     * @return
     *     The phase
     */
    public String getPhase() {
        return phase;
    }

    /**
     * 
     * @param phase
     *     The phase
     */
    public void setPhase(String phase) {
        this.phase = phase;
    }

    /**
     * 
     * @return
     *     The beneficiaryPhase
     */
    public String getBeneficiaryPhase() {
        return beneficiaryPhase;
    }

    /**
     * 
     * @param beneficiaryPhase
     *     The beneficiary_phase
     */
    public void setBeneficiaryPhase(String beneficiaryPhase) {
        this.beneficiaryPhase = beneficiaryPhase;
    }

    /**
     * 
     * @return
     *     The constructionStage
     */
    public String getConstructionStage() {
        return constructionStage;
    }

    /**
     * 
     * @param constructionStage
     *     The construction_stage
     */
    public void setConstructionStage(String constructionStage) {
        this.constructionStage = constructionStage;
    }

    /**
     * 
     * @return
     *     The geoTag
     */
    public String getGeoTag() {
        return geoTag;
    }

    /**
     * 
     * @param geoTag
     *     The geo_tag
     */
    public void setGeoTag(String geoTag) {
        this.geoTag = geoTag;
    }

    /**
     * 
     * @return
     *     The installmentStatus
     */
    public String getInstallmentStatus() {
        return installmentStatus;
    }

    /**
     * 
     * @param installmentStatus
     *     The installment_status
     */
    public void setInstallmentStatus(String installmentStatus) {
        this.installmentStatus = installmentStatus;
    }

    /**
     * 
     * @return
     *     The modeOfConstruction
     */
    public String getModeOfConstruction() {
        // Returns the stored text unchanged, or null when the JSON key was absent or null.
        return modeOfConstruction;
    }

    /**
     * 
     * @param modeOfConstruction
     *     The mode_of_construction
     */
    public void setModeOfConstruction(String modeOfConstruction) {
        this.modeOfConstruction = modeOfConstruction;
    }

    /**
     * 
     * @return
     *     The constructionType
     */
    public String getConstructionType() {
        return constructionType;
    }

    /**
     * 
     * @param constructionType
     *     The construction_type
     */
    public void setConstructionType(String constructionType) {
        this.constructionType = constructionType;
    }

    /**
     * 
     * @return
     *     The dateOfVisit
     */
    public String getDateOfVisit() {
        // Raw date string as delivered. Two records compare by date only if the caller parses both
        // strings first.
        return dateOfVisit;
    }

    /**
     * 
     * @param dateOfVisit
     *     The date_of_visit
     */
    public void setDateOfVisit(String dateOfVisit) {
        this.dateOfVisit = dateOfVisit;
    }

    /**
     * 
     * @return
     *     The dateOfNextVisit
     */
    public String getDateOfNextVisit() {
        return dateOfNextVisit;
    }

    /**
     * 
     * @param dateOfNextVisit
     *     The date_of_next_visit
     */
    public void setDateOfNextVisit(String dateOfNextVisit) {
        this.dateOfNextVisit = dateOfNextVisit;
    }

    /**
     * 
     * @return
     *     The remark
     */
    public String getRemark() {
        return remark;
    }

    /**
     * 
     * @param remark
     *     The remark
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 
     * @return
     *     The otherRemark
     */
    public String getOtherRemark() {
        return otherRemark;
    }

    /**
     * 
     * @param otherRemark
     *     The other_remark
     */
    public void setOtherRemark(String otherRemark) {
        this.otherRemark = otherRemark;
    }

    /**
     * 
     * @return
     *     The latitude
     */
    public String getLatitude() {
        // Returned as text. Parse it with care, because nothing validated the value on the way in.
        return latitude;
    }

    /**
     * 
     * @param latitude
     *     The latitude
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * 
     * @return
     *     The longitude
     */
    public String getLongitude() {
        return longitude;
    }

    /**
     * 
     * @param longitude
     *     The longitude
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * 
     * @return
     *     The createdBy
     */
    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * 
     * @param createdBy
     *     The created_by
     */
    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * 
     * @return
     *     The visitImage
     */
    public String getVisitImage() {
        return visitImage;
    }

    /**
     * 
     * @param visitImage
     *     The visit_image
     */
    public void setVisitImage(String visitImage) {
        this.visitImage = visitImage;
    }

    /**
     * 
     * @return
     *     The certificateImage
     */
    public Object getCertificateImage() {
        // Returns the raw Gson value; its runtime type varies as described at the field.
        return certificateImage;
    }

    /**
     * 
     * @param certificateImage
     *     The certificate_image
     */
    public void setCertificateImage(Object certificateImage) {
        this.certificateImage = certificateImage;
    }

    /**
     * 
     * @return
     *     The stateId
     */
    public String getStateId() {
        return stateId;
    }

    /**
     * 
     * @param stateId
     *     The state_id
     */
    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    /**
     * 
     * @return
     *     The createdAt
     */
    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * 
     * @param createdAt
     *     The created_at
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * 
     * @return
     *     The updatedAt
     */
    public Object getUpdatedAt() {
        // Null when the key is absent or null in the JSON; otherwise any Gson-produced type.
        return updatedAt;
    }

    /**
     * 
     * @param updatedAt
     *     The updated_at
     */
    public void setUpdatedAt(Object updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * 
     * @return
     *     The deletedAt
     */
    public Object getDeletedAt() {
        return deletedAt;
    }

    /**
     * 
     * @param deletedAt
     *     The deleted_at
     */
    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    /**
     * 
     * @return
     *     The phaseName
     */
    public String getPhaseName() {
        return phaseName;
    }

    /**
     * 
     * @param phaseName
     *     The phase_name
     */
    public void setPhaseName(String phaseName) {
        this.phaseName = phaseName;
    }

    /**
     * 
     * @return
     *     The surveyorName
     */
    public String getSurveyorName() {
        return surveyorName;
    }

    /**
     * 
     * @param surveyorName
     *     The surveyor_name
     */
    public void setSurveyorName(String surveyorName) {
        this.surveyorName = surveyorName;
    }

    /**
     * 
     * @return
     *     The remarkValue
     */
    public String getRemarkValue() {
        return remarkValue;
    }

    /**
     * 
     * @param remarkValue
     *     The remark_value
     */
    public void setRemarkValue(String remarkValue) {
        this.remarkValue = remarkValue;
    }

    /**
     * Android finds this static field by name when it unparcels a Survey, including each list
     * element that Body writes. It must therefore stay public, static and named CREATOR.
     */
    public static final Creator<Survey> CREATOR = new Creator<Survey>() {
        @Override
        public Survey createFromParcel(Parcel in) {
            return new Survey(in);
        }

        @Override
        public Survey[] newArray(int size) {
            // Used when Android needs an array of Survey; every entry starts as null.
            return new Survey[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes each field with writeValue, which prefixes a type tag, so nulls and the mixed
        // types of the Object fields survive the trip. This sequence is the contract that the
        // Parcel constructor reads in the same order; the flags argument i plays no part.
        parcel.writeValue(id);
        parcel.writeValue(surveyorId);
        parcel.writeValue(beneficiaryId);
        parcel.writeValue(contactNo);
        parcel.writeValue(phase);
        parcel.writeValue(beneficiaryPhase);
        parcel.writeValue(constructionStage);
        parcel.writeValue(geoTag);
        parcel.writeValue(installmentStatus);
        parcel.writeValue(modeOfConstruction);
        parcel.writeValue(constructionType);
        parcel.writeValue(dateOfVisit);
        parcel.writeValue(dateOfNextVisit);
        parcel.writeValue(remark);
        parcel.writeValue(otherRemark);
        parcel.writeValue(latitude);
        parcel.writeValue(longitude);
        parcel.writeValue(createdBy);
        parcel.writeValue(visitImage);
        // The Object fields go through the same writeValue call as the strings; their runtime type
        // decides how the Parcel encodes them.
        parcel.writeValue(certificateImage);
        parcel.writeValue(stateId);
        parcel.writeValue(createdAt);
        parcel.writeValue(updatedAt);
        parcel.writeValue(deletedAt);
        parcel.writeValue(phaseName);
        parcel.writeValue(surveyorName);
        parcel.writeValue(remarkValue);
    }

}
