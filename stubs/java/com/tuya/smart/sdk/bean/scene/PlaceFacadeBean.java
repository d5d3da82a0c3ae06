package com.tuya.smart.sdk.bean.scene;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public class PlaceFacadeBean {
    private long cityId;
    private String city;

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
