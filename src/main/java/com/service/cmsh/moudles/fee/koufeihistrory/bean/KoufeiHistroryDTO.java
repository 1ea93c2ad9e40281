/*
 * Holds one deduction-history record as a serializable bean, with Lombok generating accessors,
 * constructors and a builder. Two derived getters read price and usage from the JSON text in
 * payoffData, sharing one cached parse of it.
 */
package com.service.cmsh.moudles.fee.koufeihistrory.bean;

import com.service.cmsh.common.utils.StringUtil;

import java.io.Serializable;

import org.json.JSONObject;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class KoufeiHistroryDTO implements Serializable{

	private static final long serialVersionUID = -7840895015164885860L;

	private Integer id;
	
	private String serieNo;
	
	private String userName;
	
	private String startTime;
	
	private String endTime;

	private String schType;
	
	private String schName;

	private String schSubType;
	
	private String state;
	
	private String serialno;
	
	private String payType;
	
	private String opName;
	
	private String opTime;

	private String payoffData;
	
	private Double totalcost;
	
	/**
	 * Parsed form of payoffData, filled by whichever getter runs first and reused by the other.
	 */
	private JSONObject payoffDataJsobj;
	
	/**
	 * 单价  元/L
	 */
	public String getDanjia() {
		if(!StringUtil.isEmpty(payoffData)) {
			try {
				if(payoffDataJsobj == null) {
					payoffDataJsobj = new JSONObject(payoffData);
				}	
				// If the JSON lacks the key, getString throws and the catch below turns that into
				// an empty string.
				return StringUtil.parseStr2(payoffDataJsobj.getString("danjia"))+"元/L";
			} catch (Exception e) {
				return "";
			}
		}
		return "";
	}
	/**
	 * 总用量  L
	 */
	public String getTotalUseVlaue() {
		if(!StringUtil.isEmpty(payoffData)) {
			try {
				if(payoffDataJsobj == null) {
					payoffDataJsobj = new JSONObject(payoffData);
				}	
				// Same cached object as the unit-price getter, so payoffData is parsed at most
				// once.
				return StringUtil.parseStr2(payoffDataJsobj.getString("useValue"))+"L";
			} catch (Exception e) {
				return "";
			}
		}
		return "";
	}
	
	
}
