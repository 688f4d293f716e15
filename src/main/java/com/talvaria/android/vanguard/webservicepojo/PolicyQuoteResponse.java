/*
 * Holds the quote reply fields that Gson fills in on top of those inherited from GenericResponse.
 * Each field is mapped from the lowercase JSON key named in its @SerializedName.
 */
package com.talvaria.android.vanguard.webservicepojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PolicyQuoteResponse extends GenericResponse {

    @SerializedName("quoteurl")
    @Expose
    private String quoteurl;

    /**
     * This is a primitive int, so a reply without discountamount reads as 0 and cannot be told
     * apart from a zero discount.
     */
    @SerializedName("discountamount")
    @Expose
    private int discountamount;

    @SerializedName("promocode")
    @Expose
    private String promocode;

    public int getDiscountamount() {
        return discountamount;
    }

    public void setDiscountamount(int discountamount) {
        this.discountamount = discountamount;
    }

    public String getPromocode() {
        return promocode;
    }

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }

    public String getQuoteurl() {
        return quoteurl;
    }

    public void setQuoteurl(String quoteurl) {
        this.quoteurl = quoteurl;
    }
}
