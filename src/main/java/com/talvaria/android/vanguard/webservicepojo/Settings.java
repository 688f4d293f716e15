/*
 * Holds the settings reply as Gson reads it, with one getter and setter per field and no checks,
 * defaults or conversions. The fields fall into groups: journey start, stop and deceleration
 * tuning; minimum journey limits; contact details and links; numbered thresholds; accuracy limits;
 * logging; the adna options; and timestamps. Every numeric and boolean field is a primitive, so a
 * key missing from the reply reads as 0 or false. Missing strings stay null.
 */
package com.talvaria.android.vanguard.webservicepojo;

import com.google.gson.annotations.Expose;

/**
 * Wraps the Settings received from the webservice.
 */
public class Settings {

    @Expose
    private int autostartdistance;

    /**
     * Speeds are doubles while distances and times are ints, so a fractional autostartdistance or
     * autostoptime in the reply cannot be held here.
     */
    @Expose
    private double autostartminspeed;

    @Expose
    private double autostopminspeed;

    @Expose
    private int autostoptime;

    /**
     * deceleventthreshold is a double while the decelevent distance and idle time are ints;
     * nothing here ties the three values together.
     */
    @Expose
    private double deceleventthreshold;

    @Expose
    private int deceleventdistance;

    @Expose
    private int deceleventidletime;

    /**
     * The minjourney fields are stored independently. A 0 from a missing key is kept as it is and
     * is not replaced by a default.
     */
    @Expose
    private double minjourneyspeed;

    @Expose
    private int minjourneypulsescount;

    @Expose
    private int minjourneyduration;

    @Expose
    private int minjourneydistance;


    /**
     * accidentphone, breakdownphone and theftphone are kept exactly as sent, with no format check.
     */
    @Expose
    private String accidentphone;

    @Expose
    private String breakdownphone;

    @Expose
    private String theftphone;

    /**
     * csphone, csemail and csweb are independent strings, so any one of them can be null while the
     * others are set.
     */
    @Expose
    private String csphone;

    @Expose
    private String csemail;

    @Expose
    private String csweb;

    /**
     * dashboardurl is stored as a plain string rather than a URL object, so nothing validates it
     * when the reply is read.
     */
    @Expose
    private String dashboardurl;

    /**
     * The numbered thresholds are separate ints, and this class does not require threshold1,
     * threshold2 and threshold3 to be in any order.
     */
    @Expose
    private int threshold1;

    @Expose
    private int threshold2;

    @Expose
    private int threshold3;

    @Expose
    private int thresholdmindays;

    @Expose
    private int thresholdminjourneys;


    /**
     * Both minaccuracyandroid and minaccuracyios arrive in every reply; choosing between them is
     * left to whoever reads this object.
     */
    @Expose
    private int minaccuracypercent;

    @Expose
    private int minaccuracyandroid;

    @Expose
    private int minaccuracyios;

    /**
     * minaccuratepulsegrouping is a plain int with no lower bound enforced here, so a 0 from a
     * missing key passes through.
     */
    @Expose
    private int minaccuratepulsegrouping;


    /**
     * latesthtmltimestamp and timestamp stay raw strings. No date parsing happens in this class,
     * so a malformed value passes through untouched.
     */
    @Expose
    private String latesthtmltimestamp;

    /**
     * loglevel is an int code, and its mapping to logging levels is not defined in this class.
     */
    @Expose
    private int loglevel;


    /**
     * adnaenabled and adnapostthreshold are primitive booleans, so a reply that omits them leaves
     * both false.
     */
    @Expose
    private boolean adnaenabled;

    @Expose
    private int adnajourneydelay;

    /**
     * adnanotificationhour is stored without a range check, so any int the reply holds comes
     * through.
     */
    @Expose
    private int adnanotificationhour;

    @Expose
    private boolean adnapostthreshold;

    @Expose
    private String timestamp;


    public int getAutostartdistance() {
        return autostartdistance;
    }

    public void setAutostartdistance(int autostartdistance) {
        this.autostartdistance = autostartdistance;
    }

    public double getAutostartminspeed() {
        return autostartminspeed;
    }

    public void setAutostartminspeed(double autostartminspeed) {
        this.autostartminspeed = autostartminspeed;
    }

    public double getAutostopminspeed() {
        return autostopminspeed;
    }

    public void setAutostopminspeed(double autotopminspeed) {
        this.autostopminspeed = autotopminspeed;
    }

    public int getAutostoptime() {
        return autostoptime;
    }

    public void setAutostoptime(int autostoptime) {
        this.autostoptime = autostoptime;
    }

    public double getDeceleventthreshold() {
        return deceleventthreshold;
    }

    public void setDeceleventthreshold(double deceleventthreshold) {
        this.deceleventthreshold = deceleventthreshold;
    }

    public int getDeceleventdistance() {
        return deceleventdistance;
    }

    public void setDeceleventdistance(int deceleventdistance) {
        this.deceleventdistance = deceleventdistance;
    }

    public int getDeceleventidletime() {
        return deceleventidletime;
    }

