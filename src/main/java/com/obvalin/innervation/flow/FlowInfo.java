/*
 * Carries one flow row as getLastFlow reads it, plus the grouped totals that queryTempFlows
 * yields; Serializable, so it can travel in Intent extras or Bundles.
 */
package com.obvalin.innervation.flow;

import java.io.Serializable;

public class FlowInfo implements Serializable {

	public int id;
	public String date;
	public String type;
	public long flowRx;
	public long flowTx;
	public long totalFlow;
	public String tempFlow;
	public String tempFlowRx;
	public String tempFlowTx;
	public String tempDate;
	public String tempType;
	public long tempTotalFlow;
	public long tempTotalFlowTx;
	public long tempTotalFlowRx;

	@Override
	public String toString() {
		// Leaves out tempTotalFlowTx and tempTotalFlowRx.
		return "FlowInfo [id=" + id + ", date=" + date + ", type=" + type
				+ ", flowRx=" + flowRx + ", flowTx=" + flowTx + ", totalFlow="+ totalFlow + 
				", tempFlow=" + tempFlow + ", tempFlowRx=" + tempFlowRx
				+ ", tempFlowTx=" + tempFlowTx + ", tempDate=" + tempDate
				+ ", tempType=" + tempType + ", tempTotalFlow=" + tempTotalFlow
				+ "]";
	}

}
