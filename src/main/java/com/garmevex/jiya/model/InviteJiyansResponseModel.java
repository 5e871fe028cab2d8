/*
 * Receives the reply to an invite request; Gson maps the JSON keys data and success onto these two
 * fields.
 */
package com.garmevex.jiya.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InviteJiyansResponseModel implements Serializable {
    @SerializedName("data")
    String data;
    @SerializedName("success")
    boolean successStatus;

    public String getData() {
        return data;
    }

    public boolean isSuccessStatus() {
        return successStatus;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setSuccessStatus(boolean successStatus) {
        this.successStatus = successStatus;
    }
}
