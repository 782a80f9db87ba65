/*
 * Checks that a beneficiary and its list of past visits come back unchanged after the Intents
 * carrying them between screens are written to a Parcel and read back, which is how the system
 * hands extras to a started activity. withDistinctValues fills each model so every serialized
 * field holds a different string. throughParcel round-trips each Intent. Sent and received objects
 * are compared as Gson JSON text, so a field lost, swapped or reordered in parcelling shows up as
 * a differing value.
 */
package com.pelsato.pmay;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.pelsato.pmay.module.aadharsearch.BeneficiaryDetail;
import com.pelsato.pmay.module.beneficiaryview.Survey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The beneficiary and its visits travel between screens as Intent extras: every field must come
 * back from the Parcel the system writes them to.
 */
@RunWith(RobolectricTestRunner.class)
public class BeneficiaryParcelTest extends AppTestBase {

    /**
     * Gson both builds the models from JSON and compares them through their JSON text, so the
     * model classes need no equals method for these assertions.
     */
    private final Gson gson = new Gson();

    @Test
    public void beneficiarySurvivesTheDetailsAndSurveyFormIntents() {
        // With an empty prefix each field's value is exactly its own JSON name.
        BeneficiaryDetail beneficiary = withDistinctValues(BeneficiaryDetail.class, "");
        // A bare Robolectric Activity serves only as the Context the intent builders need.
        Activity details = Robolectric.buildActivity(Activity.class).create().get();
        // Covers every screen that receives a beneficiary. The two form builders get a null visit
        // list and false, which exercises the no-visits path.
        List<Intent> intents = Arrays.asList(
                BeneficieryDetailsActivity.getIntentWithExtras(details, beneficiary),
                SurveyFormActivityStateId1.getBeneficiaryDetailsIntentExtras(details, beneficiary, null, false),
                SurveyFormActivityStateId2.getBeneficiaryDetailsIntentExtras(details, beneficiary, null, false));
        for (Intent intent : intents) {
            // The key must match the one the builders store the beneficiary under, or received is
            // null and the JSON differs.
            BeneficiaryDetail received = throughParcel(intent).getParcelableExtra("mBeneficiaryDetails");
            assertEquals(gson.toJson(beneficiary), gson.toJson(received));
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void visitListSurvivesTheSurveyFormIntentsInOrder() {
        // Different prefixes make every field of the first visit differ from the same field of the
        // last. For a field named x the values are "first x" and "last x", so a reordered list
        // changes the JSON.
        ArrayList<Survey> visits = new ArrayList<>(Arrays.asList(
                withDistinctValues(Survey.class, "first "), withDistinctValues(Survey.class, "last ")));
        BeneficiaryDetail beneficiary = withDistinctValues(BeneficiaryDetail.class, "");
        Activity details = Robolectric.buildActivity(Activity.class).create().get();
        List<Intent> intents = Arrays.asList(
                SurveyFormActivityStateId1.getBeneficiaryDetailsIntentExtras(details, beneficiary, visits, true),
                SurveyFormActivityStateId2.getBeneficiaryDetailsIntentExtras(details, beneficiary, visits, true));
        for (Intent intent : intents) {
            Intent received = throughParcel(intent);
            // The visit list travels as a Serializable ArrayList rather than a Parcelable, hence
            // the unchecked cast.
            ArrayList<Survey> receivedVisits = (ArrayList<Survey>) received.getSerializableExtra("listBeneficiaryVisit");
            assertEquals(gson.toJson(visits), gson.toJson(receivedVisits));
            // The default false means this passes only if the builder really stored true.
            assertTrue(received.getBooleanExtra("isPreviousVisited", false));
        }
    }

    /** A model as Gson reads it from the API, each JSON field holding its own name (after a prefix). */
    private <T> T withDistinctValues(Class<T> type, String prefix) {
        // Builds the JSON by reflection. For a field annotated "id" with prefix "first ", the
        // property is "id": "first id".
        JsonObject json = new JsonObject();
        // getDeclaredFields sees only the type's own fields, not inherited ones. Fields without
        // @SerializedName are left out of the JSON and keep whatever value the class gives them.
        for (Field field : type.getDeclaredFields()) {
            SerializedName name = field.getAnnotation(SerializedName.class);
            if (name != null) {
                json.addProperty(name.value(), prefix + name.value());
            }
        }
        return gson.fromJson(json, type);
    }

    /** What the receiving screen gets: the Intent written to a Parcel and read back. */
    private static Intent throughParcel(Intent intent) {
        // The Parcel comes from a pool, and the finally block returns it even when writing or
        // reading throws.
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            // Rewinds to the start. Without this, createFromParcel would read from where writing
            // stopped.
            parcel.setDataPosition(0);
            Intent received = Intent.CREATOR.createFromParcel(parcel);
            // Extras are unpacked lazily. Setting the class loader lets the Bundle resolve the
            // app's model classes when getParcelableExtra or getSerializableExtra first reads
            // them.
            received.setExtrasClassLoader(BeneficiaryParcelTest.class.getClassLoader());
            return received;
        } finally {
            parcel.recycle();
        }
    }
}
