package com.torderel.accountManagement.data.network.model.zone;

import aa.Exposed;
import aa.SerialName;

/**
 * Carries a block of HTML. There is no setter, so the content is fixed at construction or by
 * deserialization.
 */
public class ZoneHtmlStringResponse {

    @Exposed
    @SerialName("htmlContent")
    private String htmlContent;

    public ZoneHtmlStringResponse(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public String getHtmlContent() {
        return htmlContent;
    }
}