    public void setDeceleventidletime(int deceleventidletime) {
        this.deceleventidletime = deceleventidletime;
    }

    public double getMinjourneyspeed() {
        return minjourneyspeed;
    }

    public void setMinjourneyspeed(double minjourneyspeed) {
        this.minjourneyspeed = minjourneyspeed;
    }

    public int getMinjourneypulsescount() {
        return minjourneypulsescount;
    }

    public void setMinjourneypulsescount(int minjourneypulsescount) {
        this.minjourneypulsescount = minjourneypulsescount;
    }

    public int getMinjourneyduration() {
        return minjourneyduration;
    }

    public void setMinjourneyduration(int minjourneyduration) {
        this.minjourneyduration = minjourneyduration;
    }

    public int getMinjourneydistance() {
        return minjourneydistance;
    }

    public void setMinjourneydistance(int minjourneydistance) {
        this.minjourneydistance = minjourneydistance;
    }

    public String getAccidentphone() {
        return accidentphone;
    }

    public void setAccidentphone(String accidentphone) {
        this.accidentphone = accidentphone;
    }

    public String getBreakdownphone() {
        return breakdownphone;
    }

    public void setBreakdownphone(String breakdownphone) {
        this.breakdownphone = breakdownphone;
    }

    public String getTheftphone() {
        return theftphone;
    }

    public void setTheftphone(String theftphone) {
        this.theftphone = theftphone;
    }

    public String getCsphone() {
        return csphone;
    }

    public void setCsphone(String csphone) {
        this.csphone = csphone;
    }

    public String getCsemail() {
        return csemail;
    }

    public void setCsemail(String csemail) {
        this.csemail = csemail;
    }

    public String getCsweb() {
        return csweb;
    }

    public void setCsweb(String csweb) {
        this.csweb = csweb;
    }

    public String getDashboardurl() {
        return dashboardurl;
    }

    public void setDashboardurl(String dashboardurl) {
        this.dashboardurl = dashboardurl;
    }

    public int getThreshold1() {
        return threshold1;
    }

    public void setThreshold1(int threshold1) {
        this.threshold1 = threshold1;
    }

    public int getThreshold2() {
        return threshold2;
    }

    public void setThreshold2(int threshold2) {
        this.threshold2 = threshold2;
    }

    public int getThreshold3() {
        return threshold3;
    }

    public void setThreshold3(int threshold3) {
        this.threshold3 = threshold3;
    }

    public int getThresholdmindays() {
        return thresholdmindays;
    }

    public void setThresholdmindays(int thresholdmindays) {
        this.thresholdmindays = thresholdmindays;
    }

    public int getThresholdminjourneys() {
        return thresholdminjourneys;
    }

    public void setThresholdminjourneys(int thresholdminjourneys) {
        this.thresholdminjourneys = thresholdminjourneys;
    }

    public int getMinaccuracypercent() {
        return minaccuracypercent;
    }

    public void setMinaccuracypercent(int minaccuracypercent) {
        this.minaccuracypercent = minaccuracypercent;
    }

    public int getMinaccuracyandroid() {
        return minaccuracyandroid;
    }

    public void setMinaccuracyandroid(int minaccuracyandroid) {
        this.minaccuracyandroid = minaccuracyandroid;
    }

    public int getMinaccuracyios() {
        return minaccuracyios;
    }

    public void setMinaccuracyios(int minaccuracyios) {
        this.minaccuracyios = minaccuracyios;
    }

    public int getMinaccuratepulsegrouping() {
        return minaccuratepulsegrouping;
    }

    public void setMinaccuratepulsegrouping(int minaccuratepulsegrouping) {
        this.minaccuratepulsegrouping = minaccuratepulsegrouping;
    }

    public String getLatesthtmltimestamp() {
        return latesthtmltimestamp;
    }

    public void setLatesthtmltimestamp(String latesthtmltimestamp) {
        this.latesthtmltimestamp = latesthtmltimestamp;
    }

    public int getLoglevel() {
        return loglevel;
    }

    public void setLoglevel(int loglevel) {
        this.loglevel = loglevel;
    }

    public boolean isAdnaenabled() {
        return adnaenabled;
    }

    public void setAdnaenabled(boolean adnaenabled) {
        this.adnaenabled = adnaenabled;
    }

    public int getAdnajourneydelay() {
        return adnajourneydelay;
    }

    public void setAdnajourneydelay(int adnajourneydelay) {
        this.adnajourneydelay = adnajourneydelay;
    }

    public int getAdnanotificationhour() {
        return adnanotificationhour;
    }

    public void setAdnanotificationhour(int adnanotificationhour) {
        this.adnanotificationhour = adnanotificationhour;
    }

    public boolean isAdnapostthreshold() {
        return adnapostthreshold;
    }

    public void setAdnapostthreshold(boolean adnapostthreshold) {
        this.adnapostthreshold = adnapostthreshold;
    }

    /**
     * Returns the raw timestamp string exactly as last set or read, or null if the reply had none.
     */
    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

}
