/*
 * Replaces the furnace output when the item being smelted carries one of two custom fish names,
 * giving a cooked fish named to match; any other source keeps the furnace's normal result.
 */
package de.MelneTix.RealisticMinecraftEngine.SpecificEvents;

import de.MelneTix.RealisticMinecraftEngine.DefaultEvents.EventSamples;
import de.MelneTix.RealisticMinecraftEngine.Main.MainClass;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.FurnaceSmeltEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.MaterialData;

public class FurnaceSmeltEventListener implements Listener {

	private MainClass plugin;
	private EventSamples es;

	public FurnaceSmeltEventListener(MainClass plugin) {
		this.plugin = plugin;
		es = new EventSamples(plugin);
	}

	@EventHandler
	public void onItemSmelting(FurnaceSmeltEvent fse) {
		ItemStack sourceItems = fse.getSource();
		MaterialData itemData = null;
		if(sourceItems.getData() != null) {
			itemData = sourceItems.getData();
			// Both cooked items are built from the source's material data before the name is
			// known; only the matching one is used.
			ItemStack cookedBigFish = es.setItemMetaType(Material.COOKED_FISH, itemData, 1, (byte) 0, "Gebratener dicker Fisch", null, 0, null);
			ItemStack cookedGiantFish = es.setItemMetaType(Material.COOKED_FISH, itemData, 1, (byte) 0, "Gebratener Riesenfisch", null, 0, null);
			
			// Stays empty when the source has no display name, so neither name matches and the
			// result is left unchanged.
			String displayname = "";
			if(sourceItems.getItemMeta().getDisplayName() != "" && sourceItems.getItemMeta().getDisplayName() != null) {
				displayname = sourceItems.getItemMeta().getDisplayName();
			}
			if(displayname.equalsIgnoreCase("Dicker Fisch")) {
				fse.setResult(cookedBigFish);
			} else if(displayname.equalsIgnoreCase("Riesenfisch")) {
				fse.setResult(cookedGiantFish);
			}
		}
	}

}
