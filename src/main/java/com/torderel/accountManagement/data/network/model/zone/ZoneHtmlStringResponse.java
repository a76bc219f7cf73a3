/*
 * Gson model that wraps a single htmlContent string returned for a zone, which callers read
 * through its one getter.
 */
package com.torderel.accountManagement.data.network.model.zone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ZoneHtmlStringResponse {

    @Expose
    @SerializedName("htmlContent")
    private String htmlContent;

    public ZoneHtmlStringResponse(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public String getHtmlContent() {
        return htmlContent;
    }
}
