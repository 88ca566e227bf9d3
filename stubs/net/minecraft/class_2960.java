// Stand-in for Minecraft's Identifier: namespace:path, in the minecraft namespace when none is given.
package net.minecraft;

public record class_2960(String Id) {
	public class_2960 {
		if (!Id.contains(":"))
			Id = "minecraft:" + Id;
	}

	@Override
	public String toString() {
		return Id;
	}
}
