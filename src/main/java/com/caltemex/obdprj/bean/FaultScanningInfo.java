/*
 * Holds one fault category, and parses the server's category list into a list of such objects. The
 * parse method belongs to an instance but never reads that instance's fields. Each item it builds
 * has num 0, and its id stays 0 because the JSON supplies none.
 */
package com.caltemex.obdprj.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 故障检测项目（故障类型）：类型编号、名称和本次扫描到的故障数，存于 fault_scanningInfo 表。
 */
public class FaultScanningInfo {
	private int id;// 表中的编号
	private String typeId;// 故障类型编号
	private String typeName;// 故障类型名称
	private int num;// 故障数

	public void setId(int id) {
		this.id = id;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	/**
	 * 解析服务端返回的故障类型数组（GetDTCtype 的 PageData），每项取 TypeId、TypeName，故障数为 0。
	 */
	public List getFaultScanningInfostoDate(String str) {
		List infos = new ArrayList();
		try {
			JSONArray jsonArray = new JSONArray(str);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject job = jsonArray.optJSONObject(i);
				// Elements that are not JSON objects are skipped instead of ending the parse.
				if (job == null) {
					continue;
				}
				FaultScanningInfo info = new FaultScanningInfo();
				// With org.json, a missing key gives an empty string, not null.
				info.setTypeId(job.optString("TypeId"));
				info.setTypeName(job.optString("TypeName"));
				info.setNum(0);
				infos.add(info);
			}
		} catch (JSONException e) {
			// Only the JSONArray constructor can throw here, so malformed text gives an empty
			// list, never null.
			e.printStackTrace();
		}
		return infos;
	}
}
