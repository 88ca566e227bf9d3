// Stand-in for Minecraft's ArmorStandEntity: an entity with a Marker flag.
package net.minecraft;

public class class_1531 extends class_1297 {
	public boolean Marker;

	public class_1531(class_1299 Type, class_3218 World) {
		super(Type, World);
	}

	@Override
	public class_2487 method_5647(class_2487 Compound) {
		super.method_5647(Compound).method_10556("Marker", Marker);

		return Compound;
	}

	@Override
	public void method_5651(class_2487 Compound) {
		super.method_5651(Compound);
		Marker = Compound.GetBoolean("Marker");
	}
}
