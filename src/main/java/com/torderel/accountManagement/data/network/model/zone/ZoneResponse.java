/*
 * Gson model for zone details. It holds the zone number and address, the list of cost and duration
 * options, the maximum end time, duration and cost, and the survey data. getMaxCostDuration
 * combines the three max fields into one extra CostDuration. Some getters replace null with a
 * fixed default value. CostDuration.toString turns each option into text showing its length and
 * price.
 */
package com.torderel.accountManagement.data.network.model.zone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ZoneResponse {

    @Expose
    @SerializedName("surveyQuestion")
    private String surveyQuestion;

    @Expose
    @SerializedName("zoneNumber")
    private String zoneNumber;

    @Expose
    @SerializedName("zoneAddress")
    private String zoneAddress;

    /**
     * Each entry is one purchasable length with its price; the list is kept and returned by
     * reference.
     */
    @Expose
    @SerializedName("costDurations")
    private ArrayList<ZoneResponse.CostDuration> costDurationArray;

    @Expose
    @SerializedName("maxEndTime")
    private String maxEndTime;

    @Expose
    @SerializedName("maxDuration")
    private int maxDuration;

    @Expose
    @SerializedName("maxCost")
    private double maxCost;

    @Expose
    @SerializedName("survey")
    private String survey;

    @Expose
    @SerializedName("surveyResponse")
    private SurveyResponse SurveyResponse;

    public ZoneResponse(String zoneNumber, String zoneAddress, ArrayList<ZoneResponse.CostDuration> costDurationArray, String maxEndTime, int maxDuration, double maxCost, String survey, SurveyResponse surveyResponse) {
        this.zoneNumber = zoneNumber;
        this.zoneAddress = zoneAddress;
        this.costDurationArray = costDurationArray;
        this.maxEndTime = maxEndTime;
        this.maxDuration = maxDuration;
        this.maxCost = maxCost;
        this.survey = survey;
        SurveyResponse = surveyResponse;
    }

    public ArrayList<CostDuration> getCostDurationArray() {
        return costDurationArray;
    }

    /**
     * Creates a new CostDuration from maxCost, maxDuration and maxEndTime on every call, so
     * changing the result has no effect on this response.
     */
    public CostDuration getMaxCostDuration() {
        return new ZoneResponse.CostDuration(this.maxCost, this.maxDuration, this.maxEndTime);
    }

    public SurveyResponse getSurveyResponse() {
        return SurveyResponse;
    }

    /**
     * Returns an empty string instead of null, so callers can display or concatenate the address
     * without a null check.
     */
    public String getZoneAddress() {
        if (zoneAddress != null)
            return zoneAddress;
        return "";
    }

    public String getZoneNumber() {
        return zoneNumber;
    }

    /**
     * Returns the string "false" when no survey value is present, so callers compare text rather
     * than checking for null.
     */
    public String getsurvey() {
        if (survey != null)
            return survey;
        return "false";
    }

    public void setCostDurationArray(ArrayList<CostDuration> costDurationArray) {
        this.costDurationArray = costDurationArray;
    }

    public void setSurveyResponse(SurveyResponse surveyResponse) {
        SurveyResponse = surveyResponse;
    }

    public void setZoneAddress(String zoneAddress) {
        this.zoneAddress = zoneAddress;
    }

    public void setZoneNumber(String zoneNumber) {
        this.zoneNumber = zoneNumber;
    }

    public void setsurvey(String survey) {
        this.survey = survey;
    }

    @Override
    public String toString() {
        return "ZoneResponse{" +
                "zoneNumber='" + zoneNumber + '\'' +
                ", zoneAddress='" + zoneAddress + '\'' +
                ", costDurationArray=" + costDurationArray +
                ", maxEndTime='" + maxEndTime + '\'' +
                ", maxDuration='" + maxDuration + '\'' +
                ", maxCost='" + maxCost + '\'' +
                ", survey='" + survey + '\'' +
                '}';
    }

    /**
     * No-argument constructor for reflection-based creation; it leaves the objects null and the
     * numbers at 0.
     */
    public ZoneResponse() {
    }

    /**
     * A single price option made of a cost, a duration and an end time string.
     */
    public static class CostDuration {


        @Expose
        @SerializedName("cost")
        private double cost;

        @Expose
        @SerializedName("duration")
        private int duration;

        @Expose
        @SerializedName("endTime")
        private String endTime;

        public CostDuration(double cost, int duration, String endTime) {
            this.cost = cost;
            this.duration = duration;
            this.endTime = endTime;
        }

        public double getCost() {
            return cost;
        }

        public int getDuration() {
            return duration;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setCost(double cost) {
            this.cost = cost;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        @Override
        public String toString() {
            // The pattern "#.00" always shows two decimal places but makes the integer digit
            // optional. For example, 3.5 becomes "3.50" and 0.5 becomes ".50".
            DecimalFormat df = new DecimalFormat("#.00");
            // Only durations strictly above 60 are split into hours and minutes. A value of
            // exactly 60 falls to the else branch and prints as "60 mins.".
            if (duration > 60) {
                int hours = duration / 60;
                int minutes = duration % 60;
                // Example: a duration of 125 with a cost of 3.5 gives 2 hours and 5 minutes, which
                // becomes "2 hrs. 05 mins. ($3.50)". A duration of 61 gives "1 hr. 01 mins. ...".
                // Minutes below 10 are padded to two digits.
                return String.valueOf(hours) + (hours > 1 ? " hrs. " : " hr. ") + (minutes < 10 ? "0" + minutes + " mins. " : minutes + " mins. ") + "($" + df.format(cost) + ")";
            } else {
                // The singular form is used only for exactly 1, which gives "1 min. ($...)" with
                // no zero padding.
                if (duration == 1)
                    return String.valueOf(duration) + " min. " + "($" + df.format(cost) + ")";
                else {
                    // Values below 10 are zero-padded, so a duration of 5 prints as "05 mins." and
                    // 0 prints as "00 mins.". The dollar sign is fixed in the text.
                    return (duration < 10 ? "0" + duration : duration) + " mins. " + "($" + df.format(cost) + ")";
                }
            }
        }
    }
}
