/*
 * Serializable prize record of four String fields, all printed by toString; PrizeDetail holds a
 * list of these.
 */
package com.obvalin.innervation.model;

import java.io.Serializable;

/**
 * 功能描述:个人中心我的奖品
 */
public class Prize extends ResponseData implements Serializable{

	public String prizecode;
	public String prizename;
	public String ingot;
	public String exchangestate;
	
	@Override
	public String toString() {
		return "Prize [prizecode=" + prizecode + ", prizename=" + prizename
				+ ", ingot=" + ingot + ", exchangestate=" + exchangestate + "]";
	}
	
	
}
