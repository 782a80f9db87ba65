package com.pelsato.pmay.module.aadharsearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the "body" of the search response. The list is null when the JSON omits
 * "beneficiary_details".
 */
public class Body {

    @SerializedName("beneficiary_details")
    @Expose
    private List<BeneficiaryDetail> beneficiaryDetails;

    public Body() {
    }

    public List<BeneficiaryDetail> getBeneficiaryDetails() {
        return beneficiaryDetails;
    }
}
