/*
 * Stand-in for the Cocos2d-x Lua bridge: no Lua VM is here, so each call to a Lua function handle
 * is printed and kept in calls as "handle:argument".
 */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxLuaJavaBridge {
	public static final List<String> calls = new ArrayList<String>();

	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		calls.add(luaFunctionId + ":" + value);
		System.out.println("\nLua function " + luaFunctionId + " <- " + value);
		return 0;
	}

	public static int releaseLuaFunction(int luaFunctionId) {
		return 0;
	}
}
