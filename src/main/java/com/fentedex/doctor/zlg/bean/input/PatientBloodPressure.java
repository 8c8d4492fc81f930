/*
 * Carries one block of blood pressure data: a list of daily readings, an all-day average, separate
 * daytime and night averages, a long date and a show flag. It only stores what is set, with no
 * checks or derived values.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.util.List;

public class PatientBloodPressure {
	private List<DayBloodInfo> list;
	private AllDayVG jsonAvg;
	private DaytimeOrNightVG jsonDayAvg;
	private DaytimeOrNightVG jsonNightAvg;

	private long date;

	public List<DayBloodInfo> getList() {
		return list;
	}

	public void setList(List<DayBloodInfo> list) {
		this.list = list;
	}

	public AllDayVG getJsonAvg() {
		return jsonAvg;
	}

	public void setJsonAvg(AllDayVG jsonAvg) {
		this.jsonAvg = jsonAvg;
	}

	public DaytimeOrNightVG getJsonDayAvg() {
		return jsonDayAvg;
	}

	public void setJsonDayAvg(DaytimeOrNightVG jsonDayAvg) {
		this.jsonDayAvg = jsonDayAvg;
	}

	public DaytimeOrNightVG getJsonNightAvg() {
		return jsonNightAvg;
	}

	public void setJsonNightAvg(DaytimeOrNightVG jsonNightAvg) {
		this.jsonNightAvg = jsonNightAvg;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	/**
	 * Plain visibility flag kept alongside the data; setShow is its only writer here.
	 */
	private boolean isShow;

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

}
