package com.talvaria.android.vanguard.webservicepojo;

import ar.a_2;
import ar.c_2;

public class PolicyQuoteResponse extends GenericResponse {

    @c_2(a = "quoteurl")
    @a_2
    private String quoteurl;

    /**
     * As an int this cannot hold a fractional amount. It reads 0 when unset, the same as a sent 0.
     */
    @c_2(a = "discountamount")
    @a_2
    private int discountamount;

    @c_2(a = "promocode")
    @a_2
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

    /**
     * Returned as stored, so it may be null when the response had no value.
     */
    public String getQuoteurl() {
        return quoteurl;
    }

    public void setQuoteurl(String quoteurl) {
        this.quoteurl = quoteurl;
    }
}
