package de.MelneTix.RealisticMinecraftEngine.Test;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class FileReaderTest {
	public static void main(String[] args) {
		File f = new File("items.txt");
		FileReader fr = null;
		try {
			fr = new FileReader(f);
			String s = "";
			// Reads one char at a time to the end of the file, building the whole file text before
			// splitting.
			for(int c = fr.read(); c != -1; c = fr.read()) {
				s += Character.toString((char) c);
			}
			fr.close();
			// Pieces keep any surrounding spaces and line breaks.
			String[] items = s.split(",");
			List<ItemStack> itemlist = new ArrayList<ItemStack>();
			for(String item : items) {
				System.out.println(item);
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
}
