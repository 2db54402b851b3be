package com.fentenix.pay.mobile.protocol.model;

/** A channel's pay options for an order. */
public final class PayInfo {
	/** 1: a larger standard amount may be offered when the order's amount is not one. */
	public int feeFlag;
	/** The handling fee in fen; above 100 no larger amount is offered. */
	public int fee;
}
