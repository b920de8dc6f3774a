package cn.quatetix.shangdan2.bean.boss;

/**
 * The company's own institution record as the edit screen shows it. type is the index of the
 * institution type; trade is the 1-based code of the trade, and hy lists the trade names.
 */
public class Institutions {

    private String name;
    private String linkMan;
    private String parentInstitution;
    private String address;
    private String phone;
    private String remark;
    private String activity_info;
    private String type;
    private String trade;
    private String province;
    private String city;
    private String region;
    public String[] hy;

    public String getName() {
        return name;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getParentInstitution() {
        return parentInstitution;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemark() {
        return remark;
    }

    public String getActivity_info() {
        return activity_info;
    }

    public String getType() {
        return type;
    }

    public String getTrade() {
        return trade;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }
}
