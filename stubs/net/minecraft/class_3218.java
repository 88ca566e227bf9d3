// Stand-in for Minecraft's ServerWorld: a world, known by its key, that holds its entities by UUID.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_3218 {
	private final class_5321 Key;
	public final Map<UUID, class_1297> Entities = new HashMap<>();

	public class_3218(String Id) {
		Key = new class_5321(new class_2960(Id));
	}

	public class_5321 method_27983() {
		return Key;
	}

	public boolean method_8649(class_1297 Entity) {
		Entity.World = this;
		Entities.put(Entity.method_5667(), Entity);

		return true;
	}

	public class_1297 method_14190(UUID Id) {
		return Entities.get(Id);
	}
}
