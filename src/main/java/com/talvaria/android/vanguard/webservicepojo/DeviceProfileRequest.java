package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;

/**
 * Describes this device to the web service, in addition to the fields of {@link GenericRequest}.
 */
public class DeviceProfileRequest extends GenericRequest {
    @MappedField
    private int type;
    @MappedField
    private String os;
    @MappedField
    private String manufacturer;
    @MappedField
    private String model;
    @MappedField
    private String firmware;
    @MappedField
    private String build;
    @MappedField
    private String nickname;
    @MappedField
    private String locale;

    public void setType(int type) {
        this.type = type;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
