/*
 * Response record pairing invitecode with a list of Prize entries; toString prints the list
 * through each Prize's own toString.
 */
package com.obvalin.innervation.model;

import java.io.Serializable;
import java.util.List;

/**
 *功能描述：我的奖品，内部包含Prize奖品集合
 */
public class PrizeDetail extends ResponseData implements Serializable {

	
	public String invitecode;
	public List<Prize> list;
	
	@Override
	public String toString() {
		return "PrizeDetail [invitecode=" + invitecode + ", list=" + list + "]";
	}
	
}
