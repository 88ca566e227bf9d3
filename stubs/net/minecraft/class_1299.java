// Stand-in for Minecraft's EntityType: the armor stand's type.
package net.minecraft;

public class class_1299 {
	public static final class_1299 field_6131 = new class_1299();
}
