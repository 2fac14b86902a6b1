/*
 * Holds one parsed reply: the text shown to the user, the full fetched body it came from, and the
 * RequestType that produced it. MainActivity reads that type to choose the field.
 */
package com.android.truecaller.request;

public class DataResponse {
    private String result;
    private String baseData;
    private CustomRequest.RequestType requestType;
    public String getResult() {
        return result;
    }
    public void setResult(String result) {
        this.result = result;
    }
    public String getBaseData() {
        return baseData;
    }
    public void setBaseData(String baseData) {
        this.baseData = baseData;
    }
    public CustomRequest.RequestType getRequestType() {
        return requestType;
    }
    public void setRequestType(CustomRequest.RequestType requestType) {
        this.requestType = requestType;
    }
}
