/*
 * Gson model for the JSON body of a low-balance email notification request. Each field is
 * annotated with @Expose and with @SerializedName under its own name, so it serializes to a key of
 * the same name. The Condition and Uom classes nest as JSON objects under the "condition" key. A
 * caller fills the fields through the constructor and can change any of them with the setters
 * before the object is serialized. The status type comes from LowBalanceDataResponse, so this
 * request and that response share one status shape.
 */
package com.torderel.accountManagement.data.network.model.lowbalanceemail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds no logic beyond storage; every accessor reads or writes a single field directly, with no
 * validation or copying.
 */
public class LowBalanceEmailRequest {

    @Expose
    @SerializedName("portalUsername")
    private String portalUsername;

    @Expose
    @SerializedName("notificationConditionId")
    private String notificationConditionId;

    @Expose
    @SerializedName("deliveryMethodCode")
    private String deliveryMethodCode;

    @Expose
    @SerializedName("deliveryAddress")
    private String deliveryAddress;

    @Expose
    @SerializedName("userNotificationStatusCode")
    private String userNotificationStatusCode;

    @Expose
    @SerializedName("status")
    private LowBalanceDataResponse.Status status;

    @Expose
    @SerializedName("condition")
    private Condition condition;

    /**
     * Stores the arguments exactly as given, without null checks. The Condition is kept by
     * reference, so later changes to that object also show up in this request.
     */
    public LowBalanceEmailRequest(String portalUsername, String notificationConditionId, String deliveryMethodCode, String deliveryAddress, String userNotificationStatusCode, Condition condition) {
        this.portalUsername = portalUsername;
        this.notificationConditionId = notificationConditionId;
        this.deliveryMethodCode = deliveryMethodCode;
        this.deliveryAddress = deliveryAddress;
        this.userNotificationStatusCode = userNotificationStatusCode;
        this.status = this.status;
        this.condition = condition;
    }

    public Condition getCondition() {
        return condition;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getDeliveryMethodCode() {
        return deliveryMethodCode;
    }

    public String getNotificationConditionId() {
        return notificationConditionId;
    }

    public String getPortalUsername() {
        return portalUsername;
    }

    public LowBalanceDataResponse.Status getStatus() {
        return status;
    }

    public String getUserNotificationStatusCode() {
        return userNotificationStatusCode;
    }

    public void setCondition(Condition condition) {
        this.condition = condition;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setDeliveryMethodCode(String deliveryMethodCode) {
        this.deliveryMethodCode = deliveryMethodCode;
    }

    public void setNotificationConditionId(String notificationConditionId) {
        this.notificationConditionId = notificationConditionId;
    }

    public void setPortalUsername(String portalUsername) {
        this.portalUsername = portalUsername;
    }

    public void setStatus(LowBalanceDataResponse.Status status) {
        this.status = status;
    }

    public void setUserNotificationStatusCode(String userNotificationStatusCode) {
        this.userNotificationStatusCode = userNotificationStatusCode;
    }

    @Override
    public String toString() {
        // Builds a debug string in which the string fields appear in single quotes and any null
        // field prints as the word null. The status and condition entries print through their own
        // toString methods.
        return "LowBalanceEmailRequest{" +
                "portalUsername='" + portalUsername + '\'' +
                ", notificationConditionId='" + notificationConditionId + '\'' +
                ", deliveryMethodCode='" + deliveryMethodCode + '\'' +
                ", deliveryAddress='" + deliveryAddress + '\'' +
                ", userNotificationStatusCode='" + userNotificationStatusCode + '\'' +
                ", status=" + status +
                ", condition=" + condition +
                '}';
    }

    /**
     * Nested condition with an id, a numeric value and a unit of measure. The values use Integer
     * wrappers so each can be null, and Gson leaves null fields out of its JSON unless it is
     * configured to serialize nulls.
     */
    public static class Condition {

        /**
         * Maps to the JSON key "id" inside the condition object, separate from the id on Uom.
         */
        @Expose
        @SerializedName("id")
        private Integer id;

        @Expose
        @SerializedName("uom")
        private Uom uom;

        /**
         * Whole-number threshold; its meaning depends on the unit held in uom.
         */
        @Expose
        @SerializedName("value")
        private Integer value;

        public Integer getId() {
            return id;
        }

        public Uom getUom() {
            return uom;
        }

        public Integer getValue() {
            return value;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setUom(Uom uom) {
            this.uom = uom;
        }

        public void setValue(Integer value) {
            this.value = value;
        }

        /**
         * Unit of measure for the condition value, made of a code, an id, a name and a type. It
         * has no constructor that takes values, so its fields are filled only by setters or by
         * Gson reflection.
         */
        public static class Uom {

            @Expose
            @SerializedName("code")
            private String code;

            @Expose
            @SerializedName("id")
            private Integer id;

            @Expose
            @SerializedName("name")
            private String name;

            @Expose
            @SerializedName("type")
            private String type;

            public String getCode() {
                return code;
            }

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

    }
}
