/*
 * Carries one brand's id and name, marked for Gson exposure and as a caller-assigned ORM key, and
 * can be passed between Android components as a Parcelable.
 */
package cn.quatetix.shangdan2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.zpframe.orm.db.annotation.PrimaryKey;

public class PXDataBean implements Parcelable {
	@PrimaryKey(PrimaryKey.AssignType.BY_MYSELF)
	@Expose
	String brand_id;
	@Expose
	String brand_name;
	
	/**
	 * Writes brand_id then brand_name, and the private Parcel constructor reads them back in that
	 * same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.brand_id);
		dest.writeString(this.brand_name);
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Returns brand_name alone, so anything that shows the bean through toString displays the
	 * brand name, and null while it is unset.
	 */
	@Override
	public String toString() {
		return brand_name;
	}

	public static final Creator<PXDataBean> CREATOR = new Creator<PXDataBean>() {
		@Override
		public PXDataBean createFromParcel(Parcel source) {
			return new PXDataBean(source);
		}

		@Override
		public PXDataBean[] newArray(int size) {
			return new PXDataBean[size];
		}
	};

	public PXDataBean() {
	}

	private PXDataBean(Parcel in) {
		brand_id = in.readString();
		brand_name = in.readString();
	}

	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public String getBrand_id() {
		return brand_id;
	}

	public String getBrand_name() {
		return brand_name;
	}
}
