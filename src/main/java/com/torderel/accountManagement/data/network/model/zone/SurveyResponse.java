/*
 * Gson model of a zone's survey: one question text and the list of answer items, each an id and a
 * description string.
 */
package com.torderel.accountManagement.data.network.model.zone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The survey a zone asks when a session starts: the question and the answers to choose from.
 */
public class SurveyResponse {

    @Expose
    @SerializedName("surveyQuestion")
    private String surveyQuestion;

    /**
     * Left null by Gson when the JSON has no "surveyItems", so callers cannot count on an empty
     * list.
     */
    @Expose
    @SerializedName("surveyItems")
    private ArrayList<Items> surveyItems;

    public String getSurveyQuestion() {
        return surveyQuestion;
    }

    public ArrayList<Items> getSurveyItems() {
        return surveyItems;
    }

    /**
     * One answer choice; its id is kept as the text the JSON gives.
     */
    public static class Items {

        @Expose
        @SerializedName("id")
        private String id;

        @Expose
        @SerializedName("description")
        private String description;

        public String getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }
    }
}
