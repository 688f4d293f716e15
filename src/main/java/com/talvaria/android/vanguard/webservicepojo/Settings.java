package com.talvaria.android.vanguard.webservicepojo;

import ar.a_2;

/**
 * Wraps the Settings received from the webservice.
 */
public class Settings {

    /**
     * Every field is a primitive or a String. Any value never set reads as 0, 0.0, false or null,
     * and cannot be told apart from one that was sent. No setter checks ranges or formats.
     */
    @a_2
    private int autostartdistance;

    /**
     * Speed limits are doubles while distances, times and counts are ints, so those cannot hold
     * fractional values.
     */
    @a_2
    private double autostartminspeed;

    @a_2
    private double autostopminspeed;

    @a_2
    private int autostoptime;

    @a_2
    private double deceleventthreshold;

    @a_2
    private int deceleventdistance;

    @a_2
    private int deceleventidletime;

    @a_2
    private double minjourneyspeed;

    @a_2
    private int minjourneypulsescount;

    @a_2
    private int minjourneyduration;

    @a_2
    private int minjourneydistance;


    /**
     * The contact strings are passed through unchecked, and any of them may be null when absent.
     */
    @a_2
    private String accidentphone;

    @a_2
    private String breakdownphone;

    @a_2
    private String theftphone;

    @a_2
    private String csphone;

    @a_2
    private String csemail;

    @a_2
    private String csweb;

    @a_2
    private String dashboardurl;

    /**
     * Three separate ints. Nothing here requires threshold1 <= threshold2 <= threshold3.
     */
    @a_2
    private int threshold1;

    @a_2
    private int threshold2;

    @a_2
    private int threshold3;

    /**
     * Paired with the thresholds above and held as plain ints. A value of 0 is stored like any
     * other.
     */
    @a_2
    private int thresholdmindays;

    @a_2
    private int thresholdminjourneys;


    /**
     * Separate android and ios accuracy limits are held alongside the percentage. This class does
     * not choose between them.
     */
    @a_2
    private int minaccuracypercent;

    @a_2
    private int minaccuracyandroid;

    @a_2
    private int minaccuracyios;

    @a_2
    private int minaccuratepulsegrouping;


    /**
     * Both timestamps are kept as raw strings and not parsed here, so any format problem appears
     * only where a caller parses them.
     */
    @a_2
    private String latesthtmltimestamp;

    /**
     * Stored as given, with no range check.
     */
    @a_2
    private int loglevel;


    /**
     * The adna values are independent fields. adnaenabled being false does not clear or override
     * the others here.
     */
    @a_2
    private boolean adnaenabled;

    @a_2
    private int adnajourneydelay;

    /**
     * Any int is accepted and stored unchanged.
     */
    @a_2
    private int adnanotificationhour;

    @a_2
    private boolean adnapostthreshold;

    @a_2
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

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

}
