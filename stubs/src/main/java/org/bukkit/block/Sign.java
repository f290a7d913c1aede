// Stand-in for the Bukkit API, not the real one: a sign's four lines, empty at first.
package org.bukkit.block;

import java.util.Arrays;

public class Sign extends BlockState {
	private final String[] lines = new String[4];

	public Sign() {
		Arrays.fill(lines, "");
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}
}
