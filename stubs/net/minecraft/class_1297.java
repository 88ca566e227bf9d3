// Stand-in for Minecraft's Entity: its UUID, world, place, facing, custom name and flags.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
	private final UUID Id = UUID.randomUUID();
	public class_3218 World;
	public double X, Y, Z;
	public float Pitch, Yaw;
	public class_2561 CustomName;
	public boolean CustomNameVisible, Invisible, NoGravity, Invulnerable;

	public class_1297(class_1299 Type, class_3218 World) {
		this.World = World;
	}

	public UUID method_5667() {
		return Id;
	}

	/**
	 * Takes the entity out of the world it is in, whichever world is passed.
	 */
	public void method_5768(class_3218 Target) {
		World.Entities.remove(Id);
	}

	public void method_23327(double X, double Y, double Z) {
		this.X = X;
		this.Y = Y;
		this.Z = Z;
	}

	public void method_36457(float Pitch) {
		this.Pitch = Pitch;
	}

	public void method_36456(float Yaw) {
		this.Yaw = Yaw;
	}

	public void method_5880(boolean Visible) {
		CustomNameVisible = Visible;
	}

	public void method_5665(class_2561 Name) {
		CustomName = Name;
	}

	public void method_5648(boolean Invisible) {
		this.Invisible = Invisible;
	}

	public void method_5875(boolean NoGravity) {
		this.NoGravity = NoGravity;
	}

	public void method_5684(boolean Invulnerable) {
		this.Invulnerable = Invulnerable;
	}

	/**
	 * Writes the entity's own flags into the compound; reads nothing from it.
	 */
	public class_2487 method_5647(class_2487 Compound) {
		Compound.method_10556("CustomNameVisible", CustomNameVisible);
		Compound.method_10556("Invisible", Invisible);
		Compound.method_10556("NoGravity", NoGravity);
		Compound.method_10556("Invulnerable", Invulnerable);

		return Compound;
	}

	public void method_5651(class_2487 Compound) {
		CustomNameVisible = Compound.GetBoolean("CustomNameVisible");
		Invisible = Compound.GetBoolean("Invisible");
		NoGravity = Compound.GetBoolean("NoGravity");
		Invulnerable = Compound.GetBoolean("Invulnerable");
	}
}
