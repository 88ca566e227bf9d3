// Stand-in for Minecraft's SoundEvents: the error and the success sound.
package net.minecraft;

public class class_3417 {
	public static final class_3414 field_14797 = new class_3414("error");
	public static final class_3414 field_14709 = new class_3414("success");
}
