/*
 * Mutable value holder with no logic besides toString: each field stays at its default (0 or null)
 * until a setter fills it. Coordinates and the administrative address parts have getters, while
 * accuracy, speed, bearing, type, cityCode and street have setters only, and accuracy and type are
 * read back only inside toString.
 */
package cn.quatetix.shangdan2.map;

/**
 * A position fix as AMapLocationUtil hands it to its listeners: the coordinates, how the fix was
 * made (type "GPS" or "网络"), its accuracy, speed and bearing, and the address found for it.
 */
public class LocationInfo {

    private double latitude;
    private double longitude;
    /**
     * toString prints accuracy with an "m" suffix, so it is treated as a radius in meters.
     */
    private float accuracy;
    private float speed;
    private float bearing;
    private String type;
    private String adCode;
    private String address;
    private String city;
    private String cityCode;
    private String district;
    private String province;
    private String street;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * Example: type "GPS", latitude 30.5, longitude 120.1, accuracy 10 and address "X" give
     * "LocationInfo{GPS 30.5,120.1 ±10.0m X}"; an unset type or address prints as "null".
     */
    @Override
    public String toString() {
        return "LocationInfo{" + type + " " + latitude + "," + longitude + " ±" + accuracy + "m "
                + address + "}";
    }
}
