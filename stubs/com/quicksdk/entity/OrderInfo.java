/* Stand-in for the QuickSDK platform's order. */
package com.quicksdk.entity;

public class OrderInfo {
	private String cpOrderID;
	private String goodsID;
	private String goodsName;
	private int count;
	private double amount;
	private String extrasParams;

	public String getCpOrderID() { return cpOrderID; }

	public void setCpOrderID(String cpOrderID) { this.cpOrderID = cpOrderID; }

	public void setGoodsID(String goodsID) { this.goodsID = goodsID; }

	public void setGoodsName(String goodsName) { this.goodsName = goodsName; }

	public void setCount(int count) { this.count = count; }

	public double getAmount() { return amount; }

	public void setAmount(double amount) { this.amount = amount; }

	public String getExtrasParams() { return extrasParams; }

	public void setExtrasParams(String extrasParams) { this.extrasParams = extrasParams; }

	@Override
	public String toString() {
		return "order " + cpOrderID + ": " + count + " x " + goodsName + " (" + goodsID + ") = " + amount;
	}
}
