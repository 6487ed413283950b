/* Stand-in for the QuickSDK platform's role data: it keeps each value under its setter's name. */
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class GameRoleInfo {
	private final Map<String, String> values = new LinkedHashMap<String, String>();

	public String get(String name) { return values.get(name); }

	@Override
	public String toString() { return values.toString(); }

	public void setServerID(String value) { values.put("ServerID", value); }

	public void setServerName(String value) { values.put("ServerName", value); }

	public void setGameRoleName(String value) { values.put("GameRoleName", value); }

	public void setGameRoleID(String value) { values.put("GameRoleID", value); }

	public void setGameUserLevel(String value) { values.put("GameUserLevel", value); }

	public void setVipLevel(String value) { values.put("VipLevel", value); }

	public void setGameBalance(String value) { values.put("GameBalance", value); }

	public void setPartyName(String value) { values.put("PartyName", value); }

	public void setRoleCreateTime(String value) { values.put("RoleCreateTime", value); }

	public void setPartyId(String value) { values.put("PartyId", value); }

	public void setGameRoleGender(String value) { values.put("GameRoleGender", value); }

	public void setGameRolePower(String value) { values.put("GameRolePower", value); }

	public void setPartyRoleId(String value) { values.put("PartyRoleId", value); }

	public void setPartyRoleName(String value) { values.put("PartyRoleName", value); }

	public void setProfessionId(String value) { values.put("ProfessionId", value); }

	public void setProfession(String value) { values.put("Profession", value); }

	public void setFriendlist(String value) { values.put("Friendlist", value); }
}
