package com.talvaria.android.vanguard.dataobjects;

/**
 * One row of the user table. The property names do not describe the columns: year is the row id,
 * bodyType the user token, maritalStatus the access GUID, excess the client name, and so on.
 * Getters are boxed where a value may be unset, so that inserts and updates can skip it.
 */
public class VehicleQuote {
    private int year;
    private String bodyType;
    private String make;
    private String model;
    private Long mileage;
    private String fuelType;
    private String transmission;
    private String trim;
    private Boolean imported;
    private Boolean modified;
    private String ownerType;
    private String postcode;
    private String occupation;
    private Boolean newVehicle;
    private String maritalStatus;
    private Boolean hasClaims;
    private String excess;
    private int vehicleAge;
    private Integer ncdYears;
    private String endDate;
    private String startDate;
    private String coverLevel;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /** The row id, held in year. */
    public int getId() {
        return year;
    }

    public String getBodyType() {
        return bodyType;
    }

    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    /** The user token, held in bodyType. */
    public String getUsername() {
        return bodyType;
    }

    public void setUserToken(String userToken) {
        this.bodyType = userToken;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public Long getMileage() {
        return mileage;
    }

    public void setMileage(long mileage) {
        this.mileage = mileage;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getTransmission() {
        return transmission;
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }

    public String getTrim() {
        return trim;
    }

    public void setTrim(String trim) {
        this.trim = trim;
    }

    public Boolean getImported() {
        return imported;
    }

    public void setImported(boolean imported) {
        this.imported = imported;
    }

    public Boolean getModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setNewVehicle(boolean newVehicle) {
        this.newVehicle = newVehicle;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    /** The access GUID, held in maritalStatus. */
    public String getAccessToken() {
        return maritalStatus;
    }

    public Boolean getHasClaims() {
        return hasClaims;
    }

    public void setHasClaims(boolean hasClaims) {
        this.hasClaims = hasClaims;
    }

    public String getExcess() {
        return excess;
    }

    public void setExcess(String excess) {
        this.excess = excess;
    }

    public void setVehicleAge(int vehicleAge) {
        this.vehicleAge = vehicleAge;
    }

    public void setNcdYears(Integer ncdYears) {
        this.ncdYears = ncdYears;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getCoverLevel() {
        return coverLevel;
    }

    public void setCoverLevel(String coverLevel) {
        this.coverLevel = coverLevel;
    }
}
